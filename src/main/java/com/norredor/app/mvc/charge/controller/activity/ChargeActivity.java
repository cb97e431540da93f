/*
 * Hosts the fee-payment screens inside one activity. At start, a current-month bill fragment fills
 * the content frame. The history-month list, the bill list and the house picker are slid in over
 * it and hidden again by the display methods. A pay panel slides up in a second frame over a dim
 * backdrop, and the backdrop's delayed hiding runs on a Timer. handlerFees fetches the owner's
 * usable points and opens PayConfirmActivity with the bill fields set on this activity, and
 * onResume relaunches the activity when a WeChat or Alipay result flag is stored in shared
 * preferences.
 */
package com.norredor.app.mvc.charge.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.fragment.ChargeOrderListFragment;
import com.norredor.app.mvc.charge.controller.fragment.CurrentChargeOrderFragment;
import com.norredor.app.mvc.charge.controller.fragment.HistoryOrderDateLIstFragment;
import com.norredor.app.mvc.charge.controller.fragment.PayDialogNewFragment;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.mvc.main.controller.fragment.ChooseRoomIdAndHoseFragment;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetHouseNodePathListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutOrderPayBean;
import com.norredor.app.mvc.main.model.bean.out.OutGetUserRoomMsgListBean;
import com.norredor.app.mvc.main.model.bean.out.OutUserPointsBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 缴费界面
 */
