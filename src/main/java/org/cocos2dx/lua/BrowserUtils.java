/*
 * Opens a web address in an external app through an ACTION_VIEW intent and reports each failure
 * with a short toast instead of throwing. The URL is trimmed and given an http scheme if it lacks
 * one. The intent is then checked for an activity that can handle it before it is started.
 */
package org.cocos2dx.lua;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class BrowserUtils {

	/**
	 * 使用系统默认浏览器打开指定URL
	 * 
	 * @param context
	 *            上下文对象，用于启动Activity
	 * @param url
	 *            要打开的网页地址
	 */
	public static void openUrlInBrowser(Context context, String url) {
		// Null or blank input stops here; with a null context even the toast is skipped, because
		// showToast needs a context.
		if (context == null || url == null || url.trim().isEmpty()) {
			showToast(context, "Invalid URL or context");
			return;
		}

		String safeUrl = processUrl(url.trim());
		Uri uri = Uri.parse(safeUrl);
		Intent intent = createBrowserIntent(uri);

		if (canHandleIntent(context, intent)) {
			try {
				startBrowserActivity(context, intent);
			} catch (ActivityNotFoundException e) {
				showToast(context, "No browser available");
			}
		} else {
			showToast(context, "No browser installed");
		}
	}

	/**
	 * 处理URL，添加协议头（如果缺失）
	 */
	private static String processUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return "http://" + url;
		}
		return url;
	}

	/**
	 * 创建浏览器Intent
	 */
	private static Intent createBrowserIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// NEW_TASK lets a context that is not an Activity, such as an Application, start the
		// browser.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 检查设备是否有浏览器可以处理该Intent
	 */
	private static boolean canHandleIntent(Context context, Intent intent) {
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/**
	 * 启动浏览器Activity
	 */
	private static void startBrowserActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	/**
	 * 显示Toast提示信息
	 */
	private static void showToast(Context context, String message) {
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
