/*
 * Shows a paged list of notices for the current community in a pull-to-refresh recycler view.
 * initData reads the role and community from prefs, wires the adapter and the refresh and
 * load-more actions, then requests page 1. loadNoticeList posts communityId and pageIndex, and on
 * success appends the returned notices to noticeList and hands the adapter a YzHomePageBean built
 * from the accumulated list. pageIndex and noMoreData are state shared by all of these: every path
 * that restarts the list sets pageIndex to 1 and clears noMoreData before loading. Tapping the
 * title asks MainActivity for the community chooser when roleId is nonzero.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter2.HomePageAdapter;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.ActionCallback;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetNewestNoticeListBean;
import com.norredor.app.mvc.main.model.bean.out.OutNoticeListBean;
import com.norredor.app.mvc.main.model.bean.out.YzHomePageBean;

import java.util.ArrayList;
import java.util.List;

public class YzHomePageFragment extends BaseFragment implements BackPressedCallback, RefreshCallback {

    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Notices gathered across all pages loaded so far; it is emptied only when a page-1 response
     * is accepted.
     */
    List<OutNoticeListBean.NoticeListBean> noticeList;
    /**
     * Stays null until the first request starts, and that null check is what triggers the initial
     * empty bean in onStart.
     */
    private YzHomePageBean homePageData;
    private String communityName;
    HomePageAdapter adapter;

    /**
     * One-based page being requested; load-more raises it before sending, and onFinally lowers it
     * again if that request fails.
     */
    private int pageIndex;
    /**
     * Set once a page comes back with fewer than 10 notices; while it is true, load-more sends
     * nothing.
     */
    private boolean noMoreData;


    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static YzHomePageFragment newInstance(Bundle args) {
        YzHomePageFragment fragment = new YzHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ll_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData(View view) {
        adapter = new HomePageAdapter(activity);

        roleId = prefs.getInt("PUBLIC_STRING_ROLE_ID");
        // This sets communityId, which loadNoticeList posts, so it has to run before the first
        // load below.
        loadCommunityInfo();
        // The list must exist before any success callback appends to it.
        noticeList = new ArrayList<>();

        ivBack.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);

        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL,
                false));

        mRecyclerView.setAdapter(adapter);

        //下拉刷新
        mRecyclerView.setRefreshAction(new ActionCallback() {
            @Override
            public void onAction() {
                // Skips the request when the fragment is no longer attached to its activity.
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;
                    loadNoticeList();
                }
            }
        });

        mRecyclerView.setLoadMoreAction(new ActionCallback() {
            @Override
            public void onAction() {
                // Past the last page, load-more only clears the adapter's loading flag and hides
                // the spinner, so no request goes out for a page beyond the end.
                if (noMoreData) {
                    adapter.isLoadingMore = false;
                    mRecyclerView.dismissSwipeRefresh();
                    return;
                }
                // Example: with pages 1 and 2 loaded, pageIndex becomes 3 and page 3 is requested;
                // if that request fails, onFinally puts pageIndex back to 2.
                pageIndex++;
                loadNoticeList();
            }
        });

        if (isAdded()) {
            pageIndex = 1;
            noMoreData = false;
            loadNoticeList();
        }
    }

    private void loadCommunityInfo() {
        communityName = prefs.getString("PUBLIC_STRING_COMMUNITY_NAME");
        communityId = prefs.getString("PUBLIC_STRING_COMMUNITY_ID");
        roleId = prefs.getInt("PUBLIC_STRING_ROLE_ID");
        tvTitle.setText(communityName);
        // Only a nonzero role gets the down arrow, the same condition under which onclick opens
        // the community chooser.
        if (roleId != 0) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_common_down_arrow);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(GlobalMethods.dip2px(activity, 3.0F));
        }
    }

    private void loadNoticeList() {
        // Captures the page this request is for, so its callbacks can tell whether a refresh has
        // moved pageIndex while the response was in flight.
        final int requestPage = pageIndex;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "YzHomePageFragment(getData<177>):" + communityId);

        httpPost(ApiUrls.boNoticeListUrl, new NetIncomeGetNewestNoticeListBean(communityId, pageIndex),
                new RequestCallback<OutNoticeListBean>(activity) {
                    // True only when the success handler accepts the response; onFinally reads it
                    // to decide whether to roll the page back.
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(OutNoticeListBean result, String msg) {
                        onNoticeListSuccess(result, msg);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // Only a first-page load shows the swipe spinner.
                        if (pageIndex == 1) {
                            mRecyclerView.showSwipeRefresh();
                        }
                        // On the very first request the adapter gets a bean built with no notices
                        // before any response arrives.
                        if (homePageData == null) {
                            homePageData = YzHomePageBean.getTestData(1, null);
                            adapter.setData(homePageData);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();

                        // Both adapter flags and the spinner are reset whatever the outcome.
                        adapter.isRefreshing = false;
                        adapter.isLoadingMore = false;
                        mRecyclerView.dismissSwipeRefresh();
                        // A failed load-more gives its page back so the next load-more retries it.
                        if (!succeeded && requestPage > 1 && pageIndex == requestPage) {
                            // If a refresh reset pageIndex in the meantime, nothing is rolled
                            // back: for example, requestPage 3 fails after a refresh set pageIndex
                            // to 1, and pageIndex stays 1.
                            pageIndex--;
                        }
                    }

                    protected void onNoticeListSuccess(OutNoticeListBean bean, String msg) {
                        // onSuccess only forwards here, so the base success handling is called
                        // explicitly.
                        super.onSuccess(bean, msg);
                        // A response for a page other than the current one is out of date.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        succeeded = true;

                        homePageData = YzHomePageBean.getTestData(1, null);
                        adapter.setData(homePageData);
                        adapter.notifyDataSetChanged();

                        // Full pages hold 10 notices. Example: pages of 10 and then 3 set
                        // noMoreData after the second; a page of exactly 10 still allows one more
                        // load-more, which may return nothing.
                        if (bean.getNoticeList().size() < 10) {
                            noMoreData = true;
                        }
                        // Page 1 replaces the list instead of appending, so a refresh does not
                        // duplicate notices.
                        if (pageIndex == 1) {
                            noticeList.clear();
                            adapter.clear();
                        }
                        noticeList.addAll(bean.getNoticeList());
                        // The bean is rebuilt from the whole accumulated list, not just from this
                        // page.
                        homePageData = YzHomePageBean.getTestData(pageIndex,
                                noticeList);
                        adapter.setData(homePageData);
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    public void onRefresh(int type) {
        // Rereads the community from prefs so a changed selection takes effect; type is not used.
        loadCommunityInfo();
        pageIndex = 1;
        noMoreData = false;
        loadNoticeList();
    }

    public void onRefresh(String id) {
        loadCommunityInfo();
        // The passed id overrides the communityId that loadCommunityInfo just read from prefs;
        // with the two lines swapped, the prefs value would win.
        communityId = id;
        pageIndex = 1;
        noMoreData = false;
        loadNoticeList();
    }

    @OnClick({R.id.tv_title})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // The cast is guarded, so in any other host activity the tap does nothing.
                if (roleId != 0 && activity instanceof MainActivity) {
                    ((MainActivity) activity).displayYzChooseCommunityFragment(true, null, 0);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void updateRedPackStyle(int NoOpenSize) {
        // Stores the unopened count in prefs, then redraws every row.
        prefs.put("KEY_STRING_HAS_RED_PACKET_NO_OPEN_COUNT", NoOpenSize);
        adapter.notifyDataSetChanged();
    }

    public void updateCommityId(String commityId) {
        // Only records the id; the list is not reloaded until one of the onRefresh methods runs.
        setCommunityId(commityId);
    }
}
