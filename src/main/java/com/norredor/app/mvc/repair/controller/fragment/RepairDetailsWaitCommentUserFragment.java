/*
 * Shows a finished repair order to the user and lets them rate it and submit a comment. The order
 * bean arrives in the argument Bundle built by createArgs. initView restores it under that same
 * key, from saved state or from the arguments, and onSaveInstanceState writes it back. initData
 * fills the views from the bean, wrapping each field in its own try, so a missing nested value
 * only leaves that view blank. Tapping submit posts the rating, a star label, the typed text and
 * the order id. On success the fragment asks a RepairDetailsActivity host to show its success
 * screen, and marks the result OK.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeCommentRepairBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.utils.ImageLoaderUtils;

public class RepairDetailsWaitCommentUserFragment extends BaseFragment implements BackPressedCallback {
    /**
     * Filled by initView, then read by initData and the submit handler. It stays null if neither
     * saved state nor arguments supplied it.
     */
    OutRepairDetailsBean repairDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_repair_details_repair_msg_title)
    TextView tvRepairDetailsContent;
    @BindView(R.id.iv_repair_details_repair_img)
    ImageView ivRepairLog;//显示第一张图片
    @BindView(R.id.tv_repair_details_repair_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_repair_details_repair_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_repair_person_name)//维修人员名字
    TextView tvRepairPersonName;
    @BindView(R.id.tv_money_msg)//显示总订单金额
            TextView tvOrderSalary;
    @BindView(R.id.tv_pay_mode)
            TextView tvPayMode;
    @BindView(R.id.tv_comment_title)
            TextView tvUserCommentTitle;
    @BindView(R.id.trb_level)
    RatingBar trbLevel;
    @BindView(R.id.tv_submit_blue)
    TextView tvRepairSubmitBlue;//提交
    @BindView(R.id.tv_bottom_tips)
    TextView tvCloseOreder;
    @BindView(R.id.et_comment_content)
    EditText etComment;
    @BindView(R.id.tv_click_stroke_gray)
    TextView tvBottomStroke;//底部的gap
    @BindView(R.id.rl_repair_order_person_msg)//包含工单评价和 用户信息
            RelativeLayout rlRepaiOrderPersonMsg;

    boolean submitting = false;

    /**
     * The key must match the one read in initView and written in onSaveInstanceState, or the bean
     * is lost on restore.
     */
    public static Bundle createArgs(OutRepairDetailsBean repairDetailsBean) {
        Bundle mArgs = new Bundle();
        mArgs.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
        return mArgs;
    }

    public static RepairDetailsWaitCommentUserFragment newInstance(Bundle args) {
        RepairDetailsWaitCommentUserFragment fragment = new RepairDetailsWaitCommentUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean under the same key lets a recreated fragment rebuild from saved state
        // without its arguments.
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetails);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_details_wait_comment_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state wins over the original arguments, since it reflects the last saved copy of
        // the bean.
        if (savedInstanceState != null) {
            repairDetails = (OutRepairDetailsBean) savedInstanceState
                    .getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else if (getArguments() != null) {
            repairDetails = (OutRepairDetailsBean) getArguments().getSerializable
                    ("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            // With no source, only a toast is shown and repairDetails is left null.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }


    @Override
    protected void initData(View view) {
        tvUserCommentTitle.setText(R.string.use_comment_tip);
        tvTitle.setText(R.string.comment_repair_order);
        ivMore.setVisibility(View.GONE);

        // Makes the bar editable and starts it at three, so a user who never touches it submits a
        // three-star rating.
        trbLevel.setIsIndicator(false);
        trbLevel.setRating(3);
        rlRepaiOrderPersonMsg.setVisibility(View.VISIBLE);
        tvRepairSubmitBlue.setText(R.string.submit_comment);

        // Each block guards one view. An empty attachment list, for example, raises an index error
        // here that is caught, so the image is simply left unset.
        try {
            ImageLoaderUtils.showRepairPic(repairDetails.getConversationAffixInfoList().get(0).getThumb(), ivRepairLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvRepairDetailsContent.setText(repairDetails.getConversationContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each formatted time gets a fixed Chinese label appended, one for submission and one
            // for completion. If either time fails to format, both views are skipped, since they
            // share one try.
            tvStartTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationCreateTime()) + "提交订单");
            tvEndTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationFinishTime()) + "处理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tvRepairPersonName.setText(repairDetails.getAdminInfo().getAdminNickName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The order amount is put into the public_text_salary format string. A null pay info
            // makes this throw, and the catch leaves the view empty.
            tvOrderSalary.setText(String.format(getString(R.string.public_text_salary), repairDetails.getPayInfo().getOrderAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A non-empty payment description is shown as is. Otherwise the payment code is parsed
            // as an int and mapped by GlobalMethods.getPayMode; a non-numeric code throws
            // NumberFormatException, which the catch absorbs.
            if (!TextUtils.isEmpty(repairDetails.getPayInfo().getOrderPaymentDescription())) {
                tvPayMode.setText(repairDetails.getPayInfo().getOrderPaymentDescription());
            } else {
                tvPayMode.setText(GlobalMethods.getPayMode(Integer.parseInt(repairDetails.getPayInfo().getOrderPaymentCode())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the submit button and hides the bottom tip and gray stroke, so submit is the only
        // action in the bottom area.
        tvRepairSubmitBlue.setVisibility(View.VISIBLE);
        tvCloseOreder.setVisibility(View.GONE);
        tvBottomStroke.setVisibility(View.GONE);

        repairDetails.getConversationAffixInfoListList();
    }


    @OnClick({R.id.iv_back, R.id.tv_submit_blue})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_submit_blue:
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "RepairDetailsWaitCommentUserFragment(onClick<196>):" +
                        trbLevel.getRating() + ":" + trbLevel.getStepSize());
                // String concatenation prints the float with a decimal. A rating of 4 gives
                // comment "4.0星" and score "4.0".
                String comment = "" + trbLevel.getRating() + "星";
                String score = "" + trbLevel.getRating();
                // Appending an empty string turns the id into the text form the request bean
                // takes.
                String conversation = repairDetails.getConversationID() + "";
                NetIncomeCommentRepairBean netIncomeCommentRepairBean = new NetIncomeCommentRepairBean(comment, score,
                        etComment.getText().toString(), conversation);
                // The loading indicator appears when the request starts and is dismissed in
                // onFinally, so it is cleared after either success or failure.
                httpPost(ApiUrls.commentConversationUrl, netIncomeCommentRepairBean, new RequestCallback<Object>
                        (activity) {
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

                    @Override
                    protected void onSuccess(Object o, String reason) {
                        super.onSuccess(o, reason);
                        // The success screen is shown only when the host is a
                        // RepairDetailsActivity. Any other host still gets the OK result below.
                        if (activity instanceof RepairDetailsActivity) {
                            ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(7, 1, "");
                        }
                        // Sets RESULT_OK on the host activity, which is returned to its caller
                        // once the activity finishes.
                        activity.setResult(Activity.RESULT_OK);
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        // Back closes the host activity outright instead of returning to an earlier fragment.
        activity.finish();
        return false;
    }
}
