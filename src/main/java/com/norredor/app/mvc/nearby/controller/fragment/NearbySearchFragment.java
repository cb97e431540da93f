/*
 * Runs the nearby-shop search screen: a keyword box, four filter/sort tabs, a paged shop list, and
 * a history area with saved keywords and visited shops. Typing or tapping a saved keyword goes
 * through a Handler tick loop that waits for input to settle before calling handleUpdateData. That
 * call records the keyword and loads page 1 of the shop list. Tab selections rewrite the shared
 * filterValues/orderValues lists, serialise them as JSON into the single shopHomeRequest, and
 * reload from page 1. Pull-to-refresh and load-more reuse the same request, with pageNum and
 * noMoreData deciding paging. ShopListAdapter and Holder render the shops, while HistoryAdapter
 * and FootprintViewHolder render the visited shops.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.ItemClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RatingBarWithHalf;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.global.view.SearchTabView;
import com.norredor.app.mvc.global.view.SearchTipsGroupView;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeGetShopHomeBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeNearbyGetHistoryRecordListBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubOrderValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutNearbyGetHistoryRecordListBean;
import com.norredor.app.mvc.nearby.view.SearchTabAreaView;
import com.norredor.app.mvc.nearby.view.SearchTabChooseView;
import com.norredor.app.mvc.nearby.view.SearchTabShopView;
import com.norredor.app.mvc.nearby.view.SearchTabSmartView;
import com.norredor.app.ui.widget.TagLayout.MyTagLayout2;
import com.norredor.app.ui.widget.TagLayout.TagAdapter;
import com.norredor.app.ui.widget.TagLayout.TagItem;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索页面
 */
