/*
 * Holds one process-wide location result. doInitLocationInfo resets the state, then starts a Baidu
 * location request through BDLocationUtils; when the listener receives a fix accepted by
 * isLocationSucc it stores a BDLocationBean in location and sets locationStatus to 1, otherwise 0.
 * Readers poll locationStatus, which stays -1 until the first callback arrives, so
 * TDApplication.onCreate must have run before the first call.
 */
package com.norredor.app.mvc;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.global.controller.utils.BDLocationUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.model.bean.other.BDLocationBean;

public class LocationInitializer {
    private static LocationInitializer instance;
    public int locationStatus;//定位的状态 -1未定位 0定位失败 1定位成功

    public static LocationInitializer getInstance() {
        if (instance == null) {
            synchronized (LocationInitializer.class) {
                if (instance == null) {
                    instance = new LocationInitializer();
                }
            }
        }
        return instance;
    }

    BDLocationBean location;
    Application application;
    boolean locating = false;
    private SharedPrefs settings;

    /**
     * Clears the previous result and reloads application and settings from TDApplication;
     * doInitLocationInfo calls it first so BDLocationUtils receives the current application.
     */
    public synchronized void initInfo() {
        application = TDApplication.getInstance();
        settings = SharedPrefs.getInstance(application);
        location = null;
        locating = false;
        locationStatus = -1;
    }

    /**
     * 加载定位信息
     */
    public void doInitLocationInfo() {
        initInfo();
        final BDLocationUtils locationUtils = new BDLocationUtils(application);
        // Results arrive later in the listener, and each callback overwrites location and
        // locationStatus, so both reflect the most recent callback.
        locationUtils.startLocation(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM",
                        "ApplicationTools(onReceiveLocation<61>):" + JSON.toJSONString(bdLocation));
                // A failed fix leaves location as initInfo set it, null, and only changes
                // locationStatus to 0.
                if (locationUtils.isLocationSucc(bdLocation)) {
                    String address = bdLocation.getAddrStr();
                    String city = bdLocation.getCity();
                    String province = bdLocation.getProvince();
                    String dist = bdLocation.getDistrict();
                    double lat = bdLocation.getLatitude();
                    double lng = bdLocation.getLongitude();
                    location = new BDLocationBean(address, city, province, dist, lat, lng);
                    location.setDistrict(bdLocation.getDistrict());
                    location.setStreet(bdLocation.getStreet());
                    locationStatus = 1;
                } else {
                    locationStatus = 0;
                }
            }

            @Override
            public void onConnectHotSpotMessage(String message, int type) {

            }
        });
    }
}
