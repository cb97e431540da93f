/*
 * Shows a closed repair order as a read-only screen. The order bean comes from saved state if
 * there is any, otherwise from the arguments built by createArgs and newInstance. initData then
 * fills the title, request text, time, room and contact rows from it, and picks labels by roleId.
 * When the order has attachments, each one becomes an ImageMsgBean that holds a thumbnail and a
 * full-size path; the shared imageList feeds both the horizontal RecyclerView adapter and the
 * full-screen preview on the host activity. Tapping the contact link dials the call-center phone
 * after a CALL_PHONE check, and both back actions finish the host activity.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: RepairDetailsAlreadyClosedFragment
 * Description:   已关闭订单详情
 */
public class RepairDetailsAlreadyClosedFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_repair_details_msg)
    TextView tvRepairDetailsContent;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * The order on screen: set in initView and written back in onSaveInstanceState under the same
     * key, so a recreated fragment restores the same order.
     */
    private OutRepairDetailsBean repairDetailsBean;
    /**
     * Created only when the order has attachments, in the same branch that fills imageList.
     */
    private ImageAdapter imageAdapter;
    //滚动距离
    private int scrollDistance;
    //首次滚动时的额外偏移
    private int scrollOffsetX = 0;
    //是否滑动过的标记
    private boolean hasScrolled = false;
    //预览的大图列表
    private List<ImageMsgBean> imageList;

    /**
     * Packs the order under the key that initView and onSaveInstanceState also use;
     * putSerializable needs the bean to be Serializable.
     */
    public static Bundle createArgs(OutRepairDetailsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", bean);
        return bundle;
    }

    /**
     * Pairs with createArgs: when there is no saved state, the returned fragment reads the bean
     * from these arguments in initView.
     */
    public static RepairDetailsAlreadyClosedFragment newInstance(Bundle bundle) {
        RepairDetailsAlreadyClosedFragment f = new RepairDetailsAlreadyClosedFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initView prefers saved state over arguments, so storing the current bean here keeps the
        // same order after the fragment is recreated.
        outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetailsBean);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Every view bound by id must exist in this layout resource, or the required-view lookup
        // throws when views are bound.
        return R.layout.fragment_repair_details_canced;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state is checked first, so a restored fragment keeps the bean it saved rather than
        // the original arguments.
        if (savedInstanceState != null) {
            repairDetailsBean = (OutRepairDetailsBean) savedInstanceState.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        } else {
            if (getArguments() != null) {
                repairDetailsBean = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
            } else {
                // With neither saved state nor arguments, the bean stays null and only a toast is
                // shown; initData still expects a non-null bean.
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
            // roleId comes from BaseFragment. A value of 1 gets the repair-details title and any
            // other value gets the order-details title; both branches hide the more and status
            // icons.
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.repair_order_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);

        }

        tvRepairDetailsContent.setText(repairDetailsBean.getConversationContent());
        tvTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetailsBean.getConversationCreateTime()));

        if (roleId == 1) {
            // For role 1 the assignee line shows a not-sent label and a contact-customer-service
            // link with a phone icon. Other roles get a set-assignee label and blank link text,
            // but the click handler stays bound to that view either way.
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            tvRepairPersonName.setText(R.string.not_sent);
            tvRepairPersonNameReally.setText(R.string.contact_coutom_service);
            Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
            // A TextView draws no compound drawable that lacks bounds, so the icon is first sized
            // to its own minimum width and height.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            tvRepairPersonName.setText(R.string.set_repair_person);
            tvRepairPersonNameReally.setText("");
        }


        // Removes any compound drawables on these two rows so they show as plain text.
        tvContactMode.setCompoundDrawables(null, null, null, null);
        tvRoomMsg.setCompoundDrawables(null, null, null, null);
        tvRoomMsgTitle.setText(R.string.room_msg);
        tvRoomMsg.setText(repairDetailsBean.getHouseNodePath());
        // Name and phone are joined by three spaces; string concatenation prints a null part as
        // the text null.
        tvContactMode.setText(repairDetailsBean.getConversationContactName() + "   " + repairDetailsBean.getConversationContactPhone());
        // 若没有图片则隐藏图片RecyclerView

        List<OutRepairDetailsBean.ConversationAffixInfoBean> conversationAffixInfoListList = repairDetailsBean.getConversationAffixInfoListList();
        // A null or empty list hides the image row and leaves imageList and imageAdapter null.
        if (conversationAffixInfoListList == null || conversationAffixInfoListList.size() <= 0) {
            rvImage.setVisibility(View.GONE);
        } else {
            // Each attachment becomes one ImageMsgBean, with thumb for the list cell and path for
            // the full-size preview. Order is kept, so a list position matches the preview index.
            imageList = new ArrayList<>();
            for (int i = 0; i < conversationAffixInfoListList.size(); i++) {
                ImageMsgBean imageMsgBean = new ImageMsgBean();
                imageMsgBean.setImgUrl(conversationAffixInfoListList.get(i).getThumb());
                imageMsgBean.setImgUrlBig(conversationAffixInfoListList.get(i).getPath());
                imageList.add(imageMsgBean);
            }

            /**
             * 首次滚动时额外偏移, 并累计横向滚动距离
             */
            rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    /* 一次性滑动 */
                    if (!hasScrolled) {
                        hasScrolled = true;
                        // Runs once: hasScrolled is set before scrollBy, so any onScrolled call
                        // that this scroll triggers skips the branch.
                        rvImage.scrollBy(scrollOffsetX, 0);
                    }
                    // Sums horizontal movement in pixels; scrolling the other way gives a negative
                    // dx, which subtracts.
                    scrollDistance += dx;
                }
            });

            final ViewGroup.LayoutParams layoutParams = rvImage.getLayoutParams();
            imageAdapter = new ImageAdapter();
            // Fixes the row height at 100 dp, converted to pixels for the screen density, before
            // the params are applied again.
            layoutParams.height = GlobalMethods.dip2px(activity, 100.0F);
            rvImage.setLayoutParams(layoutParams);
            // A horizontal, non-reversed layout keeps the thumbnails in one swipeable row.
            rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvImage.setBackgroundResource(R.color.white);
            // The adapter is attached after imageList is filled, because it reads that list for
            // its item count and its items.
            rvImage.setAdapter(imageAdapter);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_repair_person_name_really})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_repair_person_name_really:
                // 联系人呼叫
                try {
                    // Any exception from dialing is caught and only printed, so a failed call
                    // leaves the screen unchanged.
                    callCustomerService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 呼叫客服
     */
    private void callCustomerService() {
        // Uses the call-center number stored on the order bean; an empty or null number shows a
        // toast instead.
        String adminPhone = repairDetailsBean.getCallCenterPhone();
        if (TextUtils.isEmpty(adminPhone)) {
            ToastUtils.showToastShort(activity, getString(R.string.tel_is_null_tips));
        } else {
            // Request code 0 is passed; when the check returns false, this method places no call.
            if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
                GlobalMethods.openTel(activity, adminPhone);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity instead of popping only this fragment, then returns
        // false to the caller.
        activity.finish();
        return false;
    }

    /**
     * 图片预览view
     */
    private class ImageViewHolder extends BaseViewHolder<ImageMsgBean> {
        private ImageView ivItem;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_need_repair_img);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // Finds the item image view once, so setData can reuse it on every bind.
            this.ivItem = (ImageView) findViewById(R.id.iv_item);
        }

        @Override
        public void onItemViewClick(ImageMsgBean data) {
            super.onItemViewClick(data);
            // A tap on any item opens the preview with the whole imageList. Only a
            // RepairDetailsActivity host shows it; any other host ignores the tap.
            if (activity instanceof RepairDetailsActivity)
                ((RepairDetailsActivity) activity).displayImgViewPager(true, imageList);
        }

        @Override
        public void setData(ImageMsgBean data) {
            super.setData(data);
            // Only the thumbnail URL is loaded into the cell; the big URL is kept in the bean for
            // the preview.
            ImageLoaderUtils.showRepairPic(data.getImgUrl(), ivItem);
        }
    }

    /**
     * 图片预览adapter
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Reads imageList by position; the list is non-null whenever this adapter exists,
            // since both are created in the same branch.
            holder.setData(imageList.get(position));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }
    }
}
