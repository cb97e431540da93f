/*
 * Shows a completed repair order as a read-only screen. The bean comes from saved state or from
 * the arguments set by createArgs and newInstance. initData fills the assigned worker, the request
 * text and first thumbnail, the submit and finish times, room, contact, amount and payment method,
 * and the customer's rating and comment. Many optional parts of the bean are read inside their own
 * try/catch, so a missing part leaves only that view at its layout default while the rest still
 * fill in. The contact link dials the worker's phone after a CALL_PHONE check, and both back
 * actions finish the host activity.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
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
 * Title: RepairDetailsAlreadyComplateFragment
 * Description:   已完成订单详情
 */
public class RepairDetailsAlreadyComplateFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ci_avatar_repair)
    CircleImageView ciAvatar;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;
    @BindView(R.id.tv_repair_details_repair_msg_title)
    TextView tvRepairDetailsContent;
    @BindView(R.id.iv_repair_details_repair_img)
    ImageView ivRepairLog;
    @BindView(R.id.tv_repair_details_repair_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_repair_details_repair_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;
    @BindView(R.id.tv_money_msg)
    TextView tvOrderSalary;
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;
    @BindView(R.id.trb_level)
    RatingBar trbLevel;
    @BindView(R.id.tv_comment_title)
    TextView tvUserCommentTitle;
    @BindView(R.id.rl_repair_order_msg)
    RelativeLayout rlCommentUserMsg;
    @BindView(R.id.ci_avatar)
    CircleImageView ciCommentPerson;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set in initView and saved in onSaveInstanceState under the same key, so recreation restores
     * the same order.
     */
    private OutRepairDetailsBean repairDetailsBean;

    /**
     * Uses the key that initView and onSaveInstanceState read and write; the bean must be
     * Serializable.
     */
    public static Bundle createArgs(OutRepairDetailsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", bean);
        return bundle;
    }

    public static RepairDetailsAlreadyComplateFragment newInstance(Bundle bundle) {
        RepairDetailsAlreadyComplateFragment f = new RepairDetailsAlreadyComplateFragment();
        f.setArguments(bundle);
        return f;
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
        return R.layout.fragment_repair_details_complate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes precedence over arguments, so a restored fragment keeps its own saved
        // bean.
        if (savedInstanceState != null) {
            repairDetailsBean = (OutRepairDetailsBean) savedInstanceState.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            if (getArguments() != null) {
                repairDetailsBean = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
            } else {
                    ToastUtils.showToastShort(activity, getString(R.string.error_data));
            }
        }
    }

    @Override
    protected void initData(View view) {
        /**
         将角色区分
         直接屏蔽掉更多按钮
         */
        if (roleId == 1) {
            // Only the title depends on roleId; the more icon is hidden for every role.
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.repair_order_details);
            ivMore.setVisibility(View.GONE);
        }
        tvRepairDetailsContent.setText(repairDetailsBean.getConversationContent());
        try {
            // Only the first attachment's thumbnail is shown. A null or empty list throws inside
            // the try, and the image keeps its layout default.
            ImageLoaderUtils.showRepairPic(repairDetailsBean.getConversationAffixInfoList().get(0).getThumb(), ivRepairLog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each formatted time gets a fixed suffix. If the start time throws, the end time is
            // skipped too, because both lines share one try.
            tvStartTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getConversationCreateTime()) + "提交订单");
            tvEndTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getConversationFinishTime()) + "处理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty avatar URL falls back to the bundled worker avatar. getAdminInfo is read
        // outside any try here, so this part expects admin info to be present.
        if (TextUtils.isEmpty(repairDetailsBean.getAdminInfo().getAdminAvatar())) {
            ciAvatar.setImageResource(R.drawable.default_repairworker_avatar);
        } else {
            ImageLoaderUtils.showDefaultAdminAvatar(repairDetailsBean.getAdminInfo().getAdminAvatar(), ciAvatar);
        }
        tvRepairPersonTitle.setText(R.string.order_sent_msg);
        tvRepairPersonName.setText(repairDetailsBean.getAdminInfo().getAdminNickName());
        tvRepairPersonNameReally.setText(R.string.contact_him);
        // 联系人右侧电话图标
        Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
        // Bounds are set to the icon's minimum size, because the TextView draws no compound
        // drawable without bounds.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvRepairPersonNameReally.setCompoundDrawables(null, null, rightDrawable, null);


        tvContactMode.setCompoundDrawables(null, null, null, null);
        tvRoomMsg.setCompoundDrawables(null, null, null, null);
        tvRoomMsgTitle.setText(R.string.room_msg);
        tvRoomMsg.setText(repairDetailsBean.getHouseNodePath());
        tvContactMode.setText(repairDetailsBean.getConversationContactName() + "   " + repairDetailsBean.getConversationContactPhone());


        try {
            // The amount goes through Double.valueOf to fill the number format in
            // public_text_salary; if this fails, the amount view keeps its default text.
            tvOrderSalary.setText(String.format(getString(R.string.public_text_salary), Double.valueOf(repairDetailsBean.getPayInfo().getOrderAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A payment description, when present, is shown as is. Otherwise the code is parsed
            // with Integer.parseInt and mapped by getPayMode, so a code of "2" passes 2; a
            // non-numeric code throws and is caught.
            if (!TextUtils.isEmpty(repairDetailsBean.getPayInfo().getOrderPaymentDescription())) {
                tvPayMode.setText(repairDetailsBean.getPayInfo().getOrderPaymentDescription());
            } else {
                tvPayMode.setText(GlobalMethods.getPayMode(Integer.parseInt(repairDetailsBean.getPayInfo().getOrderPaymentCode())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        tvRoomMsg.setCompoundDrawables(null, null, null, null);
        tvContactMode.setCompoundDrawables(null, null, null, null);

        // Caps the rating range at 5. With no comment info the getter throws, and neither the
        // rating nor indicator mode is set.
        trbLevel.setMax(5);
        try {
            trbLevel.setRating(repairDetailsBean.getCommentInfo().getCommentStarID());
            trbLevel.setIsIndicator(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Null comment info hides the whole commenter row; otherwise each comment field is filled
        // on its own.
        if (repairDetailsBean.getCommentInfo() == null) {
            rlCommentUserMsg.setVisibility(View.GONE);
        } else {
            try {
                tvCommentName.setText(repairDetailsBean.getCommentInfo().getCommentOwnerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(repairDetailsBean.getCommentInfo().getCommentOwnerAvatar())) {
                    ImageLoaderUtils.showDefaultCommentAvatar(repairDetailsBean.getCommentInfo().getCommentOwnerAvatar(), ciCommentPerson);
                } else {
                    if (repairDetailsBean.getCommentInfo().getCommentOwnerSex() == 0) {
                        ciCommentPerson.setImageResource(R.drawable.icon_default_user_avatar);
                    } else {
                        ciCommentPerson.setImageResource(R.drawable.icon_default_user_avatar);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This line is not wrapped in a try, so an exception while formatting the comment time
            // leaves initData.
            tvCommentTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getCommentInfo().getCommentCommentTime()));

            try {
                if (!TextUtils.isEmpty(repairDetailsBean.getCommentInfo().getCommentCommentMessage())) {
                    tvCommentContent.setText(repairDetailsBean.getCommentInfo().getCommentCommentMessage());
                } else {
                    // An empty message clears the view instead of keeping any text from the
                    // layout.
                    tvCommentContent.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_repair_person_name_really})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_repair_person_name_really:
                try {
                    // Failures while dialing are caught and printed, so the screen stays as it is.
                    callAdminPhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 呼叫维修员
     */
    private void callAdminPhone() {
        // Dials the assigned worker's phone from admin info; an empty number shows a toast
        // instead, and request code 0 goes to the permission check.
        String adminPhone = repairDetailsBean.getAdminInfo().getAdminPhone();
        if (TextUtils.isEmpty(adminPhone)) {
            ToastUtils.showToastShort(activity, getString(R.string.tel_is_null_tips));
        } else {
            if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
                GlobalMethods.openTel(activity, adminPhone);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity rather than popping only this fragment, then returns
        // false.
        activity.finish();
        return false;
    }
}
