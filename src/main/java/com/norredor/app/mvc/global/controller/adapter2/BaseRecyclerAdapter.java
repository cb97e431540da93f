package com.norredor.app.mvc.global.controller.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;

/**
 * Base of the multi-type adapters. The last row (view type 333) is always the footer view, so
 * itemCount starts at 1; subclasses put their rows before it and keep itemCount up to date.
 * The footer holds a loading row and an end/empty row, both hidden at first; the subclasses name
 * them differently, so each name below points at one of the two.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "BaseRecyclerAdapter";

    protected Context context;
    protected int itemCount = 1;

    public boolean isRefreshing;
    public boolean isLoadingMore;
    public boolean hasMore;
    public boolean isLoading;
    public boolean isLoadEnd;
    public boolean headerLoading;
    public boolean footerLoading;

    protected View footerView;
    // 加载中
    protected View footerLoadingView;
    protected View loadingView;
    protected View loadingFooterView;
    protected View loadingHeaderView;
    // 没有更多 / 无数据
    protected View footerEndView;
    protected View emptyView;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        footerView = LayoutInflater.from(context).inflate(R.layout.recycler_footer, null, false);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLoadingView = footerView.findViewById(R.id.ll_footer_loading);
        footerEndView = footerView.findViewById(R.id.tv_footer_end);
        loadingView = loadingFooterView = loadingHeaderView = footerLoadingView;
        emptyView = footerEndView;
        footerLoadingView.setVisibility(View.GONE);
        footerEndView.setVisibility(View.GONE);
    }

    public abstract void clear();

    public abstract BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Shows the footer's loading row (load more in progress) or hides it.
     */
    public void showFooterLoading(boolean show) {
        footerLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void log(String msg) {
        Log.d(tag, msg);
    }
}
