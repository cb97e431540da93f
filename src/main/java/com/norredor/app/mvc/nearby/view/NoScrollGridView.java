/*
 * A GridView that always measures tall enough for all its rows, so it can sit inside another
 * scrolling container without scrolling itself. After the children are drawn, it draws thin
 * divider lines between the cells.
 */
package com.norredor.app.mvc.nearby.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.norredor.app.R;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor, the one XML inflation uses, turns off the
        // over-scroll effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid take the full height its rows need.
        // Shifting MAX_VALUE right by two keeps the size within the bits MeasureSpec leaves for
        // it, because the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final View childView = getChildAt(0);
        // 没有子View或尚未布局时不绘制边框
        if (childView == null || childView.getWidth() == 0) {
            return;
        }
        // The column count comes from the first child's width. For example, a 720 px grid with 360
        // px cells gives 2.
        final int columnNum = getWidth() / childView.getWidth();

        final int childCount = getChildCount();// 字View总数量
        // 拿到画笔资源
        final Paint paint = new Paint();
        // In the loop below, with 2 columns and 4 children: cell 0 gets a right line and a bottom
        // line, cell 1 gets a bottom line, cell 2 gets only a right line because 2 is not below 4
        // - 2, and cell 3 gets nothing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.new_line_bg));
        // 遍历父View中所有子View进行，绘制
        for (int i = 0; i < childCount; i++) {
            // 取得指定位置的子View
            final View child = getChildAt(i);
            // 计算字View位置
            if ((i + 1) % columnNum == 0) {
                // 每行最后一个不需要绘制右边的边框
                if (i < childCount - 1)
                    //绘制底部的边框
                    canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight() - 12, child.getBottom(), paint);
            } else {
                //绘制右边的边框
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
                //绘制底部的边框
                if (i < childCount - 2)
                    canvas.drawLine(child.getLeft() + 12, child.getBottom(), child.getRight(), child.getBottom(), paint);
            }
        }
    }


}
