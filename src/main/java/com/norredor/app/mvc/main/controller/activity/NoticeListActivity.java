/*
 * Shows a titled screen of four swipeable notice tabs, each backed by its own fragment class and
 * argument bundle. initData binds the views, builds the tab beans in a fixed order, hands them to
 * a TitleIndicator.TabPagerAdapter on the ViewPager, and lets the TitleIndicator drive tab
 * selection, reporting page changes back here. onRefresh passes a refresh type on to every tab
 * fragment that implements RefreshCallback.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.view.TitleIndicator;
import com.norredor.app.mvc.main.controller.fragment.NoticeListAllFragment;
import com.norredor.app.mvc.main.controller.fragment.NoticeListSqNewFragment;
import com.norredor.app.mvc.main.controller.fragment.NoticeListTodayNewFragment;
import com.norredor.app.mvc.main.controller.fragment.NoticeListWyNoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends AbsActivity implements ViewPager.OnPageChangeListener, RefreshCallback {
    /**
     * Only read, never written, so it keeps the default 0 and the first tab added (tabAll) is the
     * one selected on open.
     */
    private int currentTab;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.v_statusbar)
    View vStatus;
    @BindView(R.id.ti_tab_bar_c)
    TitleIndicator tiPagerIndicator;
    @BindView(R.id.vp_pager_c)
    ViewPager vpPager;
    private TitleIndicator.TabPagerAdapter pagerAdapter;
    private List<TitleIndicator.TabBean> tabs;

    //选项卡列表
    private TitleIndicator.TabBean tabAll;
    private TitleIndicator.TabBean tabWyNotice;
    private TitleIndicator.TabBean tabSqNew;
    private TitleIndicator.TabBean tabTodayNew;

    @Override
    protected int getLayoutId() {
        return R.layout.main_unit_ll_tab_view_pager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabs = new ArrayList<>();
        // Binding must come before tvTitle and ivMore are touched, or those fields would still be
        // null.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.notice);
        ivMore.setVisibility(View.GONE);
        communityId = sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");
        // The first constructor argument runs 0 to 3 in the same order the beans are appended to
        // tabs below, so each value matches its list index.
        tabAll = new TitleIndicator.TabBean(0, getString(R.string.state_all), NoticeListAllFragment.class);
        tabAll.setArgs(NoticeListAllFragment.createArgs());
        tabWyNotice = new TitleIndicator.TabBean(1, getString(R.string.wy_notice), NoticeListWyNoticeFragment.class);
        tabWyNotice.setArgs(NoticeListWyNoticeFragment.createArgs());
        tabSqNew = new TitleIndicator.TabBean(2, getString(R.string.sq_new), NoticeListSqNewFragment.class);
        tabSqNew.setArgs(NoticeListSqNewFragment.createArgs());
        tabTodayNew = new TitleIndicator.TabBean(3, getString(R.string.today_new), NoticeListTodayNewFragment.class);
        tabTodayNew.setArgs(NoticeListTodayNewFragment.createArgs());
        tabs.add(tabAll);
        tabs.add(tabWyNotice);
        tabs.add(tabSqNew);
        tabs.add(tabTodayNew);

        pagerAdapter = new TitleIndicator.TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        vpPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (4 here) keeps every page's fragment alive rather than
        // releasing distant ones, so onRefresh can still reach them.
        vpPager.setOffscreenPageLimit(tabs.size());
        // The indicator is given the pager and tab list before the listener and starting tab are
        // set, since setCurrentTab works on the tabs passed to init.
        tiPagerIndicator.init(currentTab, tabs, vpPager);
        tiPagerIndicator.setOnPageChangeListener(this);
        tiPagerIndicator.setCurrentTab(currentTab);
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes the screen; the iv_more view is hidden in initData.
                finish();
                break;
            case R.id.iv_more:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh(int type) {
        // Tabs whose fragment is null or does not implement RefreshCallback are skipped, so the
        // type reaches only fragments that can handle it.
        for (TitleIndicator.TabBean tabBean : tabs) {
            if (tabBean.getFragment() != null && tabBean.getFragment() instanceof RefreshCallback) {
                ((RefreshCallback) tabBean.getFragment()).onRefresh(type);
            }
        }
    }
}
