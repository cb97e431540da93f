/*
 * Draws a theme divider between the children of a RecyclerView laid out in one direction. The
 * constructor reads android.R.attr.listDivider from the context's theme and stores a checked
 * orientation. getItemOffsets reserves space after each item equal to the divider's intrinsic
 * height (vertical) or width (horizontal). onDraw then paints the divider into that gap, picking
 * drawVertical or drawHorizontal from the same orientation field. The reserved size and the drawn
 * size both come from the divider's intrinsic dimensions, so they stay in step.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 关于RecyclerView的 ItemDecoration这里简单介绍：
 * </br>
 * RecyclerView.ItemDecoration是个抽象类，内部有public方法：
 * 1.getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent);
 * 2.onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);
 * 3.onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state);
 * <p>
 * DividerItemDecoration 分割线
 * Decoration 装饰、裁剪、修饰、修剪的意思，大体的意思就是我这个设置的是分割,用于自定义Item，比如分割。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The array holds a single attribute, so obtainStyledAttributes returns the divider drawable
     * at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    //分割线
    private Drawable divider;
    /**
     * Holds only LinearLayoutManager.HORIZONTAL or VERTICAL, because setOrientation rejects every
     * other value.
     */
    private int orientation;

    /**
     * @param context     用于从主题中读取系统分割线 android.R.attr.listDivider
     * @param orientation 方向：LinearLayoutManager.HORIZONTAL 或 LinearLayoutManager.VERTICAL
     */
    public DividerItemDecoration(Context context, int orientation) {
        //ATTRS attrs 如果上下文主题中存在该属性将返回有效值的数组。
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);

        // 取出主题中的分割线图
        divider = typedArray.getDrawable(0);
        // 完成以后需要调用recycle()  方法回收
        typedArray.recycle();
        // The value goes through setOrientation, so an invalid orientation already throws in the
        // constructor.
        setOrientation(orientation);
    }

    //方向设置
    public void setOrientation(int orientation) {
        // Any int other than the two LinearLayoutManager constants throws before the field is
        // changed.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
    //canvas为画布，parent为recyclerview本身
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        // Every value that is not VERTICAL is treated as HORIZONTAL, which is correct only because
        // setOrientation admits just these two.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Paints a horizontal strip under each currently attached child, spanning the parent's width
     * inside its left and right padding.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        //距画布的左边
        final int left = parent.getPaddingLeft();
        // The right edge is the parent's width minus its right padding, so the strip never runs
        // into the padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        //parent.getChildCount()即当前显示的Item数
        final int childCount = parent.getChildCount();
        //遍历 i 即每个item的所在位置
        for (int i = 0; i < childCount; i++) {
            //下面就是基本的math了为了达到分割线在Item之间的的效果
            final View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //RecyclerView中分割线的顶部就是我们getChildAt(i).getBottom();
            final int top = child.getBottom() + params.bottomMargin;
            //分割线的底部  在顶部+分割线本身的高度
            final int bottom = top + divider.getIntrinsicHeight();
            //为了达到效果  上面确定了顶部和底部  最后还有左右参数  确定矩形的范围
            divider.setBounds(left, top, right, bottom);
            // Example: a child with bottom 200, bottomMargin 4 and a divider height of 2 gets a
            // divider from y 204 to 206, which is the 2 pixels getItemOffsets reserved.
            divider.draw(canvas);
        }

    }

    /**
     * Mirrors drawVertical: it paints a vertical strip to the right of each child, spanning the
     * parent's height inside its top and bottom padding.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        //下面的思路和竖向的一样
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts after the child's right margin, just as the vertical case starts
            // after the bottom margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

        }
    }
//针对Item的偏移量 竖向时让item底部偏移分割线的高度，横向时让item右侧偏移分割线的宽度

    @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //判断方向
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom is inset, so the last item also gets a gap and a divider below it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Only the right edge is inset, matching the strip that drawHorizontal paints to the
            // right of each child.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
