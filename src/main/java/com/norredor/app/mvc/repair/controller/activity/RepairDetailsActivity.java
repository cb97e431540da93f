/*
 * Shows one repair work order by choosing a status page fragment from the order's status id and
 * the user's role, then lets that page lay further fragments over it on request. initData reads
 * the order bean and jump action from saved state or the launching intent, picks the page and
 * places it in fl_content. The public display methods then add, show or hide the salary page,
 * repairer chooser, image viewer, pay mode page and pay dialog, each kept in its own field.
 * onBackPressed offers the back key to any visible overlay before the current page. repairDetails
 * and currentFragment are shared by all these methods, and fragmentManager is only set in
 * initData, so initData must run before any display method.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.fragment.ChoosePayModeFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseRepairPersonListFragment;
import com.norredor.app.mvc.main.controller.fragment.DisplayImgViewPagerFragment;
import com.norredor.app.mvc.main.controller.fragment.PayDialogFragment;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.main.model.bean.out.OutPayMsgBean;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyCancelFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyClosedFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyComplateFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadySentFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsGetSalaryFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitCommentFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitCommentUserFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitHandlerFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitPayFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairSetSalaryFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairSubmitSuccessFragment;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeGetRepairerListBean;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeRepairDetailsBean;
import com.norredor.app.mvc.repair.model.bean.other.RepairMsgEvent;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairPersonListBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单详情界面Activity
 */

public class RepairDetailsActivity extends AbsActivity {

    /**
     * Status bar view bound by ButterKnife; displayImgViewPager turns it black while the image
     * viewer shows and back to colorPrimaryDark when it hides.
     */
    @BindView(R.id.v_statusbar)
    View vStatus;
    /**
     * Backdrop image behind the pay dialog; its visibility follows the dialog's, with a 300 ms
     * delay when it is visible at the time of the change.
     */
    @BindView(R.id.iv_translate_3f)
    ImageView ivDialogBackGround;
    /**
     * The order on display, passed to every status page; it is replaced by the refetched bean in
     * displaySubmitSuccessFragment when statusId is 7, and it stays null when the activity is
     * opened through getSubmitSuccessIntent.
     */
    private OutRepairDetailsBean repairDetails;
    /**
     * Set in initData and used by both displaySubmitSuccessFragment overloads, which need initData
     * to have run first.
     */
    private FragmentManager fragmentManager;
    /**
     * The status page in fl_content; onBackPressed falls back to it, and
     * displayChooseRepairPersonListFragment hands the chosen repairer to it.
     */
    private Fragment currentFragment;
    /**
     * Repairer list from the latest sendGetRepairUserListPost; each new chooser is built from it.
     */
    private List<OutRepairPersonListBean.RepairerInfoListBean> repairerInfoList;

    // 选择工单维修人员fragment实例
    private ChooseRepairPersonListFragment repairPersonFragment;
    // 设置维修工单酬金金额fragment实例
    private RepairSetSalaryFragment setSalaryFragment;
    // FragmentTransaction对象实例
    private FragmentTransaction fragmentTransaction;
    // 查看大图fragment实例
    private DisplayImgViewPagerFragment imgViewPagerFragment;
    // 缴费确认fragment实例
    private PayDialogFragment payDialogFragment;
    //选择缴费方式fragment实例
    private ChoosePayModeFragment payModeFragment;

    /**
     * Visibility last asked of displayPayDialogFragment; the delayed timer task reads this field,
     * not the call's argument, so a second call within 300 ms decides the final backdrop state.
     */
    private int payDialogVisibility;
    /**
     * Status id that picks the page: taken from EXTRA_STATUS_ID (default 3) when EXTRA_VIEW_STATUS
     * is non-zero, otherwise from repairDetails.
     */
    private int conversationStatusId;
    /**
     * Read from shared prefs; 2 selects the property-side page in statuses 3 and 7, and any other
     * value selects the owner page.
     */
    private int roleId;
    /**
     * EXTRA_INT_ACTION from the intent, default 0; only the value 1 makes onDestroy post a
     * RepairMsgEvent.
     */
    private int eventAction;
    /**
     * Read from EXTRA_VIEW_STATUS only when that extra is non-zero, so on the other path it keeps
     * 0.
     */
    private int viewStatus;
    /**
     * Stays -1 until read from saved state or the intent; onSaveInstanceState stores it so it
     * survives recreation.
     */
    private int jumpAction = -1;
    /**
     * Salary amount and remark are remembered across showings of the salary page;
     * displaySetSalaryFragment overwrites each only with a non-empty value.
     */
    private String salary;
    private String salaryRemark;
    /**
     * Text for the submit success page, read from EXTRA_STATUS_CONTENT.
     */
    private String statusContent;
    /**
     * Runs the delayed backdrop change; initData replaces it with a fresh timer and onDestroy
     * cancels it so no pending task runs after the activity is gone.
     */
    Timer timer = new Timer();

