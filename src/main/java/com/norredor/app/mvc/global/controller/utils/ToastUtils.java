/*
 * Shows toasts from any thread by posting their creation to the main looper's handler. Before each
 * new toast is queued, the last stored toast is cancelled, so a new message replaces the previous
 * one instead of waiting behind it.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 类描述：封装一层Toast<br>
 */
public class ToastUtils {

    private static Handler sHandler;

    /**
     * Written inside the posted runnable on the main thread and read in showToast on the calling
     * thread.
     */
    private static Toast sToast;

    /**
     * Returns sHandler when it is set; otherwise it returns a Handler bound to the main looper, so
     * posted work runs on the UI thread.
     */
    private static Handler getHandler() {
        if(sHandler == null){
            synchronized (ToastUtils.class) {
                if(sHandler == null) {
                    return new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    /**
     * The cancel runs right away on the caller's thread, while the new toast is built later on the
     * main thread from the application context; context must be non-null.
     */
    private static void showToast(final Context context, final String msg, final int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
                sToast.show();
            }
        });
    }

    public static void showToastLong(Context context, String s) {
        showToast(context,s,Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, String s) {
        showToast(context,s,Toast.LENGTH_SHORT);
    }
}
