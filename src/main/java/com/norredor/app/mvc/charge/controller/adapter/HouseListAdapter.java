/*
 * Lists the houses from a bill response as RecyclerView rows above a footer row. setData keeps the
 * response, copies its house list and registers ChargeCurrentMonthViewHolder for one position per
 * house. getItemViewType returns 333 for the last position and the registered type elsewhere.
 * onCreateViewHolder builds holders by reflection, and onBindViewHolder binds each row to the
 * house at the same index in the stored response.
 */
package com.norredor.app.mvc.charge.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderHouseAllBean;
import com.norredor.app.mvc.charge.controller.viewholder.ChargeCurrentMonthViewHolder;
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
 * 缴费管理--房屋列表界面适配器
 */
public class HouseListAdapter extends BaseRecyclerAdapter {

    /**
     * Maps each non-footer position to its registered view type. registerViewHolder fills it and
     * clearItems empties it.
     */
    private Map<Integer, Integer> positionViewTypes = new HashMap<>();
    private ViewHolderRegistry viewHolderRegistry = new ViewHolderRegistry();
    private NetOutMealOrderHouseAllBean houseData;
    /**
     * Copy of the house list that setData uses to count rows, while binding reads houseData
     * directly.
     */
    List<NetOutMealOrderHouseAllBean.HouseListBean> houseItems = new ArrayList<>();

    public HouseListAdapter(Context context) {
        super(context);
    }

    private <T> void registerViewHolder(Class<? extends BaseViewHolder<T>> viewHolderClass, List<T> t) {
        int position;
        viewHolderRegistry.addViewHolder(viewHolderClass);

        int viewtype = viewHolderRegistry.getViewType(viewHolderClass);

        // A null list registers one position; otherwise each element gets one. Starting from
        // itemCount 1 with two houses, positions 0 and 1 get the type and itemCount becomes 3,
        // which puts the footer at 2.
        if (t == null) {
            position = itemCount - 1;
            positionViewTypes.put(position, viewtype);
            itemCount++;
        } else {
            for (int i = 0; i < t.size(); i++) {
                position = itemCount - 1;
                positionViewTypes.put(position, viewtype);
                itemCount++;
            }
        }
    }

    @Override
    public void clear() {
        // A reset only happens once setData has stored a response. itemCount 1 leaves only the
        // footer, and the footer's loading and end views are hidden.
        if (houseData != null) {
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
        houseItems.clear();

    }

    /**
     * 333 marks the footer and must match onCreateViewHolder. Every other position must have an
     * entry in the map.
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
            // The holder class registered for this type is built through its constructor taking a
            // ViewGroup, and setAccessible allows a non-public one.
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
        if (holder instanceof ChargeCurrentMonthViewHolder) {
            // Rows start at 0 and the footer is last, so the position doubles as the index into
            // the house list.
            holder.setData(houseData.getHouseList().get(position), position);
        }

    }

    public void setData(NetOutMealOrderHouseAllBean bean) {
        houseData = bean;
        // A null or empty house list clears the copy, so the registration below adds no rows.
        if (bean.getHouseList() != null && bean.getHouseList().size() > 0) {
            houseItems = new ArrayList<>(bean.getHouseList());
        } else {
            houseItems.clear();
        }
        // Rows are appended after any existing ones, so clear must run first for a fresh list to
        // start at position 0.
        registerViewHolder(ChargeCurrentMonthViewHolder.class, houseItems);

    }
}
