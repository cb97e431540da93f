/*
 * Lists filter groups as ChooseItemViewHolder rows followed by one footer row. setData stores the
 * shop data and saved filter values and maps one row position per group to the holder's view type.
 * getItemViewType and onCreateViewHolder use that map to build holders by reflection, with view
 * type 333 reserved for the footer at the last position. Bound group holders are collected for the
 * bulk methods below. setData must be called before rows are bound, since binding reads filterList
 * and filterValues.
 */
package com.norredor.app.mvc.nearby.controller.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.adapter.ViewHolderRegistry;
import com.norredor.app.mvc.global.controller.adapter2.BaseRecyclerAdapter;
import com.norredor.app.mvc.global.controller.callback.SaveStateCallback;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchChooseAdapter extends BaseRecyclerAdapter {
    /**
     * Maps row position to view type and is filled by registerViewHolder; the footer position is
     * never stored here.
     */
    private Map<Integer, Integer> viewTypes = new HashMap<>();
    private ViewHolderRegistry viewHolderRegistry = new ViewHolderRegistry();
    private NetOutGetShopHomeBean shopHome;
    private List<NetOutGetShopHomeBean.DefaultFilterListBean> filterList;
    private ViewGroup parent;
    private List<NetIncomeSubFilterValueBean> filterValues;
    private List<ChooseItemViewHolder> viewHolders;
    public SearchChooseAdapter(Context context) {
        super(context);
        viewHolders=new ArrayList<>();
    }

    /**
     * Maps positions from itemCount - 1 upward, one per data entry or a single one for null data,
     * and grows itemCount each time so the footer stays last. Example: with itemCount 1, three
     * groups map positions 0, 1 and 2 and leave itemCount at 4, with the footer at 3.
     */
    private <T> void registerViewHolder(Class<? extends BaseViewHolder<T>> demoViewHolderClass, List<T> mData) {
        viewHolderRegistry.addViewHolder(demoViewHolderClass);
        int viewType = viewHolderRegistry.getViewType(demoViewHolderClass);
        if (mData == null) {
            viewTypes.put(itemCount - 1, viewType);
            itemCount++;
        } else {
            for (int i = 0; i < mData.size(); i++) {
                viewTypes.put(itemCount - 1, viewType);
                itemCount++;
            }
        }
    }

    @Override
    public void clear() {
        // Does nothing before setData; after it, resetting itemCount to 1 leaves only the footer
        // row.
        if (shopHome != null) {
            clearState();
            itemCount = 1;
            notifyDataSetChanged();
            headerLoading = false;
            footerLoading = false;
            loadingHeaderView.setVisibility(View.GONE);
            loadingFooterView.setVisibility(View.GONE);
        }
    }

    private void clearState() {
        viewTypes.clear();
        filterList.clear();
        viewHolders.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // With itemCount 4, position 3 is the footer (333) and positions 0 to 2 come from
        // viewTypes.
        return position == itemCount - 1 ? 333 : viewTypes.get(position);
    }

    // 当子项滑入界面的时候响应此方法
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    // 当子项滑出界面的调用此方法
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Log.i("xiaoming", "onViewDetachedFromWindow:" + holder.getClass().toString());
        // Holders that implement SaveStateCallback save their state as they leave the screen; all
        // other holders are ignored.
        if (holder instanceof SaveStateCallback) {
            SaveStateCallback saveStateCallback = (SaveStateCallback) holder;
            saveStateCallback.saveStateWhenDestory();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        log("onCreateViewHolder -- viewType : " + viewType);
        this.parent = parent;
        if (viewType == 333) {
            return new BaseViewHolder(footerView);
        }
        BaseViewHolder viewHolder = newViewHolder(parent, viewType);
        return viewHolder;
    }

    @Nullable
    private BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder through its constructor that takes one ViewGroup, as
        // ChooseItemViewHolder has. If newInstance throws, the stack trace is printed and null is
        // returned.
        Class<? extends BaseViewHolder> cls = viewHolderRegistry.getViewHolder(viewType);
        Constructor constructor = null;
        try {
            constructor = cls.getDeclaredConstructor(ViewGroup.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        constructor.setAccessible(true);
        BaseViewHolder baseViewHolder = null;
        try {
            baseViewHolder = (BaseViewHolder) constructor.newInstance(parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseViewHolder;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, final int position) {
        log("onBindViewHolder -- position : " + position);
        if (viewHolder instanceof ChooseItemViewHolder) {
            ChooseItemViewHolder chooseItemViewHolder=(ChooseItemViewHolder)viewHolder;
            // Group rows start at position 0, so the position indexes filterList directly; the
            // footer holder is not a ChooseItemViewHolder and is left unbound.
            viewHolder.setData(filterList.get(position),position,filterValues);
            // Each bound holder is kept once. getFilterValueBeanList, sendReset and
            // setUpdateInitMsg then act on every entry.
            if (!viewHolders.contains(chooseItemViewHolder)) {
                viewHolders.add(chooseItemViewHolder);
            }
        }
    }

    /**
     * Calling again without clear appends a further set of rows after the current ones, because
     * registerViewHolder continues from itemCount.
     */
    public void setData(NetOutGetShopHomeBean shopHome,List<NetIncomeSubFilterValueBean>filterValues) {
        this.shopHome = shopHome;
        this.filterValues=filterValues;
        filterList=shopHome.getDefaultFilterList();
        registerViewHolder(ChooseItemViewHolder.class, filterList);
    }
    //获取所有的选择值
    public List<NetIncomeSubFilterValueBean> getFilterValueBeanList(){
        // getNetIncomeSubFilterValueBean never returns null, so every kept holder contributes a
        // bean, including empty ones from groups with no selection.
        List<NetIncomeSubFilterValueBean>beanList=new ArrayList<>();
        for (int i=0;i<viewHolders.size();i++){
            //获取每一个组的内容
            NetIncomeSubFilterValueBean bean=viewHolders.get(i).getNetIncomeSubFilterValueBean();
            if (bean!=null){
                beanList.add(bean);
            }
        }
        return beanList;
    }
    public void sendReset(){
        for (int i=0;i<viewHolders.size();i++){
            //重置每一个组里的内容
            viewHolders.get(i).sendResetData();
        }
    }
    /**
     * Only holders bound so far are reached; rows not yet bound use the values given to setData
     * instead.
     */
    public void setUpdateInitMsg(List<NetIncomeSubFilterValueBean>filterValues){
        for (int i=0;i<viewHolders.size();i++){
            viewHolders.get(i).sendUpdateData(filterValues);
        }
    }
}
