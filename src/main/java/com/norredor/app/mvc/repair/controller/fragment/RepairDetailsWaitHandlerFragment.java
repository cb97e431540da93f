/*
 * Shows a repair request that is still waiting to be handled and lets the user act on it according
 * to roleId. The details bean reaches the fragment through arguments built by createArgs or
 * through saved state. initView restores the bean, and initData then fills the header,
 * description, time, room, contact and image strip from it. For roleId 1 the screen offers
 * cancelling and calling the call center; for roleId 2 it offers assigning a repairer and closing
 * the order. Each action posts a request through httpPost and on success hands control to
 * RepairDetailsActivity. The chosen repairer arrives through setRepairUserInfo, which must run
 * before an assignment can be sent.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeAssignConversationRepairBean;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeCancelRepairBean;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeCloseRepairBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairPersonListBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理
 */
public class RepairDetailsWaitHandlerFragment extends BaseFragment implements BackPressedCallback{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**维修问题描述*/
    @BindView(R.id.tv_repair_details_msg)
    TextView tvRepairDetailsContent;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;

    /**
     * Built from the attachment list in initData. It stays null when there are no attachments, and
     * in that case no adapter is ever created to read it.
     */
    private List<ImageMsgBean> imageMsgs;

    /**房屋地址*/
    @BindView(R.id.tv_room_msg_title)
    TextView tvRoomMsgTitle;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;

    /**联系方式*/
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;

    /**维修人*/
    @BindView(R.id.tv_repair_person_title)
    TextView tvRepairPersonTitle;//维修人:
    @BindView(R.id.ci_avatar_repair)
    CircleImageView ciAvatar;
    @BindView(R.id.tv_repair_person_name)
    TextView tvRepairPersonName;
    /**维修人昵称*/
    @BindView(R.id.tv_repair_person_name_really)
    TextView tvRepairPersonNameReally;

    /**提交*/
    @BindView(R.id.tv_submit_blue)
    TextView tvRepairSubmitBlue;
    /**结束订单*/
    @BindView(R.id.tv_bottom_tips)
    TextView tvCloseOreder;
    /**取消维修*/
    @BindView(R.id.tv_click_stroke_gray)
    TextView tvBottomStroke;

    private ImageAdapter imageAdapter;
    /**
     * Holds the sum of every horizontal dx the strip reports; it starts at 0 and grows or shrinks
     * with each scroll event.
     */
    private int totalScrollX;
    /**
     * Offset applied once on the first scroll event. Because it is 0, that scrollBy call moves
     * nothing.
     */
    private int initialScrollX = 0;
    /**
     * Makes the one-time scrollBy run only on the first onScrolled call, so scrollBy cannot
     * trigger itself again.
     */
    private boolean hasScrolled = false;
    /**
     * Set only by setRepairUserInfo and read when the assignment is posted, so a repairer must be
     * chosen before submitting.
     */
    private OutRepairPersonListBean.RepairerInfoListBean repairer;
    /**
     * Nearly every method reads this bean; it is written by initView and saved again in
     * onSaveInstanceState.
     */
    OutRepairDetailsBean repairDetails;

    /**
     * Both the arguments bundle and the saved-state bundle use this key, so initView can read the
     * bean from either one.
     */
    private static final String KEY_STRING_REPAIR_DETAILS_BEAN = "KEY_STRING_REPAIR_DETAILS_BEAN";

