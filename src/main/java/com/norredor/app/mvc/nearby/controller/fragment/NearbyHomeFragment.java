/*
 * Runs the nearby-shops home screen: a ListView with header views, a bottom filler view and shop
 * rows, loaded page by page from the shop-home endpoint. initData creates the headers, adapter and
 * listeners and requests page 1. Each successful answer may update the headers, builds the four
 * filter tabs once, and replaces or extends shopList, which ShopListAdapter and Holder draw.
 * Refresh, load-more, the filter tabs and location updates all edit the shared requestBean and
 * paging fields before calling requestShopList. Scrolling fades the title bar in as the category
 * header nears it.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.global.controller.utils.StatusBarUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.NearbyRefreshLayout;
import com.norredor.app.mvc.global.view.RatingBarWithHalf;
import com.norredor.app.mvc.global.view.SearchTabView;
import com.norredor.app.mvc.global.view.VerticalSwipeRefreshLayout;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeGetShopHomeBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubOrderValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.mvc.nearby.view.BottomEmptyView;
import com.norredor.app.mvc.nearby.view.HeaderBannerView;
import com.norredor.app.mvc.nearby.view.HeaderCategoryView;
import com.norredor.app.mvc.nearby.view.HeaderShopBannerView;
import com.norredor.app.mvc.nearby.view.HeaderShopCategoryView;
import com.norredor.app.mvc.nearby.view.SearchTabAreaView;
import com.norredor.app.mvc.nearby.view.SearchTabChooseView;
import com.norredor.app.mvc.nearby.view.SearchTabShopView;
import com.norredor.app.mvc.nearby.view.SearchTabSmartView;
import com.norredor.app.ui.widget.TagLayout.MyTagLayout2;
import com.norredor.app.ui.widget.TagLayout.TagAdapter;
import com.norredor.app.ui.widget.TagLayout.TagItem;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页-发现
 */
