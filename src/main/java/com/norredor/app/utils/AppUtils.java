/*
 * Static helpers for Android apps: resolving an implicit service Intent, checking running
 * processes, the top task and connectivity, posting system and JPush local notifications,
 * vibrating, reading this app's version and label, copying text to the clipboard, and pulling a
 * phone number, contact or image path out of an Intent's getData() Uri. The only shared state is
 * the SignalStrength field, which setPhoneSignStrength stores and isStorageSignNetwork reads; both
 * methods are synchronized on the class. The helpers that post through NotificationManager use id
 * 0, so each call replaces the notification posted before it. The contact and album helpers need
 * an Intent whose getData() is set.
 */
package com.norredor.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.NeighboringCellInfo;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.norredor.app.R;
import com.norredor.app.bean.ContactObject;

import java.util.Calendar;
import java.util.List;

public class AppUtils {

	
	/**
	 * Returns a copy of the implicit intent bound to the service that resolves it, but only when
	 * exactly one service matches; zero or several matches give null, so callers must check for
	 * null before starting or binding.
	 */
	public static Intent getExplicitIntent(Context context, Intent implicitIntent) {

	    PackageManager pm = context.getPackageManager();
	    List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

	    Intent explicitIntent = null;
	    if ((resolveInfo != null) && (resolveInfo.size() == 1)) {
	    	ResolveInfo serviceInfo = resolveInfo.get(0);
	        String packageName = serviceInfo.serviceInfo.packageName;
	        String className = serviceInfo.serviceInfo.name;
	        ComponentName component = new ComponentName(packageName, className);
	        explicitIntent = new Intent(implicitIntent);
	        explicitIntent.setComponent(component);
	    }

	    return explicitIntent;
	}
	
