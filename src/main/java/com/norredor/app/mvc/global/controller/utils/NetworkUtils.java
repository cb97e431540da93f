/*
 * Reports whether the network is connected by delegating to AppUtils.isNetworkConnected, with no
 * logic of its own.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;

import com.norredor.app.utils.AppUtils;

/**
 * 网络状态工具(同AppUtils.isNetworkConnected)
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkConnected(context);
    }
}
