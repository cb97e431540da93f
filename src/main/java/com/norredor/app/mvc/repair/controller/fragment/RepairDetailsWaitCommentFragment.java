/*
 * Displays a finished repair order that awaits a comment. It shows the paid amount, payment mode,
 * description, first photo, times, room and contact, and back is the only action. initView fills
 * repairDetails from the saved state or from the createArgs/newInstance arguments, and initData
 * then fills every view from that bean. Back, whether from the button or the system key, finishes
 * the host activity.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 待评价
 */

public class RepairDetailsWaitCommentFragment extends BaseFragment implements
        BackPressedCallback{

    /**
     * Uses the same key that initView and onSaveInstanceState read and write, so arguments and
     * saved state are interchangeable.
     */
    public static Bundle createArgs(OutRepairDetailsBean repairDetailsBean) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
        return args;
    }

    /**
     * Attaches the bundle as arguments so getArguments() in initView can recover the bean after
     * recreation.
     */
    public static RepairDetailsWaitCommentFragment newInstance(Bundle args) {
        RepairDetailsWaitCommentFragment fragment = new RepairDetailsWaitCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;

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

    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;

    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;

    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;

    @BindView(R.id.ci_avatar)
    CircleImageView ciAvatar;
    @BindView(R.id.tv_pay_salary_title)
    TextView tvPaySalary;
    @BindView(R.id.rl_pay_mode)
    RelativeLayout rlPayMode;
    @BindView(R.id.rl_repair_user_comment_msg)
    RelativeLayout rlRepairUserComment;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;



    /**
     * Set by initView and read throughout initData. It stays null when neither saved state nor
     * arguments exist, and only a toast reports that.
     */
    OutRepairDetailsBean repairDetails;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the argument key, so the saved-state branch of initView restores the same bean.
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetails);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_details_wait_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes precedence over the original arguments. With neither present only the
        // error toast is shown.
        if (savedInstanceState != null) {
            repairDetails = (OutRepairDetailsBean) savedInstanceState.getSerializable(
                    "KEY_STRING_REPAIR_DETAILS_BEAN");
        } else if (getArguments() != null) {
            repairDetails = (OutRepairDetailsBean) getArguments().getSerializable(
                    "KEY_STRING_REPAIR_DETAILS_BEAN");
        }else {
            ToastUtils.showToastShort(activity,getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        // Turns the salary row into an already-paid row and shows the pay-mode row.
        tvPaySalary.setText(R.string.already_pay_fees);
        rlPayMode.setVisibility(View.VISIBLE);
        try {
            // The payment code is parsed as an int and mapped by getPayMode. Missing pay info or a
            // non-numeric code throws, and the catch leaves the text unset.
            tvPayMode.setText(GlobalMethods.getPayMode(Integer.parseInt(repairDetails.getPayInfo().getOrderPaymentCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Role 1 sees the plain details title and every other role the order-details title. The
        // more icon is hidden in both cases.
        if(roleId==1){
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
        }else {
            tvTitle.setText(R.string.repair_order_details);
            ivMore.setVisibility(View.GONE);
        }
        try {
            // If the conversion or formatting throws, the amount keeps its layout text.
            tvMoney.setText(GlobalMethods.formatSalary(Double.valueOf(repairDetails.getConversationPayPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty payment description overrides the code-derived text set above, and an empty
        // one maps the code again. For example, with code "1" and no description the label is
        // getPayMode(1).
        try {
            if(TextUtils.isEmpty(repairDetails.getPayInfo().getOrderPaymentDescription())){
                tvPayMode.setText(GlobalMethods.getPayMode(Integer.parseInt(repairDetails.getPayInfo().getOrderPaymentCode())));
            }else {
                tvPayMode.setText(repairDetails.getPayInfo().getOrderPaymentDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRepairDetailsContent.setText(repairDetails.getConversationContent());
        try {
            // Only the first attachment's thumbnail is loaded. An empty or null list is caught and
            // leaves the image as laid out.
            ImageLoaderUtils.showRepairPic(repairDetails.getConversationAffixInfoList().get(0).getThumb(),ivRepairLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both times share one try, so an error on the create time also skips the finish time.
            tvStartTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationCreateTime())+"提交订单");
            tvEndTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationFinishTime())+"处理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes the compound drawables so these rows read as plain text.
        tvContactMode.setCompoundDrawables(null,null,null,null);
        tvRoomMsg.setCompoundDrawables(null,null,null,null);
        tvRoomMsgTitle.setText(R.string.room_msg);
        tvRoomMsg.setText(repairDetails.getHouseNodePath());
        // Name and phone are joined by three spaces, and a null part appears as "null".
        tvContactMode.setText(repairDetails.getConversationContactName()+"   "+repairDetails.getConversationContactPhone());
        // The user-comment section stays hidden on this screen.
        rlRepairUserComment.setVisibility(View.GONE);
        repairDetails.getConversationAffixInfoListList();
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }

    /**
     * Finishes the host activity directly and reports false to the caller.
     */
    @Override
    public boolean onBackPressed() {
        activity.finish();
        return false;
    }
}
