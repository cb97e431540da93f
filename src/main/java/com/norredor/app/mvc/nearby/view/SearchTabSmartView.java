/*
 * Shows the smart-sort options as a single-choice list, built the same way as the shop-category
 * list. Unlike that list, the chosen row is tracked by its adapter position in selectedPosition
 * rather than by view identity, and there is no preselection from earlier filter values. A click
 * first updates selectedPosition, then re-highlights the views gathered in textViews by their
 * position tags, and then informs SmartSelectListener. Binding reapplies the highlight from
 * selectedPosition, so recycled rows stay consistent with the last click.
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
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTabSmartView extends LinearLayout implements Showable {
    private Context context;
    private RecyclerView recyclerView;
    private SmartItemAdapter adapter;
    private SmartSelectListener selectListener;
    private SmartItemHolder lastHolder;
    /**
     * The options to show, one row per entry. It is set only by the constructor that takes an
     * OrderSmartListBean.
     */
    private List<NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX> items;
    private List<TextView> textViews;
    /**
     * Starts at NO_POSITION, so no row is highlighted until the first click.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SearchTabSmartView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SearchTabSmartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public SearchTabSmartView(Context context, NetOutGetShopHomeBean.OrderSmartListBean listBean) {
        super(context);
        this.context = context;
        // Items are assigned before init, so the adapter reports the right count once attached.
        this.items = listBean.getItems();
        init(context);
    }

    private void init(Context context) {
        textViews = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.search_single_item, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.rcl_one);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL));
        adapter = new SmartItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An inner class, so clicks and binds read and write selectedPosition, textViews and
     * selectListener of the view that contains it.
     */
    public class SmartItemHolder extends BaseViewHolder<NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX> {
        private TextView nameView;
        private LinearLayout contentView;

        public SmartItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_text_recyler_view);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.tv_name);
            contentView = (LinearLayout) findViewById(R.id.ll_content);
        }

        @Override
        public void setData(NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX data, int position) {
            super.setData(data, position);
            nameView.setText(data.getItemName());
            // Each name view is collected once. The click handler matches views by their position
            // tag, and a rebound view takes the highlight of its new position.
            nameView.setSelected(position == selectedPosition);
            if (!textViews.contains(nameView)) {
                textViews.add(nameView);
            }
        }

        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX data, int position) {
            // The base class receives only the data. The position is used below.
            super.onItemViewClick(data);
            // Clears every collected view except the one tagged with the clicked position, which
            // is set selected.
            selectedPosition = position;
            for(int i = 0;i<textViews.size(); i++){
                // The tag is the Integer boxed in onBindViewHolder, and equals compares its value.
                // For example, a click at position 2 selects the view tagged 2 and clears those
                // tagged 0, 1 and 3. A view with no tag never matches.
                if(!Integer.valueOf(position).equals(textViews.get(i).getTag())){
                    textViews.get(i).setSelected(false);
                }else{
                    textViews.get(i).setSelected(true);
                }
            }
            // The listener is called after the highlight has moved, and only if one is set.
            if(selectListener!=null){
                selectListener.getValue(data);
            }
        }
    }

    public interface SmartSelectListener{
        void getValue(NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX data);
    }


    private class SmartItemAdapter extends RecyclerView.Adapter<SmartItemHolder> {
        private Map<Integer, View> viewMap = new HashMap<>();

        public SmartItemAdapter() {
        }

        @Override
        public SmartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each newly created holder replaces lastHolder.
            lastHolder = new SmartItemHolder(parent);
            return lastHolder;
        }

        @Override
        public void onBindViewHolder(SmartItemHolder holder, final int position) {
            // The position tag is what the click handler matches on, so it is refreshed on every
            // bind before setData runs.
            holder.nameView.setTag(position);
            // Keyed by position, so rebinding a position replaces its entry with the view now
            // showing it.
            viewMap.put(position, holder.nameView);
            holder.setData(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // The row count tracks the current size of items.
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
     * Replaces any earlier listener. A null listener disables notification, but the highlight
     * still moves.
     */
    public void setOnSelectListener(SmartSelectListener selectListener){
        this.selectListener = selectListener;
    }
}
