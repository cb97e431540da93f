/*
 * Shows the current month's bill as RecyclerView rows above a footer row. setData stores the bill
 * and registers ChargeCurrentMonthHolder, which maps positions to its view type. getItemViewType
 * returns the footer type 333 for the last position and the mapped type elsewhere.
 * onCreateViewHolder builds holders by reflection from the registry, and onBindViewHolder gives
 * each bill row the same bill with its position.
 */
package com.norredor.app.mvc.charge.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.charge.model.bean.out.NetOutMealHistoryDateListBean;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderCurrentBean;
import com.norredor.app.mvc.charge.controller.viewholder.ChargeCurrentMonthHolder;
import com.norredor.app.mvc.global.controller.adapter2.BaseRecyclerAdapter;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.adapter.ViewHolderRegistry;
import com.norredor.app.mvc.global.controller.callback.SaveStateCallback;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前月账单适配器
 */
public class CurrentMealOrderAdapter extends BaseRecyclerAdapter {

    /**
     * Maps each non-footer position to its registered view type. registerViewHolder fills it and
     * clearItems empties it.
     */
    private Map<Integer, Integer> positionViewTypes = new HashMap<>();
    private ViewHolderRegistry viewHolderRegistry = new ViewHolderRegistry();
    private NetOutMealOrderCurrentBean currentOrder;
    List<NetOutMealHistoryDateListBean.HistoryBean> historyItems = new ArrayList<>();

    public CurrentMealOrderAdapter(Context context) {
        super(context);
    }

    private <T> void registerViewHolder(Class<? extends BaseViewHolder<T>> viewHolderClass) {
        int position;
        viewHolderRegistry.addViewHolder(viewHolderClass);

        int viewtype = viewHolderRegistry.getViewType(viewHolderClass);
        // Each call appends two positions of this type just before the footer. Starting from
        // itemCount 1 (footer only), positions 0 and 1 get the type and itemCount becomes 3, which
        // leaves the footer at position 2.
        for (int i = 0; i < 2; i++) {
            position = itemCount - 1;
            positionViewTypes.put(position, viewtype);
            itemCount++;
        }

    }

    @Override
    public void clear() {
        // A reset only happens once setData has stored a bill. itemCount 1 leaves the footer as
        // the only row, and the footer's loading and end views are hidden.
        if (currentOrder != null) {
            clearItems();
            itemCount = 1;
            notifyDataSetChanged();
            isLoading = false;
            isLoadEnd = false;
            footerLoadingView.setVisibility(View.GONE);
            footerEndView.setVisibility(View.GONE);
        }
    }

    private void clearItems() {
        positionViewTypes.clear();
        historyItems.clear();

    }

    /**
     * 333 marks the footer and must match the check in onCreateViewHolder. Every other position is
     * read from the map, so it must have been registered.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部视图
        return position == itemCount - 1 ? 333 : positionViewTypes.get(position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Log.i("zhangsan", "onViewDetachedFromWindow:" + holder.getClass().toString());
        // Holders that implement SaveStateCallback save their state as they leave the window.
        if (holder instanceof SaveStateCallback) {
            ((SaveStateCallback) holder).saveStateWhenDestory();
        }
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder sholder = null;
        Class<? extends BaseViewHolder> holder = null;
        Constructor<?> constructor = null;

        log("onCreateViewHolder -- viewType : " + viewType);

        //初始化部分
        if (viewType == 333) {
            sholder = new BaseViewHolder(footerView);

        } else {
            // Other types resolve back to the registered holder class, and its constructor taking
            // a ViewGroup is called by reflection. setAccessible lets a non-public constructor be
            // used.
            holder = viewHolderRegistry.getViewHolder(viewType);
            try {
                constructor = holder.getDeclaredConstructor(ViewGroup.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            constructor.setAccessible(true);
            try {
                sholder = (BaseViewHolder) constructor.newInstance(parent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sholder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        log("onBindViewHolder -- position : " + position);

        // Each bill row receives the whole bill plus its position, and the footer row is left
        // unbound.
        if (holder instanceof ChargeCurrentMonthHolder) {
            holder.setData(currentOrder, position);
        }

    }

    public void setData(NetOutMealOrderCurrentBean bean) {
        currentOrder = bean;
        // Every call appends two more rows, so clear must run first to restart the numbering for a
        // new bill.
        registerViewHolder(ChargeCurrentMonthHolder.class);
    }
}
