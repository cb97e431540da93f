/*
 * RatingBar with all three standard constructors; setCountNum passes the count straight to
 * setNumStars, which sets how many stars are drawn.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分条，星星个数可由代码设置。
 */
public class TruRatingBar extends RatingBar {

    public TruRatingBar(Context context) {
        super(context);
    }

    public TruRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TruRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountNum(int count) {
        setNumStars(count);
    }
}
