/*
 * Shows the details of one repair order, read from an OutRepairDetailsBean passed in as a
 * serializable argument. Callers build the arguments with createArgs and the fragment with
 * newInstance. initView then takes the bean from saved state first and from arguments second, and
 * initData fills the bound views from it. onSaveInstanceState writes the same key back, so a
 * recreated fragment restores the bean it had, while clicks arrive through onClick and back
 * presses finish the hosting activity.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.TruRatingBar;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

public class RepairDetailsBaseFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_repair_details_repair_msg_title)
    TextView tvRepairDetailsContent;

    @BindView(R.id.iv_repair_details_repair_img)
    ImageView ivRepairLog;
    @BindView(R.id.tv_repair_details_repair_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_repair_details_repair_start_time)
    TextView tvStartTime;

    //房间
    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;

    //联系方式
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;

    //维修人员
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;
    @BindView(R.id.ci_avatar_repair)
    CircleImageView ciAvatar;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;

    //订单信息

    @BindView(R.id.tv_money_msg)
    TextView tvOrderSalary;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;

    //用户评论信息
    @BindView(R.id.tv_comment_title)
    TextView tvUserCommentTitle;
    @BindView(R.id.trb_level)
    TruRatingBar trbLevel;//分数
    @BindView(R.id.rl_repair_order_msg)
    RelativeLayout rlCommentUserMsg;
    @BindView(R.id.ci_avatar)
    CircleImageView civCommentAvatar;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;

    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;


    /**
     * Set only by initView; initData dereferences it without a check, so initData depends on
     * initView having found a bean.
     */
    private OutRepairDetailsBean repairDetailsBean;
    private boolean dataLoaded = false;

    /**
     * Stores the bean under the same key that initView and onSaveInstanceState use; changing the
     * key in one place only would stop the bean from being found.
     */
    public static Bundle createArgs(OutRepairDetailsBean newRepBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", newRepBean);
        return bundle;
    }

    /**
     * The arguments should come from createArgs, since initView reads only that key from them.
     */
    public static RepairDetailsBaseFragment newInstance(Bundle args) {
        RepairDetailsBaseFragment fragment = new RepairDetailsBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the bean is still null, null is saved and later read back as null.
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
        // Saved state is checked before arguments, so after recreation the bean saved by
        // onSaveInstanceState wins even though the arguments still hold the original one.
        if (savedInstanceState != null) {
            repairDetailsBean = (OutRepairDetailsBean) savedInstanceState.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else if (getArguments() != null) {
            repairDetailsBean = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            // With neither source present, the bean stays null and only a short toast is shown.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        tvTitle.setText(R.string.repair_details);
        ivMore.setVisibility(View.GONE);

        tvRepairDetailsContent.setText(repairDetailsBean.getConversationContent());

        // The avatar comes from the admin info of the bean, while the name shown beside it comes
        // from the conversation contact name.
        ImageLoaderUtils.showRepairPic(repairDetailsBean.getAdminInfo().getAdminAvatar(), ciAvatar);

        tvRepairPersonTitle.setText(R.string.order_sent_msg);
        tvRepairPersonName.setText(repairDetailsBean.getConversationContactName());
        tvRepairPersonNameReally.setText(R.string.contact_him);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first; without this the phone icon to the right of the text would not
        // appear.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        tvRoomMsgTitle.setText(R.string.room_msg);

        // Phone and contact name are joined with no separator, so a phone of 123 and a name of A
        // display as 123A.
        tvContactMode.setText(repairDetailsBean.getConversationContactPhone()+repairDetailsBean.getConversationContactName());

        // The amount shown is the constant 100.00 formatted through public_text_salary; nothing
        // from the bean affects it.
        tvOrderSalary.setText(String.format(getString(R.string.public_text_salary), 100.00));
        tvPayMode.setText("微信支付");
        trbLevel.setClickable(false);//只可以现实结果
        trbLevel.setCountNum(4);


        repairDetailsBean.getConversationAffixInfoListList();


    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_repair_person_name_really, R.id.tv_click_stroke_gray})
    void onClick(View view) {
        // One handler serves every id in the annotation; iv_back and iv_more fall to the default
        // branch and do nothing here, while the two handled ids only show a short toast.
        switch (view.getId()) {
            case R.id.tv_repair_person_name_really:
                ToastUtils.showToastShort(activity, "tell repir");
                break;
            case R.id.tv_click_stroke_gray:
                ToastUtils.showToastShort(activity, "cancel repair");
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        // Back closes the hosting activity outright, and false is handed back to whoever invokes
        // this BackPressedCallback.
        activity.finish();
        return false;
    }
}
