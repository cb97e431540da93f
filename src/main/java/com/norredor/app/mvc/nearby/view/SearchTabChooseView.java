/*
 * Shows a filter panel: a scrolling list driven by SearchChooseAdapter, with a reset button and a
 * confirm button underneath. The shop data and any earlier filter values are stored before init
 * runs, and init hands them to the adapter. Reset is passed straight to the adapter. Confirm reads
 * the adapter's current list of filter values back into this view and hands it to the registered
 * ValueSelectListener.
 */
package com.norredor.app.mvc.nearby.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.callback.Showable;
import com.norredor.app.mvc.nearby.controller.base.SearchChooseAdapter;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTabChooseView extends LinearLayout implements Showable {
    RecyclerView recyclerView;
    TextView resetView, confirmView;
    private NetOutGetShopHomeBean shopBean;
    /**
     * The filter values shown and last confirmed. init replaces a null here with an empty list,
     * and a confirm click overwrites it with the adapter's list.
     */
    private List<NetIncomeSubFilterValueBean> filterValues;
    private Context context;
    private ValueSelectListener selectListener;
    private SearchChooseAdapter adapter;

    public SearchTabChooseView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SearchTabChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The fields are assigned before init because init passes shopBean and filterValues to the
     * adapter.
     */
    public SearchTabChooseView(Context context, NetOutGetShopHomeBean shopBean) {
        super(context);
        this.context = context;
        this.shopBean = shopBean;
        init(context);
    }

    public SearchTabChooseView(Context context, NetOutGetShopHomeBean shopBean, List<NetIncomeSubFilterValueBean> filterValues) {
        super(context);
        this.context = context;
        this.shopBean = shopBean;
        this.filterValues = filterValues;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.search_choose_item, this, true);
        // The constructors that take no list leave this null, so the adapter gets an empty list
        // instead.
        if (filterValues == null) {
            filterValues = new ArrayList<>();
        }
        recyclerView = (RecyclerView) findViewById(R.id.rcl_one);
        resetView = (TextView) findViewById(R.id.tv_reset);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        adapter = new SearchChooseAdapter(this.context);
        // The list is 62% of the screen height. The multiplication comes before the integer
        // division, so for a 1920-pixel screen: 1920 * 62 = 119040, and 119040 / 100 = 1190
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, GlobalMethods.getScreenHeight(this.context) * 62 / 100);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The adapter receives its data before the first notifyDataSetChanged, so the first layout
        // already shows the rows.
        adapter.setData(shopBean, filterValues);
        adapter.notifyDataSetChanged();
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.sendReset();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a confirm click does nothing at all, and the stored
                // filterValues are not refreshed either.
                if (selectListener != null) {
                    // The field is replaced by the adapter's list, so it holds the confirmed
                    // selection before the listener sees it.
                    SearchTabChooseView.this.filterValues = adapter.getFilterValueBeanList();
                    selectListener.getValue(filterValues);
                }
            }
        });
    }

    public interface ValueSelectListener {
        void getValue(List<NetIncomeSubFilterValueBean> postSortValueBeans);
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    public void setOnSelectListener(ValueSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The adapter already exists here because every constructor runs init. Only filterValues is
     * forwarded to it. The new shopBean is only stored in the field.
     */
    public void setUpdateInitMsg(NetOutGetShopHomeBean shopBean, List<NetIncomeSubFilterValueBean> filterValues) {
        this.shopBean = shopBean;
        this.filterValues = filterValues;
        adapter.setUpdateInitMsg(filterValues);
    }
}
