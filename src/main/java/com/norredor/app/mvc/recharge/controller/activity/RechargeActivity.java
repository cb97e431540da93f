/*
 * Hosts phone recharge in one of two modes: mode 1 shows only the recharge record fragment, and
 * any other mode shows a bill tab and a data tab in a ViewPager. Tab fragments ask for product
 * lists through sendGetGoodsListPost. The reply goes back through RechargeMsgListener, but only to
 * the tab whose type matches. handlerFees turns a chosen product and phone number into a
 * PayOrderBean and opens PayConfirmActivity. Mode and point come from the saved Bundle when there
 * is one, otherwise from the Intent.
 */
package com.norredor.app.mvc.recharge.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;
import com.norredor.app.mvc.global.view.TitleIndicator;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.mvc.main.controller.fragment.ChoosePayModeFragment;
import com.norredor.app.mvc.main.controller.fragment.PayDialogFragment;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeHuaFeiFragment;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeLiuLiangFragment;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeRecordFragment;
import com.norredor.app.mvc.recharge.model.bean.income.NetIncomeRechargeMsgBean;
import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeProductsListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 话费充值activity
 */
public class RechargeActivity extends AbsActivity implements ViewPager.OnPageChangeListener {

    /**
     * Created on the first displayPayModeFragment call and reused after that. onBackPressed also
     * checks it, so it gets back presses while it is visible.
     */
    private ChoosePayModeFragment payModeFragment;
    /**
     * Overwritten by every display call, so it only ever holds the most recent transaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Checked for null and isAdded before every use here; it receives a non-empty pay mode when
     * the pay-mode fragment is hidden.
     */
    private PayDialogFragment payDialog;

    /**
     * Created only in tab mode, so it stays null in record mode; onDestroy checks for that.
     */
    private Timer updateTimer;
    /**
     * Never assigned here, so it stays 0 and the bill tab (id 0) is selected first.
     */
    private int currentTab;
    /**
     * 充值入口模式，1充值记录，其余为话费充值
     */
    private int rechargeMode;
    /**
     * Defaults to 0 when the Intent lacks it. It is passed into both tab fragments' args and into
     * each order's total point.
     */
    private int dataPoint;

