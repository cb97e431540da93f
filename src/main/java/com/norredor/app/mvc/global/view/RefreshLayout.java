/*
 * Wraps a SwipeRefreshLayout around a ListView child (first or second child) so that it adds "load
 * more" at the end of the list. It listens to the list's scroll and records the raw touch-down and
 * touch-up points. On finger lift, or on a later scroll with no finger down, it fires the listener
 * when the list is at its last row, no refresh or load is running, and the gesture was a mostly
 * vertical upward swipe. A footer view is shown while loading, and the host must end each load
 * with setLoading(false). A setRefreshing call made before the first measure is held and applied
 * then.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;

/**
 * Also acts as the scroll listener of its own ListView, so getListView replaces any scroll
 * listener set on the list before.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private int touchSlop;
    private final View footerView;
    private ListView listView;
    private OnLoadListener loadListener;
    private int viewHeight;
    private int downY;
    private int upY;
    private int downX;
    private int upX;
    private int screenWidth;
    private boolean loading = false;
    private boolean measured = false;
    private boolean pendingRefreshing = false;
    private boolean touching = false;
    private View emptyView;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        viewHeight = DisplayUtils.getScreenHeigth(getContext());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_refresh_footer, null, false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Before the first measure the requested state is only stored; onMeasure replays it once.
        if (measured)
            super.setRefreshing(refreshing);
        else
            pendingRefreshing = refreshing;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!measured) {
            // The flag is set before the replay so that setRefreshing reaches super instead of
            // storing the value again.
            measured = true;
            setRefreshing(pendingRefreshing);
        }
        if (emptyView == null) {
            ensureEmptyView();
        }

        if (emptyView != null) {
            // The empty view is forced to exactly the inner area of this layout, without its
            // padding.
            emptyView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listView == null) {
            getListView();
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (emptyView == null) {
            ensureEmptyView();
        }
        if (emptyView != null) {

            // The left and top terms cancel, so the right edge is width minus paddingRight; with
            // width 1080 and padding 20 on each side the view spans 20 to 1060.
            emptyView.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingLeft() - getPaddingRight() + getPaddingLeft(),
                    height - getPaddingTop() - getPaddingBottom() + getPaddingTop());
            // listView is non-null here because getListView throws when no ListView child is
            // found.
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Looks only at children 0 and 1 and throws a RuntimeException if neither is a ListView, so
     * the list must be one of the first two children.
     */
    private void getListView() {
        if (getChildCount() > 0) {
            final View view = getChildAt(0);
            if (view instanceof ListView) {
                listView = (ListView) view;
                listView.setOnScrollListener(this);
            } else {
                if (getChildAt(1) != null && getChildAt(1) instanceof ListView) {
                    listView = (ListView) getChildAt(1);
                    listView.setOnScrollListener(this);
                } else {
                    throw new RuntimeException("Should include a listview");
                }

            }
        } else {
            throw new RuntimeException("Should include a listview");
        }
    }

    /**
     * 设置Adapter
     **/
    public void setListViewAdapter(BaseAdapter adapter) {
        if (listView == null) {
            getListView();
        }
        // The footer is added before setAdapter so that the list wraps the adapter to take
        // footers, which lets setLoading add the footer later; it is then removed so it stays
        // hidden until a load starts.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
    }

    /**
     * Every child is checked and the last one whose tag prints as "empty" wins; it is made
     * clickable.
     */
    public void ensureEmptyView() {
        for (int i = 0; i < getChildCount(); i++) {
            final Object object = getChildAt(i).getTag();
            if (object != null && object.toString().equals("empty")) {
                emptyView = getChildAt(i);
                emptyView.setClickable(true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the swipe distance does not depend on where the list
                // is placed.
                downY = (int) ev.getRawY();
                downX = (int) ev.getRawX();
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) ev.getRawY();
                upX = (int) ev.getRawX();
                touching = false;
                // The load check runs before the event is passed on to super.
                if (canLoadMore()) {
                    triggerLoad();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore() {
        // The && chain stops early, so isPullUp, which clears the stored points, runs only when
        // the other three checks pass.
        return isAtBottom() && !isRefreshing() && !loading && isPullUp();
    }

    private boolean isAtBottom() {
        if (listView == null || listView.getAdapter() == null) {
            return false;
        }
        final int firstVisibleItem = listView.getFirstVisiblePosition();
        final int lastVisibleItem = listView.getLastVisiblePosition();
        final int count = listView.getAdapter().getCount();
        // A list whose first row is still visible never counts as being at the bottom, so a list
        // short enough to fit on one screen cannot load more.
        return firstVisibleItem != 0 && lastVisibleItem == count - 1;
    }

    public boolean isPullUp() {
        Boolean flag1 = false;
        Boolean flag2 = false;
        // Needs an upward swipe of more than 100 px and sideways drift under 15% of screenWidth;
        // with 1080 px, a drift of 150 gives 13.9% and passes, while 170 gives 15.7% and fails.
        flag1 = downY - upY > 100 ? true : false;
        // The points are reset so the same gesture cannot pass a second time; the next call sees 0
        // - 0 and fails.
        downY = 0;
        upY = 0;
        flag2 = (Math.abs(downX - upX) / (double) screenWidth * 100.0) < 15 ? true : false;
        downX = 0;
        upX = 0;
        return flag1 && flag2;
    }

    private void triggerLoad() {
        if (loadListener != null) {
            // loading is set before the callback so that later touch and scroll checks are blocked
            // until the host calls setLoading(false).
            setLoading(true);
            loadListener.onLoad();

        }
    }

    public void setLoading(boolean loading) {
        if (listView == null) {
            getListView();
        }
        this.loading = loading;
        if (this.loading) {
            listView.addFooterView(footerView);
        } else {
            // Only the vertical points are cleared; the horizontal points are left as they are.
            listView.removeFooterView(footerView);
            downY = 0;
            upY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This also checks during scrolling after the finger is lifted, e.g. while flinging.
        if (!touching && canLoadMore()) {
            triggerLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Replaces the width that isPullUp uses for its drift percentage.
     */
    public void setWH(int width, int height) {
        screenWidth = width;
        viewHeight = height;
    }
}
