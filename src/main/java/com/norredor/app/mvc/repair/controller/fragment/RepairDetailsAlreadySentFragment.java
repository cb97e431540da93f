package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairPersonListBean;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 已派发: the wait-handler page (same layout, fields, images and close-order flow) with the
 * repairer already set; only the repairer row, the bottom buttons and their clicks differ.
 */
public class RepairDetailsAlreadySentFragment extends RepairDetailsWaitHandlerFragment {

    public static RepairDetailsAlreadySentFragment newInstance(Bundle args) {
        RepairDetailsAlreadySentFragment fragment = new RepairDetailsAlreadySentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View rootView) {
        super.initData(rootView);
        /**维修人信息*/
        // adminInfo is the repairer the order was sent to. A null adminInfo leaves the layout text.
        if (repairDetails.getAdminInfo() != null) {
            tvRepairPersonName.setText(repairDetails.getAdminInfo().getAdminNickName());
            ImageLoaderUtils.showDefaultAdminAvatar(repairDetails.getAdminInfo().getAdminAvatar(), ciAvatar);
        } else {
            tvRepairPersonName.setText("");
        }
        if(roleId==2) {
            // Staff may send the order to another repairer.
            tvRepairPersonNameReally.setText(R.string.change_repair_person);
        }else{
            tvRepairPersonNameReally.setText(R.string.contact_him);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        }

        //提交
        tvBottomStroke.setVisibility(View.GONE);
        if(roleId==2) {
            tvRepairSubmitBlue.setText(R.string.set_repair_salary);
        }else{
            tvRepairSubmitBlue.setVisibility(View.GONE);
            tvCloseOreder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_blue://设置维修费用
                if(roleId==2 && activity instanceof RepairDetailsActivity){
                    ((RepairDetailsActivity) activity).displaySetSalaryFragment(true, repairDetails.getConversationID() + "", repairDetails.getHouseNodePath());
                }
                break;
            case R.id.tv_click_stroke_gray://hidden here, no cancel
                break;
            // The whole row and the name text share one action. Staff pick another repairer;
            // owners dial the repairer.
            case R.id.rl_repair_person_msg:
            case R.id.tv_repair_person_name_really:
            if(roleId==2){//客服 更换维修人
                if(activity instanceof RepairDetailsActivity){
                    ((RepairDetailsActivity)activity).sendGetRepairUserListPost(2);
                }
            } else{//业主打维修人电话
                dialRepairer();
            }
                break;
            default://结束订单, 返回
                super.onClick(view);
        }
    }

    private void dialRepairer() {
        String owerTel=repairDetails.getAdminInfo() == null ? null : repairDetails.getAdminInfo().getAdminPhone();
        // An empty or null repairer number stops here with a toast, and no permission request
        // is made.
        if(TextUtils.isEmpty(owerTel)){
            ToastUtils.showToastShort(activity,getString(R.string.tel_is_null_tips));
            return;
        }
        if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
            GlobalMethods.openTel(activity, owerTel);
        }
    }

    /**
     * Called after the order was sent to another repairer; shows the new one.
     */
    @Override
    public void setRepairUserInfo(OutRepairPersonListBean.RepairerInfoListBean data) {
        tvRepairPersonName.setText(data.getAdminNickName());
        ImageLoaderUtils.showDefaultAdminAvatar(data.getAdminAvatar(), ciAvatar);
        activity.setResult(Activity.RESULT_OK);
    }
}
