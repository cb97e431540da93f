/*
 * Read-only small rating bar that steps in half stars. setStar doubles the score, rounds it and
 * halves it again.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 只读评分条，按半颗星显示分数（如 3.7 显示为 3.5 颗星）。
 */
public class RatingBarWithHalf extends RatingBar {

    public RatingBarWithHalf(Context context) {
        this(context, null);
    }

    public RatingBarWithHalf(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public RatingBarWithHalf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
        setStepSize(0.5f);
    }

    public void setStar(float star) {
        // Math.round rounds halves up: 3.75 × 2 = 7.5 rounds to 8, giving 4.0 stars.
        setRating(Math.round(star * 2) / 2f);
    }
}