    /**
     * Meant to be paired with newInstance, as newInstance(createArgs(bean)), so the bean is stored
     * under the key that initView reads.
     */
    public static Bundle createArgs(OutRepairDetailsBean data) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_STRING_REPAIR_DETAILS_BEAN, data);

        return args;
    }

    public static RepairDetailsWaitHandlerFragment newInstance(Bundle args) {
        RepairDetailsWaitHandlerFragment fragment = new RepairDetailsWaitHandlerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the bean under the same key as the arguments, so a recreated fragment gets it
        // from saved state, which initView checks first.
        outState.putSerializable(KEY_STRING_REPAIR_DETAILS_BEAN, repairDetails);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_wait_handler;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Saved state takes priority over the arguments; the arguments are used only on a first
        // start.
        if(savedInstanceState != null) {
            repairDetails = (OutRepairDetailsBean) savedInstanceState.getSerializable(KEY_STRING_REPAIR_DETAILS_BEAN);
        } else if(getArguments() != null) {
            repairDetails  = (OutRepairDetailsBean) getArguments().getSerializable(KEY_STRING_REPAIR_DETAILS_BEAN);
        } else {
            // initData dereferences repairDetails, so one of the two bundles must supply the bean.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }

    }

    @Override
    protected void initData(View rootView) {


        // Both branches hide the more and status icons; only the title string depends on the role.
        if(roleId==1) {//业主角色
            tvTitle.setText(R.string.repair_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        }else{
            tvTitle.setText(R.string.repair_order_details);
            ivMore.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        }

        /**问题描述*/
        tvRepairDetailsContent.setText(repairDetails.getConversationContent());

        /**时间*/
        tvTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(repairDetails.getConversationCreateTime()));

        /**维修人信息*/
        if(roleId==1) {
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            tvRepairPersonName.setText(R.string.not_sent);
            tvRepairPersonNameReally.setText(R.string.contact_coutom_service);
            // setCompoundDrawables draws with the drawable's own bounds, so setBounds sets them to
            // the image's intrinsic size; without it the icon would have zero size.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.tel_blue_right);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRepairPersonNameReally.setCompoundDrawables(null, null, drawable, null);
        }else{
            tvRepairPersonTitle.setText(R.string.repair_person_msg);
            tvRepairPersonName.setText(R.string.set_repair_person);
            // An empty name here means no repairer has been picked yet, and the submit branch in
            // onClick tests for exactly this.
            tvRepairPersonNameReally.setText("");
        }

        /**房间*/
        tvRoomMsgTitle.setText(R.string.room_msg);
        // When the path is empty the layout's default text is left in place. The "" prefix turns
        // the value into a String for setText.
        if(!TextUtils.isEmpty(repairDetails.getHouseNodePath()) ) {
            tvRoomMsg.setText("" + repairDetails.getHouseNodePath());
        }

        /**联系人信息*/
        tvContactMode.setText(repairDetails.getConversationContactName() + "   " + repairDetails.getConversationContactPhone());

       /**去掉下拉*/
        tvContactMode.setCompoundDrawables(null,null,null,null);
        // Clears any icons the layout puts on the contact and room fields, because neither field
        // can be tapped as a picker on this screen.
        tvRoomMsg.setCompoundDrawables(null,null,null,null);

        //提交
        if(roleId==1) {
            // roleId 1 sees only the cancel button; any other role sees the assign and close
            // buttons, and the cancel button is hidden.
            tvRepairSubmitBlue.setVisibility(View.GONE);
            tvCloseOreder.setVisibility(View.GONE);
            tvBottomStroke.setVisibility(View.VISIBLE);
            tvBottomStroke.setText(R.string.concel_repair);
        }else{
            tvRepairSubmitBlue.setVisibility(View.VISIBLE);
            tvRepairSubmitBlue.setText(R.string.contain_sent);
            tvCloseOreder.setVisibility(View.VISIBLE);
            tvCloseOreder.setText(R.string.close_order);
            tvBottomStroke.setVisibility(View.GONE);
        }
        /**配图*/
        List<OutRepairDetailsBean.ConversationAffixInfoBean> data = repairDetails.getConversationAffixInfoListList();
        // A null or empty attachment list hides the strip, leaving imageMsgs null and the adapter
        // never created.
        if(data !=null && data.size()>0){
            imageMsgs=new ArrayList<>();
            for (int j=0;j<data.size();j++){
                ImageMsgBean imageMsgBean=new ImageMsgBean();
                // The thumbnail goes into the strip, and the full-size path is carried along for
                // the image pager.
                imageMsgBean.setImgUrl(data.get(j).getThumb());
                imageMsgBean.setImgUrlBig(data.get(j).getPath());
                imageMsgs.add(imageMsgBean);
            }
            // On the first scroll event this listener shifts the strip by initialScrollX once; on
            // every event it adds dx to totalScrollX.
            rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!hasScrolled) {
                        hasScrolled = true;
                        rvImage.scrollBy(initialScrollX, 0);
                    }
                    totalScrollX += dx;
                }
            });
            ViewGroup.LayoutParams linearParams =  rvImage.getLayoutParams();
            imageAdapter = new ImageAdapter();
            // Fixes the strip height at 100 dp converted to pixels, so the row keeps the same size
            // whatever the layout declares.
            linearParams.height = GlobalMethods.dip2px(activity, 100);
            rvImage.setLayoutParams(linearParams);
            rvImage.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
            rvImage.setBackgroundResource(R.color.white);
            rvImage.setAdapter(imageAdapter);
        }else{
            rvImage.setVisibility(View.GONE);
        }

    }

    /**
     * Every action branch checks roleId first, so a tap meant for the other role does nothing
     * except the back and repairer taps.
     */
    @OnClick({R.id.tv_submit_blue, R.id.rl_repair_person_msg,R.id.iv_back ,R.id.tv_repair_person_name_really,R.id.tv_bottom_tips,R.id.tv_click_stroke_gray})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_blue://派单
                if(roleId==2){
                    // The name text is set together with repairer in setRepairUserInfo, so a
                    // non-empty name is taken to mean a repairer was chosen.
                    if (TextUtils.isEmpty(tvRepairPersonNameReally.getText().toString()) ) {
                        ToastUtils.showToastShort(activity, getString(R.string.repair_person_is_null));
                        return;
                    }
                    //网络发送
                    httpPost(ApiUrls.assignConversationRepairTaskUrl,new NetIncomeAssignConversationRepairBean(""+repairDetails.getConversationID()
                            ,repairer.getAdminID()),new RequestCallback<Object>(activity){
                        // Loading is shown in onStart and hidden in onFinally; the same pattern is
                        // used by all three requests.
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
                        protected void onSuccess(Object o, String message) {
                            super.onSuccess(o, message);
                            // Passes the chosen repairer's name to the success screen. It then
                            // sets RESULT_OK, which the calling activity receives when this
                            // activity finishes.
                            if(activity instanceof RepairDetailsActivity){
                                ((RepairDetailsActivity)activity).displaySubmitSuccessFragment(1,1,tvRepairPersonNameReally.getText().toString());
                            }
                            activity.setResult(Activity.RESULT_OK);
                        }
                    });
                }
                break;
            case R.id.tv_bottom_tips://结束订单
                if(roleId==2) {
                    // The message and listener are set before doShowMsgDialog at the end of this
                    // branch, so the shared dialog shows this action's text and callbacks.
                    setMsgDialogMsg(getString(R.string.is_close_order));
                    setMsgDialogListener(new DialogClickCallback() {
                        @Override
                        public void onClickNegativeBtn(Dialog dialog) {
                            doDismissMsgDialog();
                        }

                        @Override
                        public void onClickPositiveBtn(Dialog dialog) {
                            // The dialog is closed before the request starts, so only the loading
                            // indicator remains on screen while it runs.
                            doDismissMsgDialog();
                            //网络发送
                            httpPost(ApiUrls.closeConversationRepairTaskUrl, new NetIncomeCloseRepairBean("" + repairDetails.getConversationID()), new RequestCallback<Object>(activity) {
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
                                protected void onSuccess(Object o, String message) {
                                    super.onSuccess(o, message);
                                    // Reports success with arguments 1, 1 and an empty name;
                                    // unlike the assign branch, this one sets no result code.
                                    if (activity instanceof RepairDetailsActivity) {
                                        ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(1, 1, "");
                                    }
                                }
                            });
                        }
                    });
                    doShowMsgDialog();
                }
                break;

            case R.id.tv_click_stroke_gray://取消维修申请
                if(roleId==1) {
                    //弹窗提醒
                    setMsgDialogMsg(activity.getString(R.string.is_cance_repair));
                    setMsgDialogListener(new DialogClickCallback() {
                        @Override
                        public void onClickNegativeBtn(Dialog dialog) {
                            doDismissMsgDialog();
                        }

                        // Here the dialog stays open while the request runs and is dismissed only
                        // inside onSuccess.
                        @Override
                        public void onClickPositiveBtn(Dialog dialog) {
                            //网络发送
                            httpPost(ApiUrls.cancelConversationRepairUrl, new NetIncomeCancelRepairBean(String.valueOf(repairDetails.getConversationID())), new RequestCallback<Object>(activity) {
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
                                protected void onSuccess(Object o, String message) {
                                    super.onSuccess(o, message);
                                    // Uses 2 as the second argument, where the assign and close
                                    // branches use 1, and sets RESULT_OK before closing the
                                    // dialog.
                                    if (activity instanceof RepairDetailsActivity) {
                                        ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(1, 2, "");
                                    }
                                    activity.setResult(Activity.RESULT_OK);
                                    doDismissMsgDialog();
                                }
                            });
                        }
                    });
                    doShowMsgDialog();
                }
                break;

            case R.id.iv_back://返回
                activity.finish();
                break;
            // The repairer row and the name text share one handler, so a tap on either view acts
            // the same way.
            case R.id.rl_repair_person_msg:
            case R.id.tv_repair_person_name_really:

            if(roleId==1){//业主打维修电话
                dialCallCenter();
            } else{//客服 找维修人
                // Only asks the activity to load the repairer list with argument 1; the chosen
                // entry comes back through setRepairUserInfo.
                if(activity instanceof RepairDetailsActivity){
                    ((RepairDetailsActivity)activity).sendGetRepairUserListPost(1);
                }
            }
                break;

        }
    }

    /**
     * Dials the call-center number carried in the details bean; an empty number shows a toast and
     * nothing is dialled.
     */
    private void dialCallCenter() {
        String owerTel=repairDetails.getCallCenterPhone();
        if(TextUtils.isEmpty(owerTel)){
            ToastUtils.showToastShort(activity,getString(R.string.tel_is_null_tips));
            return;
        }
        // Request code 0 is passed. When the permission is not already held, this call places no
        // call, so the user must tap again after granting it.
        if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0)) {
            GlobalMethods.openTel(activity, owerTel);
        }
    }

    /**
     * Finishes the activity directly and returns false.
     */
    @Override
    public boolean onBackPressed() {
        activity.finish();
        return false;
    }

    /**
     * Sets the visible name and the repairer field together; the submit check relies on these two
     * values staying in step.
     */
    public void setRepairUserInfo(OutRepairPersonListBean.RepairerInfoListBean data) {
        tvRepairPersonNameReally.setText(data.getAdminNickName());
        this.repairer=data;
    }

    /**
     * Feeds imageMsgs into the horizontal strip. It is created only after imageMsgs has been
     * filled, so it never sees a null list.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder>{

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(parent);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            holder.setData(imageMsgs.get(position));
        }

        @Override
        public int getItemCount() {
            return imageMsgs.size();
        }
    }

    /**
     * Each row inflates the repair image item and finds its ImageView once in onInitializeView,
     * before setData uses it.
     */
    private class ImageHolder extends BaseViewHolder<ImageMsgBean>{

        private ImageView imageView;

        public ImageHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_need_repair_img);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            imageView = (ImageView) findViewById(R.id.iv_item);
        }

        /**
         * Opens the pager with the whole image list rather than only the tapped item.
         */
        @Override
        public void onItemViewClick(ImageMsgBean data) {
            super.onItemViewClick(data);
            if(activity instanceof RepairDetailsActivity){
                ((RepairDetailsActivity)activity).displayImgViewPager(true,imageMsgs);
            }
        }

        @Override
        public void setData(ImageMsgBean data) {
            super.setData(data);
            // Loads the thumbnail URL; the large URL is used only by the pager.
            ImageLoaderUtils.showRepairPic(data.getImgUrl(), imageView);
        }
    }
}
