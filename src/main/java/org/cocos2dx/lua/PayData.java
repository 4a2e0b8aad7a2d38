/*
 * A plain mutable record with public fields. type and serverid start at 1, the other numbers start
 * at 0 and the strings start empty rather than null.
 */
package org.cocos2dx.lua;

public class PayData {
    public int type = 1;
    public int money = 0;
    public String order = "";
    public String sign = "";
    public String noncestr = "";
    public long time = 0;
    public int gold = 0;
    public int vip = 0;
    public int power = 0;
    public int level = 0;
    public int  serverid = 1;
    public String userid = "";
    public String name = "";
    public String url = "";
    public String version = "";

}
