/*
 * Hosts a three-page pager: page 0 shows ChooseWyGenerateFragment, page 1 EmPowerUserListFragment
 * and page 2 EmPowerScanFragment, and the starting page comes from the launching Intent. A
 * QrCodeScanFragment overlay and a ChooseWyListScanFragment overlay slide over the pager on
 * request. displayScanFragment and displayChooseWyPowerFragment close them and forward a scan
 * result or chosen house to the matching page fragment after a short delay. onBackPressed closes a
 * visible overlay before leaving, refresh requests fan out to page fragments implementing
 * RefreshCallback, and an EventBus message of type 1 finishes the activity.
 */
package com.norredor.app.mvc.empower.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.empower.controller.fragment.EmPowerScanFragment;
import com.norredor.app.mvc.empower.controller.fragment.EmPowerUserListFragment;
import com.norredor.app.mvc.empower.model.bean.other.EmpowerMsgEvent;
import com.norredor.app.mvc.empower.model.bean.out.OutGetEmPowerHouseListBean;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.view.TitleIndicator;
import com.norredor.app.mvc.main.controller.fragment.ChooseWyGenerateFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseWyListScanFragment;
import com.norredor.app.mvc.main.controller.fragment.QrCodeScanFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmpowerActivity extends AbsActivity implements ViewPager.OnPageChangeListener,RefreshCallback{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;

    /**
     * Page order follows insertion order in initData, which matches the ids 0, 1 and 2 given to
     * the TabBeans.
     */
    private List<TitleIndicator.TabBean> tabs;
    /**
     * Created on first display and set back to null when closed, so each reopening builds a new
     * instance.
     */
    private QrCodeScanFragment qrScanFragment;
    /**
     * Created on first display and then kept: closing only hides it, so it stays non-null for the
     * life of the activity.
     */
    private ChooseWyListScanFragment chooseWyFragment;
    @BindView(R.id.vp_pager_c)
    ViewPager vpPager;
    @BindView(R.id.ti_tab_bar_c)
    TitleIndicator tiPagerIndicator;      // 顶部标题栏(Tab标签)
    private TitleIndicator.TabPagerAdapter pagerAdapter;    // 标签页面(ViewPager)的适配器

    private int currentTab;
    /**
     * Runs the delayed hand-offs of scan results and chosen houses; it is created in initData, so
     * results must not be delivered before that.
     */
    private Handler handler;

    /**
     * “我需要授权”标签
     */
    private TitleIndicator.TabBean needPowerTab;
    /**
     * 授权用户标签
     */
    private TitleIndicator.TabBean powerUsersTab;
    /**
     * 扫描授权标签
     */
    private TitleIndicator.TabBean scanPowerTab;

    /**
     * 获得一个Intent
     */
    public static Intent getIntent(Context context,int currentTab){
        // The page index is stored under EXTRA_INT_TAB and read back in initData, e.g. passing 2
        // opens on the EmPowerScanFragment page.
        Intent intent=IntentUtils.getIntent(context, EmpowerActivity.class);
        intent.putExtra("EXTRA_INT_TAB",currentTab);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ll_em_power_tab_view_pager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabs=new ArrayList<>();
        handler=new Handler();
        // Binds the annotated views through EmpowerActivity_ViewBinding; tvTitle, ivMore, vpPager
        // and tiPagerIndicator are null before this call.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.em_power);
        ivMore.setVisibility(View.GONE);
        // Loads the stored community ID into communityId; both that field and sharedPrefs come
        // from AbsActivity, not this class.
        communityId=sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");

        needPowerTab=new TitleIndicator.TabBean(0,getString(R.string.i_need_em_power), ChooseWyGenerateFragment.class);
        needPowerTab.setArgs(ChooseWyGenerateFragment.createArgs());

        powerUsersTab=new TitleIndicator.TabBean(1,getString(R.string.i_power_users), EmPowerUserListFragment.class);
        powerUsersTab.setArgs(EmPowerUserListFragment.createArgs());

        scanPowerTab=new TitleIndicator.TabBean(2,getString(R.string.scan_power), EmPowerScanFragment.class);
        scanPowerTab.setArgs(EmPowerScanFragment.createArgs());

        tabs.add(needPowerTab);
        tabs.add(powerUsersTab);
        tabs.add(scanPowerTab);
        pagerAdapter = new TitleIndicator.TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        vpPager.setAdapter(pagerAdapter);
        // With three pages, a limit of three keeps every page within range of any current page, so
        // pages are not torn down while swiping.
        vpPager.setOffscreenPageLimit(tabs.size());

        // currentTab still holds 0 here; the requested page is applied two steps later by
        // setCurrentTab.
        tiPagerIndicator.init(currentTab, tabs, vpPager);
        tiPagerIndicator.setOnPageChangeListener(this);

        currentTab = getIntent().getIntExtra("EXTRA_INT_TAB",0);
        tiPagerIndicator.setCurrentTab(currentTab);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 with RESULT_OK both trigger onRefresh(1) across the page
        // fragments; any other code or result does nothing beyond the superclass call.
        switch (requestCode){
            case 1:
            case 2:
                if(resultCode==Activity.RESULT_OK){
                    onRefresh(1);
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        // Both iv_back and iv_more are routed here, but only iv_back acts; iv_more is hidden in
        // initData and has no case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The three pager callbacks do nothing, so page changes never update currentTab.
     */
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
    protected void onStart() {
        super.onStart();
        // EventBus注册
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Nothing is unregistered on stop, so the activity still receives EmpowerMsgEvent while in
        // the background.
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(int whichRefresh) {
        // Skips pages whose fragment is null or does not implement RefreshCallback; whichRefresh
        // passes through unchanged, e.g. onActivityResult sends 1 to each matching page.
        for (TitleIndicator.TabBean tabBean : tabs) {
            if(tabBean.getFragment()!=null){
                if(tabBean.getFragment() instanceof RefreshCallback){
                    RefreshCallback refreshCallback = (RefreshCallback) tabBean.getFragment();
                    refreshCallback.onRefresh(whichRefresh);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Overlays are checked house chooser first, then scanner; the first one present and not
        // hidden takes the back press, and only when neither does the activity go back.
        if(chooseWyFragment!=null){
            if(!chooseWyFragment.isHidden()){
                chooseWyFragment.onBackPressed();
                return;
            }
        }

        if(qrScanFragment!=null){
            if(!qrScanFragment.isHidden()){
                qrScanFragment.onBackPressed();
                return;
            }
        }

        super.onBackPressed();
    }

    public void displayScanFragment(boolean show, final String scanResult) {
        // If show is false and no overlay is open, a fresh instance is created, never added and
        // dropped again; only the result hand-off has effect.
        if(qrScanFragment ==null){
            qrScanFragment = QrCodeScanFragment.newInstance(QrCodeScanFragment.createArgs());
        }
        if (show) {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            // Adds the overlay into fl_content_background on first show and only re-shows it if
            // already attached, so repeated show calls never add it twice.
            if (!qrScanFragment.isAdded()) {
                newSlideInTransaction()
                        .add(R.id.fl_content_background, qrScanFragment)
                        .commitAllowingStateLoss();
            } else {
                newSlideInTransaction()
                        .show(qrScanFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (qrScanFragment.isAdded()){
                newSlideInTransaction()
                        .remove(qrScanFragment)
                        .commitAllowingStateLoss();
            }
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROWAN", "EmpowerActivity(displayScanFragment<287>):"+scanResult);
            // After this, onBackPressed no longer sees the scan overlay, and the old
            // instance has been removed.
            qrScanFragment =null;
            // TextUtils.isEmpty covers both null and the empty string, so closing without a result
            // only closes the overlay; a real result reaches each EmPowerScanFragment page through
            // scanSuccessBack 300 ms later.
            if(!TextUtils.isEmpty(scanResult)){
                //扫描成功后，把扫描结果交给扫描授权页面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (TitleIndicator.TabBean tabBean : tabs) {
                            if(tabBean.getFragment()!=null){
                                if(tabBean.getFragment() instanceof EmPowerScanFragment){
                                    ((EmPowerScanFragment)tabBean.getFragment()).scanSuccessBack(scanResult);
                                }
                            }
                        }
                    }
                },300);

            }
        }
    }

    public void displayChooseWyPowerFragment(boolean show, List<OutGetEmPowerHouseListBean.HouseListBean> wyList,final OutGetEmPowerHouseListBean.HouseListBean selectedHouse) {
        if(chooseWyFragment ==null){
            // wyList is read only here, on first creation; because closing only hides this
            // fragment, later calls keep the list from the first call.
            chooseWyFragment = ChooseWyListScanFragment.newInstance(ChooseWyListScanFragment.createArgs(wyList));
        }
        if (show) {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (!chooseWyFragment.isAdded()) {
                newSlideInTransaction()
                        .add(R.id.fl_content_background, chooseWyFragment)
                        .commitAllowingStateLoss();
            } else {
                newSlideInTransaction()
                        .show(chooseWyFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (chooseWyFragment.isAdded()){
                newSlideInTransaction()
                        .hide(chooseWyFragment)
                        .commitAllowingStateLoss();
            }

            // A null selectedHouse only closes the chooser; a chosen house reaches each
            // ChooseWyGenerateFragment page through generateScanCodePost after 500 ms.
            if(selectedHouse!=null){
                //选中房屋后，交给生成授权码页面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (TitleIndicator.TabBean tabBean : tabs) {
                            if(tabBean.getFragment()!=null){
                                if(tabBean.getFragment() instanceof ChooseWyGenerateFragment){
                                    ((ChooseWyGenerateFragment)tabBean.getFragment()).generateScanCodePost(selectedHouse);
                                }
                            }
                        }
                    }
                },500);
            }
        }
    }

    /**
     * EventBus消息
     */
    @Subscribe public void onEventMainThread(EmpowerMsgEvent msgEvent) {
        // Type 1 finishes the activity, and every other type is only logged. With no threadMode on
        // @Subscribe, EventBus delivers on the posting thread.
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROWAN", "EmpowerActivity(onEventMainThread<333>):onEventMainThread收到了消息："+msgEvent.getType());
        if(msgEvent.getType()==1){
            finish();
        }
    }
}
