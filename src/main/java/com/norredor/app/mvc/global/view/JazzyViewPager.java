package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * ViewPager that remembers the page object of each position (set by the adapter), so the page
 * view of a position can be looked up.
 */
public class JazzyViewPager extends ViewPager {
    private HashMap<Integer, Object> objs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        objs.put(position, obj);
    }

    public Object findObjectForPosition(int position) {
        return objs.get(position);
    }
}
