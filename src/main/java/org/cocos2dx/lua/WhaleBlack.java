/*
 * Holds a public, mutable package name and game name, both set by the constructor.
 */
package org.cocos2dx.lua;

//黑名单的游戏信息
public class WhaleBlack {
	public String packageName;
	public String gameName;

	public WhaleBlack(String packageName, String gameName) {
		this.packageName = packageName;
		this.gameName = gameName;
	}
}
