/*
 * Wraps a Baidu LocationClient to get one location fix per request, with a timeout. startLocation
 * records the caller's listener, posts the timeout and starts the client. Whichever comes first,
 * the SDK callback or the timeout, clears locating, passes the result (null on timeout) to the
 * caller's listener and stops the client, so each request reports once. Fixes use bd09ll
 * coordinates and include address data.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norredor.app.mvc.LocationInitializer;
import com.norredor.app.mvc.global.model.bean.other.BDLocationBean;

public class BDLocationUtils {

	/**
	 * 自身的百度定位功能 经纬度是：百度地图经纬度
	 */
	public LocationClient locationClient;
	/**
	 * The caller's listener from the latest startLocation; bdLocationListener is the one
	 * registered with the SDK, and it forwards to this one.
	 */
	private BDLocationListener locationListener;
	// 接收地址返回结果的类
	private BDLocationListener bdLocationListener;
	// 延迟时间，如果地理获取位置失败定位，等待时间
	private int timeout;

	/**
	 * Shared between the SDK callback and timeoutRunnable; whichever sees it true first clears it,
	 * and the other then does nothing.
	 */
	private boolean locating;
	private Handler handler;
	private Runnable timeoutRunnable = new Runnable() {

		@Override
		public void run() {
			// 如果一直没有定位到
			if (locating) {
				locating = false;
				if (locationListener != null) {
					locationListener.onReceiveLocation(null);
				}
				stopLocation();
			}

		}
	};

	Context context;
	private static BDLocationUtils instance;

	public BDLocationUtils(Context context) {
		// Only the application context is kept, so the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
		locationClient = new LocationClient(this.context);
		configureLocationClient();
		bdLocationListener = new BDLocationListener() {

			//======百度地图定位位置====返回值=================================
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE","BDLocationUtils(onReceiveLocation<91>):百度定位返回decode===>:"+ JSON.toJSONString(bdLocation));

				if (locating) {
					locating = false;
					// 定位成功时组装位置信息
					if (isLocationSucc(bdLocation)) {
						// 地址
						String name = bdLocation.getAddrStr();
						// 城市
						String city = bdLocation.getCity();
						// 省
						String zone = bdLocation.getProvince();
						// 区
						String district = bdLocation.getDistrict();
						String districtID = bdLocation.getDistrict();
						// 街道（及门牌号等）
						String street = bdLocation.getStreet();
						// 纬度
						double lat = bdLocation.getLatitude();
						// 经度
						double lng = bdLocation.getLongitude();

						BDLocationBean bdLocationBean = new BDLocationBean(name,
								city, zone, district, lat, lng);
						bdLocationBean.setStreet(street);
						bdLocationBean.setDistrict(districtID);

					}
					// 回调
					if (locationListener != null) {
						// The raw BDLocation is forwarded even when isLocationSucc rejects it, so
						// the caller must check the fix itself.
						locationListener.onReceiveLocation(bdLocation);
					}
					stopLocation();
				}
			}

			@Override
			public void onConnectHotSpotMessage(String s, int i) {
			}
		};

		locationClient.registerLocationListener(bdLocationListener);
		// new Handler() binds to the Looper of the constructing thread, so the first getInstance
		// call must come from a thread that has one, and timeoutRunnable runs there.
		handler = new Handler();
	}

	

	/**
	 * 单例模式获取BDLocation实例
	 *
	 * @param context
	 * @return
	 */
	public static BDLocationUtils getInstance(Context context) {
		// Double-checked creation; later calls ignore their context and return the first instance.
		if (instance == null) {
			synchronized (LocationInitializer.class) {
				if (instance == null) {
					instance = new BDLocationUtils(context);
				}
			}
		}

		return instance;
	}

	private void configureLocationClient() {
		LocationClientOption mOption = new LocationClientOption();

		mOption.setOpenGps(true);
		mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		mOption.setCoorType("bd09ll"); // 设置坐标类型

		mOption.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		mOption.setNeedDeviceDirect(false); // 返回的定位结果不包含手机机头的方向
		// A 3000 ms span makes the client repeat requests, but each request stops the client after
		// its first result or timeout.
		mOption.setScanSpan(3000); // 设置发起定位请求的间隔时间 ms
		locationClient.setLocOption(mOption);
	}

	/**
	 * 开始地址位置
	 *
	 * @param listener
	 */
	public void startLocation(BDLocationListener listener) {
		// While a request is pending, further calls are ignored and their listener is never
		// called.
		if (!locating) {
			locationListener = listener;
			// A timeout of 0, the default, becomes 5000 ms and is stored, so later calls keep 5000
			// until setTimeout changes it.
			if (timeout == 0) {
				timeout = 5000;
			}

			// timeoutRunnable is not removed on success, so one still pending from an earlier request
			// is removed here before the new one is posted.
			handler.removeCallbacks(timeoutRunnable);
			handler.postDelayed(timeoutRunnable, timeout);
			locating = true;
			// stopLocation unregisters the listener, so it is registered again on every start
			locationClient.registerLocationListener(bdLocationListener);
			locationClient.start();
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.requestLocation();
			}
			LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE",
					"BDLocationUtils(startLocation<68>):百度定位开始===>:"
							+ locationClient.isStarted());
		}
	}

	/**
	 * 检测定位成功
	 *
	 * @param location
	 * @return
	 */
	public boolean isLocationSucc(BDLocation location) {
		boolean result = false;
		if (location != null) {
			// Only GPS and network fix types count as success; null and every other type give
			// false.
			switch (location.getLocType()) {
			case BDLocation.TypeGpsLocation:
			case BDLocation.TypeNetWorkLocation:
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE",
				"BDLocationUtils(stopLocation<146>):百度定位停止");
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(bdLocationListener);
		}
	}

	/**
	 * 设置延迟时间
	 *
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
