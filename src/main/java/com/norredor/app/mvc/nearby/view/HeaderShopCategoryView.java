/*
 * Builds the list-view header on the nearby home page that holds a location row and four filter
 * tabs. attachHeader inflates the layout, binds the views and shows any address passed to the
 * constructor. Clicks on a tab, the location row or the refresh icon are forwarded by view id to
 * NearbyHomeActivity. The host updates the tab labels through onRefreshListTabText and drives the
 * location refresh icon with startRefreshAnimation and stopRefreshAnimation. Every method that
 * touches views needs attachHeader to have run first.
 */
package com.norredor.app.mvc.nearby.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean.NearbyBannerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能：附近首页
 */

public class HeaderShopCategoryView extends BaseListHeaderView {
    @BindView(R.id.tb_btn_a)
    View mTbBtnA;
    @BindView(R.id.tb_btn_b)
    View mTbBtnB;
    @BindView(R.id.tb_btn_c)
    View mTbBtnC;
    @BindView(R.id.tb_btn_d)
    View mTbBtnD;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.rl_location)
    RelativeLayout mRlLocation;
    @BindView(R.id.ll_choose_item)
    LinearLayout mRlChooseItem;
    @BindView(R.id.tv_btn_a)
    TextView mTvBtnA;
    @BindView(R.id.tv_btn_b)
    TextView mTvBtnB;
    @BindView(R.id.tv_btn_c)
    TextView mTvBtnC;
    @BindView(R.id.tv_btn_d)
    TextView mTvBtnD;
    private final int spanCount = 2;
    private NetOutGetShopHomeBean shopHome;
    private List<NearbyBannerListBean> banners = new ArrayList<>();
    private View headerView;
    private Context context;
    /**
     * Optional starting address. It stays null with the one-argument constructor, and then
     * attachHeader leaves mTvAddress unchanged.
     */
    private String address;

    public HeaderShopCategoryView(Context context) {
        super(context);
        this.context = context;
    }


    public HeaderShopCategoryView(Context context, String address) {
        super(context);
        this.context = context;
        this.address = address;
    }

    @Override
    protected void attachHeader(ListView listView) {
        headerView = inflater.inflate(R.layout.unit_view_nearby_choose_list_item, null);
        ButterKnife.bind(this, headerView);
        // Null and empty addresses are skipped, so the text view keeps whatever text it already
        // has.
        if (!TextUtils.isEmpty(this.address)) {
            mTvAddress.setText(this.address);
        }
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * One handler serves all six clickable views, and the host tells them apart by view id.
     */
    @OnClick({R.id.tb_btn_a, R.id.tb_btn_b, R.id.tb_btn_c, R.id.tb_btn_d, R.id.rl_location, R.id.iv_refresh})
    public void onclick(View view) {
        // Clicks are ignored unless the context is NearbyHomeActivity.
        if (context instanceof NearbyHomeActivity) {
            ((NearbyHomeActivity) context).clickHeaderShopCategoryBtn(view.getId());
        }
    }

    public View getView() {
        return headerView;
    }


    public void updateData(NetOutGetShopHomeBean shopHome) {
        this.shopHome = shopHome;


    }

    /**
     * @param tabIndex tab标签索引
     * @param tabText  tab标签文本
     */
    public void onRefreshListTabText(int tabIndex, String tabText) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "HeaderShopCategoryView(onRefreshListTabText<114>):" + tabIndex + ":" + tabText);
        // Tab indexes are 1-based, from 1 to 4. Any other index, such as 0, changes no label.
        switch (tabIndex) {
            case 1:
                mTvBtnA.setText(tabText);
                break;
            case 2:
                mTvBtnB.setText(tabText);
                break;
            case 3:
                mTvBtnC.setText(tabText);
                break;
            case 4:
                mTvBtnD.setText(tabText);
                break;
        }
    }

    /**
     * Meant to be paired with stopRefreshAnimation, which replaces the placeholder text and clears
     * the animation. Both need attachHeader to have run first.
     */
    public void startRefreshAnimation(Animation animation) {
        mIvRefresh.startAnimation(animation);
        mTvAddress.setText("定位中...");
    }

    /**
     * Writes the final address first and then stops the icon, ending the state that
     * startRefreshAnimation began.
     */
    public void stopRefreshAnimation(String address) {
        mTvAddress.setText(address);
        mIvRefresh.clearAnimation();
    }
}
