/*
 * Lets a user rate a shop with stars, write a comment of at least 10 characters and attach up to 8
 * photos, then submits it. initView reads the shop id and name from saved state or arguments.
 * initData wires the rating bar, the length hint and a 4-column photo grid. The submit click
 * validates the input and starts a chain in which uploadImage compresses and posts one photo at a
 * time, each success adding an affix id to uploadedImages and starting the next, until
 * submitComment posts the comment. uploadIndex is shared by that chain, the retry dialog and photo
 * deletion, so a failed or repeated submit resumes at the first photo not yet uploaded.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.Glide;
import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.FileUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeUploadImgFileBean;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.main.model.bean.out.UploadImgBackMsgBean;
import com.norredor.app.mvc.nearby.controller.activity.NearbyCommentShopResultActivity;
import com.norredor.app.mvc.nearby.controller.activity.NearbyShopDetailsActivity;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeCommentShopBean;
import com.norredor.app.utils.BitmapUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Closing and the refresh flag only take effect when the hosting activity is a
 * NearbyShopDetailsActivity.
 */
public class NearbyShopDetailsReleaseCommentFragment extends BaseFragment implements BackPressedCallback {
    //<editor-fold desc="属性">
    private List<ImageMsgBean> uploadedImages;
    /**
     * Id 0 placeholder that initData seeds into uploadedImages; the grid's add slot does not come
     * from this item but from getItemCount.
     */
    private ImageMsgBean addButtonItem;
    /**
     * Set when selectedCount reaches exactly 8 after a gallery pick; while true the grid drops its
     * add slot and tapping it does nothing. Any delete resets it to false.
     */
    private boolean maxPhotosReached;


    private PhotoAdapter photoAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Captured on the submit click so that submitComment, which runs only after the upload chain,
     * sends the text that was validated.
     */
    private String commentContent;//评论内容

    /**
     * input 参数
     */
    private int shopId = 1;//店铺id
    /**
     * These defaults stay in use only when initView finds neither saved state nor arguments.
     */
    private String shopName = "沙县小吃";//所选店铺名
    /**
     * 0 means unrated and blocks submit; the rating bar value is cast to int, so 4.5 stars becomes
     * 4.
     */
    private int starScore = 0;//当前评分
    //</editor-fold>


    //<editor-fold desc="图片">
    private List<MediaBean> selectedMedia = new ArrayList<>();//选择图片不能超过8张，选择的时候防止超过8张
    /**
     * Kept apart from selectedMedia: raised by each gallery result, lowered by each delete, and
     * used for the gallery limit of 8 minus this value.
     */
    private int selectedCount = 0;
    /**
     * Points at the first photo not confirmed as uploaded: set to the photo being compressed, left
     * there on failure, and set to the list size after the last upload, so a later submit skips
     * straight to the comment post.
     */
    private int uploadIndex = 0;//正上传第几条,因为网络请求可能会有失败情况的处理
    //</editor-fold>

