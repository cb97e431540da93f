/*
 * Shows a list-header image carousel that pages through banners endlessly, advances by itself
 * every three seconds, and opens a web page or shop page when a banner is tapped. attachHeader
 * inflates and binds the views, starts the timer, sizes the pager and installs the adapter;
 * updateData then swaps in the banner list and refreshes the indicator and pages. The pager, the
 * timer-driven switchBaner and the indicator all read the shared bannerList and userTouching
 * fields.
 */
package com.norredor.app.mvc.nearby.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.view.ViewPagerIndicatorView;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * viewpager轮播
 */

public class HeaderBannerView extends BaseListHeaderView {
    @BindView(R.id.vp_banner)
    ViewPager vpMain;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicatorView vpivIndicator;

    private View headerView;
    private NetOutGetShopHomeBean shopHome;
    /**
     * Replaced wholesale by updateData; the adapter and indicator use the current list's size for
     * the page modulo.
     */
    private List<NetOutGetShopHomeBean.BannerListBean> bannerList;
    private Context context;
    private BannerPagerAdapter bannerAdapter;
    /**
     * True while a finger is down or the pager is moving; switchBaner skips its step while it is
     * set so it never fights a drag.
     */
    private boolean userTouching;
    private Handler handler;
    private Timer timer;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                default:
                    break;
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    };


    public HeaderBannerView(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void attachHeader(ListView listView) {
        headerView = inflater.inflate(R.layout.fragment_view_banner, null);
        ButterKnife.bind(this, headerView);
        handler = new Handler();
        bannerList = new ArrayList<>();

//        初始化banner自动轮播
        timer = new Timer();
        // Fires on the timer's own thread at once and then every 3000 ms; switchBaner moves the
        // work to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                switchBaner();
            }
        }, 0, 3000);

        //设置 Banner 控件高度
        int height = (int) (DisplayUtils.getScreenWidth(context) / 1.87012987012987);
        // The height computed above follows screen width by a fixed divisor and is truncated to
        // int, e.g. a 1080-pixel-wide screen gives 577; it is written into the pager's existing
        // params object.
        ViewGroup.LayoutParams llp = vpMain.getLayoutParams();
        llp.height = height;

        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                //更新指示器
                updateIndicator(i);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Any state other than idle, including settling after an auto-advance, counts as
                // touching, so ticks are skipped until the pager rests.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    userTouching = false;
                } else {
                    userTouching = true;
                }
            }

        });
        vpMain.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the pager so swiping still works; only up
                // and cancel clear the flag.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    userTouching = false;
                } else {
                    userTouching = true;
                }
                return false;
            }
        });

        bannerAdapter = new BannerPagerAdapter(context);
        vpMain.setAdapter(bannerAdapter);
        listView.addHeaderView(headerView, null, false);
    }


    public View getView() {
        return headerView;
    }

    /**
     * Stops the auto-advance timer, whose thread holds this view and the activity. The host calls
     * it when its view is destroyed.
     */
    public void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Needs attachHeader first, since the adapter it notifies is created there; the indicator is
     * reset to the new count and first dot before the pages are rebuilt.
     */
    public void updateData(NetOutGetShopHomeBean shopHome) {
        this.shopHome = shopHome;
        bannerList = shopHome.getBannerList();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "HeaderBannerView(updateData<134>):" + JSON.toJSONString(bannerList));

        //刷新指示器
        refreshIndicator();

//        刷新Banner
        bannerAdapter.notifyDataSetChanged();
    }

    private void onBannerClick(NetOutGetShopHomeBean.BannerListBean banner) {
        // Jump type 1 opens the web screen with the banner's title and link, and type 2 asks
        // NearbyHomeActivity for a shop-detail intent; any other type, or type 2 from another
        // host, leaves intent null and the tap does nothing.
        Intent intent = null;

//        跳转广告位类型 1：内部网页 2：相关商家
        switch (banner.getJumpTypeID()) {
            case 1:
                // The cast requires the host context to be an Activity.
                intent = WebActivity.getIntent((Activity) context, banner.getExtraMsg().getTitle(), banner.getExtraMsg().getHref());
                break;
            case 2://跳转到商家店铺首页
                if (context instanceof NearbyHomeActivity) {
                    intent = ((NearbyHomeActivity) context).getJumpShopDetailsIntent(context, banner.getExtraMsg().getShopID());
                }
                break;
        }
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Banner 自动轮播
     */
    public void switchBaner() {
        // Runs on the timer thread, so the page change is posted to the UI thread; if the context
        // is not an Activity nothing is posted and the banner never advances.
        if (context instanceof Activity)

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    // Needs more than one page, so a single banner (count 1) or none (count 0)
                    // stays put.
                    if (bannerAdapter != null && bannerAdapter.getCount() > 1 && userTouching == false) {
                        vpMain.setCurrentItem(vpMain.getCurrentItem() + 1);
                    }
                }
            });
    }

    private void updateIndicator(int index) {
        // Pager positions grow without bound, so the modulo maps them back to a dot, e.g. position
        // 601 with 3 banners gives dot 1.
        index = index % bannerList.size();
        vpivIndicator.setIndex(index);
    }

    private void refreshIndicator() {
        vpivIndicator.setCount(bannerList.size());
        vpivIndicator.setIndex(0);
    }

    /**
     * 首页广告位适配器
     */
    class BannerPagerAdapter extends PagerAdapter {
        private Context mContext;

        public BannerPagerAdapter(Context context) {
            mContext = context;
            // Any multiple of the count maps to banner 0 under the modulo, e.g. 3 banners give 600
            // and 600 % 3 is 0; when called from attachHeader the list is still empty, so the
            // start is 0.
            int startPos = bannerList.size() * 200; // make view pager start from
            // center
            vpMain.setCurrentItem(startPos);
            refreshIndicator();
        }


        @Override
        public int getCount() {
            // Two or more banners give Integer.MAX_VALUE so swiping seems endless; one banner
            // gives a single page; a null or empty list gives none.
            return bannerList != null && bannerList.size() > 1 ? Integer.MAX_VALUE : (bannerList != null && bannerList.size() == 1 ? 1 : 0);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Reduces the huge pager position to a list index, e.g. 7 with 3 banners loads banner
            // 1.
            position = position % bannerList.size();
            final NetOutGetShopHomeBean.BannerListBean banner = bannerList.get(position);
            String url = banner.getAdvertisePicPath().getOriginal();
            ImageView iv = createImageView();
            ImageLoaderUtils.showRepairPic(url, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBannerClick(banner);
                }
            });
            container.addView(iv);
            return iv;
        }

        private ImageView createImageView() {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }
    }
}
