/*
 * Builds the repair-request form: a text description, the room being repaired, a contact person
 * and up to four uploaded photos. The room list and community id come from the arguments or the
 * saved state. The form shows the first room and the contact stored in prefs. Each photo goes from
 * the gallery picker through compression and a base64 upload, and the returned affix id is kept in
 * the images list. The submit handler joins those affix ids with the form fields into one POST,
 * and the hosting FragmentNavigator activity swaps in the screens that pick a contact or a room
 * and the success screen.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.FragmentNavigator;
import com.norredor.app.mvc.global.controller.callback.SaveStateCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.FileUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeUploadImgFileBean;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.main.model.bean.out.OutGetUserRoomMsgListBean.HouseNodePathListBean;
import com.norredor.app.mvc.main.model.bean.out.UploadImgBackMsgBean;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeCreateConversationRepairBean;
import com.norredor.app.utils.BitmapUtils;
import com.norredor.app.utils.ImageLoaderUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "我要报修"
 */
public class INeedRepairFragment extends BaseFragment implements BackPressedCallback, SaveStateCallback {

    @BindView(R.id.ll_pay_tip_bottom)
    LinearLayout mLlPayTipBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    //再次更改时 上个界面的地址
    private String roomPath;
    //居住状态集合
    private List<HouseNodePathListBean> houseNodePaths;
    //联系人手机号
    private String contactTel;
    //联系人姓名
    private String contactName;
    @BindView(R.id.et_content)
    EditText etContent;
    //图片的集合
    private List<ImageMsgBean> images;
    //添加图片那一张item
    private ImageMsgBean addImageItem;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;
    /**
     * Last image picked in the gallery; the upload callback reads its id and original path when
     * the server answers, so it must still hold the picked image until that result arrives.
     */
    ImageCropBean selectedImage;
    @BindView(R.id.tv_room_msg)
    TextView tvRoomMsg;
    @BindView(R.id.tv_contact_mode)
    TextView tvContactMode;
    // 任务存储/恢复 时，为记录当前rvImage的滚动info,而设置的参数
    private int scrollOffset;
    /**
     * Horizontal offset taken from scrollOffset in saveStateWhenDestory, to be applied once by the
     * scroll listener when the list is rebuilt.
     */
    private int savedScrollOffset = 0;
    /**
     * False means savedScrollOffset is still waiting to be applied; the first onScrolled event
     * sets it true and scrolls by the saved amount.
     */
    private boolean scrollRestored = false;
    private ImageAdapter imageAdapter;
    /**
     * Id of the selected house, kept as a string; set from the first room in initData and replaced
     * by setRoomMsg.
     */
    private String houseId;
    //社区id
    private String communityId4;
    /**
     * True after a fourth photo pushed the "add" tile out of the list; the delete handler uses it
     * to put that tile back.
     */
    private boolean imagesTrimmed;

