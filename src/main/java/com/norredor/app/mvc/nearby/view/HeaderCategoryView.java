/*
 * Shows the shop categories as a four-column grid in a list header and forwards a tapped category
 * to the home activity. attachHeader inflates the header, binds the RecyclerView and installs the
 * adapter; updateData later swaps in the category list, resizes the grid and refreshes it. The
 * adapter reads the shared categories field on each bind, so the field and the notify call must
 * change together.
 */
package com.norredor.app.mvc.nearby.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderCategoryView extends BaseListHeaderView {
    @BindView(R.id.item_recycler_view)
    RecyclerView item_recyclerview;

    private View headerView;
    private final int spanCount = 4;
    private NetOutGetShopHomeBean shopHome;
    /**
     * Starts empty so the adapter reports zero items until updateData runs.
     */
    private List<NetOutGetShopHomeBean.CategoryListBean> categories = new ArrayList<>();

    private CategoryAdapter adapter;
    private Context context;

    public HeaderCategoryView(Context context) {
        super(context);
        this.context = context;
        // attachHeader replaces this adapter with a fresh one, and that later instance is the one
        // updateData notifies.
        adapter = new CategoryAdapter();
    }

    @Override
    protected void attachHeader(ListView listView) {
        headerView = inflater.inflate(R.layout.unit_item_recyclerview_no_line, null);
        ButterKnife.bind(this, headerView);
        adapter = new CategoryAdapter();
        item_recyclerview.setAdapter(adapter);
        listView.addHeaderView(headerView, null, false);
    }

    public View getView() {
        return headerView;
    }

    /**
     * Must follow attachHeader, since item_recyclerview is bound there, and the context must be an
     * Activity for the cast passed to getRcLayoutParam.
     */
    public void updateData(NetOutGetShopHomeBean shopHome) {
        this.shopHome = shopHome;
        categories = shopHome.getCategoryList();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "HeaderCategoryView(updateData<87>):" + JSON.toJSONString(categories));
        // The layout params are rebuilt from the new item count and the column count each time the
        // data changes.
        item_recyclerview.setLayoutParams(GlobalMethods.getRcLayoutParam(93, spanCount, DisplayUtils.dip2px(context, 0.0F), categories.size(), (Activity) context));
        item_recyclerview.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter.notifyDataSetChanged();
    }

    class CategoryHolder extends BaseViewHolder<NetOutGetShopHomeBean.CategoryListBean> {
        private TextView label;
        private ImageView avatar;


        public CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_home_content_url);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            label = (TextView) findViewById(R.id.tv_item);
            avatar = (ImageView) findViewById(R.id.iv_avatar);
        }

        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.CategoryListBean value) {
            super.onItemViewClick(value);
            String categoryID = value.getCategoryID();
            String categoryName = value.getCategoryName();
            // Only a NearbyHomeActivity host receives the category ID and name; in any other host
            // the tap has no effect beyond the base handling.
            if(context instanceof NearbyHomeActivity){
                ((NearbyHomeActivity)context).clickHeaderCategoryBtn(categoryID, categoryName);
            }
        }

        @Override
        public void setData(NetOutGetShopHomeBean.CategoryListBean data) {
            super.setData(data);
            label.setText(data.getCategoryName());
            ImageLoaderUtils.showRepairPic(data.getCategoryIconPath().getOriginal(), avatar);
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryHolder(parent);
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            // Reads the current categories list, so positions must stay below its size;
            // getItemCount keeps the two in step.
            holder.setData(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
