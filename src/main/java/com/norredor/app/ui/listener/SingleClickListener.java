/*
 * Click listener base that passes a click to onhandle only if at least a second of elapsedRealtime
 * has passed since the last click it passed.
 */
package com.norredor.app.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：距上次处理不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting one interval back lets the very first click through, since elapsedRealtime is never
     * negative.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onhandle(v);
        }
    }

    public abstract void onhandle(View view);
}