    /**
     * Puts the room list and community id under the same keys that initView and
     * onSaveInstanceState read, so either bundle can restore the fragment.
     */
    public static Bundle createArgs(List<HouseNodePathListBean> houseNodePaths, String communityId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) houseNodePaths);
        arguments.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
        return arguments;
    }

    public static INeedRepairFragment newInstance(Bundle args) {
        INeedRepairFragment fragment = new INeedRepairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //重点测试 再从手机相册过来时此方法在Destroy之前还是之后
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the room list and community id under the argument keys, so a recreated fragment
        // reads them the same way whether they came from arguments or saved state.
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) houseNodePaths);
        outState.putString("PUBLIC_STRING_COMMUNITY_ID", communityId4);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_to_repair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state wins over arguments because it holds the latest values. If neither bundle
        // exists, only a toast is shown and houseNodePaths stays null.
        if (savedInstanceState != null) {
            houseNodePaths = (List<HouseNodePathListBean>) savedInstanceState.getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
            communityId4 = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
        } else if (getArguments() != null) {
            Bundle arguments = getArguments();
            houseNodePaths = (List<HouseNodePathListBean>) arguments.getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
            communityId4 = arguments.getString("PUBLIC_STRING_COMMUNITY_ID");
        } else {
            // The fields stay unset here, and initData's guarded block then skips filling in the
            // room.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData(View view) {
        tvTitle.setText(R.string.i_need_to_repair);
        ivMore.setVisibility(View.GONE);
        // The list starts with only the "add" tile; uploaded photos are inserted before it, so the
        // tile stays last.
        images = new ArrayList<>();
        addImageItem = new ImageMsgBean();
        // Id 0 marks the "add" tile: the view holder draws the upload icon for it and opens the
        // gallery when it is tapped.
        addImageItem.setId(0L);
        images.add(addImageItem);
        //设置房间信息
        try {
            // A null or empty room list throws here and is caught, leaving the room text and
            // houseId as they were.
            tvRoomMsg.setText(houseNodePaths.get(0).getHouseNodePath());
            // Appending an empty string turns the house id into the string form the request bean
            // takes.
            houseId = houseNodePaths.get(0).getHouseID() + "";
            setRoomMsg(houseNodePaths.get(0).getHouseNodePath(), houseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置默认联系人
        try {
            // The default contact is read from prefs. If either value is empty the label keeps its
            // layout text, which the submit check compares with contact_input_tip.
            contactTel = prefs.getString("PERSON_MESSAGE_STRING_TEL");
            contactName = prefs.getString("PERSON_MESSAGE_STRING_NAME");
            if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(contactTel)) {
                tvContactMode.setText(contactName + contactTel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 为保存rvImage的滚动info，而设置的scroll监听
        rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Applies the saved offset once; scrollBy causes another onScrolled call, whose dx
                // is added to scrollOffset like any other scroll.
                if (!scrollRestored) {
                    scrollRestored = true;
                    rvImage.scrollBy(savedScrollOffset, 0);
                }
                // Adds up horizontal movement so that scrollOffset holds the list's total scroll
                // position for saveStateWhenDestory.
                scrollOffset += dx;
            }
        });
        //设置RecyclerView
        ViewGroup.LayoutParams lp = rvImage.getLayoutParams();
        imageAdapter = new ImageAdapter();
        // Fixes the photo strip at 100 dp tall, converted to pixels for the current screen
        // density.
        int dip2px = GlobalMethods.dip2px(activity, 100.0F);
        lp.height = dip2px;
        rvImage.setLayoutParams(lp);
        rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvImage.setBackgroundResource(R.color.white);
        rvImage.setAdapter(imageAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit_blue, R.id.tv_bottom_tips, R.id.ll_pay_tip_bottom, R.id.rl_contact_mode, R.id.rl_repair_room_msg})
    void onClick(View v) {
        //隐藏键盘
        GlobalMethods.hideKeyboard(activity);
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            //点击提交按钮
            case R.id.tv_submit_blue:
                // The checks run in order (description, then room, then contact), and only the
                // first failing one shows a toast and stops the submit.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showToastShort(activity, getString(R.string.repair_content_is_null));
                } else if (TextUtils.isEmpty(tvRoomMsg.getText().toString())) {
                    ToastUtils.showToastShort(activity, getString(R.string.repair_room_msg_is_null));
                } else if (tvContactMode.getText().toString().equals(getString(R.string.contact_input_tip))) {
                    ToastUtils.showToastShort(activity, getString(R.string.please_choose_contact));
                } else {
                    //点击提交按钮以后提交当前的页面信息
                    StringBuffer buffer = new StringBuffer();
                    // Joins every non-empty affix id with commas and skips entries without one;
                    // for ids 11 and 12 the buffer becomes "11,12," and the trim below cuts it to
                    // "11,12".
                    if (images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            if (!TextUtils.isEmpty(images.get(i).getAffxId())) {
                                buffer.append(images.get(i).getAffxId()).append(",");
                            }
                        }
                    }
                    String str = buffer.toString();
                    // Cuts the trailing comma only when at least one id was added; with no photos
                    // an empty string is sent.
                    if (!TextUtils.isEmpty(str)) {
                        str = buffer.toString().substring(0, buffer.toString().length() - 1);
                    }
                    //post提交数据
                    httpPost(ApiUrls.createConversationRepairUrl,
                            new NetIncomeCreateConversationRepairBean(communityId4, str, contactName, contactTel, etContent.getText().toString(), houseId, ""),
                            new RequestCallback<Object>(activity) {
                                @Override
                                protected void onStart() {
                                    super.onStart();
                                    doShowLoading();
                                }

                                @Override
                                protected void onSuccess(Object o, String message) {
                                    super.onSuccess(o, message);
                                    //跳转到报修提交成功界面
                                    if (activity instanceof FragmentNavigator) {
                                        ((FragmentNavigator) activity).displayRepairSubmitSuccessFragment(true);
                                    }
                                    // Marks the activity's result as OK after the success screen
                                    // is shown, for whatever screen started it.
                                    activity.setResult(Activity.RESULT_OK);
                                }

                                @Override
                                protected void onFinally() {
                                    super.onFinally();
                                    doDismissLoading();
                                }
                            });
                }
                break;
            //点击收费标准
            case R.id.tv_bottom_tips:
                // Opens the charges page, built from the API base URL, in the in-app web screen.
                startActivity(WebActivity.getIntent(activity, "\u6536\u8d39\u6807\u51c6",
                        ApiUrls.baseUrl + "/service/misc/charges"));
                break;
            //点击拨打热线电话
            case R.id.ll_pay_tip_bottom:
                // Dials only when prefs hold a community phone number; otherwise the tap does
                // nothing beyond hiding the keyboard.
                String communityTel = prefs.getString("PUBLIC_STRING_COMMUNITY_TEL");
                if (!TextUtils.isEmpty(communityTel)) {
                    GlobalMethods.openTel(activity, communityTel);
                }
                break;
            //点击联系人方式部分 跳转到联系人选择页面
            case R.id.rl_contact_mode:
                //跳转到联系人方式选择页面
                if (activity instanceof FragmentNavigator) {
                    ((FragmentNavigator) activity).displayContactsFragment(true, contactName, contactTel);
                }
                break;
            //点击房间信息部分 跳转到居住信息选择页面
            case R.id.rl_repair_room_msg:
                //跳转到房间信息选择页面
                if (activity instanceof FragmentNavigator) {
                    ((FragmentNavigator) activity).displayChooseRoomIdAndHoseFragment(true, roomPath, "");
                }
                break;
        }
    }

    @Override
    public void saveStateWhenDestory() {
        // Moves the running offset into savedScrollOffset and resets the tracker, so that on the
        // next list rebuild the first scroll event restores it and counting starts again from
        // zero.
        savedScrollOffset = scrollOffset;
        scrollRestored = false;
        scrollOffset = 0;
    }

    //下一个界面跳回来，设置联系人方式
    public void setContactMode(String name, String tel) {
        contactName = name;
        contactTel = tel;
        // Name and phone are joined with no separator, in the same format initData uses for the
        // default contact.
        tvContactMode.setText(name + tel);
    }

    //下一个界面跳回来，设置房间信息
    public void setRoomMsg(String roomMsg, String houseID) {
        tvRoomMsg.setText(roomMsg);
        this.houseId = houseID;
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the host activity itself and returns false to the caller.
        activity.finish();
        return false;
    }

    //开启相册3：只需要项目中使用RxSubscriber便可以使用产生event事件的onEvent方法
    private void openGallery3() {
        // Opens a single-choice image picker (radio mode, at most one image, loaded with Glide).
        // When an image is picked, the loading dialog is shown and the file goes on to
        // compressAndUpload.
        RxGalleryFinal
                .with(activity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .maxSize(1)
                .subscribe(new cn.finalteam.rxgalleryfinal.d.b<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // Saved in the field because the upload callback needs the image's id and
                        // path later.
                        selectedImage = imageRadioResultEvent.getResult();
                        if (selectedImage != null) {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "INeedRepairFragment(onEvent<278>):" + selectedImage.getOriginalPath());
                            doShowLoading();
                            // The loading dialog shown here is closed in compressAndUpload's error
                            // path or in the upload's onFinally.
                            compressAndUpload(new File(selectedImage.getOriginalPath()));
                        }
                    }
                }).openGallery();
    }

    private void compressAndUpload(File file) {
        // Compresses the picked file, passing 500 to the utility. Both the success and error
        // callbacks move to the UI thread before they touch views or start a request.
        FileUtils.doCompressPicture(activity, Uri.fromFile(file), 500, new FileUtils.PictureCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final Uri uri) {
                // Posts the upload to the UI thread, which the activity and view calls in
                // uploadCompressedImage need.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadCompressedImage(uri);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                LogUtils.logError("PUBLIC_TEXT_DEVELOPER_ALEX", "INeedRepairFragment(onError):" + e);
                // Closes the loading dialog on failure; no photo is added and the list is left
                // unchanged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doDismissLoading();
                        ToastUtils.showToastShort(activity, activity.getString(R.string.error_data));
                    }
                });
            }

            //上传压缩后的图片
            private void uploadCompressedImage(Uri uri) {
                //获得屏幕宽高
                Display display = activity.getWindowManager().getDefaultDisplay();
                // The screen size is the target for sampling, so the decoded bitmap is not loaded
                // at full resolution.
                int width = display.getWidth();
                int height = display.getHeight();
                //过去指定大小的bitmap
                Bitmap destBitmap = BitmapUtils.decodeSampledBitmapFromFd(new File(uri.getPath()).getPath(), width, height);
                // The sampled bitmap is sent as a base64 string in the request bean.
                String base64Str = BitmapUtils.BitmapToBase64NoCompress(destBitmap);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "NetIncomeUploadImgFileBean(NetIncomeUploadImgFileBean<58>):" + base64Str.length());
                // The response bean gives the image URL and affix id; onSuccess turns them into a
                // list entry, and onFinally closes the loading dialog whatever the outcome.
                httpPost(ApiUrls.uploadImgFileThumbUrl, new NetIncomeUploadImgFileBean(base64Str, activity), new RequestCallback<UploadImgBackMsgBean>(activity) {
                    @Override
                    protected void onSuccess(UploadImgBackMsgBean o, String message) {
                        handleUploadResult(o, message);
                    }

                    protected void handleUploadResult(UploadImgBackMsgBean msgBean, String message) {
                        // super.onSuccess still runs, with the bean, before the list is
                        // changed.
                        super.onSuccess(msgBean, message);
                        //将UploadImgBackMsgBean转成ImageMsgBean
                        ImageMsgBean imageMsgBean = new ImageMsgBean();
                        // The id comes from the picked image, which the view holder treats as a
                        // photo and not as the "add" tile as long as it is not 0.
                        imageMsgBean.setId(selectedImage.getId());
                        imageMsgBean.setImgUrl(msgBean.getPath());
                        imageMsgBean.setAffxId(msgBean.getAffix_id());
                        imageMsgBean.setImgPath(selectedImage.getOriginalPath());
                        // New photos go in front, keeping the "add" tile last.
                        images.add(0, imageMsgBean);
                        // Holds the list at four entries. For example, [c,b,a,add] plus a new
                        // photo d gives five entries, so the last one, the add tile, is removed,
                        // leaving [d,c,b,a].
                        if (images.size() > 4) {
                            images.remove(images.size() - 1);
                            imagesTrimmed = true;
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }

                    @Override
                    protected void onUnCatchStatus(int code, String message, String buddyData) {
                        super.onUnCatchStatus(code, message, buddyData);
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "INeedRepairFragment(onUnCatchStatus<437>):" + buddyData);
                    }

                    @Override
                    protected void onException(Exception e, String failMsg) {
                        super.onException(e, failMsg);
                        LogUtils.logError("PUBLIC_TEXT_DEVELOPER_ALEX", "INeedRepairFragment(onException<420>):" + e);
                    }
                });
            }
        });
    }

    /**
     * Shows the images list in order, one view holder per entry, with the "add" tile included in
     * the count.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RepairImgViewHolder> {
        @Override
        public RepairImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RepairImgViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RepairImgViewHolder holder, int position) {
            ImageMsgBean item = images.get(position);
            holder.setData(item);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private class RepairImgViewHolder extends BaseViewHolder<ImageMsgBean> {
        private ImageView imageView;
        private ImageView deleteView;

        public RepairImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_need_repair_img);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            imageView = (ImageView) findViewById(R.id.iv_item);
            deleteView = (ImageView) findViewById(R.id.iv_avatar_del);
        }

        @Override
        public void onItemViewClick(ImageMsgBean data) {
            super.onItemViewClick(data);
        }

        @Override
        public void setData(final ImageMsgBean data) {
            super.setData(data);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RepairImgItemViewHolder(setData<267>):" + images.size());
            // Id 0 is the "add" tile: it gets the upload icon and no delete button, while every
            // other entry loads its uploaded URL and shows delete.
            if (data.getId() == 0) {
                imageView.setImageResource(R.drawable.icon_common_img_upload);
                deleteView.setVisibility(View.GONE);
            } else {
                //图片网络加载
                ImageLoaderUtils.showRepairPic(data.getImgUrl(), imageView);
                deleteView.setVisibility(View.VISIBLE);
            }
            //绑定删除事件
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry by object. If the list had been trimmed to four photos,
                    // the "add" tile is appended again, so [d,c,b,a] minus c becomes [d,b,a,add].
                    images.remove(data);
                    if (imagesTrimmed) {
                        imagesTrimmed = false;
                        images.add(addImageItem);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            });
            ((View) imageView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the "add" tile opens the gallery; taps on a photo do nothing.
                    if (data.getId() == 0) {
                        openGallery3();
                    }
                }
            });
        }
    }
}
