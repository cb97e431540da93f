/*
 * Runs a payment confirmation screen. initData recovers the PayOrderBean from the saved state or
 * intent and places a PayConfirmFragment in fl_content. displayPayDialogFragment slides a payment
 * dialog fragment in or out of fl_content_dialog and toggles the ivDialogBackGround overlay.
 * displaySubmitStatusFragment does the same for a submit-status fragment over the content. The
 * overlay's delayed hide runs on a Timer that onDestroy cancels. Back presses go to the dialog
 * while it is visible.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.fragment.PayConfirmFragment;
import com.norredor.app.mvc.charge.controller.fragment.PayDialogNewFragment;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;
import com.norredor.app.mvc.main.controller.fragment.SubmitStatusFragment;
import com.norredor.app.mvc.main.model.bean.out.NetOutOrderPayBean;

import java.util.Timer;
import java.util.TimerTask;

public class PayConfirmActivity extends AbsActivity {

    private FragmentManager fragmentManager;
    private Fragment contentFragment;
    private boolean dialogShowing;
    private PayDialogNewFragment payDialogFragment;
    @BindView(R.id.fl_content_dialog)
    FrameLayout mFlContentDialog;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.v_statusbar)
    View vStatus;
    private PayOrderBean payOrder;
    /**
     * Each transaction is single-use, so a new one is begun for every show or hide; the field only
     * holds the latest.
     */
    private FragmentTransaction transaction;
    @BindView(R.id.iv_translate_3f)
    ImageView ivDialogBackGround;
    /**
     * The Timer's tasks run on its own background thread, which is why the overlay task posts back
     * to the UI thread.
     */
    private Timer timer;

    private SubmitStatusFragment submitStatusFragment;

    /**
     * 获取Intent
     *
     * @param activity
     */
    public static Intent getIntent(Activity activity, PayOrderBean payOrder) {
        Intent intent = IntentUtils.getIntent(activity, PayConfirmActivity.class);
        // The key must match the one read in initData and written in onSaveInstanceState.
        intent.putExtra("EXTRA_SER_DATA", payOrder);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        applyStatusBarStyle(vStatus, R.color.colorPrimaryDark);
        timer = new Timer();
        Intent intent = getIntent();
        // Saved state is checked before the intent so a recreated activity keeps its order.
        if (savedInstanceState != null) {
            payOrder = (PayOrderBean) savedInstanceState.getSerializable("EXTRA_SER_DATA");
        } else if (intent != null) {
            payOrder = (PayOrderBean) intent.getSerializableExtra("EXTRA_SER_DATA");
        } else {
            ToastUtils.showToastShort(this, getString(R.string.error_data));
            // Returning here skips the fragment setup, leaving fl_content empty.
            return;
        }
        fragmentManager = getSupportFragmentManager();
        contentFragment = PayConfirmFragment.newInstance(PayConfirmFragment.createArgs(payOrder));
        // replace, not add, so any fragment the manager restored into fl_content after recreation
        // is swapped out rather than stacked under a second one.
        fragmentManager.beginTransaction().replace(R.id.fl_content, contentFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("EXTRA_SER_DATA", payOrder);
    }

    /**
     * 显示支付对话
     */
    public void displayPayDialogFragment(boolean dialogShowing, NetOutOrderPayBean netPayBean, PayOrderBean payData) {
        this.dialogShowing = dialogShowing;
        if (dialogShowing) {
            // 创建Dialog
            if (payDialogFragment != null) {
                // The previous dialog is removed before a new instance is built from the new bean,
                // so fl_content_dialog holds just one.
                getSupportFragmentManager().beginTransaction().remove(payDialogFragment).commit();
            }
            payDialogFragment = PayDialogNewFragment.newInstance(PayDialogNewFragment.createArgs(netPayBean, payData));
            if (!payDialogFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_up_from_bottom,
                        R.anim.translate_down_to_bottom);
                // The class name becomes the fragment's tag.
                transaction.add(R.id.fl_content_dialog, payDialogFragment, payDialogFragment.getClass().getName())
                        .show(payDialogFragment)
                        .commit();
            } else {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_up_from_bottom,
                        R.anim.translate_down_to_bottom);
                transaction.show(payDialogFragment)
                        .commit();
            }
        } else if (payDialogFragment.isAdded()) {
            transaction = getSupportFragmentManager().beginTransaction();
            // The four-argument form also sets the pop enter and exit animations.
            transaction.setCustomAnimations(
                    R.anim.translate_up_from_bottom,
                    R.anim.translate_down_to_bottom,
                    R.anim.translate_up_from_bottom,
                    R.anim.translate_down_to_bottom);
            transaction.hide(payDialogFragment)
                    .commit();
        }
        // If the overlay is already visible, it is hidden 300 ms later whatever dialogShowing is.
        // Otherwise it is shown when dialogShowing is true and set to GONE when false. Example: a
        // hide request with the overlay visible leaves it on screen for 300 ms, then removes it.
        if (ivDialogBackGround.getVisibility() == View.VISIBLE) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Views may only be changed on the UI thread, and TimerTask.run executes on
                    // the Timer's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivDialogBackGround.setVisibility(View.GONE);
                        }
                    });
                }
            };
            timer.schedule(task, 300);
        } else {
            if (dialogShowing) {
                ivDialogBackGround.setVisibility(View.VISIBLE);
            } else {
                ivDialogBackGround.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 显示或隐藏提交状态Fragment
     */
    public void displaySubmitStatusFragment(boolean dialogShowing, int orderStatus, int paymentStatus) {
        // commitAllowingStateLoss lets these commits happen after onSaveInstanceState without
        // throwing, at the cost of the change being lost if state is restored.
        if (dialogShowing) {
            // 创建submit
            submitStatusFragment = SubmitStatusFragment.newInstance(SubmitStatusFragment.createArgs(orderStatus,paymentStatus));
            if (!submitStatusFragment.isAdded()) {
                newSlideInTransaction()
                        .add(R.id.fl_content, submitStatusFragment)
                        .commitAllowingStateLoss();
            } else {
                newSlideInTransaction()
                        .show(submitStatusFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (submitStatusFragment.isAdded()) {
                newSlideInTransaction()
                        .hide(submitStatusFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @OnClick(R.id.iv_translate_3f)
    public void onclick(View v) {
        switch (v.getId()) {
            // Because the overlay has a click listener it consumes taps landing on it, even though
            // no action is taken.
            case R.id.iv_translate_3f://遮罩
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate and fills the fields that initData and the display
        // methods use.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling discards any pending overlay task, so it cannot touch views after the
            // activity is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the dialog is present and not hidden, it handles back itself instead of the
        // activity finishing.
        if (payDialogFragment != null && !payDialogFragment.isHidden()) {
            payDialogFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


}