public class NearbySearchFragment extends BaseFragment implements BackPressedCallback, ItemClickCallback {
	/**
	 * Views below are bound by ButterKnife in onCreateView, so they are null before that call.
	 */
	@BindView(R.id.et_search_content) EditText etSearch;
	@BindView(R.id.ibtn_search_clear) ImageButton ibtnSearch;
	@BindView(R.id.rl_search_history) RelativeLayout mRlSearchHistory;
	@BindView(R.id.v_statusbar) View mVStatusbar;
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.expandtab_view)  SearchTabView expandtabView;
	@BindView(R.id.lv_content) ListView mLvContent;
	@BindView(R.id.tv_search) TextView mTvSearch;
	/** 显示没有找到合适商户的字样 */
	@BindView(R.id.tv_no_data) TextView mTvNoData;
	@BindView(R.id.rl_no_data) RelativeLayout mRlNoData;
	@BindView(R.id.rl_refrsh) RefreshLayout mRlRefrsh;
	@BindView(R.id.rc_history_list) RecyclerView mRcHistoryList;
	@BindView(R.id.tv_clear_search) TextView mTvClearSearch;
	@OnClick({ R.id.iv_back, R.id.ibtn_search_clear, R.id.tv_search,R.id.tv_clear_search })
	public void onclick(View view) {
		// Dispatches all four click targets bound by the annotation above.
		switch (view.getId()) {
			//返回
			case R.id.iv_back:
				goBack();
				break;
			case R.id.ibtn_search_clear:
				// Clearing the text fires afterTextChanged with length 0, which hides this clear
				// button again.
				etSearch.getText().clear();
				GlobalMethods.hideKeyboard(activity);
				break;
			//搜索
			case R.id.tv_search:
				// Cancels any pending debounce tick so the search runs at once and is not repeated
				// when the tick loop would have fired.
				searchHandler.removeMessages(1);
				// Marks the debounce loop idle so the next edit starts a fresh tick chain.
				searchIdle = true;
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE",
						"NearbySearchFragment(handleMessage<125>):搜索数据" + searchTick);
				resetPaging();
				handleUpdateData(keyword);
				break;
			//清空搜索
			case R.id.tv_clear_search:
				try {
					// Removes the saved comma-joined keyword string, then empties the builder,
					// list and tip views that mirror it, so memory and storage agree.
					prefs.getEditor().remove("key_string_search_history_record").commit();
					historyBuilder.delete(0,historyBuilder.length());
					historyKeywords = new ArrayList<>();
					stCourseHistory.removeAllViews();
					mRlSearchHistory.setVisibility(View.GONE);
					// After hiding the keyword section this may show the no-history text if the
					// visited-shop list is hidden too.
					updateHistoryEmptyView();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
	}

	//有关搜索的逻辑字段
	private int searchTick = -1;
	/**
	 * True while no debounce tick chain is running; afterTextChanged only starts a chain when this
	 * is true.
	 */
	private boolean searchIdle = true;

	@BindView(R.id.rl_no_history_data) LinearLayout mRlNoHistoryData;
    @BindView(R.id.ll_search_history_list) LinearLayout mLlSearchHistoryList;
    @BindView(R.id.tv_no_history_data) TextView mTvNoHistoryData;
	@BindView(R.id.rl_search_title) RelativeLayout mRlSearchTitle;
	@BindView(R.id.st_course_history) SearchTipsGroupView stCourseHistory;

	/**
	 * Argument keys are shared by createArgs and onSaveInstanceState, so initView reads both
	 * bundles the same way.
	 */
	private final static String ARG_SER_DATA = "EXTRA_SER_DATA";
	/** 用来存放筛选之后的分类 */
	private final static String ARG_SER_CATEGORY_DATA = "EXTRA_SER_CATEGORY_DATA";
	private final static String ARG_STRING_LAT = "EXTRA_STRING_LAT";
	private final static String ARG_STRING_LON = "EXTRA_STRING_LON";
	/** 接收附近首页的数据 */
	private String latitude;
	private String longitude;
	private NetOutGetShopHomeBean shopHomeData;
	/** 获取商户列表数据的请求参数对象*/
	private NetIncomeGetShopHomeBean shopHomeRequest;
	/** 存储商户列表数据的集合 */
	private List<NetOutGetShopHomeBean.ShopListBean> shopList;
	/** 标记数据是否被加载完毕 */
	private boolean noMoreData;
	/** 用来存储筛选值对象  */
	List<NetIncomeSubFilterValueBean> filterValues;
	/** 用来存储排序值的集合 */
	private List<NetIncomeSubOrderValueBean> orderValues;
	/**
	 * Trimmed text of the search box, updated on each edit and passed to handleUpdateData.
	 */
	private String keyword;
    /**
     * Saved keywords in display order; tip clicks index into it, so it must match what
     * stCourseHistory was last given.
     */
    private List<String> historyKeywords;
    /**
     * Comma-joined keyword string as stored in prefs; each new keyword is appended as "," plus the
     * keyword.
     */
    private StringBuilder historyBuilder;
	/** 用来存储tab标签的集合 */
	private List<String> tabTitles;
	/** 用来存放视图的集合 */
	private List<View> tabViews;
	private SearchTabAreaView areaTab;
	private SearchTabShopView shopTab;
	private SearchTabSmartView smartTab;
	private SearchTabChooseView chooseTab;
	@BindView(R.id.ic_indicator) LinearLayout vIndicator;
	/** 用来延迟加载数据*/
	private Timer initTimer;
	/** 当跳转页面的时候，该的数值，不为空 */
	private NetIncomeSubFilterValueBean categoryFilter;
	private LayoutInflater inflater;
	private ShopListAdapter shopAdapter;
	/**
	 * 1-based page sent with each list request; resetPaging sets it to 1 and load-more increments
	 * it.
	 */
	private int pageNum;

	private List<NetOutNearbyGetHistoryRecordListBean.FootprintListBean> footprintList;
	private HistoryAdapter historyAdapter;
	private FootprintViewHolder lastHistoryHolder; //最近创建的ViewHolder

	/**
	 * Builds the arguments read by initView; the shop-home data must be present because setupTabs
	 * dereferences it.
	 */
	public static Bundle createArgs(NetIncomeSubFilterValueBean categoryFilter , String lat , String lon, NetOutGetShopHomeBean shopHomeBean ){
		Bundle args = new Bundle();
		args.putSerializable(ARG_SER_DATA, shopHomeBean);
		args.putString(ARG_STRING_LAT, lat);
		args.putSerializable(ARG_SER_CATEGORY_DATA, categoryFilter);
		args.putString(ARG_STRING_LON, lon);
		return args;
	}

	public static NearbySearchFragment newInstance(Bundle args) {
		NearbySearchFragment fragment = new NearbySearchFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override protected int getLayoutId() {
		return R.layout.fragment_nearby_search;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(ARG_SER_DATA,shopHomeData);
		outState.putString(ARG_STRING_LAT,latitude);
		outState.putString(ARG_STRING_LON,longitude);
		outState.putSerializable(ARG_SER_CATEGORY_DATA,categoryFilter);
	}

	@Override protected void initView(Bundle savedInstanceState) {
		// A saved state takes priority over the original arguments; if neither exists, the fields
		// stay null.
		if (savedInstanceState != null) {
			latitude = savedInstanceState.getString(ARG_STRING_LAT);
			longitude = savedInstanceState.getString(ARG_STRING_LON);
			shopHomeData = (NetOutGetShopHomeBean) savedInstanceState.getSerializable(ARG_SER_DATA);
			categoryFilter = (NetIncomeSubFilterValueBean) savedInstanceState.getSerializable(ARG_SER_CATEGORY_DATA);

		} else if (getArguments() != null) {
			latitude = getArguments().getString(ARG_STRING_LAT);
			longitude = getArguments().getString(ARG_STRING_LON);
			shopHomeData = (NetOutGetShopHomeBean) getArguments().getSerializable(ARG_SER_DATA);
			categoryFilter = (NetIncomeSubFilterValueBean) getArguments().getSerializable(ARG_SER_CATEGORY_DATA);
		}
	}

	@Override protected void initData(View rootView) {
	    // Collections are created here before setupTabs and the listeners use them, so initData
	    // must run after initView has filled the location and category fields.
	    applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        historyKeywords = new ArrayList<>();
        historyAdapter = new HistoryAdapter();
        mRcHistoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRcHistoryList.setBackgroundResource(R.color.white);
        mRcHistoryList.setAdapter(historyAdapter);

        historyBuilder = new StringBuilder();
        historyKeywords = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
        filterValues = new ArrayList<>();
        orderValues = new ArrayList<>();
        // One request object is reused for all loads; later steps only mutate its page, keyword,
        // filter and order values.
        shopHomeRequest = new NetIncomeGetShopHomeBean(communityId, latitude,longitude);

        //判断是否是跳转过来的数据
        if (categoryFilter != null){
            filterValues.add(categoryFilter);
            shopHomeRequest.setFilterValue(JSON.toJSONString(filterValues));
        }
        shopList = new ArrayList<>();
        shopAdapter = new ShopListAdapter(activity);
        mRlRefrsh.setListViewAdapter(shopAdapter);

        mRlRefrsh.setColorSchemeResources(R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
        // Refresh uses mode 0, which shows the swipe spinner instead of the loading dialog, and
        // restarts from page 1.
        mRlRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isAdded()) {
                    resetPaging();
                    loadShopList(shopHomeRequest,0);
                }
            }
        });
        mRlRefrsh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Advances to the next page only while the last page returned a full page of 10;
                // otherwise it just stops the loading footer.
                if (!noMoreData) {
                    pageNum++;
                    loadShopList(shopHomeRequest,0);
                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    mRlRefrsh.setLoading(false);
                }
            }
        });

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			// Any non-empty edit resets the tick counter to -1, so a running debounce chain starts
			// counting again. Only a stopped chain is restarted by sending a message.
			@Override public void afterTextChanged(Editable s) {
				keyword = s.toString().trim();
				if (s.length() > 0) {
					ibtnSearch.setVisibility(View.VISIBLE);
                    searchTick = -1;
                    if (searchIdle) {
                        searchIdle = false;
                        searchHandler.sendEmptyMessage(1);
                    }
                } else {
                    ibtnSearch.setVisibility(View.GONE);
				}
			}
		});
		// 添加页卡视图
		setupTabs(shopHomeData);
		// The initial load is delayed 100 ms on a Timer thread, then posted back to the UI thread
		// because views are touched.
		initTimer = new Timer();

		TimerTask timerTask = new TimerTask() {
			@Override public void run() {
				// The timer runs once and is cancelled from inside its own task.
				initTimer.cancel();
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {
                        // Without a passed-in category the screen opens on the history area; with
                        // one it hides the no-history view and loads shops straight away.
                        if (categoryFilter == null){
                            loadSearchHistory();
                        }else{
                            mRlNoHistoryData.setVisibility(View.GONE);
                            resetPaging();
                            loadShopList(shopHomeRequest,1);
                        }

					}
				});
			}
		};
		initTimer.schedule(timerTask, 100);
	}

    private void loadSearchHistory() {
        // Fetches the visited-shop list for the current community and shows the loading dialog for
        // the duration of the request.
        httpPost(ApiUrls.shopFootprintListUrl, new NetIncomeNearbyGetHistoryRecordListBean(communityId), new RequestCallback<NetOutNearbyGetHistoryRecordListBean>(activity) {
            @Override protected void onStart() {
                super.onStart();
                doShowLoading();
            }

            @Override protected void onSuccess(NetOutNearbyGetHistoryRecordListBean o, String obj) {
                handleSuccess(o, obj);
            }

            // super.onSuccess is called here because onSuccess is overridden only to pass the
            // result on.
            protected void handleSuccess(NetOutNearbyGetHistoryRecordListBean data, String jsonData) {
                super.onSuccess(data, jsonData);
                footprintList = data.getFootprintList();
                // The adapter reads footprintList directly, so assigning the field and notifying
                // is enough to refresh the rows.
                if (footprintList != null && footprintList.size() > 0){
                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override protected void onFinally() {
                super.onFinally();
                doDismissLoading();
                // The visited-shop section is shown only when the request produced at least one
                // entry. A failed request leaves footprintList unchanged.
                if (footprintList== null || footprintList.size() == 0){
                    mLlSearchHistoryList.setVisibility(View.GONE);
                }else{
                    mLlSearchHistoryList.setVisibility(View.VISIBLE);
                }

                String history = prefs.getString("key_string_search_history_record");
                // Seeds the in-memory builder from storage so later appends extend the stored
                // string. For example, a stored ",pizza" splits into an empty first entry and
                // "pizza".
                historyBuilder.append(history);
                historyKeywords = Arrays.asList(history.split(","));
                stCourseHistory.initViews(historyKeywords, NearbySearchFragment.this);
                if (TextUtils.isEmpty(history)){
                    mRlSearchHistory.setVisibility(View.GONE);
                }else{
                    mRlSearchHistory.setVisibility(View.VISIBLE);
                }
                updateHistoryEmptyView();
            }
        });
    }

    private void updateHistoryEmptyView() {
        // The no-history text appears only when both the keyword section and the visited-shop
        // section are not visible.
        if (mRlSearchHistory.getVisibility() != View.VISIBLE && mLlSearchHistoryList.getVisibility() != View.VISIBLE){
            mTvNoHistoryData.setVisibility(View.VISIBLE);
        }else{
            mTvNoHistoryData.setVisibility(View.GONE);
        }
    }

    private void setupTabs(NetOutGetShopHomeBean shopHomeDatas) {
		// Tab views and titles are added in the same fixed order (area, category, smart sort,
		// filter), so updateTabTitle can find a tab's position with indexOf.
		areaTab = new SearchTabAreaView(activity, shopHomeDatas.getFilterDistanceList());
		shopTab = new SearchTabShopView(activity, shopHomeDatas.getFilterCategoryList(), categoryFilter);
		smartTab = new SearchTabSmartView(activity,shopHomeDatas.getOrderSmartList());
		chooseTab = new SearchTabChooseView(activity, shopHomeDatas);
		tabTitles.add("小区附近");
		// The category tab starts titled with the passed-in category name when one exists, so it
		// matches the filter already applied.
		if (categoryFilter != null) {
			tabTitles.add(categoryFilter.getFilterName());
		}else{
			tabTitles.add("全部商户");
		}
        tabTitles.add("智能排序");
        tabTitles.add("筛选");
		tabViews.add(areaTab);
		tabViews.add(shopTab);
        tabViews.add(smartTab);
		tabViews.add(chooseTab);

		expandtabView.setValue(tabTitles,tabViews);
		areaTab.setOnSelectListener(new SearchTabAreaView.OnItemSelectListener(){
			@Override public void getValue(NetOutGetShopHomeBean.FilterDistanceListBean.ItemsBeanX nearbyDistance) {
				String itemName = nearbyDistance.getItemName();
				// Removes the literal prefix from the distance item name before it is used as the
				// tab title.
				itemName=itemName.replace("距我","");
				updateTabTitle(areaTab,itemName);
				String filterID = shopHomeData.getFilterDistanceList().getFilterID();
				NetIncomeSubFilterValueBean netIncomeSubFilterValueBean = new NetIncomeSubFilterValueBean();
				netIncomeSubFilterValueBean.setFilterID(filterID);
                List<String> itemids = new ArrayList<>();
                String itemID = nearbyDistance.getItemID();
                itemids.add(itemID);
				netIncomeSubFilterValueBean.setItems(itemids);
                // Removes at most one earlier entry with the same filter id before appending. This
                // keeps one distance filter in the list, for example replacing a 1 km choice with
                // a 3 km one.
                for (int i = 0; i < filterValues.size(); i++) {
                    if (!TextUtils.isEmpty(filterValues.get(i).getFilterID())){
                        if (filterValues.get(i).getFilterID().equals(filterID)){
                            filterValues.remove(i);
                            break;
                        }
                    }
				}
				filterValues.add(netIncomeSubFilterValueBean);
                if (orderValues.size() > 0){
                    shopHomeRequest.setOrderValue(JSON.toJSONString(orderValues));
                }
                shopHomeRequest.setFilterValue(JSON.toJSONString(filterValues));

                // Distance filtering needs location, so the reload only happens once location
                // permission is granted; on denial the filter is stored but nothing is reloaded.
                requestPermissionsSafely(PermissionHelper.getLoctation(),new PermissionHelper.PermissionCallback(){
                    @Override public void onPermissionsGranted() {
                        resetPaging();
						loadShopList(shopHomeRequest,1);
                    }

                    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {

                    }
                });
			}
		});
        //店铺分类的点击监听
        shopTab.setOnSelectListener(new SearchTabShopView.ShopSelectListener(){
			@Override public void getValue(NetOutGetShopHomeBean.FilterCategoryListBean.ItemsBean items) {
				updateTabTitle(shopTab,items.getItemName());
				String filterID = shopHomeData.getFilterCategoryList().getFilterID();
				NetIncomeSubFilterValueBean netIncomeSubFilterValueBean = new NetIncomeSubFilterValueBean();
				netIncomeSubFilterValueBean.setFilterID(filterID);
				List<String> itemids = new ArrayList<>();
				String itemID = items.getItemID();
				itemids.add(itemID);
				netIncomeSubFilterValueBean.setItems(itemids);
                // Same replace-by-filter-id step as the distance tab, so only one category filter
                // stays in the list.
                for (int i = 0; i < filterValues.size(); i++) {
                    if (!TextUtils.isEmpty(filterValues.get(i).getFilterID())){
                        if (filterValues.get(i).getFilterID().equals(filterID)){
                            filterValues.remove(i);
                            break;
                        }
                    }
                }
                filterValues.add(netIncomeSubFilterValueBean);
                if (orderValues.size() > 0){
                    shopHomeRequest.setOrderValue(JSON.toJSONString(orderValues));
                }
                shopHomeRequest.setFilterValue(JSON.toJSONString(filterValues));
				resetPaging();
				loadShopList(shopHomeRequest,1);

			}
		});
        smartTab.setOnSelectListener(new SearchTabSmartView.SmartSelectListener(){

			@Override public void getValue(NetOutGetShopHomeBean.OrderSmartListBean.ItemsBeanXX items) {
				updateTabTitle(smartTab,items.getItemName());
				NetIncomeSubOrderValueBean orderValueBean = new NetIncomeSubOrderValueBean();
				String orderID = shopHomeData.getOrderSmartList().getOrderID();
				orderValueBean.setOrderID(orderID);
				List<String> itemids = new ArrayList<>();
				String itemID = items.getItemID();
				itemids.add(itemID);
				orderValueBean.setItems(itemids);

				// orderValues holds at most one sort choice; earlier choices are cleared before
				// the new one is added.
				if (orderValues.size() > 0){
					orderValues.clear();
				}
				if (filterValues.size()> 0){
				shopHomeRequest.setFilterValue(JSON.toJSONString(filterValues));
				}
				orderValues.add(orderValueBean);
				shopHomeRequest.setOrderValue(JSON.toJSONString(orderValues));
                // Choosing the first sort item asks for location permission before reloading; any
                // other sort reloads immediately.
                if(orderValueBean.getItems().get(0).equals(shopHomeData.getOrderSmartList().getItems().get(0).getItemID())){
                    requestPermissionsSafely(PermissionHelper.getLoctation(), new PermissionHelper.PermissionCallback() {
                                @Override public void onPermissionsGranted() {
                                    resetPaging();
                                    loadShopList(shopHomeRequest, 1);
                                }

                                @Override public void onPermissionsDenied(int requestCode, List<String> perms) {

                                }
                            });
                }else{
                    resetPaging();
                    loadShopList(shopHomeRequest, 1);
                }
            }
        });

		chooseTab.setOnSelectListener(new SearchTabChooseView.ValueSelectListener() {

			@Override public void getValue(List<NetIncomeSubFilterValueBean> subFilterValueBeans) {
				// The filter tab's title becomes the number of chosen values, for example "3" for
				// three selections.
				updateTabTitle(chooseTab, subFilterValueBeans.size() + "");
                // The filter sheet replaces the whole filter list, including any distance or
                // category filter set from the other tabs.
                if (filterValues.size() > 0)
                    filterValues.clear();
				filterValues.addAll(subFilterValueBeans);
                if (orderValues.size() > 0){
                    shopHomeRequest.setOrderValue(JSON.toJSONString(orderValues));
                }
                shopHomeRequest.setFilterValue(JSON.toJSONString(filterValues));
				resetPaging();
				loadShopList(shopHomeRequest,1);

			}

		});
	}
	private void updateTabTitle(View view,String str) {
		// Collapses the open tab panel before updating its title.
		expandtabView.onPressBack();
		int position = tabViews.indexOf(view);
		LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE",
				"NearbyHomeFragment(onRefreshTabText<406>):" + view + ":" + String.valueOf(str) + expandtabView.getTitle(position));
		// The title is changed only when the view is one of the four tabs and the text actually
		// differs.
		if (position >= 0 && !expandtabView.getTitle(position).equals(str)) {
			expandtabView.setTitle(str, position);
		}
	}

	/**
	 * 加载商户列表数据
	 */
	private void loadShopList(NetIncomeGetShopHomeBean shopHomeBean, final int mode) {
		// pageNum is set on the bean passed in, and the keyword on the shopHomeRequest field.
		// Every caller passes that same field, so both land on one request.
		shopHomeBean.setPageNum(pageNum);
        shopHomeRequest.setSearchKeyword(etSearch.getText().toString().trim());
		httpPost(ApiUrls.shopHomeUrl,shopHomeBean, new RequestCallback<NetOutGetShopHomeBean>(activity) {

			@Override protected void onStart() {
				super.onStart();
				// Mode 1 shows the blocking loading dialog; mode 0 shows the swipe-refresh spinner
				// instead.
				if (mode==1) {
					doShowLoading();
				} else {
					mRlRefrsh.setRefreshing(true);
				}
			}
			@Override protected void onSuccess(NetOutGetShopHomeBean obj, String result) {
				handleSuccess(obj,result);
			}
			protected void handleSuccess(NetOutGetShopHomeBean res, String jsonData) {
				super.onSuccess(res, jsonData);
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "NearbyHomeFragment(onSuccess<256>):");

				// This local list shadows the field; the field is reached through
				// NearbySearchFragment.this below.
				List<NetOutGetShopHomeBean.ShopListBean> shopList = res.getShopList();
				// A page with fewer than 10 shops is treated as the last, for example 7 results
				// stop further load-more requests.
				if (shopList.size() < 10) {
					noMoreData = true;
				}
				// The newest response replaces shopHomeData, so later tab selections read their
				// filter and order ids from it.
				shopHomeData = res;
				// Page 1 replaces the shown list; later pages append to it.
				if (pageNum == 1 && NearbySearchFragment.this.shopList.size() > 0) {
					NearbySearchFragment.this.shopList.clear();
				}
				NearbySearchFragment.this.shopList.addAll(shopList);
				shopAdapter.notifyDataSetChanged();
			}

			@Override protected void onFinally() {
				super.onFinally();
				if (mode==1) {
					doDismissLoading();
				}
				stopRefreshing();
				mTvNoData.setText("抱歉，没有找到合适的商户哦~");
				// Here shopList is the field, so the empty message reflects the whole accumulated
				// list even when the request failed.
				if (shopList.size() == 0) {
					mTvNoData.setVisibility(View.VISIBLE);
				} else {
					mTvNoData.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override public boolean onBackPressed() {
		// Always reports the back press as handled, whether or not the host activity could hide
		// this screen.
		goBack();
		return true;
	}
	private void goBack() {
		// Only a NearbyHomeActivity host is asked to hide this fragment; with any other host this
		// does nothing.
		if (isActivityOfClass(NearbyHomeActivity.class)) {
			((NearbyHomeActivity)activity).displayNearByHomeSearchFragment(false,null,null,null,null);
		}
	}

    @Override
    public void onClick(int pos) {

        // Putting the keyword in the box fires afterTextChanged, so a tip tap runs the same
        // debounced search as typing.
        etSearch.setText(historyKeywords.get(pos));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Views are bound after the base class inflates the layout, and before initView and
		// initData can use them.
		ButterKnife.bind(this, view);
		return view;
	}

	private void stopRefreshing() {
		// Posted to the UI thread so it may be called from any request callback.
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				mRlRefrsh.setRefreshing(false);
				mRlRefrsh.setLoading(false);
				// Notifying again after the spinners stop makes the list reflect any rows added
				// during the request.
				shopAdapter.notifyDataSetChanged();
			}
		});
	}

	private Handler searchHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// A finishing activity ends the tick chain without searching.
					if (activity.isFinishing()) {
						break;
					}
					// Searches when the counter reaches 4 with no edit in between. After the last
					// edit the counter goes 0,1,2,3,4 on successive 350 ms ticks, so the search
					// fires about 1750 to 2100 ms later.
					if (searchTick == 4) {
						searchIdle = true;
						LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE",
								"NearbySearchFragment(handleMessage<125>):搜索数据" + searchTick);
						resetPaging();
						handleUpdateData(keyword);
					} else {
						searchTick++;
						// Reschedules itself, keeping one pending message per chain because
						// afterTextChanged only starts a chain when idle.
						searchHandler.sendEmptyMessageDelayed(1, 350);
					}

					break;
				default:
					break;

			}
		}
	};

    public void handleUpdateData(String name) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "NearbySearchFragment(handleUpdateData<684>):" + name);
        // Only keywords not already saved are appended, so repeated searches do not duplicate
        // history entries.
        if (!isInHistory(name)){
            historyBuilder.append(","+name);
            // The list is rebuilt from the builder so tip positions match the stored string.
            historyKeywords = Arrays.asList(historyBuilder.toString().split(","));
            try {
                prefs.put("key_string_search_history_record",historyBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            stCourseHistory.initViews(historyKeywords, NearbySearchFragment.this);
        }
        mRlNoHistoryData.setVisibility(View.GONE);
        // Every search loads in mode 1 with the current request, which also picks up the box's
        // text as its keyword.
        loadShopList(shopHomeRequest, 1);
    }

    private boolean isInHistory(String keyword) {
        // Exact, case-sensitive match against the saved list.
        return historyKeywords.contains(keyword);
    }

    private void resetPaging() {
		pageNum = 1;
		noMoreData = false;
	}

    /**
     * Renders one visited shop in the history list and opens its detail page on tap.
     */
    public class FootprintViewHolder extends BaseViewHolder<NetOutNearbyGetHistoryRecordListBean.FootprintListBean> {
        ImageView avatarView;
        TextView titleView;
        RatingBarWithHalf ratingBar;
        TextView addressView;
        TextView commentView;
        public FootprintViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_nearby_shop_history_list_item);
        }

        @Override public void onInitializeView() {
            super.onInitializeView();
            avatarView = (ImageView) findViewById(R.id.iv_avatar);
            titleView = (TextView) findViewById(R.id.tv_title);
            ratingBar = (RatingBarWithHalf) findViewById(R.id.rb_shop);
            addressView = (TextView) findViewById(R.id.tv_address_shop);
            commentView = (TextView) findViewById(R.id.tv_comment_shop);
        }

        @Override
        public void setData(NetOutNearbyGetHistoryRecordListBean.FootprintListBean data, int position) {
            super.setData(data, position);
            String shopAddress = data.getShopAddress();
            String shopCategoryName = data.getShopCategoryName();
            String shopID = data.getShopID();
            NetOutNearbyGetHistoryRecordListBean.FootprintListBean.ShopLogoBean shopLogo = data.getShopLogo();
            String shopName = data.getShopName();
            final int shopCommentNum = data.getShopCommentNum();
            ImageLoaderUtils.showRepairPic(shopLogo.getThumb(), avatarView);
            ratingBar.setStar(data.getShopScore());
            // A score of zero or less hides the rating but keeps its space, so row layout stays
            // fixed.
            if (data.getShopScore() > 0){
                ratingBar.setVisibility(View.VISIBLE);
            }else{
                ratingBar.setVisibility(View.INVISIBLE);
            }
            addressView.setText(shopAddress);
            titleView.setText(shopName);
            if (shopCommentNum > 0){
                // The comment count fills the formatted string resource; zero comments use the
                // separate no-comment text.
                commentView.setText(String.format(getString(R.string.comment_num), shopCommentNum));
            }else{
                commentView.setText(getString(R.string.no_comment));
            }
        }

        @Override public void onItemViewClick(NetOutNearbyGetHistoryRecordListBean.FootprintListBean data, int position) {
            super.onItemViewClick(data);
            String shopID = data.getShopID();
            // Opening the detail page depends on the host building the intent, so other hosts
            // ignore the tap.
            if (isActivityOfClass(NearbyHomeActivity.class)) {
                activity.startActivity(((NearbyHomeActivity) activity).getJumpShopDetailsIntent(activity,shopID));
            }
        }
    }

    /**
     * Adapter for the footprint list; the list counts 0 rows until footprintList is set.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<FootprintViewHolder> {
        private Map<Integer, View> viewCache = new HashMap<>();

        public HistoryAdapter() {
        }

        @Override public FootprintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Records the most recently created holder for use elsewhere in the fragment.
            lastHistoryHolder = new FootprintViewHolder(parent);
            return lastHistoryHolder;
        }

        @Override public void onBindViewHolder(FootprintViewHolder holder, final int position) {
            // Binding assumes footprintList is set; getItemCount returns 0 until it is, so no row
            // is bound before then.
            holder.setData(footprintList.get(position), position);
        }
        @Override
        public int getItemCount() {
            return footprintList == null ? 0 : footprintList.size();
        }
    }

    public class ShopListAdapter extends BaseAdapter {
		public ShopListAdapter(Activity ctx) {
			// Sets the fragment-wide inflater that Holder.setupDiscounts also uses, so the adapter
			// must exist before any row is bound.
			inflater = LayoutInflater.from(ctx);
		}
		@Override public int getCount() {
			return shopList.size();
		}
		@Override public Object getItem(int position) {
			return shopList.get(position);
		}
		@Override public long getItemId(int position) {
			return position;
		}
		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// New rows are inflated and bound once, with the holder kept in the view tag; recycled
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
			// A new listener is set on each bind so its captured position matches the row now
			// shown, not the one the view first held.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					if (activity instanceof NearbyHomeActivity) {
						activity.startActivity(((NearbyHomeActivity) activity)
								.getJumpShopDetailsIntent(activity, shopList.get(position).getShopID()));
					}
				}
			});
			return convertView;
		}

	}
	/**
	 * View holder for one shop row, with fields filled by the generated binding class.
	 */
	class Holder {
		@BindView(R.id.iv_avatar) ImageView mIvAvatar;
		@BindView(R.id.tv_title) TextView mTvTitle;
		@BindView(R.id.rb_shop) RatingBarWithHalf mRbShop;
		@BindView(R.id.iv_ali) ImageView mIvAli;
		@BindView(R.id.iv_wx) ImageView mIvWx;
		@BindView(R.id.iv_yin) ImageView mIvYin;
		@BindView(R.id.tv_comment_shop) TextView mTvCommentShop;
		@BindView(R.id.tv_category_shop) TextView mTvCategoryShop;
		@BindView(R.id.tv_distance_shop) TextView mTvDistanceShop;
		@BindView(R.id.iv_sale_logo) ImageView mIvSaleLogo;
		@BindView(R.id.discount_list) LinearLayout mDiscountList;
		@BindView(R.id.rl_discount) RelativeLayout mRlDiscount;
		@BindView(R.id.shop_tags) MyTagLayout2 mShopTags;
		@BindView(R.id.v_control_line_a) View mVControlLineA;
		@BindView(R.id.v_control_line_b) View mVControlLineB;

		public void setData(int position) {
			NetOutGetShopHomeBean.ShopListBean shopListBean = shopList.get(position);
			int payByAlipay = shopListBean.getPayByAlipay();
			int payByUnionpay = shopListBean.getPayByUnionpay();
			int payByWeixin = shopListBean.getPayByWeixin();
			String shopCategoryName = shopListBean.getShopCategoryName();
			int shopCommentNum = shopListBean.getShopCommentNum();
			String shopDistance = shopListBean.getShopDistance();
			String shopID = shopListBean.getShopID();
			List<NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean> shopLabelsList = shopListBean.getShopLabelsList();
			NetOutGetShopHomeBean.ShopListBean.ShopLogoBean shopLogo = shopListBean.getShopLogo();

			String shopName = shopListBean.getShopName();
			float shopScore = shopListBean.getShopScore();

			List<NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean> shopDiscountList = shopListBean.getShopDiscountList();

			mTvTitle.setText(shopName);
			ImageLoaderUtils.showRepairPic(shopLogo.getThumb(), mIvAvatar);
			// Each payment icon is shown for a nonzero flag and removed from layout for 0.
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
			// A zero score hides the rating but keeps its space; any other value sets and shows
			// it.
			if (shopScore == 0) {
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
			// The distance arrives as a numeric string; 0 hides the text, and other values are
			// formatted by GlobalMethods.getDistance.
			if (Double.valueOf(shopDistance) == 0) {
				mTvDistanceShop.setVisibility(View.INVISIBLE);
			} else {
				mTvDistanceShop.setVisibility(View.VISIBLE);
				mTvDistanceShop.setText(GlobalMethods.getDistance(Double.valueOf(shopDistance)));
			}
			mTvCategoryShop.setText(shopCategoryName);

			LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "Holder(setData<935>):"+JSON.toJSONString(shopDiscountList));
			if (shopDiscountList == null || shopDiscountList.size() == 0){
				mRlDiscount.setVisibility(View.GONE);
			}else{
				mRlDiscount.setVisibility(View.VISIBLE);
				setupDiscounts(shopDiscountList);
			}
			if (shopLabelsList != null && shopLabelsList.size() > 0) {
				setupLabels(shopLabelsList);
				mShopTags.setVisibility(View.VISIBLE);
			}else{
				mShopTags.setVisibility(View.GONE);
			}
			// Divider B follows whether labels exist and divider A whether discounts exist. For
			// example, no labels with two discounts hides B and shows A.
			if (shopLabelsList == null || shopLabelsList.size() == 0){
				mVControlLineB.setVisibility(View.GONE);
				if (shopDiscountList == null || shopDiscountList.size() == 0){
					mVControlLineA.setVisibility(View.GONE);
				}else{
					mVControlLineA.setVisibility(View.VISIBLE);

				}
			}else{
				mVControlLineB.setVisibility(View.VISIBLE);
				if (shopDiscountList == null || shopDiscountList.size() == 0){
					mVControlLineA.setVisibility(View.GONE);
				}else{
					mVControlLineA.setVisibility(View.VISIBLE);
				}
			}
		}
		private void setupLabels(List<NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean> data) {
			List<TagItem> tagItems = new ArrayList<>();
			int length = data.size();

			for (int i = 0; i < length; i++) {
				NetOutGetShopHomeBean.ShopListBean.ShopLabelsListBean labelsListBean = data.get(i);
				TagItem tagItem = new TagItem();
				tagItem.text = labelsListBean.getShopLabelName();
				tagItem.color = labelsListBean.getShopColor();
				tagItems.add(tagItem);
			}

			// A new tag adapter is set on every bind, so a recycled row shows only this shop's
			// labels.
			mShopTags.setAdapter(new TagAdapter(tagItems) {
				@Override public void setSelectedList(int... positions) {
					super.setSelectedList(positions);
				}
			});
		}
		private void setupDiscounts(List<NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean> data) {
			int length = data.size();
			View aView;
			// Old discount rows are removed first so a recycled row does not keep the previous
			// shop's discounts.
			mDiscountList.removeAllViews();
			for (int i = 0; i < length; i++) {
				NetOutGetShopHomeBean.ShopListBean.ShopDiscountListBean shopDiscountListBean = data.get(i);
				// Inflated against the container without attaching, so its layout params apply,
				// then added explicitly.
				aView = inflater.inflate(R.layout.discount_item_grey_888, mDiscountList, false);
				((TextView) aView.findViewById(R.id.tv_discount_info)).setText(shopDiscountListBean.getShopDiscountInfo());
				mDiscountList.addView(aView);
			}

			// setData only calls this with a non-empty list, so from there the discount container
			// is always made visible.
			if (data.isEmpty()) {
				setDiscountVisible(false);
			} else {
				setDiscountVisible(true);
			}
		}
		private void setDiscountVisible(boolean i) {
			if (i) {
				mDiscountList.setVisibility(View.VISIBLE);
			} else {
				mDiscountList.setVisibility(View.GONE);
			}
		}
	}


}
