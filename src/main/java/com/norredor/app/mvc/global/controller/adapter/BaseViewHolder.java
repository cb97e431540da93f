/*
 * Base RecyclerView holder that wraps a given item view or inflates a layout into the parent
 * without attaching it. Each setData call swaps in a click listener on the whole item that reports
 * that bind's data to the onItemViewClick hooks, which do nothing until a subclass overrides them.
 */
package com.norredor.app.mvc.global.controller.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;

import java.util.List;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final String tag = "RecyclerView_" + BaseViewHolder.class.getSimpleName();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 扩展用，调用时机，adapter create holder时调用器
     */
    public void onInitializeView() {
    }

    public BaseViewHolder(ViewGroup parent, int itemLayoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        // Runs from this constructor, so in a subclass it executes before that subclass's own
        // field initializers and constructor body; the View-taking constructor never calls it.
        onInitializeView();
    }

    /**
     * The method's own T shadows the class's T, so the caller's target type picks the unchecked
     * cast.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * 数据分发
     *
     * @param data
     */
    public void setData(final T data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            //数据传递给 itemView的点击事件处理
            @Override
            public void onClick(View v) {
                onItemViewClick(data);
            }
        });
    }

    public void setData(final T data, final int postion) {
        itemView.setOnClickListener(new View.OnClickListener() {
            //数据传递给 itemView的点击事件处理
            @Override
            public void onClick(View v) {
                // The position-aware hook fires first and then the plain one, so a subclass
                // overriding both sees two calls per click.
                onItemViewClick(data, postion);
                onItemViewClick(data);
            }
        });
    }

    /**
     * The list argument is not used; clicks behave exactly as in the two-argument overload.
     */
    public void setData(final T data, final int postion, List<NetIncomeSubFilterValueBean> datas) {
        itemView.setOnClickListener(new View.OnClickListener() {
            //数据传递给 itemView的点击事件处理
            @Override
            public void onClick(View v) {
                onItemViewClick(data, postion);
                onItemViewClick(data);
            }
        });
    }


    /**
     * 通过定义的接口监听itemVIew点击事件
     */
    public void onItemViewClick(T bean) {

    }

    /**
     * 通过定义的接口监听itemVIew点击事件
     */
    public void onItemViewClick(T bean, int postion) {

    }

}
