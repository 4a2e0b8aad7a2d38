package org.cocos2dx.lua;

/**
 * <p>
 * 一些字符串定义
 * <p>
 *
 */
// 各个平台的id数据
public class Define {
	// 微信
	public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";// 微信开放平台申请到的APPID


	/**
	 * These are compile-time constants that callers inline, so rebuild every user after changing
	 * one.
	 */
	public static final String WECHAT_SHOPID = "YOUR_WECHAT_SHOPID";

	// AppsFlyer
	public static final String APPSFLYER_DEVKEY = "YOUR_APPSFLYER_DEVKEY";


}
