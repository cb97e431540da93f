/*
 * Shows toasts from any thread by posting their creation and show() to a Handler on the main
 * looper. The static toast field holds the last toast created, and each request first cancels it
 * on the calling thread.
 */
package com.norredor.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    private static android.os.Handler mainHandler;

    /**
     * Returns a Handler bound to the main looper, whichever thread calls it.
     */
    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ToastUtils.class) {
                if (mainHandler == null)
                    return new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    private static void showToast(final Context ctx, final String msg, final int duration) {

        if (toast != null) {
            toast.cancel();
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast doesn't hold on to the caller's
                // activity.
                toast = Toast.makeText(ctx.getApplicationContext(), msg, duration);
                toast.show();
            }
        });
    }

    public static void showToastLong(Context ctx, String msg) {
        showToast(ctx, msg, Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context ctx, String msg) {
        showToast(ctx, msg, Toast.LENGTH_SHORT);
    }

}
