/*
 * Swipe menu layout whose children are rescaled by the auto-layout library: before each measure
 * the helper adjusts the children, and children inflated from XML get AutoFrameLayout params for
 * it to read.
 */
package com.norredor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * 自适应Layout（适配两边拖动）
 *
 */
public class AutoSwipe extends SwipeMenuLayout {

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoSwipe(Context context) {
        super(context);
    }

    public AutoSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwipe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview; the adjustment runs before super.onMeasure so the
        // changed sizes are the ones measured.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

}
