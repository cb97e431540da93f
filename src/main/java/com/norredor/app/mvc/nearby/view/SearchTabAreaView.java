/*
 * Shows a vertical, single-choice list of distance filter items and reports the tapped item to a
 * listener. Every constructor inflates the layout and sets up the recycler view and its adapter.
 * Only the constructor that takes a FilterDistanceListBean supplies the item list. The selection
 * is kept in two places: selectedPosition, which setData uses to restore the highlight when a row
 * is bound, and tabViews, the name views collected from bound holders, which a click walks to
 * highlight the clicked row and clear the others.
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

public class SearchTabAreaView extends LinearLayout implements Showable {

    private Context context;

    private ItemAdapter adapter;
    private RecyclerView recyclerView;
    private OnItemSelectListener selectListener;
    private ItemViewHolder currentHolder;
    /**
     * -1 means nothing is selected, so no row shows as selected until the first click.
     */
    private int selectedPosition = -1;
    private List<NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX> items;

    /**
     * Holds views rather than positions, because RecyclerView reuses holders. It grows by one
     * entry for each distinct holder that gets bound.
     */
    private List<TextView> tabViews;

    public interface OnItemSelectListener {

        /**
         * Called with the clicked item after the highlight has been updated.
         */
        void getValue(NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX itemsBeanX); //通过接口回调传值，将数据传递给主界面

    }

    public SearchTabAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SearchTabAreaView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SearchTabAreaView(Context context, NetOutGetShopHomeBean.FilterDistanceListBean filterDistance) {
        super(context);
        this.context = context;
        // Stored before initView attaches the adapter that reads it when the list is laid out.
        this.items = filterDistance.getItems();
        initView(context);
    }

    private void initView(Context context) {
        tabViews = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout to this LinearLayout lets the findViewById below find
        // rcl_one among its children.
        inflater.inflate(R.layout.search_single_item,this,true);
        recyclerView = (RecyclerView) findViewById(R.id.rcl_one);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, 1));
        adapter = new ItemAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    public class ItemViewHolder extends BaseViewHolder<NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX> {
        private TextView nameView;
        private LinearLayout contentView;

        public ItemViewHolder(ViewGroup container) {
            super(container, R.layout.item_text_recyler_view);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.tv_name);
            contentView = (LinearLayout) findViewById(R.id.ll_content);
        }

        @Override
        public void setData(NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX data, int position) {
            super.setData(data, position);
            nameView.setText(data.getItemName());
            // When a reused holder is rebound, its highlight follows selectedPosition. For
            // example, with selectedPosition 2, only the row bound at position 2 shows as
            // selected.
            nameView.setSelected(position == selectedPosition);
            // Each holder's name view is kept once. The click handler selects the clicked row's
            // view and clears the others.
            if (!tabViews.contains(nameView))
                tabViews.add(nameView);
        }

        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX data, int position) {
            super.onItemViewClick(data);
            // Stored so that rows bound later, after scrolling, show the right selection.
            selectedPosition = position;

            // The comparison is by identity: this holder's own nameView is selected, and every
            // other collected view is cleared.
            for (int i = 0; i < tabViews.size(); i++) {
                if(tabViews.get(i)==nameView){
                    tabViews.get(i).setSelected(true);
                }else{
                    tabViews.get(i).setSelected(false);
                }
            }


            // With no listener set, a click only changes the highlight.
            if (selectListener != null)
                selectListener.getValue(data);
        }
    }


    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private Map<Integer, View> viewsByPosition = new HashMap<>();

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // currentHolder always points at the most recently created holder.
            currentHolder = new ItemViewHolder(parent);
            return currentHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.nameView.setTag(position);
            viewsByPosition.put(position, holder.nameView);
            // Each row's data comes from items by position, so items must not be null once the
            // list is laid out.
            holder.setData(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns reporting off.
     */
    public void setOnSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

}