    //<editor-fold desc="View">
    Unbinder unbinder;
    /**
     * These fields are filled by the binding class when onCreateView binds, and set back to null
     * by unbind in onDestroyView.
     */
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_title_item)
    RelativeLayout mRlTitleItem;
    @BindView(R.id.score)
    RatingBar mScore;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;
    @BindView(R.id.tv_submit_blue)
    TextView mTvSubmitBlue;
    //</editor-fold>

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_shop_details_release_comment;
    }

    /**
     * Saved state wins over arguments, so the SHOP_ID and SHOP_NAME keys here, in createArgs and
     * in onSaveInstanceState must match; with neither, a toast reports the error and the field
     * defaults remain.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            shopId = savedInstanceState.getInt("SHOP_ID");
            shopName = savedInstanceState.getString("SHOP_NAME");
        } else if (getArguments() != null) {
            Bundle bundle = getArguments();
            shopId = bundle.getInt("SHOP_ID");
            shopName = bundle.getString("SHOP_NAME");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        mScore.setStar(starScore);
        mScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                starScore = (int) ratingCount;
            }
        });
        applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        mTvTitle.setText(shopName);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only a hint, input is not cut: 7 characters shows 还差3个字, 500 or more shows the
                // 500-character note, and 10 to 499 hides the tip.
                if (charSequence.length() < 10) {
                    mTvTips.setText("还差" + (10 - charSequence.length()) + "个字");
                    mTvTips.setVisibility(View.VISIBLE);
                } else if (charSequence.length() > 499) {
                    mTvTips.setText("最多只能输入500个字哦~");
                    mTvTips.setVisibility(View.VISIBLE);
                } else {
                    mTvTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The grid draws from selectedMedia, not from this list; this list collects the records of
        // uploaded photos.
        uploadedImages = new ArrayList<>();
        addButtonItem = new ImageMsgBean();
        addButtonItem.setId(0);
        uploadedImages.add(addButtonItem);
        layoutManager = new GridLayoutManager(activity, 4);
        mItemRecyclerView.setLayoutManager(layoutManager);
        mItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter();
        mItemRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public boolean onBackPressed() {
        closeFragment();
        return true;
    }

    //关闭页面
    private void closeFragment() {
        // When the host is some other activity nothing happens and the page stays open.
        if (activity instanceof NearbyShopDetailsActivity) {
            ((NearbyShopDetailsActivity) activity).displayNearbyShopDetailsReleaseCommentFragment(false, null);
        }
    }

    /**
     * Meant to be given the Bundle from createArgs, so that initView finds SHOP_ID and SHOP_NAME.
     */
    public static NearbyShopDetailsReleaseCommentFragment newInstance(Bundle bundle) {
        NearbyShopDetailsReleaseCommentFragment fragment = new NearbyShopDetailsReleaseCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArgs(int shopId, String shopName) {
        Bundle bundle = new Bundle();
        bundle.putInt("SHOP_ID", shopId);
        bundle.putString("SHOP_NAME", shopName);
        return bundle;
    }

    /**
     * Only the shop id and name are written; the rating and the photo state are not saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SHOP_ID", shopId);
        outState.putString("SHOP_NAME", shopName);
    }

    /**
     * Binds after the base class has produced the view; the Unbinder kept here must be released in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second call would throw from the
        // binding class.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeFragment();
                break;
            //频繁点击拦截已经做了
            case R.id.tv_submit_blue:
                //先判断评分，再判断评论字数，都符合则上传图片并提交
                commentContent = mEtContent.getText().toString();
                if (starScore == 0) {
                    showToast("您还未选择星级~");
                } else if (commentContent == null || commentContent.length() < 10) {
                    showToast("评论内容不能少于10个字");
                } else {
                    // Starts or resumes the upload chain at uploadIndex; with no photos it goes
                    // straight to submitComment.
                    uploadNextImage();
                }
                break;
        }
    }

    private void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    //页面自用适配器
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // Positions past the chosen photos get an empty MediaBean; setData recognises the add
            // slot by its position, not by the bean.
            if (!selectedMedia.isEmpty() && position < selectedMedia.size()) {
                holder.setData(selectedMedia.get(position), position);
            } else {
                MediaBean mediaBean = new MediaBean();
                holder.setData(mediaBean, position);

            }
        }

        @Override
        public int getItemCount() {
            // With 8 photos there is no add slot, so the count equals the number of photos.
            if (maxPhotosReached) {
                return selectedMedia.size();
            }
            //未选满时多一个加号位
            return selectedMedia.size() + 1;
        }

    }

    //页面adapter里的view holder
    private class PhotoViewHolder extends BaseViewHolder<MediaBean> {
        private ImageView ivItem;
        private ImageView ivAvatarDel;

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_nearby_comment_photo);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            ivItem = (ImageView) findViewById(R.id.iv_item);
            ivAvatarDel = (ImageView) findViewById(R.id.iv_avatar_del);

        }

        @Override
        public void onItemViewClick(MediaBean mediaBean) {
            super.onItemViewClick(mediaBean);
        }

        @Override
        public void setData(final MediaBean mediaBean, final int position) {
            super.setData(mediaBean, position);

            // A position at or beyond the photo count is the add slot: it shows the upload icon
            // and has no delete button.
            if(position>=selectedMedia.size()){
                ivItem.setImageResource(R.drawable.icon_common_img_upload);
                ivAvatarDel.setVisibility(View.GONE);
            }else{
                // Loads the picked photo from its local path.
                Glide.with((Activity) activity).load(mediaBean.getOriginalPath()).into(ivItem);
                ivAvatarDel.setVisibility(View.VISIBLE);
            }

            ivAvatarDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting lowers the count; uploadIndex and the uploaded ids drop only for an
                    // already uploaded photo. It clears the full flag so the add slot comes back.
                    int removedPos = selectedMedia.indexOf(mediaBean);
                    selectedMedia.remove(mediaBean);
                    selectedCount--;
                    if (removedPos >= 0 && removedPos < uploadIndex) {
                        uploadIndex--;
                        for (int i = uploadedImages.size() - 1; i >= 0; i--) {
                            // Matches the uploaded record by the MediaBean id copied into it
                            // during upload, dropping every record with that id.
                            if (uploadedImages.get(i).getId() == mediaBean.getId()) {
                                uploadedImages.remove(i);
                            }
                        }
                    }
                    if(uploadIndex<0){
                        uploadIndex = 0;
                    }
                    maxPhotosReached = false;
                    photoAdapter.notifyDataSetChanged();
                }
            });

            ((View) ivItem.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add slot opens the gallery, and only while fewer than 8 photos are
                    // chosen; tapping a photo does nothing.
                    if (position >= selectedMedia.size()) {
                        if (!maxPhotosReached) {
                            openGallery2();
                        }
                    }

                }
            });

        }
    }

    /**
     * 无UCrop裁图
     */
    private void openGallery2() {
        // Multiple pick limited to the room left, e.g. 3 photos chosen allows 5 more; picks arrive
        // in onEvent.
        RxGalleryFinal.with(activity)
                .image()
                .multiple()
                .maxSize(8 - selectedCount)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        List<MediaBean> resultList = imageMultipleResultEvent.getResult();
                        // Count and list grow together; the full flag is set only when the total
                        // is exactly 8.
                        selectedCount = selectedCount + resultList.size();
                        selectedMedia.addAll(resultList);
                        if (selectedMedia != null && !selectedMedia.isEmpty()) {
                            if (8 == selectedCount) {
                                maxPhotosReached = true;
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                })
                .openGallery();
    }

    //提交评论，分两部分
    //先上传图片，在onSuccess里把图片的affixid装进去，然后上传后台
    private void uploadNextImage() {
        // The loading view shown here is dismissed by the upload failure handlers or by
        // submitComment's onFinally.
        doShowLoading();//开启加载Loading
        // uploadedImages is rebuilt by each upload run that starts at the first photo. This also
        // drops the add-button placeholder. A retry keeps the ids of the photos already uploaded.
        if (uploadIndex == 0)
            uploadedImages.clear();
        // Resumes at uploadIndex; when there are no photos or all are uploaded, it posts the
        // comment directly.
        if (!selectedMedia.isEmpty() && uploadIndex < selectedMedia.size()) {
            File file = new File(selectedMedia.get(uploadIndex).getOriginalPath());
            uploadImage(file, uploadIndex);
        } else {
            submitComment();
        }
    }


    //<editor-fold desc="提交评论post接口">
    private void submitComment() {
        //拼接affixId，逗号分隔
        StringBuffer idBuffer = new StringBuffer();
        // Joins the non-empty affix ids with commas and then cuts the trailing comma, e.g. ids 12,
        // empty and 15 give 12,15.
        if (uploadedImages.size() > 0) {
            for (int i = 0; i < uploadedImages.size(); i++) {
                if (!TextUtils.isEmpty(uploadedImages.get(i).getAffxId())) {
                    idBuffer.append(uploadedImages.get(i).getAffxId());
                    idBuffer.append(",");
                }
            }
        }
        String affixIds = idBuffer.toString();
        if(!TextUtils.isEmpty(affixIds)){
            affixIds = idBuffer.toString().substring(0, idBuffer.toString().length()-1);
        }
        // Sends the affix ids, star score, comment text and shop id.
        httpPost(ApiUrls.commentShopUrl,new NetIncomeCommentShopBean(affixIds, starScore, commentContent, shopId),new RequestCallback<Object>(activity){
            @Override
            protected void onSuccess(Object o, String showMsg) {
                // On success this page closes, the detail page is flagged to reload, and the
                // result page opens with RESULT 1 and a back button.
                super.onSuccess(o, showMsg);
                //当前页面关闭，前一页面刷新
                closeFragment();
                if (isActivityOfClass(NearbyShopDetailsActivity.class)) {
                    ((NearbyShopDetailsActivity) activity).setNeedFlush();
                }
                Intent intent = new Intent(activity, NearbyCommentShopResultActivity.class);
                intent.putExtra("RESULT", 1);
                intent.putExtra("TITLE",shopName);
                intent.putExtra("TIPS", "提交成功，感谢你的评价~");
                intent.putExtra("BUTTON_TEXT", "返回");
                startActivity(intent);
            }

            @Override
            protected void onUnCatchStatus(int code, String throwable, String showMsg) {
                super.onUnCatchStatus(code, throwable, showMsg);
                Intent intent = new Intent(activity, NearbyCommentShopResultActivity.class);
                intent.putExtra("RESULT", 2);
                intent.putExtra("TITLE",shopName);
                intent.putExtra("TIPS", "很抱歉，提交失败");
                intent.putExtra("BUTTON_TEXT", "重新评价");
                startActivity(intent);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // Runs after either outcome and dismisses the loading view started in
                // uploadNextImage.
                doDismissLoading();
            }
        });
    }


    //</editor-fold>

    private void showUploadRetryDialog() {
        // Not cancelable, so the user must choose; the message counts from 1, e.g. uploadIndex 2
        // reads as the third photo.
        setMsgDialogCancelable(false);
        setMsgDialogMsg("上传第" + (uploadIndex + 1) + "张图片失败，继续？");
        setMsgDialogNegativeBtnText("取消");
        setMsgDialogPositiveBtnText("继续");

        setMsgDialogListener(new DialogClickCallback() {
            @Override
            public void onClickNegativeBtn(Dialog dialog) {
                // Cancel keeps uploadIndex, so the next submit resumes at the failed photo.
                dialog.dismiss();

            }

            @Override
            public void onClickPositiveBtn(Dialog dialog) {
                dialog.dismiss();
                // Continue restarts the chain at uploadIndex, which points at the failed photo.
                uploadNextImage();
            }
        });
        doShowMsgDialog();
    }

    private void uploadImage(File file, final int index) {
        // Progress text such as 2/5 while the second of five photos uploads.
        doShowLoading((index + 1) + "/" + selectedMedia.size());
        // Compresses the photo before upload; 500 is passed to FileUtils as given.
        FileUtils.doCompressPicture(activity, Uri.fromFile(file), 500, new FileUtils.PictureCompressListener() {
            @Override
            public void onStart() {
                // Records the photo in flight so that a later failure retries this one.
                uploadIndex = index;
            }

            @Override
            public void onSuccess(final Uri uri) {
                // The compress callback hands over to the UI thread before decoding and posting.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleCompressedImage(uri);
                    }
                });
            }

            private void handleCompressedImage(Uri uri) {
                Display dm;
                dm = activity.getWindowManager().getDefaultDisplay();
                int screenWidth = dm.getWidth();
                int screenHeight = dm.getHeight();
                // Decodes the compressed file scaled to the screen size, then encodes it to Base64
                // for the request body.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(new File(uri.getPath()).getPath(), screenWidth, screenHeight);
                String imgString = BitmapUtils.BitmapToBase64NoCompress(bitmap);

                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "NetIncomeUploadImgFileBean(NetIncomeUploadImgFileBean<58>):" + imgString.length());
                httpPost(ApiUrls.uploadImgFileThumbUrl, new NetIncomeUploadImgFileBean(imgString, activity), new RequestCallback<UploadImgBackMsgBean>(activity) {
                    @Override
                    protected void onSuccess(UploadImgBackMsgBean data, String showMsg) {
                        handleUploadResult(data, showMsg);
                    }

                    protected void handleUploadResult(UploadImgBackMsgBean uploadImgBackMsgBean, String showMsg) {
                        super.onSuccess(uploadImgBackMsgBean, showMsg);
                        ImageMsgBean imageMsgBean = new ImageMsgBean();
                        // Keeps the MediaBean id so that deleting this photo can find and drop its
                        // record.
                        imageMsgBean.setId(selectedMedia.get(index).getId());
                        imageMsgBean.setImgUrl(uploadImgBackMsgBean.getPath());
                        imageMsgBean.setAffxId(uploadImgBackMsgBean.getAffix_id());
                        uploadedImages.add(imageMsgBean);
                        //操作images完毕；

                        if (index < selectedMedia.size() - 1) {
                            File file = new File(selectedMedia.get(index + 1).getOriginalPath());
                            uploadImage(file, index + 1);
                        } else {
                            uploadIndex = selectedMedia.size();
                            submitComment();
                        }
                    }

                    @Override
                    protected void onException(Exception e, String message) {
                        super.onException(e, message);
                        LogUtils.logError("PUBLIC_TEXT_DEVELOPER_ALEX", "NearbyShopDetailsReleaseCommentFragment(onException<420>):" + e);
                        // Hides the loading view and offers a retry that starts at uploadIndex.
                        doDismissLoading();//关闭Loading
                        showUploadRetryDialog();
                    }

                    @Override
                    protected void onHandledStatus(int handledStatus, String throwable, String showMsg) {
                        super.onHandledStatus(handledStatus, throwable, showMsg);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }

                    @Override
                    protected void onUnCatchStatus(int code, String throwable, String showMsg) {
                        super.onUnCatchStatus(code, throwable, showMsg);
                        // Server status failures take the same path as exceptions: the loading
                        // view closes and the retry dialog opens.
                        doDismissLoading();//关闭Loading;
                        showUploadRetryDialog();
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "NearbyShopDetailsReleaseCommentFragment(onUnCatchStatus<437>):" + showMsg);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A compression failure keeps this photo as the resume point and offers a
                        // retry.
                        uploadIndex = index;
                        doDismissLoading();
                        showUploadRetryDialog();
                    }
                });
            }
        });
    }
}
