/*
 * Lays out the home page entries as a five-column grid inside one list row, with a divider below
 * that appears only when notices exist. setData reads the entries and the notice list from the
 * bean and sizes the RecyclerView from the entry count. It then attaches a fresh YzGridAdapter,
 * which binds each entry to a YzItemHolder by reading the holder's pageItems field.
 */
package com.norredor.app.mvc.main.controller.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;
import com.norredor.app.mvc.main.model.bean.out.HomePageBean;
import com.norredor.app.mvc.main.model.bean.out.YzHomePageBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 首页内容
 * </pre>
 */

public class YzGridHolder extends BaseViewHolder<HomePageBean> {

    private RecyclerView recyclerView;
    private List<PageItemListEntity> pageItems;
    /**
     * The same value feeds both the layout-parameter calculation and the GridLayoutManager span,
     * so the computed size matches the grid's row count.
     */
    private final int columns = 5;
    private View bottomLine;

    public YzGridHolder(ViewGroup parent) {
        super(parent, R.layout.unit_item_recyclerview);

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        recyclerView = findViewById(R.id.item_recycler_view);
        bottomLine = findViewById(R.id.v_bottom_line);
    }

    @Override
    public void setData(HomePageBean homePageBean) {
        super.setData(homePageBean);
        pageItems = homePageBean.getPageItemListEntityList();

        // The bean is cast to YzHomePageBean, so only that subtype may be bound here; a plain
        // HomePageBean would throw ClassCastException. A null or empty notice list hides the
        // divider, and one or more notices shows it.
        if (((YzHomePageBean) homePageBean).getNoticeListBeanArrayList() != null && ((YzHomePageBean) homePageBean).getNoticeListBeanArrayList().size() != 0) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        // dip2px of 0 yields 0, so no bottom spacing enters the size calculation.
        int btmpx = DisplayUtils.dip2px(itemView.getContext(), 0);
        // Passes 90 and the column count as given, together with the entry count, to get explicit
        // layout parameters. For example, 9 entries in 5 columns fill 2 grid rows.
        recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(90, columns, btmpx, pageItems.size(), (Activity) itemView.getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), columns));
        recyclerView.setAdapter(new YzGridAdapter());
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "YzGridItemViewHolder(setData<56>):" + pageItems.size());
    }


    /**
     * The adapter reads pageItems on every call, so setData must set the field before attaching
     * the adapter.
     */
    private class YzGridAdapter extends RecyclerView.Adapter<YzItemHolder> {

        @Override
        public YzItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new YzItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(YzItemHolder holder, int position) {
            holder.setData(pageItems.get(position));
        }

        @Override
        public int getItemCount() {
            return pageItems.size();
        }
    }

}
