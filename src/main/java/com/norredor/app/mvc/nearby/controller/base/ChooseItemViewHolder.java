/*
 * Renders one filter group in a list row and keeps its current selection in view states. setData
 * reads the group's type: types 1 and 2 lay the group's items out in a grid through ItemAdapter,
 * whose cell holders record their content layouts in the shared itemViews map by position, while
 * type 3 shows a single on/off switch. getNetIncomeSubFilterValueBean reads the selection back
 * from those views, sendResetData clears it and sendUpdateData applies saved values. setData must
 * run first, since it sets the group, its items and the type that all three branch on.
 */
package com.norredor.app.mvc.nearby.controller.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseItemViewHolder extends BaseViewHolder<NetOutGetShopHomeBean.DefaultFilterListBean> {
    TextView nameView;
    RecyclerView recyclerView;
    LinearLayout itemLayout;
    ImageView switchView;
    /**
     * Group kind read from the bean in setData: 1 allows one selected cell at a time, 2 lets cells
     * toggle independently, and 3 is a switch. Any other value leaves the grid visible but unbound
     * and yields an empty result bean.
     */
    int filterType;
    private NetOutGetShopHomeBean.DefaultFilterListBean filterBean;
    private ItemViewHolder lastItemViewHolder;
    private List<NetOutGetShopHomeBean.DefaultFilterListBean.ItemsBeanXXX> items;
    private List<NetIncomeSubFilterValueBean> filterValues;
    private Map<String,String> valueMap;
    /**
     * Position-to-content-layout map shared by every cell holder, created in ItemAdapter's
     * constructor and filled during binding; selection reads, resets and updates all go through
     * it.
     */
    private Map<Integer,View>itemViews;
    private ItemAdapter adapter;
    private List<ItemViewHolder> viewHolders;
    public ChooseItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.unit_view_nearby_choose_item);
    }

    /**
     * The adapter is built here once per holder, and its constructor creates itemViews, so both
     * exist before setData runs.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        valueMap=new HashMap<>();
        nameView = (TextView) findViewById(R.id.tv_rc_item_left);
        switchView=(ImageView) findViewById(R.id.iv_nearby_switch);
        recyclerView = (RecyclerView) findViewById(R.id.rc_charge_item);
        itemLayout = (LinearLayout) findViewById(R.id.ll_item);
        adapter=new ItemAdapter();
        viewHolders=new ArrayList<>();
    }

    @Override
    public void setData(NetOutGetShopHomeBean.DefaultFilterListBean data, int position,List<NetIncomeSubFilterValueBean>filterValues) {
        super.setData(data, position);
        filterBean = data;
        items = data.getItems();
        this.filterValues=filterValues;

        filterType=filterBean.getFilterType();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_JORDAN","NearbyChooseListItemViewHolder(setData<69>):"+ JSON.toJSONString(data));
        // Columns per grid row; it goes both to the grid layout manager and to the layout-param
        // helper, which sizes the recycler together with the item count.
        int column=filterBean.getNumOfRow();
        nameView.setText(filterBean.getFilterName());
        recyclerView.setVisibility(View.VISIBLE);
        switchView.setVisibility(View.GONE);
        // For types 1 and 2, a null or empty item list skips the layout and adapter setup, leaving
        // the recycler visible with whatever adapter it already had.
        switch (filterType){
            case 1:
                if (items != null && items.size() > 0){
                    recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(40,column, 12, items.size(), itemView.getContext()));
                    recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), column));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (items != null && items.size() > 0){
                    recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(40,column, 12, items.size(), itemView.getContext()));
                    recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), column));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                recyclerView.setVisibility(View.GONE);
                switchView.setVisibility(View.VISIBLE);
                // The switch starts on if any saved value carries this group's filter ID; for
                // example, saved IDs "a" and "b" with this group "b" turn it on. filterValues must
                // not be null here.
                boolean switchOn=false;
                for (NetIncomeSubFilterValueBean value : filterValues){
                    if (filterBean.getFilterID().equals(value.getFilterID())){
                        switchOn=true;
                    }
                }
                switchView.setSelected(switchOn);
                // Clicks only flip the selected state; nothing is reported until
                // getNetIncomeSubFilterValueBean reads it.
                switchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchView.setSelected(!switchView.isSelected());
                    }
                });
                break;
        }

    }

    /**
     * 该滤镜组内数据全部重置
     */
    public void sendResetData(){
        switch (filterType){
            case 1:
            case 2:
                clearData();
                break;
            case 3:
                switchView.setSelected(false);
                break;
        }

    }

    /**
     * 改变该类内所有元素的状态
     * @param itemBeanList
     */
    public void sendUpdateData(List<NetIncomeSubFilterValueBean> itemBeanList){
        //先根据filterID选择需要更新的滤镜属性
        for (int i=0;i<itemBeanList.size();i++){
            // Each saved value whose filter ID matches this group applies only its first item ID,
            // so it must hold at least one. For type 3, a match also turns the switch on.
            if (filterBean.getFilterID().equals(itemBeanList.get(i).getFilterID())){
                //直接更新滤镜值
                adapter.sendUpdateData(itemBeanList.get(i).getItems().get(0));
                if (filterType==3){
                    switchView.setSelected(true);
                }
            }
        }
    }
    /**
     * Grid adapter over the group's items; getItemCount needs items to be non-null, and setData
     * attaches this adapter only when the list is non-empty.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public ItemAdapter(){
            itemViews=new HashMap<>();
        }
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            lastItemViewHolder = new ItemViewHolder(parent);
            return lastItemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Binding registers the cell's content layout in itemViews under its position,
            // replacing any layout recorded there before.
            holder.setData(items.get(position), position,itemViews);
            viewHolders.add(holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Every listed cell holder runs the same clear-and-select over the shared itemViews, so
         * the end state equals that of a single call.
         */
        public void sendUpdateData(String itemId){
            for (int vhIndex=0;vhIndex<viewHolders.size();vhIndex++){
                viewHolders.get(vhIndex).updateData(itemId);
            }
        }
    }
    /**
     * Always returns a bean, but sets its filter ID and items only when something is selected, so
     * an unselected group yields an empty bean.
     */
    public NetIncomeSubFilterValueBean getNetIncomeSubFilterValueBean(){
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_JORDAN","NearbyChooseListItemViewHolder(getNetIncomeSubFilterValueBean<132>):"+ JSON.toJSONString(filterBean));
        NetIncomeSubFilterValueBean netIncomeSubFilterValueBean = new NetIncomeSubFilterValueBean();
        //首先获取到滤镜ID
        String filterID=filterBean.getFilterID();
        //依据滤镜类型指定值
        switch (filterType){
            case 1:
            case 2:
                //单选和多选
                List<String>itemIDs=new ArrayList<>();
                // Needs a layout in itemViews for every item position. Example: items A, B, C with
                // cells 0 and 2 selected give the items ["A", "C"].
                for (int itemIndex=0;itemIndex<items.size();itemIndex++){
                    if (itemViews.get(itemIndex).isSelected()){
                        itemIDs.add(items.get(itemIndex).getItemID());
                    }
                }
                if (itemIDs.size() > 0) {
                    netIncomeSubFilterValueBean.setFilterID(filterID);
                    netIncomeSubFilterValueBean.setItems(itemIDs);
                }
                break;
            case 3:
                // A switch that is on reports the group's first item ID as its single value, so a
                // type 3 group needs at least one item.
                if (switchView.isSelected()){
                    List<String>newItemIDs=new ArrayList<>();
                    //仅包含有一个值
                    newItemIDs.add(items.get(0).getItemID());
                    netIncomeSubFilterValueBean.setItems(newItemIDs);
                    netIncomeSubFilterValueBean.setFilterID(filterID);
                }
                break;
        }
        return netIncomeSubFilterValueBean;
    }
    public  void clearData(){
        // Walks keys 0 to size-1, so recorded positions must be contiguous from 0. Besides
        // deselecting, it hides the first child of each LinearLayout.
        for (int  clearIndex=0;clearIndex<itemViews.size();clearIndex++){
            itemViews.get(clearIndex).setSelected(false);
            if (itemViews.get(clearIndex) instanceof LinearLayout) {
                LinearLayout rootView = (LinearLayout) itemViews.get(clearIndex);
                rootView.getChildAt(0).setVisibility(View.GONE);
            }
        }
    }
    class ItemViewHolder extends BaseViewHolder<NetOutGetShopHomeBean.DefaultFilterListBean.ItemsBeanXXX> {

        private TextView nameView;
        private LinearLayout contentLayout;
        ImageView checkView;
        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_text_choosed_gride_recyler_view);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.tv_name);
            checkView=(ImageView) findViewById(R.id.iv_choosed);
            contentLayout=(LinearLayout)findViewById(R.id.ll_content) ;
        }

        public void setData(NetOutGetShopHomeBean.DefaultFilterListBean.ItemsBeanXXX data, int position, Map itemViewMap) {
            super.setData(data);
            itemViewMap.put(position,contentLayout);
            nameView.setText(data.getItemName());
            nameView.setTag(position);
            // Preselection runs while binding every item. The item's ID is compared with all saved
            // item IDs of this group.
            {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_JORDAN","TextViewHolder(setData<281>):"+ JSON.toJSONString(filterValues)+":"+JSON.toJSONString(filterBean));
                // Only saved values for this group change the selection. If several match, the
                // last one wins; if none match, the recycled layout keeps its previous state.
                for (int valueIndex=0;valueIndex<filterValues.size();valueIndex++){
                    if (filterValues.get(valueIndex).getFilterID().equals(filterBean.getFilterID())){
                        if (filterValues.get(valueIndex).getItems().contains(items.get(position).getItemID())){
                            contentLayout.setSelected(true);
                        }else {
                            contentLayout.setSelected(false);
                        }
                    }

                }
            }
        }

        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.DefaultFilterListBean.ItemsBeanXXX data) {
            super.onItemViewClick(data);
            //对于单选filterType==1，将其他的选项清除
            if (filterType==1){
                if (!contentLayout.isSelected()){
                    //清除一遍，再选中，再更新
                    clearData();
                }
            }
            contentLayout.setSelected(!contentLayout.isSelected());
            nameView.setSelected(contentLayout.isSelected());
            if (contentLayout.isSelected()) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
        }
        public void updateData(String itemId){
            // Clears every cell, then selects each position whose item ID equals itemId. Only the
            // layout's selection is set, not the name's state or the child that clearData hid.
            clearData();
            for (int itemIndex=0;itemIndex<items.size();itemIndex++){
                if (items.get(itemIndex).getItemID().equals(itemId)){
                    itemViews.get(itemIndex).setSelected(true);
                }
            }
        }
    }
 }
