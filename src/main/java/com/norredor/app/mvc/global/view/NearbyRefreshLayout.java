package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * RefreshLayout for the nearby home list: it also passes the list's scroll events on to a
 * RefreshScrollListener (RefreshLayout takes the list's only scroll listener) and can show the
 * refresh spinner on demand. OnLoadListener and setLoading come from RefreshLayout.
 */
public class NearbyRefreshLayout extends RefreshLayout {
    private RefreshScrollListener scrollListener;

    public NearbyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshLayoutOnScrollListener(RefreshScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 显示下拉刷新的圆圈（不触发 OnRefreshListener）
     */
    public void showSwipeRefresh() {
        setRefreshing(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public interface RefreshScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
