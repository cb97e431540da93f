/*
 * Shows the result screen after a repair-order action. It picks the title, message, icon and the
 * two buttons from statusId, viewStatus, a free text held in repairPersonName, and the roleId
 * inherited from BaseFragment. Callers build a Bundle with createArgs and pass it to newInstance;
 * initView loads the three values from saved state first and from the arguments otherwise.
 * initData relies on those values and applies four passes in order, so a later pass can overwrite
 * text or visibility set by an earlier one. Buttons and back press either finish the host activity
 * with RESULT_OK or ask RepairDetailsActivity to switch fragments.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;

/**
 * @描述：报修提交成功
 */

public class RepairSubmitSuccessFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_submit_blue)
    TextView tvSubmitBlue;
    @BindView(R.id.tv_click_stroke_gray)
    TextView tvSubmitStroke;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status_view_middle)
    TextView tvMiddle;
    /**
     * Holds the third createArgs argument. Besides the title and tip checks, it is shown as the
     * amount before the yuan suffix and as the whole tip for statusId 11. It is null whenever the
     * two-argument createArgs was used.
     */
    private String repairPersonName;//维修工名称

    /**
     * Selects the branch in each switch of initData and in onClick. Values without a case,
     * including 0 when no data arrived, fall to the default branches.
     */
    int statusId;               // 订单状态
    private int viewStatus;     // 订单支付状态

    /**
     * These key strings must match those in onSaveInstanceState and initView, or the values read
     * back as 0 and null. This overload leaves the name out, so statusId 1 with roleId 2 gets the
     * close_order title rather than repair_sent_success.
     */
    public static Bundle createArgs(int statusId, int viewStatus) {
        Bundle args = new Bundle();
        args.putInt("KEY_STRING_STATUS_ID", statusId);
        args.putInt("KEY_STRING_VIEW_STATUS", viewStatus);
        return args;
    }

    public static Bundle createArgs(int statusId, int viewStatus, String repairPersonName) {
        Bundle args = new Bundle();
        args.putInt("KEY_STRING_STATUS_ID", statusId);
        args.putInt("KEY_STRING_VIEW_STATUS", viewStatus);
        args.putString("KEY_STRING_REPAIR_PERSON_NAME", repairPersonName);
        return args;
    }

    /**
     * Passing the values through setArguments rather than a constructor lets the framework
     * recreate the fragment with the same Bundle.
     */
    public static RepairSubmitSuccessFragment newInstance(Bundle args) {
        RepairSubmitSuccessFragment fragment = new RepairSubmitSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current fields lets initView read them back after recreation, since it checks
        // savedInstanceState before the arguments.
        outState.putInt("KEY_STRING_STATUS_ID", statusId);
        outState.putInt("KEY_STRING_VIEW_STATUS", viewStatus);
        outState.putString("KEY_STRING_REPAIR_PERSON_NAME", repairPersonName);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_submit_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If neither saved state nor arguments exist, only a toast is shown. The fields then keep
        // 0, 0 and null, which initData renders through its default branches.
        if (savedInstanceState != null) {
            statusId = savedInstanceState.getInt("KEY_STRING_STATUS_ID");
            viewStatus = savedInstanceState.getInt("KEY_STRING_VIEW_STATUS");
            repairPersonName = savedInstanceState.getString("KEY_STRING_REPAIR_PERSON_NAME");
        } else if (getArguments() != null) {
            statusId = getArguments().getInt("KEY_STRING_STATUS_ID");
            viewStatus = getArguments().getInt("KEY_STRING_VIEW_STATUS");
            repairPersonName = getArguments().getString("KEY_STRING_REPAIR_PERSON_NAME");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        // 标题视图
        ivBack.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairSubmitSuccessFragment(initData<150>):" + statusId + ":" + viewStatus + ":" + repairPersonName);
        // First pass, the title. Example: statusId 3 with roleId 1 gives pay_success for
        // viewStatus 1 and pay_lose for any other value.
        switch (statusId) {
            case 1:         // 待支付/关闭订单
                if (roleId == 2) {    // 维修工
                    if (TextUtils.isEmpty(repairPersonName)) {
                        tvTitle.setText(R.string.close_order);
                    } else {
                        tvTitle.setText(R.string.repair_sent_success);
                    }
                    ivMore.setVisibility(View.INVISIBLE);
                    ivBack.setVisibility(View.INVISIBLE);
                } else {    // 业主
                    tvTitle.setText(R.string.repair_order_pay);
                }
                break;
            case 3:     // 维修工评价
                if (roleId == 2) {    // 维修工
                    tvTitle.setText(R.string.receive_salary_details);
                } else {
                    if (viewStatus == 1) tvTitle.setText(R.string.pay_success);
                    else tvTitle.setText(R.string.pay_lose);
                }
                break;
            case 11:        // 订单已经派发
                tvTitle.setText(R.string.set_salary_success);
                ivMore.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                break;
            case 12:        // 重新发布订单
                tvTitle.setText(R.string.i_need_to_repair);
                ivMore.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                break;
            default:        // 报修提交成功
                tvTitle.setText(R.string.i_need_to_repair);
                ivMore.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                break;
        }

        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairSubmitSuccessFragment(initCrashCache<124>):" + statusId);
        // 提示信息视图
        switch (statusId) {
            // Second pass, the message and icon. This pass tests roleId 1 while the first tested
            // roleId 2, so a roleId that is neither takes the else branch in both.
            case 1:         // 待支付/关闭订单
                if (roleId == 1) {    // 业主取消订单
                    if (viewStatus == 2) tvContent.setText(R.string.repair_cancel_tip);
                } else {    // 维修工关闭订单
                    if (viewStatus == 1) {
                        if (TextUtils.isEmpty(repairPersonName)) {
                            tvContent.setText(R.string.repair_order_close_tip);
                        } else {
                            tvContent.setText(R.string.repair_order_sent_tip);
                            tvMiddle.setText(repairPersonName);
                        }
                    }
                }
                break;
            case 3:         // 维修工评价
                if (roleId == 2) { // 维修工已经接单/拒单
                    tvContent.setText(R.string.repair_receive_all);
                    tvMiddle.setText(repairPersonName + getString(R.string.yuan));
                } else {
                    // Example for roleId 1, statusId 3: viewStatus 2 shows pay_lose in red with
                    // the fail icon, hides the outline button and labels the blue one common_back.
                    // Any other viewStatus shows the success tip and icon with both buttons.
                    if (viewStatus == 2) {   // 支付失败
                        tvContent.setText(R.string.pay_lose);
                        tvContent.setTextColor(getResources().getColor(R.color.red_e55959));
                        // setCompoundDrawables draws at the drawable's own bounds, so they must be
                        // set first; without setBounds the icon would have zero size.
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_common_fail);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvContent.setCompoundDrawables(null, drawable, null, null);
                        tvSubmitStroke.setVisibility(View.INVISIBLE);
                        tvSubmitBlue.setText(R.string.common_back);
                    } else {    // 支付成功
                        // The callers (PayDialogFragment) pass the amount paid, which fills pay_success_tip.
                        tvContent.setText(String.format(getString(R.string.pay_success_tip), repairPersonName));
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_common_success);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvContent.setCompoundDrawables(null, drawable, null, null);
                        tvTitle.setText(R.string.pay_success);
                        tvSubmitBlue.setText(R.string.custom_services_mark);
                        tvSubmitStroke.setText(R.string.reback_my_repair);
                        tvSubmitStroke.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 7:         // 用户评论 维修工/物业
                // Only viewStatus 1 changes anything for statusId 7; other values leave the
                // layout's own text in place.
                if (viewStatus == 1) {
                    // 评论成功
                    tvContent.setText(R.string.comment_success_tips);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_common_success);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvContent.setCompoundDrawables(null, drawable, null, null);
                    tvTitle.setText(R.string.comment_success);
                    tvSubmitBlue.setText(R.string.reback_my_repair);
                    tvSubmitStroke.setVisibility(View.INVISIBLE);
                }
                break;
            case 11:
                tvContent.setText(repairPersonName);
                break;
            default:
                break;
        }

        // Third pass, statusId 12 only: a single blue button labelled reback_my_repair. For roleId
        // 2 the fourth pass then replaces that label.
        switch (statusId) {
            case 12:      // 取消订单，重新发布
                tvSubmitBlue.setVisibility(View.VISIBLE);
                tvSubmitStroke.setVisibility(View.INVISIBLE);
                tvSubmitBlue.setText(R.string.reback_my_repair);
        }

        // 提交按钮视图
        if (roleId == 2) {    // 维修工 继续接单
            switch (statusId) {
                case 11:
                    tvSubmitBlue.setVisibility(View.VISIBLE);
                    tvSubmitStroke.setVisibility(View.VISIBLE);
                    tvSubmitBlue.setText(R.string.reback_my_repair_order);
                    tvSubmitStroke.setText(R.string.change_salary);
                    break;
                default:
                    tvSubmitBlue.setVisibility(View.VISIBLE);
                    tvSubmitStroke.setVisibility(View.INVISIBLE);
                    tvSubmitBlue.setText(R.string.reback_my_repair_order);
                    break;
            }

        }
    }

    @OnClick({R.id.tv_submit_blue, R.id.tv_click_stroke_gray})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_blue:
                // Example: roleId 1, viewStatus 1, statusId 3 calls displaySubmitSuccessFragment
                // with 7, 0 and empty text; if the host is not RepairDetailsActivity, nothing
                // happens. Every other combination finishes the activity with RESULT_OK.
                if (roleId == 1
                        && viewStatus == 1
                        && statusId == 3) {    // 业主待评论
                    if (activity instanceof RepairDetailsActivity)
                        ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(false, 7, 0, "");
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }


                break;
            case R.id.tv_click_stroke_gray:
                // Outline button: statusId 3 with roleId 1 finishes like the back press. Every
                // other case calls displaySetSalaryFragment, but only when hosted by
                // RepairDetailsActivity.
                if (statusId == 3 && roleId == 1) {   // 业主我的报修
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {    // 去设置报酬
                    if (activity instanceof RepairDetailsActivity)
                        ((RepairDetailsActivity) activity).displaySetSalaryFragment(true, "", "");
                }
                break;
        }
    }

    /**
     * Back finishes the host with RESULT_OK whatever the status and returns true.
     */
    @Override
    public boolean onBackPressed() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return true;
    }
}
