/*
 * Lays children out left to right and starts a new row when the next child, margins included,
 * would pass the available width. onMeasure runs this wrapping pass to size the view from the
 * widest row and the sum of row heights. onLayout repeats the same test against the final width,
 * stores each row's views and height in the two list fields, then places the children row by row.
 * Both passes must break rows the same way, so a change to the wrap rule belongs in both. GONE
 * children take no space.
 */
package com.norredor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局 根据子元素宽高自动换行 假设父布局宽度wrap_parent 以此为基准 超过则换行
 */
public class AutoLineLayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout call: one list of views per row, in child order, matched index for
     * index with lineHeights.
     */
    private List<List<View>> lineViews = new ArrayList<List<View>>();// 行views集合
    private List<Integer> lineHeights = new ArrayList<Integer>();// 行高集合

    public AutoLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children must carry MarginLayoutParams, because onMeasure and onLayout cast to it. These
     * overrides make every added child use that type.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT both ways, so each usually measures as
        // wide as the whole row.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gives a provisional size that the setMeasuredDimension call at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);// 假设parent获取的测量大小，就是实际大小
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 遍历子view，获取实际宽高
        int realWidth = 0;
        int realHeight = 0;
        int childlineHeight = 0;
        int childlineWidth = 0;
        int cCount = getChildCount();
        int left = 0, top = 0, bottom = 0; // 子View含外边距的宽度及高度
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // Measured against the full parent spec, not the width left in the current row; the
            // wrap test below decides where the child goes.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            left = marginLayoutParams.leftMargin + childView.getMeasuredWidth() + marginLayoutParams.rightMargin;
            // top is the height plus the top margin only; bottom adds the bottom margin and is the
            // child's full vertical footprint used for row height.
            top = marginLayoutParams.topMargin + childView.getMeasuredHeight();
            bottom = top + marginLayoutParams.bottomMargin;
            boolean gone = childView.getVisibility() == View.GONE;
            if (gone) {
                left = 0;
                bottom = 0;
            }
            // With width 300 and children 120, 120 and 100 wide (margins included), 120 and 240
            // fit, but 240+100=340 > 300 wraps, so realWidth becomes 240 and the new row starts at
            // 100. A GONE child never wraps and adds 0.
            if (!gone && childlineWidth + left > width) {//换行
                realWidth = Math.max(realWidth, childlineWidth);
                realHeight += childlineHeight;
                childlineWidth = left;
                childlineHeight = bottom;
            } else {//不换行
                childlineWidth += left;
                childlineHeight = Math.max(childlineHeight, bottom);
            }
            // The last row is never closed by a wrap, so it is added here; this also runs when the
            // last child is GONE.
            if (i == cCount - 1) {
                realWidth = Math.max(realWidth, childlineWidth);
                realHeight += childlineHeight;
            }
        }
        // 测量宽度和高度
        setMeasuredDimension((widthMode != MeasureSpec.EXACTLY) ? realWidth : width,
                (heightMode != MeasureSpec.EXACTLY) ? realHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 将每行的子View保存到lineViews中去，方便第二次遍历布置
        lineViews.clear();
        lineHeights.clear();
        // The width decided by measurement, which the wrap test below compares against.
        int parentWidth = getWidth();

        int lineWidth = 0;// 行宽
        int currentLineHeight = 0;// 行高度
        List<View> viewList = new ArrayList<View>(); // 存储当前行包含的子View
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // Same test as onMeasure, but against the laid-out width; if the first visible child
            // is already too wide, an empty row of height 0 is saved before it.
            int chidViewWidth = childView.getMeasuredWidth();
            int chidViewHeight = childView.getMeasuredHeight();
            // 如果需要换行
            if (lineWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin
                    + chidViewWidth > parentWidth) {
                // 保存当前行
                lineHeights.add(currentLineHeight);
                lineViews.add(viewList);
                lineWidth = 0;
                currentLineHeight = 0;
                viewList = new ArrayList<View>();
            }
            lineWidth += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + chidViewWidth;
            currentLineHeight = Math.max(currentLineHeight, chidViewHeight + marginLayoutParams.topMargin
                    + marginLayoutParams.bottomMargin);
            viewList.add(childView);
        }
        // 处理最后一行
        lineHeights.add(currentLineHeight);
        lineViews.add(viewList);

        // 设置子View的位置
        int top = 0;
        // 行数
        int lineNum = lineViews.size();
        // Each row starts at x 0 and at y equal to the summed heights of the rows above, so
        // heights 50 and 40 put rows at y 0, 50 and 90; within a row each child is shifted by the
        // widths plus margins of the children before it.
        for (int i = 0; i < lineNum; i++) {
            // 当前行View集合
            List<View> viewLineList = lineViews.get(i);
            // 当前行View的高度
            currentLineHeight = lineHeights.get(i);
            int currentLineWidth = 0;

            for (int j = 0; j < viewLineList.size(); j++) {
                View childView = viewLineList.get(j);
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // 确定View的位置
                int cl = currentLineWidth + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + childView.getMeasuredWidth();
                int cb = ct + childView.getMeasuredHeight();
                childView.layout(cl, ct, cr, cb);
                currentLineWidth += childView.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // Rows are stacked by the tallest footprint saved for each row, so shorter children
            // sit at the top of their row.
            top += currentLineHeight;
        }
    }
}
