/*
 * Scroll view that reports its vertical offset to one listener on every touch event. After the
 * finger lifts it keeps polling every 20 ms while a fling still moves the content, and it stops
 * once two reads in a row match, sending one last report then.
 */
package com.norredor.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public interface OnScrollListener {
        /**
         * 监听ScrollView滑动
         */
        public void onScroll(int scrollY);
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Shared by the touch path and the handler; each poll compares against it to decide whether
     * scrolling has stopped.
     */
    private int lastScrollY;// 上次记录的滚动Y

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollListener != null) {
            lastScrollY = this.getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                // A poll that reads 650 after 500 posts another one; a poll that reads 800 after
                // 800 does not, so reporting ends with 800.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
    // 定义Handler
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = MyScrollView.this.getScrollY();
            if (lastScrollY != scrollY) {// 动作未结束
                lastScrollY = scrollY;// 赋新值

                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
            }
            if(scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
        }

    };
}
