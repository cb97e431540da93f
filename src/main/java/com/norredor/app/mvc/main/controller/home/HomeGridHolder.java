/*
 * Lays out the home page entries as a three-column grid inside one list row. Each setData takes
 * the entry list from the bean and sizes the RecyclerView with GlobalMethods.getRcLayoutParam from
 * the entry count. It then attaches a fresh GridAdapter, which binds each entry to a
 * HomeItemHolder by reading the holder's pageItems field.
 */
package com.norredor.app.mvc.main.controller.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;
import com.norredor.app.mvc.main.model.bean.out.HomePageBean;

import java.util.List;

public class HomeGridHolder extends BaseViewHolder<HomePageBean> {

    private RecyclerView recyclerView;
    private List<PageItemListEntity> pageItems;
    /**
     * The same value feeds both the layout-parameter calculation and the GridLayoutManager span,
     * so the computed size and the real grid agree.
     */
    private final int columns = 3;
    private SharedPrefs preferences;
    private View bottomLine;

    public HomeGridHolder(ViewGroup parent) {
        super(parent, R.layout.unit_item_recyclerview);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        preferences = SharedPrefs.getInstance(itemView.getContext());
        recyclerView = findViewById(R.id.item_recycler_view);
        bottomLine = findViewById(R.id.v_bottom_line);
        // The divider under the grid is hidden here, and nothing in this holder shows it again.
        bottomLine.setVisibility(View.GONE);
    }

    @Override
    public void setData(HomePageBean homePageBean) {
        super.setData(homePageBean);
        pageItems = homePageBean.getPageItemListEntityList();
        // dip2px of 0 is 0, so no bottom spacing is passed to the size calculation.
        int btmpx = DisplayUtils.dip2px(itemView.getContext(), 0);
        // Gives the RecyclerView explicit layout parameters from the entry count, passing 130 and
        // the column count as given. For example, 7 entries in 3 columns fill 3 grid rows. The
        // cast needs the context to be an Activity.
        recyclerView.setLayoutParams(GlobalMethods.getRcLayoutParam(130, columns, btmpx, pageItems.size(), (Activity) itemView.getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), columns));
        recyclerView.setAdapter(new GridAdapter());
    }


    /**
     * The adapter keeps no list of its own and reads pageItems on every call, so the field must be
     * set before the adapter is attached, as setData does.
     */
    private class GridAdapter extends RecyclerView.Adapter<HomeItemHolder> {

        @Override
        public HomeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeItemHolder(parent);
        }

        @Override
        public void onBindViewHolder(HomeItemHolder holder, int position) {
            holder.setData(pageItems.get(position));
        }

        @Override
        public int getItemCount() {
            return pageItems.size();
        }
    }

}
