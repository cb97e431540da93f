/*
 * Checks the coarse and fine location permissions and requests whichever are missing under request
 * code 1. checkAndRequestPermissions answers at once: granted when none is missing, otherwise
 * denied with the list of missing ones.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限工具
 */
public class PermissionHelper {

    /** 与AbsActivity.requestPermissions相同的请求码，结果走onRequestPermissionsResult(1, ...) */
    private static final int REQUEST_CODE = 1;

    /**
     * 定位权限(粗略在前)
     */
    public static List<String> getLoctation() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return list;
    }

    /**
     * 检测定位权限：全部已授予时回调onPermissionsGranted；否则申请未授予的权限并回调onPermissionsDenied
     */
    public static void checkAndRequestPermissions(Activity activity, PermissionCallback callback) {
        // Only denied permissions are gathered, so the request never asks again for one already
        // granted.
        List<String> denied = new ArrayList<>();
        for (String p : getLoctation()) {
            if (ActivityCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_DENIED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
            // This fires right after the request is issued, not after the user answers; the user's
            // choice arrives later in the activity's onRequestPermissionsResult with request code
            // 1.
            callback.onPermissionsDenied(REQUEST_CODE, denied);
        }
    }

    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface PermissionResultListener {
        void success();

        void denied();

        void disabled();
    }
}