public class ChargeActivity extends AbsActivity {
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.fl_content_dialog)
    FrameLayout mFlContentDialog;
    @BindView(R.id.v_statusbar)
    android.view.View mVStatusbar;
    /**
     * Dim backdrop behind the pay panel. Only displayPayDialogFragment changes its visibility.
     */
    @BindView(R.id.iv_translate_3f)
    ImageView ivDialogBackGround;
    /**
     * Holds the last transaction begun by displayPayDialogFragment; each use there begins a fresh
     * one.
     */
    private FragmentTransaction fragmentTransaction;
    private ChargeOrderListFragment orderListFragment;
    private HistoryOrderDateLIstFragment historyDateFragment;
    private ChooseRoomIdAndHoseFragment chooseHouseFragment;
    private CurrentChargeOrderFragment currentOrderFragment;
    private PayDialogNewFragment payDialogFragment;
    /**
     * Created in initData and cancelled in onDestroy; it only delays hiding of the backdrop.
     */
    private Timer timer;
    /**
     * Records the isShow value of the latest displayPayDialogFragment call.
     */
    private boolean payDialogShown;

    //静态方法，返回启动ChargeActivity的Intent
    public static Intent getIntent(Activity activity) {
        return IntentUtils.getIntent(activity, ChargeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedState) {

        // Starts on the current-month bill for house id "0". The timer must exist before
        // displayPayDialogFragment schedules a task on it.
        displayChargeCurrentMonthFragment(true, "0");
        timer = new Timer();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancels any pending backdrop-hide task so that it cannot run after the activity is
            // destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handlerFees launches PayConfirmActivity with request code 1, and its result is only
        // logged here.
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ZHANGSAN", "ChargeActivity(onActivityResult<117>):" + requestCode + ":" + resultCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored 0 marks a payment result waiting to be handled. The flag is set to 1 before the
        // relaunch so the new instance does not relaunch again. finish plus startActivity rebuilds
        // every screen from initData. WeChat is checked first, so one resume handles at most one
        // flag.
        if (sharedPrefs.getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE") == 0) {
            //  微信支付回调
            sharedPrefs.put("KEY_STRING_WE_CHAT_PAY_RESULT_CODE", 1);
            finish();
            startActivity(getIntent(ChargeActivity.this));
        } else if (sharedPrefs.getInt("KEY_STRING_ALI_PAY_RESULT_CODE") == 0) {
            //  支付宝支付回调
            sharedPrefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", 1);
            finish();
            startActivity(getIntent(ChargeActivity.this));
        }
    }

    /**
     * handlerFees reads these when building the PayOrderBean, so they must be set before it is
     * called.
     */
    public String houseId;
    public String yearMonth;
    public String orderMoney;
    /**
     * 当前月账单界面
     */
    public void displayChargeCurrentMonthFragment(boolean isShow, String houseID) {
        // On show, any earlier instance is removed and a new one is built from houseID, so the
        // bill reloads for that id each time.
        if (isShow) {
            if (currentOrderFragment != null && currentOrderFragment.isAdded()) {
                newTransaction().remove(currentOrderFragment).commitAllowingStateLoss();
            }
            currentOrderFragment = CurrentChargeOrderFragment.newInstance(CurrentChargeOrderFragment.createArgs(houseID));
            if (!currentOrderFragment.isAdded()) {
                //当前界面没有添加，添加后展示，不需要保存上一界面的状态
                newTransaction().add(R.id.fl_content, currentOrderFragment).commitAllowingStateLoss();
            } else {
                //已经添加，切换后直接展示
                newTransaction().show(currentOrderFragment).commitAllowingStateLoss();
            }

        } else {
            // Hiding relies on currentOrderFragment already existing, which initData guarantees.
            if (currentOrderFragment.isAdded()) {
                newSlideInTransaction().hide(currentOrderFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //逐级返回，子页面都已隐藏时关闭整个页面
        if (chooseHouseFragment != null && !chooseHouseFragment.isHidden()) {
            // Checked in the order house picker, bill list, history list, and only the first
            // visible one gets the back press.
            chooseHouseFragment.onBackPressed();
        } else if (orderListFragment != null && !orderListFragment.isHidden()) {
            orderListFragment.onBackPressed();
        } else if (historyDateFragment != null && !historyDateFragment.isHidden()) {
            historyDateFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /*
        缴费弹窗
     */
    public void displayPayDialogFragment(boolean isShow, NetOutOrderPayBean bean) {
        // The dialog fragment is rebuilt from the bean on each show that passes one. Other calls
        // reuse it. It is added with its class name as the tag.
        payDialogShown = isShow;
        if (payDialogFragment == null || (isShow && bean != null)) {
            if (payDialogFragment != null && payDialogFragment.isAdded()) {
                // Unlike the other screens, this path uses commit() rather than
                // commitAllowingStateLoss, so calling it after the activity has saved its state
                // throws.
                getSupportFragmentManager().beginTransaction().remove(payDialogFragment).commit();
            }
            payDialogFragment = PayDialogNewFragment.newInstance(PayDialogNewFragment.createArgs(bean, null));
        }
        if (isShow) {
            if (!payDialogFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The panel enters by sliding up from the bottom into the dialog frame.
                fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom,
                        R.anim.translate_down_to_bottom)
                        .add(R.id.fl_content_dialog, payDialogFragment, payDialogFragment.getClass().getName()).show(payDialogFragment).commit();
            } else {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom,
                        R.anim.translate_down_to_bottom).show(payDialogFragment).commit();
            }
        } else {
            if (payDialogFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The four-argument form also sets the pop-enter and pop-exit animations used when
                // returning through the back stack.
                fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom,
                        R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom)
                        .hide(payDialogFragment).commit();
            }
        }
        // If the backdrop is already visible, it is set GONE 300 ms later whatever isShow is.
        // Otherwise it follows isShow at once. Example: a first show turns it VISIBLE, and the
        // next hide keeps it for 300 ms while the panel slides down.
        if (ivDialogBackGround.getVisibility() == View.VISIBLE) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the view change is posted to
                    // the UI thread.
                    ChargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivDialogBackGround.setVisibility(View.GONE);
                        }
                    });
                }
            };
            timer.schedule(task, 300);
        } else {
            if (isShow) {
                ivDialogBackGround.setVisibility(View.VISIBLE);
            } else {
                ivDialogBackGround.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 历史月份列表页面
     */
    public void displayChargeDateListFragment(boolean show, String houseID, String typeID) {

        if (show) {
            // A fresh history fragment is built on every show, so its list reloads each time.
            historyDateFragment = HistoryOrderDateLIstFragment.newInstance(HistoryOrderDateLIstFragment.createArgs());
            if (!historyDateFragment.isAdded()) {
                //当前界面没有添加，添加后展示，不需要保存上一界面的状态
                newSlideInTransaction().add(R.id.fl_content, historyDateFragment).commitAllowingStateLoss();
            } else {
                //已经添加，切换后直接展示
                newSlideInTransaction().show(historyDateFragment).commitAllowingStateLoss();
            }
        } else {
            // Hiding needs an earlier show to have set historyDateFragment.
            if (historyDateFragment.isAdded()) {
                newSlideInTransaction().hide(historyDateFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 账单列表页面
     */
    public void displayChargeOrderFragment(boolean show, String houseID, String typeID) {

        if (show) {
            // The bill list is rebuilt from houseID and typeID on each show.
            orderListFragment = ChargeOrderListFragment.newInstance(ChargeOrderListFragment.createArgs(houseID, typeID));
            if (!orderListFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content, orderListFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(orderListFragment).commitAllowingStateLoss();
            }
        } else {
            // Hiding needs an earlier show to have set orderListFragment.
            if (orderListFragment.isAdded()) {
                newSlideInTransaction().hide(orderListFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 选择房屋列表页面
     */
    public void displayChooseHouseFragment(boolean show, String houseID, String typeID) {

        if (show) {
            // Requests the house node paths for communityId. The picker is only created when the
            // response arrives, so this method returns before the picker appears.
            httpPost(ApiUrls.boHouseNodePathUrl, new NetIncomeGetHouseNodePathListBean(communityId), new RequestCallback<OutGetUserRoomMsgListBean>(this) {
                @Override
                protected void onStart() {
                    super.onStart();
                    // The loading indicator shows when the request starts and is dismissed in
                    // onFinally.
                    doShowLoading();
                }

                @Override
                protected void onFinally() {
                    super.onFinally();
                    doDismissLoading();
                }

                @Override
                protected void onSuccess(OutGetUserRoomMsgListBean o, String msg) {
                    // onSuccess delegates here, and this method first runs RequestCallback's own
                    // onSuccess before building the picker.
                    handleSuccess(o, msg);
                }

                protected void handleSuccess(OutGetUserRoomMsgListBean bean, String msg) {
                    super.onSuccess(bean, msg);
                    // A null or empty path list shows the no-house toast instead of the picker.
                    if (bean.getHouseNodePathList() != null && bean.getHouseNodePathList().size() != 0) {
                        chooseHouseFragment = ChooseRoomIdAndHoseFragment.newInstance(ChooseRoomIdAndHoseFragment.createArgs(bean.getHouseNodePathList()));
                        if (!chooseHouseFragment.isAdded()) {
                            newSlideInTransaction().add(R.id.fl_content, chooseHouseFragment).commitAllowingStateLoss();
                        } else {
                            newSlideInTransaction().show(chooseHouseFragment).commitAllowingStateLoss();
                        }
                    } else {
                        ToastUtils.showToastShort(ChargeActivity.this, getString(R.string.no_hose));
                    }
                }
            });
        } else {
            // After the picker is hidden, a non-empty typeID is passed as the house id to reload
            // the current-month bill. A null or empty one leaves the bill unchanged.
            if (chooseHouseFragment.isAdded()) {
                newSlideInTransaction().hide(chooseHouseFragment).commitAllowingStateLoss();
            }
            if (!TextUtils.isEmpty(typeID)) {
                displayChargeCurrentMonthFragment(true, typeID);
            }
        }
    }

    public void handlerFees() {
        // Fetches the owner's available points, then opens the pay confirmation with houseId,
        // yearMonth and orderMoney taken from this activity.
        httpPost(ApiUrls.boPointsInfoUrl, new NetIncomeBaseBean(), new RequestCallback<OutUserPointsBean>(this) {
            @Override
            protected void onSuccess(OutUserPointsBean o, String msg) {
                handleSuccess(o, msg);
            }

            protected void handleSuccess(OutUserPointsBean bean, String msg) {
                super.onSuccess(bean, msg);
                // The points value is narrowed to int by the cast before it is stored as the total
                // point.
                int pointsCanUse = (int) bean.getBusinessOwnerAvailablePoints();
                // The label uses yearMonth as given, while setPeriod gets the digits-only form
                // produced by toPeriod.
                String label = String.format(getString(R.string.wy_charge_desc_format), yearMonth);
                PayOrderBean bean2 = new PayOrderBean();
                bean2.setHouseID(houseId);
                bean2.setYearAndMonth(yearMonth);
                bean2.setPeriod(toPeriod(yearMonth));
                bean2.setOrderMoney(orderMoney);
                bean2.setPayMode(3);
                bean2.setOrderMsg(label);
                bean2.setTotalPoint(pointsCanUse);
                Intent intent = PayConfirmActivity.getIntent(ChargeActivity.this, bean2);
                startActivityForResult(intent, 1);
            }

            @Override
            protected void onStart() {
                super.onStart();
                doShowLoading();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                doDismissLoading();
            }
        });
    }

    /**
     * Strips 年 and 月 and zero-pads a one-digit month. A four-digit year followed by 3月 becomes the
     * year digits followed by "03", and a two-digit month is left as is. A null input, or fewer
     * than four characters after stripping, throws inside the try and returns an empty string.
     */
    private String toPeriod(String period) {
        String dateStr = "";
        try {
            dateStr = period.replace("年", "").replace("月", "");
            if (dateStr.substring(4).length() == 1) {
                dateStr = dateStr.substring(0, 4) + "0" + dateStr.substring(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dateStr = "";
        }
        return dateStr;
    }
}
