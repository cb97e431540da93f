/*
 * Shows one repair order whose salary is awaiting receipt and lets the user confirm payment,
 * change the salary or call the assigned admin. The order bean arrives through the
 * createArgs/newInstance arguments or the saved state, and initView keeps it in repairDetails.
 * initData then reads that field to fill every view, so it relies on initView having run first.
 * onClick routes the four clickable views: back finishes the activity, change-salary and a
 * successful confirm request hand over to RepairDetailsActivity, and the contact link goes through
 * callAdminPhone. The saved-state key matches the argument key, so a recreated fragment restores
 * the same bean.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeConfrimConversationPaidBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 待收薪酬
 */

public class RepairDetailsGetSalaryFragment extends BaseFragment implements
        BackPressedCallback{

    /**
     * Packs the bean under the same key that initView and onSaveInstanceState use, and callers
     * pass the result to newInstance.
     */
    public static Bundle createArgs(OutRepairDetailsBean repairDetailsBean) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
        return args;
    }

    /**
     * Attaches the bundle as fragment arguments so that getArguments() in initView can read the
     * bean back, also after the system recreates the fragment.
     */
    public static RepairDetailsGetSalaryFragment newInstance(Bundle args) {
        RepairDetailsGetSalaryFragment fragment = new RepairDetailsGetSalaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_change_salary_right)
    TextView tvChangeSalary;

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

    @BindView(R.id.tv_submit_blue)
    TextView tvRepairSubmitBlue;

    @BindView(R.id.tv_bottom_tips)
    TextView tvCloseOreder;

    @BindView(R.id.tv_click_stroke_gray)
    TextView tvBottomStroke;

    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;

    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;

    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;

    @BindView(R.id.rl_repair_person_msg)
    RelativeLayout rlRepairPerson;
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;

    /**
     * The order on screen: initView sets it, initData, onClick and callAdminPhone read it, and
     * onSaveInstanceState writes it out. It stays null when neither saved state nor arguments
     * exist.
     */
    OutRepairDetailsBean repairDetails;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the argument key, so the saved-state branch of initView finds the bean first when
        // the fragment is recreated.
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetails);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_details_wait_receive_salary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes precedence over arguments. With neither present only a toast is shown,
        // and repairDetails keeps its previous value.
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
        // When roleAdId is 3 the repair-person block and its title are hidden. Otherwise it shows
        // the admin's nickname and a contact link with a phone icon, which onClick sends to
        // callAdminPhone.
        if(roleAdId==3){
            rlRepairPerson.setVisibility(View.GONE);
            tvRepairPersonTitle.setVisibility(View.GONE);
        }else {
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            // If admin info is missing the call throws, and the catch leaves the name blank while
            // the rest of the screen still fills.
            try {
                tvRepairPersonName.setText(repairDetails.getAdminInfo().getAdminNickName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvRepairPersonNameReally.setText(R.string.contact_him);
            Drawable drawable= activity.getResources().getDrawable(R.drawable.tel_blue_right);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        }
        // Role 1 gets the plain details title. Any other role gets the receive-salary title and
        // the change-salary button, which onClick routes to the set-salary screen. The more icon
        // is hidden in both cases.
        if(roleId==1){
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
        }else {
            tvTitle.setText(R.string.repair_order_receive_salary);
            ivMore.setVisibility(View.GONE);
            tvChangeSalary.setVisibility(View.VISIBLE);
        }
        try {
            // The price goes through Double.valueOf before formatting. If that conversion or the
            // formatting throws, the catch leaves tvMoney as the layout set it.
            tvMoney.setText(GlobalMethods.formatSalary(Double.valueOf(repairDetails.getConversationPayPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvRepairDetailsContent.setText(repairDetails.getConversationContent());
        try {
            // Only the first attachment's thumbnail is shown. An empty or null list throws here,
            // and the image stays as laid out.
            ImageLoaderUtils.showRepairPic(repairDetails.getConversationAffixInfoList().get(0).getThumb(),ivRepairLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both timestamps share one try, so a failure while formatting the create time also
            // skips the finish time. Each formatted time gets a fixed Chinese suffix.
            tvStartTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationCreateTime())+"提交订单");
            tvEndTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationFinishTime())+"处理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Removes the compound drawables so the contact and room rows show as plain text.
        tvContactMode.setCompoundDrawables(null,null,null,null);
        tvRoomMsg.setCompoundDrawables(null,null,null,null);
        tvRoomMsgTitle.setText(R.string.room_msg);
        tvRoomMsg.setText(repairDetails.getHouseNodePath());
        // Name and phone are joined by three spaces. String concatenation turns a null part into
        // the text "null".
        tvContactMode.setText(repairDetails.getConversationContactName()+"   "+repairDetails.getConversationContactPhone());
        // INVISIBLE keeps the gray button's space in the layout while hiding it, unlike GONE,
        // which is used for the bottom tips just below.
        tvBottomStroke.setVisibility(View.INVISIBLE);
        tvRepairSubmitBlue.setText(R.string.contain_receiver_salary);
        tvCloseOreder.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back,R.id.tv_change_salary_right,R.id.tv_submit_blue,
            R.id.tv_repair_person_name_really
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_repair_person_name_really:
                // Any exception from callAdminPhone, such as missing admin info, is caught and
                // printed, so the click only logs it.
                try {
                    callAdminPhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_change_salary_right:
                // Acts only when the host is RepairDetailsActivity, passing true, the order ID as
                // a string and the house path. In any other host the click does nothing.
                if (activity instanceof RepairDetailsActivity){
                    ((RepairDetailsActivity) activity).displaySetSalaryFragment(true,repairDetails.getConversationID()+"",repairDetails.getHouseNodePath());
                }
                break;
            case R.id.tv_submit_blue:
                // Posts the order ID and the pay price as strings to the confirm-paid endpoint.
                // The callback shows loading in onStart and hides it in onFinally.
                httpPost(ApiUrls.confirmConversationPaidUrl, new NetIncomeConfrimConversationPaidBean(String.valueOf(repairDetails.getConversationID()),String.valueOf(repairDetails.getConversationPayPrice())), new RequestCallback<Object>(activity) {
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
                    protected void onSuccess(Object data, String msg) {
                        super.onSuccess(data, msg);
                        // On success the host switches to the submit-success screen with the
                        // price. RESULT_OK is then set so that whoever started the activity
                        // receives it when the activity finishes.
                        if (activity instanceof RepairDetailsActivity){
                            ((RepairDetailsActivity)activity).displaySubmitSuccessFragment(3,1,String.valueOf(repairDetails.getConversationPayPrice()));
                        }
                        activity.setResult(Activity.RESULT_OK);
                    }
                });
                break;
        }
    }

    /**
     * An empty phone number shows a toast instead of dialing. A null admin info throws, and the
     * caller in onClick catches it. The number is dialed only when checkPermissionOrRequest
     * returns true for CALL_PHONE with request code 0.
     */
    private void callAdminPhone() {
        String adminPhone = repairDetails.getAdminInfo().getAdminPhone();
        if (TextUtils.isEmpty(adminPhone)) {
            ToastUtils.showToastShort(activity,getString(R.string.tel_is_null_tips));
        } else if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
            GlobalMethods.openTel(activity, adminPhone);
        }
    }

    /**
     * Finishes the host activity directly instead of popping a back stack, and reports false to
     * the caller.
     */
    @Override
    public boolean onBackPressed() {
        activity.finish();
        return false;
    }
}
