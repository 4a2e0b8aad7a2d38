/*
 * Values SdkBase hands to the forum and wiki pages; the defaults are anonymous with every text
 * empty.
 */
package org.cocos2dx.lua;

/**
 * Account data for the forum pages; is_anonymous 1 means anonymous.
 */
public class XNSAccData {
    public int is_anonymous = 1;
    public String uid = "";
    public String nickname = "";
    public String area = "";
    public String timestamp = "";
    public String sign = "";
    public String wikiname = "";
}