	/**
	 * Scans every running process and returns true if any of them has exactly the given name; the
	 * loop doesn't stop at a match, so the order of the list doesn't change the result.
	 */
	public static boolean isProcessRunning(Context ctx, String processName) {
		boolean isRunning = false;
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo pi : processInfoList) {
			isRunning = pi.processName.equals(processName) ? true : isRunning;
		}
		return isRunning;
	}

	/**
	 * Delegates to pushActionNotify with an empty Intent as the tap target.
	 */
	public static void pushOnlyDisplayNotify(Context ctx, String ticker, String title, String text){
		pushActionNotify(ctx, ticker, title, text, new Intent());
	}
	
	public static void pushForegroundNotify(Context ctx, String ticker, String title, String text) {
		System.out.println("android.os.Build.VERSION : " + android.os.Build.VERSION.SDK_INT);
		Context appContext = ctx.getApplicationContext();
		NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		// Request code 1 with FLAG_UPDATE_CURRENT is also used by pushActionNotify, so when the
		// Intent matches, an existing PendingIntent is reused and its extras are replaced.
		PendingIntent pi = PendingIntent.getActivity(appContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(appContext);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setContentIntent(pi);
		builder.setTicker(ticker);
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(R.mipmap.ic_launcher);
		Notification noti = builder.build();
		// Plain assignment replaces any flags the builder set; ONGOING keeps the notification from
		// being cleared by a swipe or clear-all.
		noti.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_INSISTENT;
		// pushActionNotify also posts with id 0, so either call replaces whatever the other
		// showed.
		nm.notify(0, noti);
	}
	
	public static void pushActionNotify(Context ctx, String ticker, String title, String text, Intent notifyipnt) {
		System.out.println("android.os.Build.VERSION : " + android.os.Build.VERSION.SDK_INT);

		Context appContext = ctx.getApplicationContext();
		NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(appContext);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setTicker(ticker);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(R.mipmap.ic_launcher);
		// A null intent falls back to an empty Intent, so PendingIntent.getActivity always gets
		// one.
		PendingIntent pi = PendingIntent.getActivity(appContext, 1, notifyipnt == null ? new Intent() : notifyipnt, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);
		Notification noti = builder.build();
		// Assignment replaces the builder's flags, leaving only ONGOING.
		noti.flags = Notification.FLAG_ONGOING_EVENT;
		// These field writes set the same values again directly on the built Notification.
		noti.defaults = Notification.DEFAULT_ALL;
		noti.tickerText = ticker;
		noti.when = System.currentTimeMillis();
		noti.contentIntent = pi;
		noti.icon = R.mipmap.ic_launcher;

		nm.notify(0, noti);
	}

	public static void pushSuccessNotify(Context ctx, String ticker, String title, String text) {

	}

	public static void pushErrorNotify(Context ctx, String ticker, String title, String text) {

	}

	/**
	 * Builds a notification but doesn't post it; the caller gets it back, or null after a warning
	 * when ctx is null.
	 */
	public static Notification pushMonitorNotify(Context ctx) {
		if (ctx == null) {
			Log.w(AppUtils.class.getSimpleName(), "Send Monitor notify fail, because the context is null !");
			return null;
		}
		Context appContext = ctx.getApplicationContext();
		Notification.Builder builder = new Notification.Builder(appContext);
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setTicker("触点生活");
		builder.setContentTitle("触点生活");
		builder.setWhen(System.currentTimeMillis());
		// Uses request code 0 and flags 0, unlike the code 1 with FLAG_UPDATE_CURRENT that the
		// other builders use.
		PendingIntent pi = PendingIntent.getActivity(appContext, 0, new Intent(), 0);
		builder.setContentIntent(pi);
		Notification noti = builder.build();
		return noti;
	}

	public static void pushRedPacketNotification(Context ctx, String info) {
		// Schedules a JPush local notification for one second from now, under the fixed id 3001
		// and builder id 0.
		JPushLocalNotification ln = new JPushLocalNotification();
		ln.setNotificationId(3001);
		ln.setTitle("触点生活红包通知");
		ln.setBuilderId(0);
		ln.setContent(info);
		ln.setBroadcastTime(Calendar.getInstance().getTimeInMillis() + 1000);
		JPushInterface.addLocalNotification(ctx.getApplicationContext(), ln);
		
	}
	
	/**
	 * Same scheduling as pushRedPacketNotification, but the id and title come from the caller.
	 */
	public static void pushJpushMessageNotification(Context ctx, long notificationId, String title, String info) {
		JPushLocalNotification ln = new JPushLocalNotification();
		ln.setNotificationId(notificationId);
		ln.setTitle(title);
		ln.setBuilderId(0);
		ln.setContent(info);
		ln.setBroadcastTime(Calendar.getInstance().getTimeInMillis() + 1000);
		JPushInterface.addLocalNotification(ctx.getApplicationContext(), ln);
	}

	/**
	 * Returns true as soon as any network that getAllNetworkInfo reports is CONNECTED; a null
	 * context, manager or array gives false.
	 */
	public static boolean isNetworkConnected(Context ctx) {
		if (ctx != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Last reading passed to setPhoneSignStrength; while it is null, isStorageSignNetwork skips
	 * the cached-signal check.
	 */
	private static SignalStrength signalStrength = null;

	/**
	 * Wi-Fi RSSI above -70 dBm returns true at once; otherwise a neighbouring cell or the cached
	 * SignalStrength stronger than -90 dBm returns true, and anything else returns false.
	 */
	public synchronized static boolean isStorageSignNetwork(Context ctx) {
		if (ctx == null) {
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiMgr.getConnectionInfo();
			Log.i(AppUtils.class.getSimpleName(), "[isStorageSignNetwork]  wifi rssi:" + info.getRssi());
			// Example: an RSSI of -60 skips the cellular checks and returns true, while -75 falls
			// through to them.
			if (info.getRssi() <= -70) {
				TelephonyManager phoneMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				List<NeighboringCellInfo> infoList = phoneMgr.getNeighboringCellInfo();
				Log.i(AppUtils.class.getSimpleName(), "[isStorageSignNetwork]  infoList size : " + infoList.size());
				for (NeighboringCellInfo ngInfo : infoList) {
					int signStrength = ngInfo.getRssi();
					Log.i(AppUtils.class.getSimpleName(), "[isStorageSignNetwork]  networkType[" + ngInfo.getNetworkType() + "] rssi:" + ngInfo.getRssi());
					// Cells that report an unknown RSSI are skipped.
					if (signStrength == NeighboringCellInfo.UNKNOWN_RSSI) {
						continue;
					}
					int ngType = ngInfo.getNetworkType();
					// For GPRS and EDGE the value is in ASU and is turned into dBm as -113 + 2 *
					// asu: ASU 15 gives -83, which passes the -90 test, while ASU 10 gives -93,
					// which doesn't. Other network types are compared as reported.
					if (ngType == TelephonyManager.NETWORK_TYPE_GPRS || ngType == TelephonyManager.NETWORK_TYPE_EDGE) {
						signStrength = -113 + 2 * signStrength;
					}
					if (signStrength > -90) {
						return true;
					}
				}
				// The cached reading only counts while mobile data is connected.
				if (signalStrength != null && phoneMgr.getDataState() == TelephonyManager.DATA_CONNECTED) {
					// GSM strength is in ASU; only non-GSM signals use the CDMA reading.
					if (signalStrength.isGsm()) {
						int gsmAsu = signalStrength.getGsmSignalStrength();
						// An ASU of 99 is excluded; other values use the same conversion, so ASU
						// 12 gives -89 and passes.
						if (gsmAsu != 99 && -113 + 2 * gsmAsu > -90) {
							return true;
						}
					} else if (signalStrength.getCdmaDbm() > -90) {
						return true;
					}
				}
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Synchronized on the class like isStorageSignNetwork, so the next check sees the reading
	 * stored here.
	 */
	public synchronized static void setPhoneSignStrength(SignalStrength signal) {
		signalStrength = signal;
	}


	/**
	 * Compares the argument with the simple class name of the most recent task's top activity. An
	 * empty name returns false.
	 */
	public static boolean activityIsForeground(Context ctx, String activityClassSimpleName) {
		if (StringUtils.isEmptyString(activityClassSimpleName)) {
			return false;
		}
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested.
		@SuppressWarnings("deprecation")
		List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
		if (taskInfo != null && taskInfo.size() > 0) {
			// Keeps only the text after the last dot, so "com.example.ui.MainActivity" becomes
			// "MainActivity"; a name with no dot is compared whole, because lastIndexOf gives -1
			// and the substring then starts at 0.
			String topClassName = taskInfo.get(0).topActivity.getClassName();
			return activityClassSimpleName.equals(topClassName.substring(topClassName.lastIndexOf('.') + 1));
		} else {
			return false;
		}
	}
	
	public static void vibrator(Context context) {
		Vibrator vb = (Vibrator) context.getSystemService(Activity.VIBRATOR_SERVICE);
		// Waits 100 ms, vibrates 400 ms, pauses 100 ms, vibrates 400 ms; a repeat index of -1
		// plays the pattern once.
		long[] pattern = {100, 400, 100, 400};
		vb.vibrate(pattern, -1);
		
	}

	/**
	 * Returns this package's versionName, or an empty string when it is null, empty or the lookup
	 * throws (the exception is logged).
	 */
	public static String getCurAppVersion(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
			if (versionName == null || versionName.length() <= 0) {
				versionName = "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	/**
	 * Reads this package's label from its ApplicationInfo, using the application context's
	 * PackageManager.
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	public static void copyTextToClipboard(Context context, String text) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is labelled "text" and carries the string as plain text.
		ClipData clipData = ClipData.newPlainText("text", text);
		clipboardManager.setPrimaryClip(clipData);
	}

	/**
	 * Queries the Intent's Uri with managedQuery, whose cursor the activity manages and this
	 * method doesn't close, then reads a phone number from the first row.
	 */
	public static String getContractFirstPhone(Activity activity, Intent data) {
		Uri result = data.getData();
		Cursor cursor = activity.managedQuery(result, null, null, null, null);
		cursor.moveToFirst();
		String phone = getContactPhone(activity, cursor);
		return phone;
	}
	public static String getContactPhone(Activity activity, Cursor cursor) {
		// Only a positive HAS_PHONE_NUMBER leads to the phone lookup; otherwise the result is the
		// empty string.
		int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
		int phoneNum = cursor.getInt(phoneColumn);
		if (phoneNum > 0) {
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			String contactId = cursor.getString(idColumn);
			// Phone rows are fetched by matching CONTACT_ID against the _ID from the contact
			// cursor.
			Cursor phone = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] { String.valueOf(contactId) }, null);
			if (phone.moveToFirst()) {
				String phoneNumber = "";
				int typeindex = 0;
				// keeps the number of the last phone row
				for (; !phone.isAfterLast(); phone.moveToNext()) {
					int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					typeindex = phone.getInt(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					phoneNumber = phone.getString(index);
				}
				if (!phone.isClosed()) {
					phone.close();
				}
				return phoneNumber;
			}
			// Reached when the contact has the flag set but no phone rows; the cursor is closed
			// and "" is returned.
			phone.close();
		}
		return "";
	}

	/**
	 * Queries the picked Uri, hands the first row to getContactObject and closes the cursor in
	 * finally, even when that call throws; an empty result gives null.
	 */
	public static ContactObject getFirstContactObject(Activity activity, Intent data) {
		Uri result = data.getData();
		Cursor cursor = activity.getContentResolver().query(result, null, null, null, null);
		int phoneCount = cursor.getCount();
		try {
			if (cursor.moveToFirst()) {
				return getContactObject(activity, cursor);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Builds a ContactObject from the display name and number in the first phone row for this
	 * contact, closing the phone cursor on both paths; returns null when the contact has no phone
	 * rows.
	 */
	public static ContactObject getContactObject(Activity activity, Cursor cursor) {
		String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		Cursor phone = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] { String.valueOf(contactId) }, null);
		if (phone.moveToFirst()) {
			int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
			int nameindex = phone.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
			int type = phone.getInt(typeindex);
			String phoneNumber = phone.getString(index);
			String name = phone.getString(nameindex);
			ContactObject contactObject = new ContactObject(name, phoneNumber);
			if (!phone.isClosed()) {
				phone.close();
			}
			return contactObject;
		}
		phone.close();
		return null;
	}

	/**
	 * Returns the file path of a picked image: the DATA column of the first row when the query
	 * gives a cursor, otherwise the Uri's own path; any exception is printed, and the path found
	 * so far, possibly null, is returned.
	 */
	public static String getAlbumPhoto(Activity context, Intent data) {
		Uri originalUri = data.getData();
		String scheme = originalUri.getScheme() + ":" + originalUri.getPath();
		ContentResolver resolver = context.getContentResolver();
		String path = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.managedQuery(originalUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				path = cursor.getString(column_index);
			} else {
				path = originalUri.getPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
}
