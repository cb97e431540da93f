/*
 * Swipe-to-refresh layout that gives up a gesture once the finger has moved sideways from its down
 * point by more than the touch slop plus 100 pixels, leaving sideways drags to its children.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends NearbyRefreshLayout {

	private float downX;
	private int touchSlop;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float xDiff = ev.getX() - downX;
				// Example: slop 16 gives a 116-pixel limit; vertical movement is not checked here.
				if (Math.abs(xDiff) > touchSlop + 100) {
					return false;
				}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
