/*
 * Returns the status bar height by delegating to GlobalMethods.getStatusBarHeight for the given
 * activity.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.app.Activity;

import com.norredor.app.mvc.global.GlobalMethods;

/**
 * 状态栏工具(同GlobalMethods.getStatusBarHeight)
 */
public class StatusBarUtils {

    public static int getStatuBarHeight(Activity activity) {
        return GlobalMethods.getStatusBarHeight(activity);
    }
}
