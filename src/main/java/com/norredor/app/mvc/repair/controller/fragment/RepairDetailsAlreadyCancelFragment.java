/*
 * Shows a read-only detail screen for a closed or cancelled repair request, built from one
 * OutRepairDetailsBean that comes from the fragment arguments or from saved state. initView picks
 * the bean, and initData then fills the status icon, title, content, time, assignee block, room,
 * contact line and a horizontal image strip from it, so initView has to run first. The adapter and
 * the view holder both read the shared imageMsgList built in initData, and tapping any image hands
 * that whole list to RepairDetailsActivity. The call link dials the assigned worker's phone, or
 * the call-center number when there is none, after a CALL_PHONE permission check.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailsAlreadyCancelFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_repair_details_msg)
    TextView tvRepairDetailsContent;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;

    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;

    @BindView(R.id.ci_avatar_repair)
    CircleImageView ciAvatar;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;

    /**
     * Source of every displayed value; set in initView and written back in onSaveInstanceState
     * under the same key, so it survives recreation of the fragment.
     */
    private OutRepairDetailsBean repairDetails;
    private ImageAdapter imageAdapter;
    /**
     * Built only when the bean has attachments; the adapter and the image click both read it, and
     * it stays null when the strip is hidden.
     */
    private List<ImageMsgBean> imageMsgList;

    /**
     * Horizontal offset applied once, on the first scroll event; at 0 that single scrollBy moves
     * nothing.
     */
    private int initialScrollX = 0;
    /**
     * Running sum of dx from every onScrolled call, so it follows the strip's horizontal offset.
     */
    private int scrollX;
    private boolean initialScrollDone = false;

    /**
     * Create fragment arguments
     */
    public static Bundle createArgs(OutRepairDetailsBean bean) {
        // The key here must match the one used in onSaveInstanceState and initView, or the bean is
        // not found again.
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", bean);
        return args;
    }

    public static RepairDetailsAlreadyCancelFragment newInstance(Bundle args) {
        // Meant to be used as newInstance(createArgs(bean)), so the bean lives in the arguments
        // and is still there when the system recreates the fragment.
        RepairDetailsAlreadyCancelFragment repairDetailsAlreadyCancelFragment = new RepairDetailsAlreadyCancelFragment();
        repairDetailsAlreadyCancelFragment.setArguments(args);
        return repairDetailsAlreadyCancelFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current bean lets initView prefer it over the arguments on restore.
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetails);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_details_canced;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state wins over the arguments; with neither, only a toast is shown and
        // repairDetails stays null.
        if (savedInstanceState != null) {
            repairDetails = (OutRepairDetailsBean) savedInstanceState.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else if (getArguments() != null) {
            repairDetails = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        // Status ID 5 shows the closed icon; any other ID, for example 3, shows the cancelled
        // icon.
        if (repairDetails.getConversationStatusID() == 5) {
            ivStatus.setImageResource(R.drawable.icon_repair_status_close);
        } else {
            ivStatus.setImageResource(R.drawable.icon_repair_status_cancel);
        }
        // roleId 1 gets the repair-details title and any other role the order-details title; both
        // branches hide the more button and show the status icon.
        if (roleId == 1) {
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.repair_order_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
        }
        tvRepairDetailsContent.setText(repairDetails.getConversationContent());
        tvTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationCreateTime()));
        // An empty admin phone means no worker is listed: the block reads not-sent and its link
        // points to customer service, matching the fallback number in dialRepairPhone.
        if (TextUtils.isEmpty(repairDetails.getAdminInfo().getAdminPhone())) {
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            tvRepairPersonName.setText(R.string.not_sent);
            tvRepairPersonNameReally.setText(R.string.contact_coutom_service);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        } else {
            // With no avatar URL the default worker avatar is shown and nothing is loaded.
            if (TextUtils.isEmpty(repairDetails.getAdminInfo().getAdminAvatar())) {
                ciAvatar.setImageResource(R.drawable.default_repairworker_avatar);
            } else {
                ImageLoaderUtils.showDefaultAdminAvatar(repairDetails.getAdminInfo().getAdminAvatar(), ciAvatar);
            }
            tvRepairPersonTitle.setText(R.string.order_sent_msg);
            tvRepairPersonName.setText(repairDetails.getAdminInfo().getAdminNickName());
            tvRepairPersonNameReally.setText(R.string.contact_him);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        }
        tvRoomMsgTitle.setText(R.string.room_msg);
        // 房间信息
        if (!TextUtils.isEmpty(repairDetails.getHouseNodePath())) {
            // Only written when the path is non-empty; otherwise the text from the layout stays.
            tvRoomMsg.setText(repairDetails.getHouseNodePath() + "");
        }
        // 联系方式
        tvContactMode.setText(repairDetails.getConversationContactName() + "   " + repairDetails.getConversationContactPhone());

        // Removes any compound drawables the layout gives these two lines, so they show no icons
        // on this screen.
        tvRoomMsg.setCompoundDrawables(null, null, null, null);
        tvContactMode.setCompoundDrawables(null, null, null, null);

        List<OutRepairDetailsBean.ConversationAffixInfoBean> imgList = repairDetails.getConversationAffixInfoListList();
        // 图片列表不为空时显示列表 为空时不显示
        if (imgList != null && imgList.size() > 0) {
            imageMsgList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                // Each attachment becomes one ImageMsgBean: the thumb URL for the strip and the
                // path for the full-size viewer.
                ImageMsgBean imageMsg = new ImageMsgBean();
                imageMsg.setImgUrl(imgList.get(i).getThumb());
                imageMsg.setImgUrlBig(imgList.get(i).getPath());
                imageMsgList.add(imageMsg);
            }
            rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // initialScrollDone guards the one-time offset, so later events only add their
                    // dx to scrollX.
                    if (!initialScrollDone) {
                        initialScrollDone = true;
                        rvImage.scrollBy(initialScrollX, 0);
                    }
                    scrollX += dx;
                }
            });
            ViewGroup.LayoutParams layoutParams = rvImage.getLayoutParams();
            imageAdapter = new ImageAdapter();
            // Fixes the strip height at 100dp, converted to pixels for the device density.
            layoutParams.height = GlobalMethods.dip2px(activity, 100.0F);
            rvImage.setLayoutParams(layoutParams);
            rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvImage.setBackgroundResource(R.color.white);
            rvImage.setAdapter(imageAdapter);

        } else {
            // With no attachments the strip is hidden and no adapter is set.
            rvImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the host activity itself and returns false to the caller.
        activity.finish();
        return false;
    }

    /**
     * 图片列表项ViewHolder
     */
    private class ImageViewHolder extends BaseViewHolder<ImageMsgBean> {
        private ImageView itemImage;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_need_repair_img);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // The item view exists once this runs, so the image view is looked up here and kept
            // for setData.
            itemImage = (ImageView) findViewById(R.id.iv_item);
        }

        @Override
        public void onItemViewClick(ImageMsgBean data) {
            super.onItemViewClick(data);
            // Only a RepairDetailsActivity host can show the pager; it gets the full list, not
            // just the tapped image.
            if (activity instanceof RepairDetailsActivity) {
                ((RepairDetailsActivity) activity).displayImgViewPager(true, imageMsgList);
            }
        }

        @Override
        public void setData(ImageMsgBean data) {
            super.setData(data);
            // Only the thumbnail is loaded in the strip; the full-size URL is read by the pager.
            ImageLoaderUtils.showRepairPic(data.getImgUrl(), itemImage);
        }
    }

    /**
     * 图片列表Adapter
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Position indexes imageMsgList directly, which holds one entry per attachment in bean
            // order.
            holder.setData(imageMsgList.get(position));
        }

        @Override
        public int getItemCount() {
            return imageMsgList.size();
        }

    }

    /**
     * iv_more is bound here, but its ID falls to the default branch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_repair_person_name_really, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_repair_person_name_really:
                // Any exception from dialling is printed and swallowed, so the tap does not end
                // the screen.
                try {
                    dialRepairPhone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拨打维修工或客服电话
     */
    private void dialRepairPhone() {
        String phoneNum;
        // Same empty-phone test as initData, so the number dialled matches the label: the worker's
        // phone if present, else the call-center phone.
        if (TextUtils.isEmpty(repairDetails.getAdminInfo().getAdminPhone())) {
            phoneNum = repairDetails.getCallCenterPhone();
        } else {
            phoneNum = repairDetails.getAdminInfo().getAdminPhone();
        }
        // When both numbers are empty a tip is shown instead of dialling.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToastShort(activity, getString(R.string.tel_is_null_tips));
        } else {
            // Dialling happens only when the check with CALL_PHONE and request code 0 returns
            // true. Otherwise nothing is dialled by this call.
            if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
                GlobalMethods.openTel(activity, phoneNum);
            }
        }
    }
}
