/*
 * Wraps Bugly crash reporting: init must run first, with the application context, BUGLY_KEY and a
 * debug flag from AppConfig.isTest(); after that, caught exceptions, plain messages wrapped as
 * exceptions and a user id can be sent.
 */
package com.norredor.app.utils;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportUtils {

    private static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";

	public static void init(Context ctx) {
		Bugly.init(ctx.getApplicationContext(), BUGLY_KEY, AppConfig.isTest());
	}

	public static void uploadCrashLog(Exception e) {
		CrashReport.postCatchedException(e);
	}
	
	public static void uploadDebugLog(String Message) {
		CrashReport.postCatchedException(new Exception(Message));
	}

	public static void setAppid(Context ctx,String AppId) {
		CrashReport.setUserId(ctx,AppId);
	}
	

}
