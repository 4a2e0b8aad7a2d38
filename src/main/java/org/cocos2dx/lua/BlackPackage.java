/*
 * Fills two static lists of WhaleBlack entries, each pairing an identifier with a display label.
 * blackList takes package-name strings, and blackSignList takes one fixed hex string. addBlackList
 * appends on every call and never clears the lists, so a second call adds each entry again.
 */
package org.cocos2dx.lua;

import java.util.ArrayList;

public class BlackPackage {
	public static ArrayList<WhaleBlack> blackList = new ArrayList<WhaleBlack>();
	public static ArrayList<WhaleBlack> blackSignList = new ArrayList<WhaleBlack>();
	public static void addBlackList() {
		blackList.add(new WhaleBlack("catch_.me_.if_.you_.can_", "GG修改器"));
		blackList.add(new WhaleBlack("com.hjjfzxcxoparfgr.gtrl", "GG修改器"));
		// This entry is added only when SdkCommon reports one of these two application ids.
		if ( SdkCommon.getPackageName().equals("com.lantarix.yanyu.aligames") ||
			 SdkCommon.getPackageName().equals("com.lantarix.yanyu.wdj")) {
			blackList.add(new WhaleBlack("com.iplay.assistant", "GG大玩家"));
		}
		
		blackSignList.add(new WhaleBlack("e89b158e4bcf988ebd09eb83f5378e87", "GG修改器"));
	    blackList.add(new WhaleBlack("org.sbtools.gamehack", "烧饼修改器"));
	    blackList.add(new WhaleBlack("cn.mc.sq", "八门神器"));
	    blackList.add(new WhaleBlack("com.zhushou.cc", "叉叉助手"));
	    blackList.add(new WhaleBlack("com.coolplay", "叉叉酷玩"));
		blackList.add(new WhaleBlack("com.x8zs", "X8加速器"));
		blackList.add(new WhaleBlack("com.huang.hl", "晃游修改大师"));
		blackList.add(new WhaleBlack("de.robv.android.xposed.installer", "Xposed"));
		blackList.add(new WhaleBlack("com.cyjh.gundam", "游戏蜂窝"));
		blackList.add(new WhaleBlack("com.luckypatchers.luckypatcherinstaller", "幸运破解器"));
	}

}
