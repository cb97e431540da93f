/*
 * Shows one filter category as a single-choice list. Each row is an item of that category, and a
 * row clicked by the user is highlighted and reported through ShopSelectListener. Row holders are
 * inner classes, so they share the view's state: the preselection in filterValue, the listener,
 * and textViews. textViews gathers the name view of each bound holder so that a click can clear
 * the other highlights. A row is preselected when its item ID matches the first entry of a given
 * NetIncomeSubFilterValueBean.
 */
package com.norredor.app.mvc.nearby.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.callback.Showable;
import com.norredor.app.mvc.global.view.DividerItemDecoration;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTabShopView extends LinearLayout implements Showable {
    private Context context;
    private RecyclerView recyclerView;
    private ShopItemAdapter adapter;
    private ShopSelectListener selectListener;
    /**
     * Replaced by each holder the adapter creates, so it holds the newest one.
     */
    private ShopItemHolder lastHolder;
    /**
     * The rows to show, one per entry, in list order. It is set only by the constructors that take
     * a category bean.
     */
    private List<NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean> items;
    /**
     * The name view of each bound holder, one entry per holder. A click walks through it to move
     * the highlight.
     */
    private List<TextView> textViews;
    /**
     * An earlier selection, if any. Only the first element of its item list is compared with each
     * row's ID.
     */
    private NetIncomeSubFilterValueBean filterValue;

    public SearchTabShopView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SearchTabShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public SearchTabShopView(Context context, NetOutGetShopHomeBean.FilterCategoryListBean listBean) {
        super(context);
        this.context = context;
        // Items are read before init, so the adapter can report their count as soon as it is
        // attached.
        this.items = listBean.getItems();
        init(context);
    }

    public SearchTabShopView(Context context, NetOutGetShopHomeBean.FilterCategoryListBean listBean, NetIncomeSubFilterValueBean valueBean) {
        super(context);
        this.context = context;
        this.items = listBean.getItems();
        this.filterValue = valueBean;
        init(context);
    }

    private void init(Context context) {
        textViews = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.search_single_item, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.rcl_one);
        // A divider is drawn between vertical rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL));
        adapter = new ShopItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A non-static inner class, so each holder reads filterValue and selectListener and writes
     * textViews of the view that contains it.
     */
    public class ShopItemHolder extends BaseViewHolder<NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean> {
        private TextView nameView;
        private LinearLayout contentView;

        public ShopItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_text_recyler_view);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.tv_name);
            contentView = (LinearLayout) findViewById(R.id.ll_content);
        }

        @Override
        public void setData(NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean data, int position) {
            super.setData(data, position);
            // Without a filterValue, the selected state of the name view is left as it is on
            // rebind.
            if (filterValue != null) {
                // For example, if filterValue holds item "12", only the row whose item ID equals
                // "12" is marked selected, and every other row is cleared.
                if (data.getItemID().equals(filterValue.getItems().get(0))) {
                    nameView.setSelected(true);
                } else {
                    nameView.setSelected(false);
                }
            }
            nameView.setText(data.getItemName());
            // Each holder's name view is recorded once, however often the holder is rebound.
            if (!textViews.contains(nameView)) {
                textViews.add(nameView);
            }
        }

        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean data, int position) {
            super.onItemViewClick(data);
            // Exactly one entry, the clicked row's name view, ends up selected. The listener
            // is told only after the highlight changes.
            for (int i = 0; i < textViews.size(); i++) {
                // Views are compared by reference, so only this holder's own view counts as the
                // clicked one.
                if (textViews.get(i) != nameView) {
                    textViews.get(i).setSelected(false);
                } else {
                    textViews.get(i).setSelected(true);
                }
            }
            if (selectListener != null) {
                selectListener.getValue(data);
            }
        }
    }

    public interface ShopSelectListener {
        void getValue(NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean itemsBean);
    }


    private class ShopItemAdapter extends RecyclerView.Adapter<ShopItemHolder> {
        private Map<Integer, View> viewMap = new HashMap<>();

        public ShopItemAdapter() {
        }

        @Override
        public ShopItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is recorded in lastHolder before it is handed to RecyclerView.
            lastHolder = new ShopItemHolder(parent);
            return lastHolder;
        }

        @Override
        public void onBindViewHolder(ShopItemHolder holder, final int position) {
            // The name view is tagged with its adapter position, and viewMap keeps a
            // position-to-view entry that is overwritten when a position is bound again.
            holder.nameView.setTag(position);
            viewMap.put(position, holder.nameView);
            // setData runs after tagging, and it also records the name view in textViews for click
            // handling.
            holder.setData(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // The row count follows the size of items on every call.
            return items.size();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    /**
     * Replaces any earlier listener. Clicks made while no listener is set only move the highlight.
     */
    public void setOnSelectListener(ShopSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