public class NearbyHomeFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.lv_home)
    ListView mLvHome;
    @BindView(R.id.vsrl_home)
    VerticalSwipeRefreshLayout mVsrlHome;
    @BindView(R.id.expandtab_view)
    SearchTabView expandtabView;
    private List<String> tabTitles;
    /**
     * Kept parallel to tabTitles: the view at index i belongs to the title at index i, and
     * setTabTitle finds a tab's title slot with indexOf on this list.
     */
    private List<View> tabViews;
    private SearchTabAreaView areaTab;
    private SearchTabShopView shopTab;
    private SearchTabSmartView smartTab;
    /**
     * Also marks whether the tabs exist: the success handler builds them only while this is null.
     */
    private SearchTabChooseView chooseTab;

    /**
     * ---------------------------------------------------------------adapter--------------------------------
     */
    private ShopListAdapter adapter;
    /**
     * ---------------------------------------------------------------布局头--------------------------------
     */
    private HeaderBannerView bannerHeader;
    private HeaderCategoryView categoryHeader;
    private HeaderShopBannerView shopBannerHeader;
    private HeaderShopCategoryView shopCategoryHeader;
    /**
     * ---------------------------------------------------------------Data
     * Bean--------------------------------
     */
    private NetOutGetShopHomeBean shopHomeData;
    /**
     * Rows shown by the adapter; a page-1 answer replaces the contents and later pages are
     * appended.
     */
    private List<NetOutGetShopHomeBean.ShopListBean> shopList;
    /**
     * ---------------------------------------------------------------布局标题栏------------------------------------
     */
    @BindView(R.id.rl_title)
    RelativeLayout vBar;
    @BindView(R.id.ic_indicator)
    View vIndicator;
    @BindView(R.id.v_statusbar)
    View vStatusBar;
    /**
     * Stays 0 below Lollipop because it is only measured there; it shifts the refresh spinner
     * down.
     */
    private int statusBarHeight;
    /**
     * ---------------------------------------------------------------请求条件------------------------------------
     */
    private int pageNum;
    /**
     * Set when a page comes back with fewer than 10 shops, and cleared only by resetPaging; while
     * true, load-more shows a toast instead of requesting.
     */
    private boolean noMoreData;
    /**
     * Set by updateLocationMsg, or to "" when no address was found, and handed to the search
     * screen.
     */
    private String latitude;

    /**
     * 获取带参数的Fragment对象
     */
    public static NearbyHomeFragment newInstance(Bundle args) {
        NearbyHomeFragment Fragment = new NearbyHomeFragment();
        Fragment.setArguments(args);
        return Fragment;
    }

    /**
     * 用于创建Fragment时封装参数
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_home;
    }

    /**
     * Nothing is set up here; all view setup is done in initData.
     */
    @Override
    protected void initView(Bundle parent) {

    }

    private String longitude;
    /**
     * Filter choices sent as JSON in the request. The area and shop tabs remove the entry with the
     * same filter id before adding theirs, and the "choose" tab replaces the whole list.
     */
    private List<NetIncomeSubFilterValueBean> filterValues;
    /**
     * Holds at most one sort choice, because the smart tab clears the list before adding.
     */
    private List<NetIncomeSubOrderValueBean> orderValues;
    private NetIncomeSubFilterValueBean filterBean;
    private String categoryId;
    /**
     * One request object reused for every call, so filters, order and location set earlier stay in
     * later requests.
     */
    private NetIncomeGetShopHomeBean requestBean;
    /**
     * Spun in the shop category header while a location fix is pending.
     */
    private Animation refreshAnimation;
    private LayoutInflater inflater;
    /**
     * Runs the delayed popup opening from autoShowPop; it is cancelled in onDestroyView.
     */
    private Timer timer;
    /**
     * Filler after the rows, sized after page-1 answers so a short or empty list still fills the
     * screen.
     */
    private BottomEmptyView bottomEmptyView;

    @Override
    protected void initData(View savedInstanceState) {
        //初始化
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
        filterValues = new ArrayList<>();
        orderValues = new ArrayList<>();
        timer = new Timer();
        // Screen height in pixels, used only for sizing bottomEmptyView.
        screenHeight = GlobalMethods.getScreenHeight(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = StatusBarUtils.getStatuBarHeight(getActivity());
            applyStatusBarStyle(vStatusBar, R.color.transparent);
        }
        shopList = new ArrayList<>();
        // Spinner travel ends below the status bar plus 46dp (converted to pixels), plus 20 more
        // pixels in the next call; with a 72px status bar and 138px for 46dp it stops at 230px.
        int mRefreshViewBottomMargin = statusBarHeight + DisplayUtils.dip2px(getActivity(), 46f);
        mVsrlHome.setProgressViewOffset(false, 0, mRefreshViewBottomMargin + 20);
        // The title bar starts fully transparent; mutate keeps this alpha change from reaching
        // other users of the same drawable.
        vBar.getBackground().mutate().setAlpha(0);
        mVsrlHome.setRefreshLayoutOnScrollListener(scrollListener);
        mVsrlHome.setOnRefreshListener(refreshListener);
        mVsrlHome.setOnLoadListener(loadMoreListener);
        //添加头
        bannerHeader = new HeaderBannerView(getActivity());
        bannerHeader.addViewToListView(mLvHome);
        categoryHeader = new HeaderCategoryView(getActivity());
        categoryHeader.addViewToListView(mLvHome);
        shopBannerHeader = new HeaderShopBannerView(getActivity());
        shopBannerHeader.addViewToListView(mLvHome);
        shopCategoryHeader = new HeaderShopCategoryView(getActivity(), categoryId);
        shopCategoryHeader.addViewToListView(mLvHome);
        bottomEmptyView = new BottomEmptyView(getActivity());
        bottomEmptyView.addViewToListView(mLvHome);
        tabTop = shopCategoryHeader.getView().getTop();
        adapter = new ShopListAdapter(activity);
        mLvHome.setAdapter(adapter);
        mLvHome.setOnItemClickListener(onItemClickListener);
        refreshAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh_rang_row);
        refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // First load: page 1 with load type 0, so the spinner shows and the headers are filled
        // from the answer.
        resetPaging();
        requestBean = new NetIncomeGetShopHomeBean(communityId//小区ID
                , latitude//纬度
                , longitude);//经度
        requestShopList(requestBean, 0);
    }

    private void reloadData() {
        // Pull-to-refresh path: back to page 1, keeping the filters and order already on
        // requestBean.
        resetPaging();
        requestShopList(requestBean, 0);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops a queued popup from touching views that are being destroyed.
        if (timer != null)
            timer.cancel();
        if (bannerHeader != null)
            bannerHeader.cancelTimer();
        super.onDestroyView();
    }

    //刷新监听
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh and load events can still arrive after the fragment is detached; getString
            // and the activity calls below need it attached.
            if (isAdded())
                reloadData();
        }
    };
    //加载更多
    private NearbyRefreshLayout.OnLoadListener loadMoreListener = new NearbyRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (isAdded()) {
                if (!noMoreData) {
                    // The page is advanced before the request; onFinally moves it back if this
                    // page fails.
                    pageNum++;
                    requestShopList(requestBean, 0);
                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    // No request will run to end the loading indicator, so it is stopped here.
                    mVsrlHome.setLoading(false);
                }
            }
        }
    };

    private int tabTop;

    private int vBarBottom;
    /**
     * Distance in pixels from the title bar's bottom to the category header while the list rests
     * at the top; it is the denominator in updateTopAlpha.
     */
    private int scrollRange;//滑动范围

    private int screenHeight;
    //滑动监听
    private NearbyRefreshLayout.RefreshScrollListener scrollListener = new NearbyRefreshLayout.RefreshScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // This branch runs while the first visible row is a header view before the last one.
            // Past that point the bar is fully opaque and the indicator shown.
            if (firstVisibleItem < mLvHome.getHeaderViewsCount() - 1) {
                //除了头部第一项和尾部的动画处理
                int tabTop = shopCategoryHeader.getView().getTop();
                int vBarHeight = vBar.getHeight();
                // scrollRange is measured only when the banner sits at the very top, so it holds
                // the full fade distance.
                if (bannerHeader.getView().getTop() == 0)
                    //设置scrollRange
                    scrollRange = tabTop - vBarHeight;
                //判断顶部及顶部有无导航
                if (tabTop >= 0) {
                    //滑动时刻
                    if (tabTop <= vBarHeight) {
                        vIndicator.setVisibility(View.VISIBLE);
                        mLvHome.setVerticalScrollBarEnabled(true);
                    } else {
                        vIndicator.setVisibility(View.INVISIBLE);
                        mLvHome.setVerticalScrollBarEnabled(false);
                        // Still approaching the bar: fade the bar in proportion to the distance
                        // left.
                        updateTopAlpha(tabTop - vBarHeight);
                    }
                } else {
                    //固定时刻
                    vIndicator.setVisibility(View.VISIBLE);
                    mLvHome.setVerticalScrollBarEnabled(true);
                }
            } else {
                //除了头部第一项
                vIndicator.setVisibility(View.VISIBLE);
                mLvHome.setVerticalScrollBarEnabled(true);
                vBar.getBackground().mutate().setAlpha(255);
            }
        }
    };

    /**
     * Maps the remaining distance onto bar opacity. With scrollRange 600 and 150 left, trueFade is
     * 255/600*150 = 63, so alpha is 192. With the full 600 left, alpha is 0. The float division
     * turns a zero scrollRange into infinity or NaN instead of an exception, and the clamp keeps
     * the value within 0..255.
     */
    private void updateTopAlpha(int scrollTopAre) {
        //更改背景Alpha值
        int trueFade = (int) (255f / scrollRange * scrollTopAre);
        int trueFade2;
        if (trueFade < 0)
            trueFade2 = 0;
        else if (trueFade > 255)
            trueFade2 = 255;
        else
            trueFade2 = trueFade;
        vBar.getBackground().mutate().setAlpha(255 - trueFade2);
    }

    /**
     * loadType 0 is the first load, refresh or load-more; 1 is a filter or sort change; 3 is a
     * location update. It decides which progress UI shows, whether the headers update, and whether
     * the bottom filler is resized.
     */
    private void requestShopList(NetIncomeGetShopHomeBean inBean, final int loadType) {
        inBean.setPageNum(pageNum);
        // The page this request asked for, captured so onFinally can tell whether pageNum moved on
        // before rolling it back.
        final int requestedPage = pageNum;
        httpPost(ApiUrls.shopHomeUrl, inBean, new RequestCallback<NetOutGetShopHomeBean>(activity) {
            // Set only in handleSuccess, so onFinally can detect a failed request.
            private boolean succeeded;
            @Override
            protected void onSuccess(NetOutGetShopHomeBean shopHome, String msg) {
                handleSuccess(shopHome, msg);
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Only a type-0 page-1 load shows the pull spinner and only type 1 shows the
                // loading dialog; load-more pages and location reloads show neither at start.
                if (pageNum == 1 && loadType == 0) {
                    //初始化加载时
                    mVsrlHome.showSwipeRefresh();
                } else if (loadType == 1) {
                    doShowLoading();
                }
            }

            protected void handleSuccess(NetOutGetShopHomeBean shopHome, String msg) {
                succeeded = true;
                super.onSuccess(shopHome, msg);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "NearbyHomeFragment(onSuccess<256>):");
                // A page of fewer than 10 shops is treated as the last; an answer with 7 shops
                // makes the next load-more show only the toast.
                if (shopHome.getShopList().size() < 10)
                    noMoreData = true;//没有更多了
                shopHomeData = shopHome;
                //普通加载时要更新头布局
                if (loadType == 0) {
                    bannerHeader.updateData(shopHomeData);
                    categoryHeader.updateData(shopHomeData);
                    shopBannerHeader.updateData(shopHomeData);
                    shopCategoryHeader.updateData(shopHomeData);
                    vBarBottom = vBar.getBottom();
                }
                // The tabs are built once, from the filter lists of the first successful answer.
                if (chooseTab == null)
                    bindFilterTabs(shopHome);
                // Page 1 replaces the old rows; any later page is appended after them.
                if (pageNum == 1 && shopList.size() > 0) {
                    shopList.clear();
                }
                shopList.addAll(shopHome.getShopList());
                // Types 0 and 1 on page 1 resize the filler. With no shops it fills the screen
                // under the indicator minus 26dp and shows the tip text.
                if (loadType < 3 && pageNum == 1) {
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "NearbyHomeFragment(onSuccess<400>):更新底层视图");
                    if (shopList == null || shopList.size() == 0) {
                        bottomEmptyView.setTipText("抱歉，没有找到合适的商户哦~");
                        bottomEmptyView.updateViewSize(screenHeight - vIndicator.getBottom() - GlobalMethods.dip2px(activity, 26f));
                    } else {
                        bottomEmptyView.setTipText("");
                        int mLvHomeBottom = 0;
                        try {
                            // The last visible child sits at index last-minus-first. A missing
                            // child throws here, leaving 0, which selects the 120dp fallback
                            // below. This runs before notifyDataSetChanged, so it measures the
                            // rows still on screen.
                            mLvHomeBottom = mLvHome.getChildAt(mLvHome.getLastVisiblePosition() - mLvHome.getFirstVisiblePosition()).getBottom();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows are estimated at 100dp each. On a 1920px screen with the tab view
                        // ending at 400px and 26dp = 78px, 1442px are free. Five 300px rows
                        // (1500px) exceed that and shrink the filler to 1px, while four rows
                        // (1200px) leave it filling the gap.
                        if (shopList.size() * GlobalMethods.dip2px(activity, 100f) > screenHeight - expandtabView.getBottom() - GlobalMethods.dip2px(activity, 26f))
                            bottomEmptyView.updateViewSize(1);
                        else
                            bottomEmptyView.updateViewSize(screenHeight - vIndicator.getBottom() - (mLvHomeBottom == 0 ? GlobalMethods.dip2px(activity, 120f) : mLvHomeBottom - 30));
                    }
                }
                //刷新列表
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // A failed load-more undoes its page step. If page 3 fails, pageNum returns to 2
                // and the next load-more asks for 3 again; a reset to 1 in the meantime is left
                // alone.
                if (!succeeded && requestedPage > 1 && pageNum == requestedPage)
                    pageNum--;
                // Type 1 closes the dialog it opened; every other type stops the refresh and
                // load-more indicators.
                if (loadType == 1) {
                    doDismissLoading();
                } else {
                    hideRefreshing();
                }
            }
        });
    }

    /**
     * Titles and views are added in the same order, so each tab's title index matches its view
     * index. Each tab's listener edits filterValues or orderValues, writes them to requestBean and
     * reloads page 1 with load type 1.
     */
    private void bindFilterTabs(NetOutGetShopHomeBean shopHome) {
        areaTab = new SearchTabAreaView(activity, shopHome.getFilterDistanceList());
        shopTab = new SearchTabShopView(activity, shopHome.getFilterCategoryList());
        smartTab = new SearchTabSmartView(activity, shopHome.getOrderSmartList());
        chooseTab = new SearchTabChooseView(activity, shopHome);
        tabTitles.add("小区附近");
        tabTitles.add("全部商户");
        tabTitles.add("智能排序");
        tabTitles.add("筛选");
        tabViews.add(areaTab);
        tabViews.add(shopTab);
        tabViews.add(smartTab);
        tabViews.add(chooseTab);
        expandtabView.setValue(tabTitles, tabViews);
        expandtabView.setLastTop(vIndicator.getBottom());
        areaTab.setOnSelectListener(new SearchTabAreaView.OnItemSelectListener() {
            @Override
            public void getValue(NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX item) {
                // The text 距我 is removed from the item name before it is shown, both as the tab
                // title and as the header tab text at position 1.
                setTabTitle(areaTab, item.getItemName().replace("距我", ""));
                updateTabText(1, item.getItemName().replace("距我", ""));
                final String filterID = shopHomeData.getFilterDistanceList().getFilterID();
                NetIncomeSubFilterValueBean subbean = new NetIncomeSubFilterValueBean();
                subbean.setFilterID(filterID);
                List<String> items = new ArrayList<String>();
                items.add(item.getItemID());
                subbean.setItems(items);

                // Only the first entry with this area filter id is removed, then the new choice is
                // appended, so the area keeps a single entry.
                if (filterValues != null && filterValues.size() > 0) {
                    for (int j = 0; j < filterValues.size(); j++) {
                        if (!TextUtils.isEmpty(filterValues.get(j).getFilterID()) && filterValues.get(j).getFilterID().equals(filterID)) {
                            filterValues.remove(j);
                            break;
                        }
                    }
                }
                filterValues.add(subbean);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "NearbyHomeFragment(getValue<476>):" + "subbean" + JSON.toJSONString(filterValues));
                // The "choose" tab gets the updated list so its own panel matches the other tabs.
                chooseTab.setUpdateInitMsg(shopHomeData, filterValues);
                if (orderValues.size() > 0)
                    requestBean.setOrderValue(JSON.toJSONString(orderValues));
                requestBean.setFilterValue(JSON.toJSONString(filterValues));
                // The area request waits for location permission. If permission is denied, nothing
                // is sent, although the tab title and filterValues have already changed.
                requestPermissionsSafely(PermissionHelper.getLoctation(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        resetPaging();
                        requestShopList(requestBean, 1);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {

                    }
                });
            }
        });
        // The category tab works like the area tab, at header position 2, but reloads without
        // asking for permission.
        shopTab.setOnSelectListener(new SearchTabShopView.ShopSelectListener() {
            @Override
            public void getValue(NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean item) {
                setTabTitle(shopTab, item.getItemName());
                updateTabText(2, item.getItemName());
                final String filterID = shopHomeData.getFilterCategoryList().getFilterID();
                NetIncomeSubFilterValueBean subbean = new NetIncomeSubFilterValueBean();
                subbean.setFilterID(filterID);
                List<String> items = new ArrayList<String>();
                items.add(item.getItemID());
                subbean.setItems(items);
                if (filterValues != null && filterValues.size() > 0) {
                    for (int j = 0; j < filterValues.size(); j++) {
                        if (!TextUtils.isEmpty(filterValues.get(j).getFilterID()) && filterValues.get(j).getFilterID().equals(filterID)) {
                            filterValues.remove(j);
                            break;
                        }
                    }
                }

                filterValues.add(subbean);
                chooseTab.setUpdateInitMsg(shopHomeData, filterValues);
                if (orderValues.size() > 0)
                    requestBean.setOrderValue(JSON.toJSONString(orderValues));
                requestBean.setFilterValue(JSON.toJSONString(filterValues));
                resetPaging();
                requestShopList(requestBean, 1);
            }
        });
        smartTab.setOnSelectListener(new SearchTabSmartView.SmartSelectListener() {
            @Override
            public void getValue(NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX item) {
                setTabTitle(smartTab, item.getItemName());
                updateTabText(3, item.getItemName());
                NetIncomeSubOrderValueBean subOrderValueBean = new NetIncomeSubOrderValueBean();
                subOrderValueBean.setOrderID(shopHomeData.getOrderSmartList().getOrderID());
                List<String> items = new ArrayList<>();
                items.add(item.getItemID());
                subOrderValueBean.setItems(items);
                //清理排序
                if (orderValues.size() > 0)
                    orderValues.clear();
                //保持筛选参数
                if (filterValues.size() > 0)
                    requestBean.setFilterValue(JSON.toJSONString(filterValues));
                orderValues.add(subOrderValueBean);
                requestBean.setOrderValue(JSON.toJSONString(orderValues));
                // Choosing the first item of the server's order list needs location permission
                // before reloading; any other item reloads at once.
                if (subOrderValueBean.getItems().get(0).equals(shopHomeData.getOrderSmartList().getItems().get(0).getItemID())) {
                    requestPermissionsSafely(PermissionHelper.getLoctation(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            resetPaging();
                            requestShopList(requestBean, 1);
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> perms) {

                        }
                    });
                } else {
                    resetPaging();
                    requestShopList(requestBean, 1);
                }
            }
        });
        chooseTab.setOnSelectListener(new SearchTabChooseView.ValueSelectListener() {
            @Override
            public void getValue(List<NetIncomeSubFilterValueBean> list) {
                // The tab title becomes the number of chosen filters, so three entries show "3".
                setTabTitle(chooseTab, list.size() + "");
                if (filterValues.size() > 0)
                    filterValues.clear();
                filterValues.addAll(list);
                // Entries for the category or distance filter ids also relabel those tabs, using
                // each entry's first item.
                if (filterValues != null && filterValues.size() > 0) {
                    for (int j = 0; j < filterValues.size(); j++) {
                        if (!TextUtils.isEmpty(filterValues.get(j).getFilterID()) && filterValues.get(j).getFilterID().equals(shopHomeData.getFilterCategoryList().getFilterID())) {
                            highlightShopTab(filterValues.get(j).getItems().get(0), shopTab);
                        } else if (!TextUtils.isEmpty(filterValues.get(j).getFilterID()) && filterValues.get(j).getFilterID().equals(shopHomeData.getFilterDistanceList().getFilterID())) {
                            highlightAreaTab(filterValues.get(j).getItems().get(0), areaTab);
                        }
                    }
                }
                if (orderValues.size() > 0)
                    requestBean.setOrderValue(JSON.toJSONString(orderValues));
                requestBean.setFilterValue(JSON.toJSONString(filterValues));
                resetPaging();
                requestShopList(requestBean, 1);
            }
        });

    }

    /**
     * If the item id is one of the distance options, the tab and the header text show the filter
     * group's name rather than the item's name.
     */
    private void highlightAreaTab(String str, SearchTabAreaView tab) {
        //查询分类合适的类目
        for (int j = 0; j < shopHomeData.getFilterDistanceList().getItems().size(); j++) {
            if (str.equals(shopHomeData.getFilterDistanceList().getItems().get(j).getItemID())) {
                updateTabText(1, shopHomeData.getFilterDistanceList().getFilterName());
                setTabTitle(tab, shopHomeData.getFilterDistanceList().getFilterName());
            }
        }
    }

    private void highlightShopTab(String str, SearchTabShopView tab) {
        //查询分类合适的类目
        for (int j = 0; j < shopHomeData.getFilterCategoryList().getItems().size(); j++) {
            if (str.equals(shopHomeData.getFilterCategoryList().getItems().get(j).getItemID())) {
                updateTabText(2, shopHomeData.getFilterCategoryList().getFilterName());
                setTabTitle(tab, shopHomeData.getFilterCategoryList().getFilterName());
            }
        }
    }

    /**
     * Positions 1 to 3 are the area, category and sort labels in the shop category header.
     */
    private void updateTabText(int position, String text) {
        shopCategoryHeader.onRefreshListTabText(position, text);
    }

    /**
     * Closes the open popup first. A view missing from tabViews (index -1) or an unchanged title
     * leaves the title alone.
     */
    private void setTabTitle(View view, String text) {
        //点击标签后关闭pop
        expandtabView.onPressBack();
        int position = tabViews.indexOf(view);
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "NearbyHomeFragment(onRefreshTabText<406>):" + view + ":" + text + expandtabView.getTitle(position));
        if (position >= 0 && !expandtabView.getTitle(position).equals(text)) {
            expandtabView.setTitle(text, position);
        }
    }

    /**
     * Posted to the UI thread so it works whichever thread onFinally runs on.
     */
    private void hideRefreshing() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVsrlHome.setRefreshing(false);
                mVsrlHome.setLoading(false);
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields of this fragment to the root view the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.iv_back, R.id.tv_search_title})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_search_title:
                // The search screen is built from shopHomeData: before the first answer only the
                // reload starts.
                if (shopHomeData == null) {
                    reloadData();
                    break;
                }
                // The search screen opens only when this fragment is hosted by NearbyHomeActivity.
                if (isActivityOfClass(NearbyHomeActivity.class))
                    ((NearbyHomeActivity) activity).displayNearByHomeSearchFragment(true, filterBean, latitude, longitude, shopHomeData);
                break;
        }
    }

    private void stopRefreshAnimation(String text) {
        shopCategoryHeader.stopRefreshAnimation(text);
    }

    public void clickHeaderShopCategoryBtn(int id) {
        switch (id) {
            // The location row and refresh icon ask the host activity for a permission check with
            // code 1.
            case R.id.rl_location:
            case R.id.iv_refresh:
                if (isActivityOfClass(NearbyHomeActivity.class))
                    ((NearbyHomeActivity) activity).checkPermission(1);
                break;
            case R.id.tb_btn_a:
            case R.id.tb_btn_b:
            case R.id.tb_btn_c:
            case R.id.tb_btn_d:
                // Scrolls so list position 3 (header views included) lands at the indicator's top
                // within 100 ms, then opens the chosen tab's popup.
                mLvHome.smoothScrollToPositionFromTop(3, vIndicator.getTop(), 100);
                autoShowPop(id);
                break;
        }
    }

    /**
     * The popup opens 300 ms later, after the 100 ms scroll, on the UI thread because TimerTask
     * runs on the timer's own thread. The pinned look is forced first, since the tab view sits
     * under the opaque bar.
     */
    private void autoShowPop(final int id) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //handle your UI component here
                        vIndicator.setVisibility(View.VISIBLE);
                        vBar.getBackground().mutate().setAlpha(255);
                        expandtabView.autoClickShowPop(id);
                    }
                });

            }
        };

        timer.schedule(timerTask, 300);
    }

    /**
     * Reads shopHomeData, so it needs a first successful answer. itemName becomes the single item
     * and filterID is stored as the filter name.
     */
    public void clickHeaderCateGoryBtn(String itemName, String filterID) {
        if (isActivityOfClass(NearbyHomeActivity.class)) {
            NetIncomeSubFilterValueBean subbean = new NetIncomeSubFilterValueBean();
            subbean.setFilterID(shopHomeData.getFilterCategoryList().getFilterID());
            List<String> items = new ArrayList<String>();
            items.add(itemName);
            subbean.setItems(items);
            subbean.setFilterName(filterID);
            ((NearbyHomeActivity) activity).displayNearByHomeSearchFragment(true, subbean, latitude, longitude, shopHomeData);
        }
    }

    public void updateLocationMsg(String addrStr, String latitude, String longitude) {
        // An address that is empty or contains "null" counts as no fix.
        if (!TextUtils.isEmpty(addrStr) && !addrStr.contains("null")) {
            stopRefreshAnimation(addrStr);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "NearbyHomeFragment(clickHeaderShopCategoryBtn<344>):refresh" + addrStr);
            this.latitude = latitude;
            this.longitude = longitude;
            requestBean.setLatitude(this.latitude);
            requestBean.setLongitude(this.longitude);
        } else {
            stopRefreshAnimation(getString(R.string.no_location_msg));
            // Without a fix the fields are cleared, but requestBean keeps the coordinates set
            // before.
            this.latitude = "";
            this.longitude = "";
        }
        resetPaging();
        // Load type 3 shows no spinner or dialog at start and skips the header and filler updates.
        requestShopList(requestBean, 3);

    }

    /**
     * Every fresh query starts at page 1 with load-more enabled again.
     */
    private void resetPaging() {
        pageNum = 1;
        noMoreData = false;
    }

    public void permissionLoc() {
        shopCategoryHeader.startRefreshAnimation(refreshAnimation);
    }

    public void permissionLocDenied() {
        shopCategoryHeader.stopRefreshAnimation(getString(R.string.no_location_msg));
    }

    //处理返回事件
    @Override
    public boolean onBackPressed() {
        //按了返回键是否要隐藏底层控件
        if (!expandtabView.hidePopupWindow()) {
            activity.finish();
        }
        return true;
    }

    @BindView(R.id.iv_translate_3f)
    ImageView ivDialogBackGround;

    /**
     * Dims the screen behind a tab popup. When hiding, the fade-out is started and the view is set
     * GONE in the same call.
     */
    public void displayPopBackGround(boolean show) {
        if (show) {
            ivDialogBackGround.setVisibility(View.VISIBLE);
            Animation translate = AnimationUtils.loadAnimation(activity, R.anim.alpha_translate);
            ivDialogBackGround.startAnimation(translate);
        } else {
            Animation translate = AnimationUtils.loadAnimation(activity, R.anim.alpha_translate_not);
            ivDialogBackGround.startAnimation(translate);
            ivDialogBackGround.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over shopList only; ListView positions the header views itself. The constructor
     * fills the fragment's inflater, which Holder.setupDiscounts also uses.
     */
    public class ShopListAdapter extends BaseAdapter {
        public ShopListAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);

        }

        @Override
        public int getCount() {
            return shopList.size();
        }

        @Override
        public Object getItem(int position) {
            return shopList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A row is inflated and bound only once, with its holder stored as the tag; recycled
            // rows reuse that holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_nearby_shop_list_item, null);
                holder = new Holder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.setData(position);
            // A new listener is attached on each bind because the captured position changes when a
            // row is recycled; the detail screen opens only under NearbyHomeActivity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof NearbyHomeActivity) {
                        Intent i = ((NearbyHomeActivity) activity).getJumpShopDetailsIntent(activity, shopList.get(position).getShopID());
                        startActivity(i);
                    }
                }
            });
            return convertView;
        }

    }

    //通用的ViewHolder
    class Holder {
        /**
         * The fields below are filled by ButterKnife.bind in getView through the generated binding
         * class.
         */
        Holder() {

        }

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.rb_shop)
        RatingBarWithHalf mRbShop;
        @BindView(R.id.iv_ali)
        ImageView mIvAli;
        @BindView(R.id.iv_wx)
        ImageView mIvWx;
        @BindView(R.id.iv_yin)
        ImageView mIvYin;
        @BindView(R.id.tv_comment_shop)
        TextView mTvCommentShop;
        @BindView(R.id.tv_category_shop)
        TextView mTvCategoryShop;
        @BindView(R.id.tv_distance_shop)
        TextView mTvDistanceShop;
        @BindView(R.id.iv_sale_logo)
        ImageView mIvSaleLogo;//优惠标签
        @BindView(R.id.discount_list)
        LinearLayout mDiscountList;
        @BindView(R.id.rl_discount)
        RelativeLayout mRlDiscount;//优惠标签综合
        @BindView(R.id.shop_tags)
        MyTagLayout2 mShopTags;
        @BindView(R.id.v_control_line_a)
        View mVControlLineA;
        @BindView(R.id.v_control_line_b)
        View mVControlLineB;


        /**
         * Every view state is set on both branches each time, because a recycled row still shows
         * the previous shop. Any nonzero payment flag shows its icon.
         */
        public void setData(int position) {
            NetOutGetShopHomeBean.ShopListBean shopListBean = shopList.get(position);
            int payByAlipay = shopListBean.getPayByAlipay();//是否支持支付宝（1.是，0.否）
            int payByUnionpay = shopListBean.getPayByUnionpay();//是否支持银联支付（1.是，0.否）
            int payByWeixin = shopListBean.getPayByWeixin();//是否支持微信支付（1.是，0.否）
            String shopCategoryName = shopListBean.getShopCategoryName();//所在分类名称
            int shopCommentNum = shopListBean.getShopCommentNum();//评论量
            String shopDistance = shopListBean.getShopDistance();//距离
            String shopID = shopListBean.getShopID();//商户ID
            List<NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean> shopLabels = shopListBean.getShopLabelsList();//标签项目
            NetOutGetShopHomeBean.ShopListBean.ShopLogoBean shopLogoBean = shopListBean.getShopLogo();
            String shopName = shopListBean.getShopName();//商户名称
            float shopScore = shopListBean.getShopScore();//评分
            final List<NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean> discountList = shopListBean.getShopDiscountList();
            mTvTitle.setText(shopName);
            ImageLoaderUtils.showRepairPic(shopLogoBean.getThumb(), mIvAvatar);
            if (payByAlipay == 0) {
                mIvAli.setVisibility(View.GONE);
            } else {
                mIvAli.setVisibility(View.VISIBLE);
            }
            if (payByUnionpay == 0) {
                mIvYin.setVisibility(View.GONE);
            } else {
                mIvYin.setVisibility(View.VISIBLE);
            }
            if (payByWeixin == 0) {
                mIvWx.setVisibility(View.GONE);
            } else {
                mIvWx.setVisibility(View.VISIBLE);
            }
            // A score of 0 hides the stars with INVISIBLE, keeping their space in the row.
            if (shopScore == 0.0f) {
                mRbShop.setVisibility(View.INVISIBLE);
            } else {
                mRbShop.setStar(shopScore);
                mRbShop.setVisibility(View.VISIBLE);
            }
            if (shopCommentNum > 0) {
                mTvCommentShop.setText(String.format(getString(R.string.comment_num), shopCommentNum));
            } else {
                mTvCommentShop.setText(getString(R.string.no_comment));
            }
            // The distance arrives as text; 0 hides it. Text that is not a number throws
            // NumberFormatException here.
            if (Double.valueOf(shopDistance) == 0.0) {
                mTvDistanceShop.setVisibility(View.INVISIBLE);
            } else {
                mTvDistanceShop.setVisibility(View.VISIBLE);
                String distance = GlobalMethods.getDistance(Double.valueOf(shopDistance));
                mTvDistanceShop.setText(distance);
            }
            mTvCategoryShop.setText(shopCategoryName);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "Holder(setData<935>):" + JSON.toJSONString(discountList));
            if (discountList == null || discountList.size() == 0) {
                mRlDiscount.setVisibility(View.GONE);
            } else {
                mRlDiscount.setVisibility(View.VISIBLE);
                setupDiscounts(discountList);
            }
            if (shopLabels == null || shopLabels.size() <= 0) {
                mShopTags.setVisibility(View.GONE);
            } else {
                setupTags(shopLabels);
                mShopTags.setVisibility(View.VISIBLE);
            }

            // Line B follows whether labels exist, and line A follows whether discounts exist, in
            // either branch. For example, labels without discounts show B and hide A.
            if (shopLabels == null || shopLabels.size() == 0) {
                mVControlLineB.setVisibility(View.GONE);
                if (discountList == null || discountList.size() == 0) {
                    mVControlLineA.setVisibility(View.GONE);
                } else {
                    mVControlLineA.setVisibility(View.VISIBLE);
                }
            } else {
                mVControlLineB.setVisibility(View.VISIBLE);
                if (discountList == null || discountList.size() == 0) {
                    mVControlLineA.setVisibility(View.GONE);
                } else {
                    mVControlLineA.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Each label becomes a TagItem with its text and color; a new adapter is set on every
         * bind.
         */
        private void setupTags(List<NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean> tag) {
            List<TagItem> list = new ArrayList<TagItem>();
            int tagSize = tag.size();
            for (int i = 0; i < tagSize; i++) {
                NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean bean = tag.get(i);
                TagItem item = new TagItem();
                item.text = bean.getShopLabelName();
                item.color = bean.getShopColor();
                list.add(item);
            }
            mShopTags.setAdapter(new TagAdapter(list) {
                @Override
                public void setSelectedList(int... posList) {
                    super.setSelectedList(posList);
                }
            });
        }

        private void setupDiscounts(List<NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean> discountList) {
            final int size = discountList.size();
            // Old discount rows are removed first, or a recycled row would keep the previous
            // shop's discounts.
            mDiscountList.removeAllViews();

            for (int i = 0; i < size; i++) {
                NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean bean = discountList.get(i);

                View view = inflater.inflate(R.layout.discount_item_grey_888, mDiscountList, false);
                ((TextView) view.findViewById(R.id.tv_discount_info)).setText(bean.getShopDiscountInfo());
                mDiscountList.addView(view);
            }

            // The inner list is shown only when at least one discount row was added.
            if (discountList.isEmpty()) {
                setDiscountVisible(false);
            } else {
                setDiscountVisible(true);
            }
        }

        private void setDiscountVisible(boolean visible) {
            if (visible)
                mDiscountList.setVisibility(View.VISIBLE);
            else
                mDiscountList.setVisibility(View.GONE);
        }

    }
}
