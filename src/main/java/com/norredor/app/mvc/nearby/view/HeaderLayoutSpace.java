/*
 * Shows a fixed four-column grid of category icons and names as a list header. The category list
 * is taken from the shop data given to the constructor. attachHeader then sizes the grid from its
 * count, sets the layout manager and adapter, and adds the header. Unlike HeaderCategoryView it
 * has no update method, and its taps do nothing beyond the base holder's handling.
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

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderLayoutSpace extends BaseListHeaderView {
    @BindView(R.id.v_bottom_line)
    View mVBottomLine;
    @BindView(R.id.item_recycler_view)
    RecyclerView item_recyclerview;

    private Context context;
    private View headerView;
    private final int spanCount = 4;
    private NetOutGetShopHomeBean shopHome;
    private List<NetOutGetShopHomeBean.CategoryListBean> categories = new ArrayList<>();


    /**
     * shopHome must be non-null, since its category list is read here, before attachHeader needs
     * the count.
     */
    public HeaderLayoutSpace(Context context, NetOutGetShopHomeBean shopHome) {
        super(context);
        this.shopHome = shopHome;
        categories = shopHome.getCategoryList();
        this.context = context;


    }

    @Override
    protected void attachHeader(ListView listView) {
        headerView = inflater.inflate(R.layout.unit_item_recyclerview, null);
        ButterKnife.bind(this, headerView);
        // The RecyclerView size is computed once from the count read in the constructor, with four
        // columns; the context must be an Activity for the cast.
        item_recyclerview.setLayoutParams(GlobalMethods.getRcLayoutParam(90, spanCount, DisplayUtils.dip2px(context, 0.0F), categories.size(), (Activity) context));
        item_recyclerview.setLayoutManager(new GridLayoutManager(context, spanCount));
        item_recyclerview.setAdapter(new SpaceCategoryAdapter());
        // Added as an unselectable header, so list item clicks ignore it.
        listView.addHeaderView(headerView, null, false);
    }

    public View getView() {
        return headerView;
    }

    class SpaceCategoryHolder extends BaseViewHolder<NetOutGetShopHomeBean.CategoryListBean> {
        private TextView label;
        private ImageView avatar;
        private SharedPrefs avatarLoader;

        public SpaceCategoryHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_home_content_url);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            label = (TextView) findViewById(R.id.tv_item);
            avatar = (ImageView) findViewById(R.id.iv_avatar);
        }

        /**
         * Only the base click handling runs; no category is forwarded.
         */
        @Override
        public void onItemViewClick(NetOutGetShopHomeBean.CategoryListBean value) {
            super.onItemViewClick(value);

        }

        @Override
        public void setData(NetOutGetShopHomeBean.CategoryListBean data) {
            super.setData(data);
            label.setText(data.getCategoryName());

            if (avatarLoader == null) {
                avatarLoader = SharedPrefs.getInstance(this.itemView.getContext());
            }

            // Icons load through the default-admin-avatar loader, not the repair-picture loader
            // used in HeaderCategoryView.
            ImageLoaderUtils.showDefaultUserAdminAvatar(data.getCategoryIconPath().getOriginal(), avatar);
        }
    }

    private class SpaceCategoryAdapter extends RecyclerView.Adapter<SpaceCategoryHolder> {
        @Override
        public SpaceCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpaceCategoryHolder(parent);
        }

        @Override
        public void onBindViewHolder(SpaceCategoryHolder holder, int position) {
            // The categories field is assigned only at construction, so the adapter always binds
            // from that same list.
            holder.setData(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
