/*
 * Keeps the application context from init in a static field; taking getApplicationContext means no
 * Activity is held.
 */
package com.norredor.app.utils;

import android.content.Context;

/**
 * 新浪微博分享初始化。分享本身由ShareSDK(OnekeyShare)完成，这里只保存Application Context
 */
public class WeiboShareHelper {
	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}
}
