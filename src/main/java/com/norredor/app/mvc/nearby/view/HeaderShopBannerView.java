/*
 * Shows the nearby home page's banners as a list-view header that holds a two-column grid of
 * images. The constructor creates the adapter. attachHeader then inflates the header, binds its
 * views and attaches the adapter, and updateData stores the banner list, resizes the recycler view
 * and refreshes it. The adapter reads the shared banners field directly, so the grid always shows
 * the list that updateData last stored. Tapping a banner opens a web page or a shop detail screen,
 * depending on its jump type.
 */
package com.norredor.app.mvc.nearby.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean.NearbyBannerListBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能：附近首页
 */

public class HeaderShopBannerView extends BaseListHeaderView {
    /**
     * Filled by ButterKnife.bind in attachHeader and null before that.
     */
    @BindView(R.id.item_recycler_view)
    RecyclerView item_recyclerview;
    /**
     * The same column count feeds both the layout-parameter calculation and the GridLayoutManager,
     * so the grid's size and its columns agree.
     */
    private final int spanCount = 2;
    private NetOutGetShopHomeBean shopHome;
    /**
     * Starts empty so that getItemCount returns zero before updateData runs. updateData then
     * replaces the reference with whatever the bean returns.
     */
    private List<NearbyBannerListBean> banners = new ArrayList<>();
    private View headerView;
    private BannerAdapter adapter;
    private Context context;
    /**
     * The adapter exists before attachHeader, so it can be attached as soon as the recycler view is
     * bound.
     */
    public HeaderShopBannerView(Context context) {
        super(context);
        this.context = context;
        this.adapter = new BannerAdapter();
    }

    @Override
    protected void attachHeader(ListView listView) {
        headerView = inflater.inflate(R.layout.unit_item_recyclerview_no_line, null);
        ButterKnife.bind(this, headerView);
        // The adapter can only be set after binding, because item_recyclerview is null until
        // ButterKnife.bind fills it.
        item_recyclerview.setAdapter(adapter);
        // Passing false makes the header row not selectable in the list view.
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * Returns null until attachHeader has run.
     */
    public View getView() {
        return headerView;
    }


    /**
     * Must run after attachHeader, since it uses item_recyclerview. A bean whose banner list is
     * null would throw at size().
     */
    public void updateData(NetOutGetShopHomeBean shopHome) {
        this.shopHome = shopHome;
        this.banners = shopHome.getNearbyBannerList();
        // An empty list passes 6 as the fourth argument of the size calculation and a non-empty
        // one passes 12. Both calls pass the current banner count.
        if (this.banners.size() == 0) {
            item_recyclerview.setLayoutParams(GlobalMethods.getRcLayoutParam(160, spanCount, 0, 6, banners.size(), context));
        } else {
            item_recyclerview.setLayoutParams(GlobalMethods.getRcLayoutParam(160, spanCount, 0, 12, banners.size(), context));
        }
        item_recyclerview.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter.notifyDataSetChanged();
    }

    class BannerViewHolder extends BaseViewHolder<NearbyBannerListBean> {

        private ImageView avatarView;
        private SharedPrefs imageHelper;

        public BannerViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_nearby_home_shop_banner
            );
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            avatarView = (ImageView) findViewById(R.id.iv_avatar);
        }

        @Override
        public void onItemViewClick(NearbyBannerListBean data) {
            super.onItemViewClick(data);
            Intent intent = null;
            // Only jump types 1 and 2 build an intent. Any other value leaves intent null, so the
            // tap does nothing.
            switch (data.getJumpTypeID()) {
                case 1:
                    //1是非当前app的网页链接
                    intent = WebActivity.getIntent((Activity) context, data.getExtraMsg().getTitle(), data.getExtraMsg().getHref());
                    break;

                case 2:
                    //2是当前app的商家详情?
                    if (context instanceof NearbyHomeActivity) {
                        intent = ((NearbyHomeActivity) context).getJumpShopDetailsIntent(context, data.getExtraMsg().getShopID());
                    }
                    break;
            }

            if (intent != null) {
                context.startActivity(intent);
            }
        }

        @Override
        public void setData(NearbyBannerListBean data) {
            super.setData(data);
            if (imageHelper == null) {
                imageHelper = SharedPrefs.getInstance(itemView.getContext());
            }

            // Loads the banner's original picture path into the holder's image view.
            ImageLoaderUtils.showRepairPic(data.getAdvertisePicPath().getOriginal(), avatarView);

        }
    }

    private class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            // Each row is bound straight from the shared banners list, so positions match
            // getItemCount.
            holder.setData(banners.get(position));
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}
