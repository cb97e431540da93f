/*
 * Process-wide singleton for storage paths and server settings. getInstance builds it lazily, and
 * the constructor fills the static list of door app IDs that isTestDoorAppList scans. Cache
 * directories sit under the external storage root and are created on demand. The server base comes
 * from the "norredor.server" system property, with a local default.
 */
package com.norredor.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class AppConfig {
    private static final String TAG = BitmapUtils.class.getSimpleName();
    private static AppConfig instance;
    /**
     * Filled only by the constructor, so isTestDoorAppList returns false for every ID until an
     * instance has been created.
     */
    private static ArrayList<String> testDoorAppIds = new ArrayList<String>();

    public AppConfig() {
        testDoorAppIds.add("0100000514101513");
        testDoorAppIds.add("0100000114100B16");
        testDoorAppIds.add("6214100906000000");
        testDoorAppIds.add("0100005914100C1E");
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    private Context context;

    private String getCacheRootDir() {
        {
            File tempDir = null;
            // Both branches use the external storage directory whatever its mount state; the
            // public "example_app" directory is used only when that returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                tempDir = Environment.getExternalStorageDirectory();
            } else {
                tempDir = Environment.getExternalStorageDirectory();
            }
            File cacheDir = null;
            if (tempDir == null) {
                cacheDir = Environment.getExternalStoragePublicDirectory("example_app");
            } else {
                cacheDir = tempDir;
            }
            if (cacheDir == null) {
                // Reports the failure through CrashReportUtils and returns null so that callers
                // can check for it.
                CrashReportUtils.uploadCrashLog(new Exception("获取缓存目录失败"));
                return null;
            }
            if (cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String cacheDirStr = cacheDir.getAbsolutePath();
            return cacheDirStr;
        }
    }

    private void createDir(String dir) {
        File dirF = new File(dir);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
    }

    /**
     * 获取图片缓存目录
     *
     * @return
     */
    public String getImageCacheDir() {
        // Appends the "image" subfolder to the root and creates it if it is missing, so callers
        // receive an existing directory.
        String cacheDir = getCacheRootDir() + File.separator + "/image";
        createDir(cacheDir);
        return cacheDir;
    }

    /**
     * 获取拍照缓存目录
     *
     * @return
     */
    public String getPhotoCacheDir() {
        // Returns null when no root can be found; each getCacheRootDir call may also create the
        // root directory.
        if (getCacheRootDir() == null) {
            return null;
        }
        String cacheDir = getCacheRootDir() + File.separator + "/photo";
        createDir(cacheDir);
        return cacheDir;
    }


    public static int currentMode() {
        return 1; // 1正式  2测试
    }

    /**
     * currentMode is fixed at 1, so this is always false.
     */
    public static boolean isTest() {
        return currentMode() == 2;
    }

    public static String getCurrentModeNew() {
        // Set the "norredor.server" system property to point the app at another server; otherwise
        // the local default is used.
        return System.getProperty("norredor.server", "http://127.0.0.1:8089"); // 服务器地址设置
    }

    public static String getWebServer() {
        // A base B yields B followed by "/service/index.php", the endpoint for web calls.
        return getCurrentModeNew() + "/service/index.php";
    }

    /**
     * 是否是测试门禁app列表
     */
    public static boolean isTestDoorAppList(String appId) {
        for (int i = 0; i < testDoorAppIds.size(); i++) {
            // Compares ignoring case, so lowercase hex input matches; a null appId never matches,
            // because equalsIgnoreCase(null) is false.
            if (testDoorAppIds.get(i).equalsIgnoreCase(appId)) {
                return true;
            }
        }
        return false;
    }
}
