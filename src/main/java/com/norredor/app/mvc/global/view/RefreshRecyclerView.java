/*
 * Hosts a RecyclerView that it creates itself and turns pull-down and scroll-to-end into the
 * refresh and load-more callbacks. When the adapter is a BaseRecyclerAdapter, its isRefreshing and
 * isLoadingMore flags act as one shared lock: each action sets its flag before running, and isBusy
 * checks both. The adapter must be set through setAdapter, because load-more compares against the
 * stored adapter. Load-more only works with a LinearLayoutManager.
 */
package com.norredor.app.mvc.global.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.norredor.app.mvc.global.controller.adapter2.BaseRecyclerAdapter;
import com.norredor.app.mvc.global.controller.callback.ActionCallback;

/**
 * SwipeRefreshLayout wrapping a RecyclerView: pull down runs the refresh action, scrolling down
 * to the last row runs the load-more action. While a BaseRecyclerAdapter is busy (isRefreshing /
 * isLoadingMore, cleared by the caller when its request ends) no further action is started.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    /**
     * Only the adapter passed to setAdapter; the scroll listener and isBusy read it.
     */
    private RecyclerView.Adapter adapter;
    private ActionCallback refreshAction;
    private ActionCallback loadMoreAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no action set, or while busy, stops the spinner at once so it does
                // not keep spinning.
                if (refreshAction == null || isBusy()) {
                    setRefreshing(false);
                    return;
                }
                // The flag is set before the action runs, so a scroll during the request cannot
                // start load-more.
                if (adapter instanceof BaseRecyclerAdapter) ((BaseRecyclerAdapter) adapter).isRefreshing = true;
                refreshAction.onAction();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy <= 0 is an upward scroll or no vertical movement; nothing starts while the
                // refresh spinner is showing.
                if (dy <= 0 || loadMoreAction == null || adapter == null || isRefreshing() || isBusy()) return;
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // With 20 items this fires when position 19 is visible. If the adapter is not a
                // BaseRecyclerAdapter, nothing marks the load as running, so each further downward
                // scroll at the end calls the action again.
                if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    if (adapter instanceof BaseRecyclerAdapter) {
                        ((BaseRecyclerAdapter) adapter).isLoadingMore = true;
                        ((BaseRecyclerAdapter) adapter).showFooterLoading(true);
                    }
                    loadMoreAction.onAction();
                }
            }
        });
    }

    /**
     * False for any other adapter type, so such adapters get no lock.
     */
    private boolean isBusy() {
        return adapter instanceof BaseRecyclerAdapter
                && (((BaseRecyclerAdapter) adapter).isRefreshing || ((BaseRecyclerAdapter) adapter).isLoadingMore);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshAble(boolean refreshAble) {
        // Disabling turns off only the pull gesture; load-more still runs.
        setEnabled(refreshAble);
    }

    public void setSwipeRefreshColors(int... colors) {
        setColorSchemeColors(colors);
    }

    public void setRefreshAction(ActionCallback action) {
        refreshAction = action;
    }

    public void setLoadMoreAction(ActionCallback action) {
        loadMoreAction = action;
    }

    public void showSwipeRefresh() {
        // Shows the spinner without calling the refresh listener.
        setRefreshing(true);
    }

    /**
     * Hides the pull-down spinner and the footer's loading row.
     */
    public void dismissSwipeRefresh() {
        setRefreshing(false);
        // Only hides indicators; the adapter's isRefreshing and isLoadingMore flags are left as
        // they are.
        if (adapter instanceof BaseRecyclerAdapter) ((BaseRecyclerAdapter) adapter).showFooterLoading(false);
    }
}
