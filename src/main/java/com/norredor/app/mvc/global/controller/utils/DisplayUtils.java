/*
 * Forwards dip-to-pixel conversion and screen width and height lookups straight to GlobalMethods,
 * adding no logic of its own.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;

import com.norredor.app.mvc.global.GlobalMethods;

/**
 * 屏幕尺寸工具(同GlobalMethods)
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return GlobalMethods.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return GlobalMethods.getScreenWidth(context);
    }

    public static int getScreenHeigth(Context context) {
        return GlobalMethods.getScreenHeight(context);
    }
}
