/*
 * Shows a repair order waiting for payment and routes taps on it. The order bean travels under one
 * key: createArgs stores it for newInstance, onSaveInstanceState writes it back, and initView
 * reads it from a saved bundle or the arguments. initData fills the title, price, description,
 * first thumbnail, times and admin details, and leaves a single pay button at the bottom. onClick
 * either passes a tap to the host activity or makes a call.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.out.OutPayMsgBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 代付款-业主
 */


public class RepairDetailsWaitPayFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.ll_pay_tip_bottom)
    LinearLayout llPayTipBottom;


    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_repair_details_repair_msg_title)
    TextView tvRepairDetailsContent;

    @BindView(R.id.iv_repair_details_repair_img)
    ImageView ivRepairLog;

    @BindView(R.id.tv_repair_details_repair_end_time)
    TextView tvEndTime;

    @BindView(R.id.tv_repair_details_repair_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;

    @BindView(R.id.ci_avatar_repair)
    CircleImageView ciAvatar;

    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;

    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;

    @BindView(R.id.tv_submit_blue)
    TextView tvRepairSubmitBlue;

    @BindView(R.id.tv_bottom_tips)
    TextView tvCloseOreder;

    @BindView(R.id.tv_click_stroke_gray)
    TextView tvBottomStroke;

    /**
     * Order whose details are shown. It is set in initView and read by initData, onClick,
     * dialAdminPhone and onSaveInstanceState, and stays null when neither a bundle nor arguments
     * were supplied.
     */
    OutRepairDetailsBean repairDetailsBean;

    public RepairDetailsWaitPayFragment() {
    }

    public static RepairDetailsWaitPayFragment newInstance(Bundle args) {
        RepairDetailsWaitPayFragment fragment = new RepairDetailsWaitPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Packs the bean into a new Bundle under the key that initView and onSaveInstanceState also
     * use. Pass the result to newInstance.
     */
    public static Bundle createArgs(OutRepairDetailsBean repairDetailsBean) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_wait_pay;
    }

    @Override
    protected void initView(Bundle bundle) {

        // A non-null bundle wins over the arguments. With neither, only a toast is shown and
        // repairDetailsBean keeps its value, which is null on a new instance.
        if (bundle != null) {//系统回收的时候调用
            repairDetailsBean = (OutRepairDetailsBean) bundle.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else if (getArguments() != null) {
            repairDetailsBean = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }

    }

    @Override
    protected void initData(View view) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "RepairDetailsWaitPayFragment(initData<144>):low");

        // roleId 1 gets the order-pay title and any other value the receive-salary title. Both
        // branches hide the more icon.
        if (roleId == 1) {
            tvTitle.setText(R.string.repair_details_order_pay);
            ivMore.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.repair_order_receive_salary);
            ivMore.setVisibility(View.GONE);
        }

        // Any exception while converting or formatting the price is printed and swallowed, so
        // tvMoney keeps the text it already had.
        try {
            tvMoney.setText(GlobalMethods.formatSalary(Double.valueOf(repairDetailsBean.getConversationPayPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This and the later unguarded calls on repairDetailsBean need initView to have loaded a
        // bean.
        tvRepairDetailsContent.setText(repairDetailsBean.getConversationContent());


        // Only the first attachment's thumbnail is used. An empty or null list throws inside the
        // try, so no image is loaded.
        try {
            ImageLoaderUtils.showRepairPic(repairDetailsBean.getConversationAffixInfoList().get(0).getThumb(), ivRepairLog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both times share one try, so if formatting the create time throws, the finish time is
        // not set either.
        try {
            tvStartTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getConversationCreateTime()) + "提交订单");
            tvEndTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getConversationFinishTime()) + "处理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null admin info throws here and is caught, leaving the avatar unchanged. The nickname
        // below is guarded the same way.
        try {
            ImageLoaderUtils.showDefaultAdminAvatar(repairDetailsBean.getAdminInfo().getAdminAvatar(), ciAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvRepairPersonTitle.setText(R.string.order_sent_msg);
        try {
            tvRepairPersonName.setText(repairDetailsBean.getAdminInfo().getAdminNickName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRepairPersonNameReally.setText(R.string.contact_him);
        // setCompoundDrawables draws nothing without bounds, so the phone icon is first sized to
        // its minimum width and height.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);

        // The blue pay button and the pay-tip bar stay visible, while the stroke button and the
        // tips text are hidden. The tips text still receives its HTML string.
        tvRepairSubmitBlue.setVisibility(View.VISIBLE);
        tvRepairSubmitBlue.setText(R.string.pay_now);//tvText改变
        tvCloseOreder.setVisibility(View.GONE);
        tvBottomStroke.setVisibility(View.GONE);
        llPayTipBottom.setVisibility(View.VISIBLE);
        tvCloseOreder.setText(Html.fromHtml(getString(R.string.order_problem_resolve)));
        repairDetailsBean.getConversationAffixInfoListList();

    }


    @OnClick({R.id.tv_change_salary_right, R.id.tv_repair_person_name_really, R.id.iv_back, R.id.tv_submit_blue, R.id.ll_pay_tip_bottom})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_salary_right:
                // Each activity call runs only when the host is a RepairDetailsActivity, and a tap
                // does nothing under any other host. The ID becomes a String by concatenation.
                if (activity instanceof RepairDetailsActivity) {
                    ((RepairDetailsActivity) activity).displaySetSalaryFragment(true, repairDetailsBean.getConversationID() + "", repairDetailsBean.getHouseNodePath());
                }
                break;
            case R.id.tv_repair_person_name_really:
                // Role 1 dials the admin directly. Other roles ask the host activity to send the
                // repair-user list request with argument 1.
                if (roleId == 1) {
                    dialAdminPhone();
                } else {
                    if (activity instanceof RepairDetailsActivity) {
                        ((RepairDetailsActivity) activity).sendGetRepairUserListPost(1);
                    }
                }
                break;

            case R.id.tv_submit_blue:
                // The pay dialog gets 0 and a newly constructed OutPayMsgBean that this method
                // does not fill.
                OutPayMsgBean outPayMsgBean = new OutPayMsgBean();

                if (activity instanceof RepairDetailsActivity) {
                    ((RepairDetailsActivity) activity).displayPayDialogFragment(0, outPayMsgBean);
                }
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.ll_pay_tip_bottom:
                GlobalMethods.openTel(activity, repairDetailsBean.getCallCenterPhone());
                break;
        }
    }

    private void dialAdminPhone() {
        // A null admin info and a null or empty phone both end in the same toast.
        String adminPhone = repairDetailsBean.getAdminInfo() == null ? null : repairDetailsBean.getAdminInfo().getAdminPhone();
        if (TextUtils.isEmpty(adminPhone)) {
            ToastUtils.showToastShort(activity, getString(R.string.tel_is_null_tips));
        } else {
            // The number is dialled only when checkPermissionOrRequest returns true, with request
            // code 0.
            if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
                GlobalMethods.openTel(activity, adminPhone);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the host activity on every back press and returns false.
        activity.finish();
        return false;
    }
}