    /**
     * Stays empty in record mode, so dispatchMsgToFragments then loops over nothing.
     */
    private List<TitleIndicator.TabBean> tabs;
    private TitleIndicator.TabPagerAdapter pagerAdapter;
    private TitleIndicator.TabBean huaFeiTab;
    private TitleIndicator.TabBean liuLiangTab;
    /**
     * Looked up by tag before a new one is created, so an instance restored by the FragmentManager
     * is reused rather than duplicated.
     */
    private RechargeRecordFragment rechargeRecordFragment;
    @BindView(R.id.v_statusbar)
    View vStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_pager_c)
    ViewPager vpPager;
    @BindView(R.id.ti_tab_bar_c)
    TitleIndicator tiPagerIndicator;
    @BindView(R.id.fl_content_background)
    FrameLayout mFlContentBackground;

    /**
     * The layout must hold fl_content_background and fl_content_dialog, because the record and
     * pay-mode fragments are added into those containers.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.main_unit_ll_tab_view_pager;
    }


    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The extra keys must match the ones read in initData and written in onSaveInstanceState.
     */
    public static Intent getIntent(Activity activity, int rechargeMode, int dataPoint) {
        Intent intent = IntentUtils.getIntent(activity, RechargeActivity.class);
        intent.putExtra("EXTRA_STRING_FRAGMENT_MODE", rechargeMode);
        intent.putExtra("EXTRA_STRING_FRAGMENT_DATA_POINT", dataPoint);
        return intent;
    }

    /**
     * Saving both values lets a recreated activity restore them from the Bundle instead of
     * re-reading the Intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_STRING_FRAGMENT_MODE", rechargeMode);
        outState.putInt("EXTRA_STRING_FRAGMENT_DATA_POINT", dataPoint);
    }

    /**
     * A stored result code of 0 shows the record fragment and resets the code to 1, so it fires
     * only once. WeChat is checked first: if both codes are 0, only WeChat's is reset now and the
     * AliPay code is handled on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (sharedPrefs.getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE") == 0) {
            sharedPrefs.put("KEY_STRING_WE_CHAT_PAY_RESULT_CODE", 1);
            displayBechargeRecordFragment(true);
        } else if (sharedPrefs.getInt("KEY_STRING_ALI_PAY_RESULT_CODE") == 0) {
            sharedPrefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", 1);
            displayBechargeRecordFragment(true);
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The saved Bundle takes precedence over the Intent; a missing mode extra gives 2, which
        // selects the tabbed screen.
        if (savedInstanceState != null) {
            this.rechargeMode = savedInstanceState.getInt("EXTRA_STRING_FRAGMENT_MODE");
            this.dataPoint = savedInstanceState.getInt("EXTRA_STRING_FRAGMENT_DATA_POINT");
        } else {
            Intent intent = getIntent();
            this.rechargeMode = intent.getIntExtra("EXTRA_STRING_FRAGMENT_MODE", 2);
            this.dataPoint = intent.getIntExtra("EXTRA_STRING_FRAGMENT_DATA_POINT", 0);
        }

        tabs = new ArrayList<>();

        // Binding must come before tvTitle, ivMore and the pager are touched below, or those
        // fields are still null.
        ButterKnife.bind(this);

        //充值记录
        if (rechargeMode == 1) {
            tvTitle.setText(R.string.my_recharge_recode);
            displayBechargeRecordFragment(true);
        } else {
            tvTitle.setText(R.string.phone_recharge);
            ivMore.setVisibility(View.GONE);
            communityId = sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");

            // Tab ids matter: dispatchMsgToFragments matches id == telType - 1, so type 1 reaches
            // this bill tab and type 2 reaches the data tab.
            huaFeiTab = new TitleIndicator.TabBean(0, getString(R.string.phone_recharge_hua_fei), RechargeHuaFeiFragment.class);
            huaFeiTab.setArgs(RechargeHuaFeiFragment.createArgs(dataPoint));

            liuLiangTab = new TitleIndicator.TabBean(1, getString(R.string.phone_recharge_liuliang), RechargeLiuLiangFragment.class);
            liuLiangTab.setArgs(RechargeLiuLiangFragment.createArgs(dataPoint));

            tabs.add(huaFeiTab);
            tabs.add(liuLiangTab);


            pagerAdapter = new TitleIndicator.TabPagerAdapter(this, getSupportFragmentManager(), tabs);
            vpPager.setAdapter(pagerAdapter);
            // The limit equals the tab count (2), so both fragments stay alive and can take
            // product lists while off screen.
            vpPager.setOffscreenPageLimit(tabs.size());
            // The indicator is initialised with the tabs and pager before the current tab is set
            // on it.
            tiPagerIndicator.init(currentTab, tabs, vpPager);
            tiPagerIndicator.setOnPageChangeListener(this);
            tiPagerIndicator.setCurrentTab(currentTab);

            updateTimer = new Timer();
        }
    }


    /**
     * The pay mode passed here only seeds the fragment's args on first creation. Later values
     * reach the pay dialog only through the hide branch.
     */
    public void displayPayModeFragment(boolean isShow, String payMode) {
        if (payModeFragment == null)
            payModeFragment = ChoosePayModeFragment.newInstance(ChoosePayModeFragment.createArgs(payMode));

        if (isShow) {
            // Add only when not yet attached, then always run a separate show transaction, so
            // repeated calls just re-show the same instance.
            if (!payModeFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_out_to_left,
                        R.anim.translate_slide_in_from_left,
                        R.anim.translate_slide_out_to_right
                ).add(R.id.fl_content_dialog, payModeFragment, payModeFragment.getClass().getName()).
                        show(payModeFragment).commit();
            }

            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right,
                    R.anim.translate_slide_out_to_left,
                    R.anim.translate_slide_in_from_left,
                    R.anim.translate_slide_out_to_right
            ).show(payModeFragment).commit();

        } else {
            // Hiding is skipped when the fragment was never added; a non-empty payMode is still
            // forwarded to an attached pay dialog.
            if (payModeFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_in_from_right_exit
                ).hide(payModeFragment).
                        commit();
            }

            if (!TextUtils.isEmpty(payMode)) {
                if (payDialog != null && payDialog.isAdded())
                    payDialog.setPayMode(payMode);
            }
        }
    }

    /**
     * Uses commitAllowingStateLoss because onResume and initData call it. If state is already
     * saved, the change may be lost on recreation instead of throwing.
     */
    public void displayBechargeRecordFragment(boolean isShow) {
        if (rechargeRecordFragment == null)
            rechargeRecordFragment = (RechargeRecordFragment) getSupportFragmentManager().findFragmentByTag(RechargeRecordFragment.class.getName());
        if (rechargeRecordFragment == null)
            rechargeRecordFragment = RechargeRecordFragment.newInstance(RechargeRecordFragment.createArgs());

        if (isShow) {
            if (!rechargeRecordFragment.isAdded()) {
                // The class-name tag is what the findFragmentByTag lookup above relies on after
                // recreation.
                newTransaction().add(R.id.fl_content_background, rechargeRecordFragment, RechargeRecordFragment.class.getName()).commitAllowingStateLoss();
            } else {
                newTransaction().show(rechargeRecordFragment).commitAllowingStateLoss();
            }
        } else {
            if (rechargeRecordFragment.isAdded())
                newTransaction().hide(rechargeRecordFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so its thread does not outlive the activity; it is
        // null in record mode.
        if (updateTimer != null)
            updateTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only one fragment gets the event: the visible pay-mode fragment wins over the pay
        // dialog. Otherwise super handles it.
        if (payModeFragment != null && !payModeFragment.isHidden()) {
            payModeFragment.onBackPressed();
        } else if (payDialog != null && !payDialog.isHidden() && payDialog instanceof BackPressedCallback) {
            payDialog.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 发送话费流量充值列表post
     */
    public void sendGetGoodsListPost(String tele, int telType) {
        // The callback is built with this activity, and each request shows the loading view on
        // start and dismisses it in onFinally, success or not.
        httpPost(ApiUrls.rechargeProductsListUrl, new NetIncomeRechargeMsgBean(tele, telType), new RequestCallback<OutRechargeProductsListBean>(this) {

            @Override
            protected void onSuccess(OutRechargeProductsListBean data, String message) {
                // Routed through handleProducts, which runs the base success handling before
                // dispatching.
                handleProducts(data, message);
            }

            @Override
            protected void onStart() {
                super.onStart();
                RechargeActivity.this.doShowLoading();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                RechargeActivity.this.doDismissLoading();
            }

            protected void handleProducts(OutRechargeProductsListBean data, String message) {
                super.onSuccess(data, message);
                // A null body ends here without reaching any tab.
                if (data != null) {
                    dispatchMsgToFragments(data, telType);
                }
            }
        });
    }

    /**
     * 发送消息到fragments
     *
     * @param tele
     */
    private void dispatchMsgToFragments(OutRechargeProductsListBean tele, int telType) {
        // Only the tab of the asked type (tab id = type - 1) receives the list, if its fragment
        // exists and implements RechargeMsgListener.
        for (TitleIndicator.TabBean tabBean : tabs) {
            // Example: telType 2 matches tab id 1, the data tab; a tab whose fragment is not yet
            // created or not a listener is skipped.
            if (tabBean.getId() == telType - 1 && tabBean.getFragment() instanceof RechargeMsgListener) {
                ((RechargeMsgListener) tabBean.getFragment()).updateMsg(tele);
            }
        }
    }

    //------------------------------------------------------------------------------------
    // 话费流量充值 和Fragment通信接口
    //------------------------------------------------------------------------------------
    public interface RechargeMsgListener {
        /**
         * Implemented by tab fragments that want the product list for their type.
         */
        void updateMsg(OutRechargeProductsListBean tele);
    }

    /**
     * These page callbacks are registered through tiPagerIndicator but take no action.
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

    public void handlerFees(OutRechargeProductsListBean.ProductsListBean.BillBean bean, String phone) {
        // An invalid number only shows a toast; no order is built and nothing is launched.
        if (!RegexUtils.isMobileNO(phone)) {
            ToastUtils.showToastShort(this, getString(R.string.input_phone_wrong));
            return;
        }

        String fees = bean.getGoodsPrice();
        String discription = bean.getGoodsDesc();

        PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.setOrderMoney(fees);
        // Pay mode is always set to 1 for orders built here.
        payOrderBean.setPayMode(1);
        payOrderBean.setOrderMsg(discription);
        payOrderBean.setTotalPoint(dataPoint);
        payOrderBean.setPhoneNumber(phone);
        payOrderBean.setGoodsId(bean.getGoodsID());

        // Started with request code 1; the order carries the product id, price, description, phone
        // and dataPoint.
        startActivityForResult(PayConfirmActivity.getIntent(this, payOrderBean), 1);
    }
}
