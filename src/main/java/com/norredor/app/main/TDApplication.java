/*
 * Application subclass that starts the app's libraries in onCreate and exposes itself through a
 * static instance for code that has no Context at hand. attachBaseContext installs MultiDex before
 * onCreate runs, and onTerminate shuts down the Sugar database context. getPf creates the
 * SharedPrefs on first use and reuses it afterwards.
 */
package com.norredor.app.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.norredor.app.core.WebServiceInterface;
import com.norredor.app.core.http.TDHttpClientHelper;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.utils.AppConfig;
import com.norredor.app.utils.ImageLoaderUtils;
import com.norredor.app.utils.WeiboShareHelper;
import com.orm.SugarContext;

import java.util.List;

public class TDApplication extends Application {

    private static TDApplication instance;
    private SharedPrefs pf;

    private static final String TAG = TDApplication.class.getSimpleName();

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this cleanup normally does not
        // run on devices.
        SugarContext.terminate();
        Log.i(TAG,"onTerminate.....");
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any library initialization, so getInstance returns this object from here on;
        // before onCreate it returns null.
        instance = this;

        // 初始化数据库
        SugarContext.init(this);

        //极光
        // 设置调试模式
        JPushInterface.setDebugMode(AppConfig.isTest());
        JPushInterface.init(this);

        //新浪微博分享初始化
        WeiboShareHelper.init(this);

        ShareSDK.initSDK(this);

        //设定百度地图
        SDKInitializer.initialize(this);

        WebServiceInterface.init();

        //初始化网络通讯核心控制器
        TDHttpClientHelper.getInstance().initHttpClient();

        // 广播注册一些需要接受的广播
        AppConfig.getInstance().init(this);

        //载入默认的ImageLoaderConfiguration配置
        ImageLoaderUtils.initLoader(this);

        Log.i(TAG,"onCreate.....");

        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null && !processName.equalsIgnoreCase("com.norredor.app")) {

        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded by the
        // initializers.
        MultiDex.install(this);

    }

    public static TDApplication getInstance(){
        return instance;
    }

    public SharedPrefs getPf() {
        // Not synchronized, and relies on the static instance, which is null before onCreate has
        // run.
        if (pf == null) pf = SharedPrefs.getInstance(instance);
        return pf;
    }

    /**
     * Scans the running processes and returns the name of the one whose pid matches, or null when
     * none does.
     */
    private String getProcessName(int pid){
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo :processInfoList){
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

}