    /**
     * The layout must hold fl_content and fl_content_dialog, the containers every fragment
     * transaction here targets, and the two views bound below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent extras, so initData reads both sources the same way;
        // the EXTRA_STATUS_* extras are not saved and come again from the intent on recreation.
        outState.putSerializable("INTENT_KEY_STRING_FROM_DATA", repairDetails);
        outState.putInt("PUBLIC_KEY_STRING_JUMP_ACTION", jumpAction);
    }

    /**
     * Overlays sit on top of the page, so they are checked in a fixed order (salary page, image
     * viewer, pay mode page, pay dialog, repairer chooser) and only the first visible one gets the
     * key. The salary and image checks also require the fragment to be added; the others only test
     * that it is not hidden. If no overlay is visible and the page does not implement
     * BackPressedCallback, the default back action runs.
     */
    @Override
    public void onBackPressed() {
        if (null != setSalaryFragment && setSalaryFragment.isAdded() && !setSalaryFragment.isHidden()) { // 检查设置回酬界面
            setSalaryFragment.onBackPressed();
        } else if (null != imgViewPagerFragment && imgViewPagerFragment.isAdded() && !imgViewPagerFragment.isHidden()) { // 检查查看图片界面
            imgViewPagerFragment.onBackPressed();
        } else if (null != payModeFragment && !payModeFragment.isHidden()) { // 检查选择支付方式界面
            payModeFragment.onBackPressed();
        } else if (null != payDialogFragment && !payDialogFragment.isHidden() && payDialogFragment instanceof BackPressedCallback) { // 检查确认支付对话框
            payDialogFragment.onBackPressed();
        } else if (null != repairPersonFragment && !repairPersonFragment.isHidden() && repairPersonFragment instanceof BackPressedCallback) { // 检查选择维修人员界面
            repairPersonFragment.onBackPressed();
        } else if (currentFragment instanceof BackPressedCallback) { // 执行当前界面
            ((BackPressedCallback) currentFragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 构造实例方法
     *
     * @param action  类型
     * @param data    数据实体
     */
    public static Intent getIntent(Context context, int action,
                                   OutRepairDetailsBean data) {
        // The action goes into the intent twice: once through IntentUtils and once as the jump
        // action extra. Because no EXTRA_VIEW_STATUS is set, initData reads the status from this
        // bean, so the bean must not be null.
        Intent intent = IntentUtils.getIntent(context, RepairDetailsActivity.class, action);
        intent.putExtra("INTENT_KEY_STRING_FROM_DATA", data);
        intent.putExtra("PUBLIC_KEY_STRING_JUMP_ACTION", action);
        return intent;
    }

    /**
     * Opens the activity straight onto a status chosen by the caller. For example, statusId 13
     * with viewStatus 2 makes initData take case 13 and show the success page with viewStatus 2.
     * No bean is passed and the action is 0.
     */
    public static Intent getSubmitSuccessIntent(Activity activity, int statusId, int viewStatus, String statusContent) {
        Intent intent = IntentUtils.getIntent(activity, RepairDetailsActivity.class, 0);
        intent.putExtra("EXTRA_STATUS_ID", statusId);
        intent.putExtra("EXTRA_VIEW_STATUS", viewStatus);
        intent.putExtra("EXTRA_STATUS_CONTENT", statusContent);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The field initializer already made a timer; cancelling and replacing it gives each
        // initData run an unused timer.
        timer.cancel();
        timer = new Timer();

        // Read before choosing the page, because cases 3 and 7 depend on it.
        roleId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID");

        Intent intent = getIntent();

        eventAction = intent.getIntExtra("EXTRA_INT_ACTION", 0);
        // Saved state takes priority over the intent, so a recreated activity shows the bean it
        // saved rather than the one it was launched with.
        if (savedInstanceState != null) {
            jumpAction = savedInstanceState.getInt("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            repairDetails = (OutRepairDetailsBean) savedInstanceState.getSerializable(
                    "INTENT_KEY_STRING_FROM_DATA");
        } else {
            if (null == intent) {
                ToastUtils.showToastShort(this,
                        getString(R.string.error_data));
                return;
            }
            jumpAction = intent.getIntExtra("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            repairDetails = (OutRepairDetailsBean) intent
                    .getSerializableExtra("INTENT_KEY_STRING_FROM_DATA");
        }
        // 选择一开始的界面fragment
        fragmentManager = getSupportFragmentManager();
        // A non-zero EXTRA_VIEW_STATUS marks an intent from getSubmitSuccessIntent. Otherwise the
        // status comes from repairDetails, which must then be non-null.
        if (intent.getIntExtra("EXTRA_VIEW_STATUS", 0) != 0) {
            conversationStatusId = intent.getIntExtra("EXTRA_STATUS_ID", 3);
            viewStatus = intent.getIntExtra("EXTRA_VIEW_STATUS", 1);
            statusContent = intent.getStringExtra("EXTRA_STATUS_CONTENT");
        } else {
            conversationStatusId = repairDetails.getConversationStatusID();
        }
        // Each status builds its page from repairDetails; statuses 3 and 7 also split by role.
        // Status 13 places the success page itself with action 3. Any other value, for example 6,
        // finishes the activity and commits no page, because currentFragment stays null.
        switch (conversationStatusId) {
            case 1: // 待受理

                currentFragment = RepairDetailsWaitHandlerFragment
                        .newInstance(RepairDetailsWaitHandlerFragment
                                .createArgs(repairDetails)
                        );
                break;

            case 2: // 已派发

                currentFragment = RepairDetailsAlreadySentFragment
                        .newInstance(RepairDetailsAlreadySentFragment
                                .createArgs(repairDetails)
                        );
                break;

            case 3: // 待回酬/待缴费
                if (roleId == 2) { // 物业
                    currentFragment = RepairDetailsGetSalaryFragment
                            .newInstance(RepairDetailsGetSalaryFragment
                                    .createArgs(repairDetails)
                            );
                } else { // 业主
                    currentFragment = RepairDetailsWaitPayFragment
                            .newInstance(RepairDetailsWaitPayFragment
                                    .createArgs(repairDetails)
                            );
                }
                break;

            case 4: // 已完成
                currentFragment = RepairDetailsAlreadyComplateFragment
                        .newInstance(RepairDetailsAlreadyComplateFragment
                                .createArgs(repairDetails)
                        );
                break;

            case 5: // 已关闭
                currentFragment = RepairDetailsAlreadyClosedFragment
                        .newInstance(RepairDetailsAlreadyClosedFragment
                                .createArgs(repairDetails)
                        );
                break;

            case 7://待评价
                if (roleId == 2) { // 物业
                    currentFragment = RepairDetailsWaitCommentFragment
                            .newInstance(RepairDetailsWaitCommentFragment
                                    .createArgs(repairDetails)
                            );
                } else { // 业主
                    currentFragment = RepairDetailsWaitCommentUserFragment
                            .newInstance(RepairDetailsWaitCommentUserFragment
                                    .createArgs(repairDetails)
                            );
                }
                break;

            case 8://已取消
                currentFragment = RepairDetailsAlreadyCancelFragment
                        .newInstance(RepairDetailsAlreadyCancelFragment
                                .createArgs(repairDetails)
                        );
                break;
            case 13://提交成功
                displaySubmitSuccessFragment(3, viewStatus, statusContent);
                break;
            default:
                finish();
                break;
        }
        // The chosen page replaces whatever fl_content holds, using a plain commit.
        if (currentFragment != null) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_content, currentFragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending backdrop task so it cannot touch the view after destruction.
        timer.cancel();
        // Only launches that carried EXTRA_INT_ACTION 1 notify EventBus subscribers, with a
        // RepairMsgEvent of 1, when the screen closes.
        if (eventAction == 1) {
            // 发送EventBus事件
            EventBus.getDefault().post(new RepairMsgEvent(1));
        }
    }

    /**
     * 显示提交成功页面
     */
    public void displaySubmitSuccessFragment(int action, int viewStatus, String statusContent) {
        // Replaces the current page with the success page; currentFragment then points at it, so
        // back presses go to it.
        currentFragment = RepairSubmitSuccessFragment
                .newInstance(RepairSubmitSuccessFragment
                        .createArgs(action, viewStatus, statusContent)
                );
        // commitAllowingStateLoss inside a try means a call made after state was saved, for
        // example from a network callback, does not throw; any exception is printed and the old
        // page stays.
        try {
            if (currentFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_content, currentFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isCloseRepair is true, the success page is shown, with viewStatus as the first
     * createArgs argument and statusId as the second. Otherwise the owner comment page is shown:
     * after a refetch when statusId is 7, and at once from the held bean for any other statusId.
     */
    public void displaySubmitSuccessFragment(boolean isCloseRepair, int statusId, int viewStatus, String statusContent) {
        if (isCloseRepair) {
            currentFragment = RepairSubmitSuccessFragment
                    .newInstance(RepairSubmitSuccessFragment
                            .createArgs(viewStatus, statusId, statusContent)
                    );
            if (currentFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_content, currentFragment)
                        .commit();
            }
        } else {
            if (statusId == 7) {
                // 重新拉取详情，用新数据初始化相应Fragment
                String id = TDApplication.getInstance().getPf().getString("PUBLIC_STRING_CONVERSATION_ID");
                NetIncomeRepairDetailsBean getRepairDetailsBean = new NetIncomeRepairDetailsBean(id);
                // The loading indicator is shown in onStart and dismissed in onFinally, so it
                // covers the whole request.
                httpPost(ApiUrls.boConversationRepairDetailUrl, getRepairDetailsBean, new RequestCallback<OutRepairDetailsBean>(this) {
                    @Override
                    protected void onSuccess(OutRepairDetailsBean object, String msg) {
                        onDetailsLoaded(object, msg);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        RepairDetailsActivity.this.doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        RepairDetailsActivity.this.doDismissLoading();
                    }

                    // Receives the result from onSuccess, and the base onSuccess still runs
                    // first. repairDetails is replaced, so pages built after this use the
                    // refetched bean.
                    protected void onDetailsLoaded(OutRepairDetailsBean data, String msg) {
                        super.onSuccess(data, msg);

                        repairDetails = data;
                        RepairDetailsWaitCommentUserFragment repairDetialsTemp =
                                RepairDetailsWaitCommentUserFragment.newInstance(RepairDetailsWaitCommentUserFragment
                                        .createArgs(repairDetails));
                        currentFragment = repairDetialsTemp;
                        // Uses a plain commit, so this callback must arrive while the activity's
                        // state is not yet saved.
                        if (currentFragment != null) {
                            fragmentManager
                                    .beginTransaction()
                                    .replace(R.id.fl_content, currentFragment)
                                    .commit();
                        }
                    }
                });
            } else {
                // With no refetch, the comment page is built from the bean already held.
                currentFragment = RepairDetailsWaitCommentUserFragment
                        .newInstance(RepairDetailsWaitCommentUserFragment
                                .createArgs(repairDetails));
                if (currentFragment != null) {
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.fl_content, currentFragment)
                            .commit();
                }
            }

        }
    }

    /**
     * 显示缴费对话框
     */
    public void displayPayDialogFragment(int visible, OutPayMsgBean outPayMsgBean) {
        // The field is set first because the delayed backdrop task reads it.
        payDialogVisibility = visible;
        // The dialog is created once, from the bean and pay message of the first call; later calls
        // reuse it, so a new outPayMsgBean passed after that has no effect.
        if (payDialogFragment == null) {
            payDialogFragment = PayDialogFragment.newInstance(PayDialogFragment.createArgs(repairDetails, outPayMsgBean));
        }
        // On VISIBLE, the first call adds the dialog to fl_content_dialog and every call then
        // commits a separate show. Any other value hides it, but only if it was added.
        if (visible == View.VISIBLE) {
            if (!payDialogFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom)
                        .add(R.id.fl_content_dialog, payDialogFragment, payDialogFragment.getClass().getName())
                        .show(payDialogFragment)
                        .commit();
            }
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom)
                    .show(payDialogFragment)
                    .commit();
        } else {
            if (payDialogFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom, R.anim.translate_up_from_bottom, R.anim.translate_down_to_bottom)
                        .hide(payDialogFragment)
                        .commit();
            }
        }
        // If the backdrop is visible now, its change is delayed 300 ms; otherwise it is applied at
        // once. For example, with the backdrop visible, passing GONE hides the dialog now and the
        // backdrop 300 ms later, while passing VISIBLE with the backdrop gone shows it
        // immediately.
        if (ivDialogBackGround.getVisibility() == View.VISIBLE) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, and Android views may only be
                    // changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivDialogBackGround.setVisibility(payDialogVisibility);
                        }
                    });
                }
            };
            timer.schedule(task, 300);
        } else {
            ivDialogBackGround.setVisibility(visible);
        }
    }

    /**
     * 显示选择支付方式界面
     *
     * @param isNeedToShow 是否要显示选择支付方式界面
     */
    public void displayPayModeFragment(boolean isNeedToShow, String payMode) {

        // Created once with the first payMode given; later calls do not rebuild it with a new
        // mode.
        if (null == payModeFragment) {
            payModeFragment = ChoosePayModeFragment.newInstance(
                    ChoosePayModeFragment.createArgs(payMode));
        }
        // The show path has the same add-then-show pattern as the pay dialog, but uses slide
        // animations in fl_content_dialog.
        if (isNeedToShow) {
            if (!payModeFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(
                                R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_out_to_left,
                                R.anim.translate_slide_in_from_left,
                                R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content_dialog, payModeFragment,
                                payModeFragment.getClass().getName())
                        .show(payModeFragment).commit();
            }

            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction
                    .setCustomAnimations(
                            R.anim.translate_slide_in_from_right,
                            R.anim.translate_slide_out_to_left,
                            R.anim.translate_slide_in_from_left,
                            R.anim.translate_slide_out_to_right)
                    .show(payModeFragment).commit();
        } else {
            // Hiding assumes the fragment was created, which the null check above guarantees.
            if (payModeFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_in_from_right_exit)
                        .hide(payModeFragment).commit();
            }
            // A non-empty mode passed on hide is handed to the pay dialog, which must already
            // exist at that point.
            if (!TextUtils.isEmpty(payMode) && payDialogFragment.isAdded()) {
                payDialogFragment.setPayMode(payMode);
            }
        }
    }


    /**
     * 获取可被派工的维修人员列表
     */
    public void sendGetRepairUserListPost(final int viewStatus) {
        // The community id from shared prefs selects whose repairers are listed.
        String communityId = sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");
        NetIncomeGetRepairerListBean listBean = new NetIncomeGetRepairerListBean(communityId);
        // The loading indicator covers the request; on success the chooser opens at once.
        httpPost(ApiUrls.repairerInfoListUrl, listBean, new RequestCallback<OutRepairPersonListBean>(this) {
            @Override
            protected void onSuccess(OutRepairPersonListBean object, String msg) {
                onRepairerListLoaded(object, msg);
            }

            @Override
            protected void onStart() {
                super.onStart();
                RepairDetailsActivity.this.doShowLoading();
            }

            protected void onRepairerListLoaded(OutRepairPersonListBean data, String msg) {
                super.onSuccess(data, msg);

                // The list is kept for the chooser. Its first entry, or null when it is empty, is
                // passed as repairUserInfo, together with the conversation id from repairDetails.
                repairerInfoList = data.getRepairerInfoList();
                // viewStatus is captured from the outer call and becomes the chooser's status.
                displayChooseRepairPersonListFragment(true, viewStatus,
                        repairerInfoList.isEmpty() ? null : repairerInfoList.get(0),
                        repairDetails.getConversationID() + "");
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                RepairDetailsActivity.this.doDismissLoading();
            }
        });
    }

    /**
     * 显示选择维修人员列表界面
     *
     * @param isNeedToShow 是否要显示该界面
     */
    public void displayChooseRepairPersonListFragment(boolean isNeedToShow,
                                                      int status,
                                                      OutRepairPersonListBean.RepairerInfoListBean repairUserInfo,
                                                      String conversationId) {
        // Each show builds a new chooser from status, repairerInfoList and conversationId and adds
        // it to fl_content over the page; repairUserInfo is not used on this path.
        if (isNeedToShow) {
            repairPersonFragment = ChooseRepairPersonListFragment
                    .newInstance(ChooseRepairPersonListFragment
                            .createArgs(status, repairerInfoList,
                                    conversationId));

            if (!repairPersonFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(
                                R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_out_to_left,
                                R.anim.translate_slide_in_from_left,
                                R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, repairPersonFragment,
                                repairPersonFragment.getClass().getName())
                        .show(repairPersonFragment).commit();
            }

            fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .setCustomAnimations(
                            R.anim.translate_slide_in_from_right,
                            R.anim.translate_slide_out_to_left,
                            R.anim.translate_slide_in_from_left,
                            R.anim.translate_slide_out_to_right)
                    .show(repairPersonFragment).commit();
        } else {
            // Hiding needs a chooser created by an earlier show.
            if (repairPersonFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_in_from_right_exit)
                        .hide(repairPersonFragment).commit();
            }
            // A non-null pick goes to the current page only when that page is added and is the
            // wait-handler or already-sent page; other pages do not receive it.
            if (null != repairUserInfo) {
                if (currentFragment.isAdded()
                        && currentFragment instanceof RepairDetailsWaitHandlerFragment) {
                    ((RepairDetailsWaitHandlerFragment) currentFragment)
                            .setRepairUserInfo(repairUserInfo);
                } else if (currentFragment.isAdded()
                        && currentFragment instanceof RepairDetailsAlreadySentFragment) {
                    ((RepairDetailsAlreadySentFragment) currentFragment)
                            .setRepairUserInfo(repairUserInfo);
                }
            }
        }
    }

    /**
     * 显示设置回酬金额的界面
     *
     * @param isNeedToShow 是否要显示该界面(false 为隐藏)
     */
    public void displaySetSalaryFragment(boolean isNeedToShow, String setSalary, String setSalaryRemark) {
        //此处因为可能返回设置界面，需要储存当前设置金额及备注
        if (!TextUtils.isEmpty(setSalary)) {
            // Empty or null values keep the earlier ones. For example, a call with ("100", "") and
            // then one with ("120", "note") leaves 120 and note, and a later show with (null,
            // null) fills the page with them.
            salary = setSalary;
        }
        if (!TextUtils.isEmpty(setSalaryRemark)) {
            salaryRemark = setSalaryRemark;
        }
        if (isNeedToShow) {
            // A new page is built on every show, so it always starts from the remembered salary
            // and remark.
            setSalaryFragment = RepairSetSalaryFragment
                    .newInstance(RepairSetSalaryFragment.createArgs(salary, salaryRemark));

            if (!setSalaryFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(
                                R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_out_to_left,
                                R.anim.translate_slide_in_from_left,
                                R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, setSalaryFragment,
                                setSalaryFragment.getClass().getName())
                        .show(setSalaryFragment).commit();
            }

            fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .setCustomAnimations(
                            R.anim.translate_slide_in_from_right,
                            R.anim.translate_slide_out_to_left,
                            R.anim.translate_slide_in_from_left,
                            R.anim.translate_slide_out_to_right)
                    .show(setSalaryFragment).commit();
        } else {
            // Hiding needs a salary page created by an earlier show.
            if (setSalaryFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction
                        .setCustomAnimations(R.anim.translate_slide_in_from_right,
                                R.anim.translate_slide_in_from_right_exit)
                        .hide(setSalaryFragment).commit();
            }
        }
    }

    /**
     * 显示查看大图viewPager
     *
     * @param isShow    是否显示
     * @param imageList 图片list
     */
    public void displayImgViewPager(boolean isShow, List<ImageMsgBean> imageList) {
        if (isShow) {
            // A new viewer is built for each show from the given image list, and the status bar
            // turns black while it is up.
            imgViewPagerFragment = DisplayImgViewPagerFragment.newInstance(DisplayImgViewPagerFragment.createArgs(imageList));
            applyStatusBarStyle(vStatus, R.color.black);
            if (!imgViewPagerFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right, R.anim.translate_slide_out_to_left, R.anim.translate_slide_in_from_left, R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, imgViewPagerFragment, imgViewPagerFragment.getClass().getName())
                        .show(imgViewPagerFragment).commit();
            }

            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right, R.anim.translate_slide_out_to_left, R.anim.translate_slide_in_from_left, R.anim.translate_slide_out_to_right)
                    .show(imgViewPagerFragment).commit();
        } else {
            // The status bar colour is restored even if the viewer was never added; the viewer
            // must exist from an earlier show.
            applyStatusBarStyle(vStatus, R.color.colorPrimaryDark);
            if (imgViewPagerFragment.isAdded()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_slide_in_from_right, R.anim.translate_slide_in_from_right_exit)
                        .hide(imgViewPagerFragment).commit();
            }
        }
    }
}
