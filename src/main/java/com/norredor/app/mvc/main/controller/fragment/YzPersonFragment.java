/*
 * Person-centre screen: shows the user's name and avatar from prefs, fills per-user counters from
 * a statistics request, and sends taps on its rows to other screens. Changing the avatar runs as a
 * chain: chooseAvatar opens a single-image gallery and stores the pick in selectedImage,
 * uploadAvatar compresses the file, uploadBitmap decodes it at screen size and posts it as base64,
 * and changeAvatar submits the returned affix id, saves the image URL in prefs and displays it.
 * selectedImage is the state shared along that chain and must be set before the upload's success
 * handler reads it. The loading indicator shown when an image is picked is dismissed when
 * compression fails or the upload finishes.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.norredor.app.R;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.FileUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalAvatarMsgBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetNewestInfoBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeUploadImgFileBean;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetNewestMsgBean;
import com.norredor.app.mvc.main.model.bean.out.UploadImgBackMsgBean;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.BitmapUtils;
import com.norredor.app.utils.ImageLoaderUtils;

import java.io.File;

public class YzPersonFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.ci_avatar)
    CircleImageView mCiAvatar;
    @BindView(R.id.tv_person_msg)
    TextView mTvPersonMsg;
    @BindView(R.id.tv_msg_person)
    TextView mTvMsgPerson;
    @BindView(R.id.tv_door_sum)
    TextView mTvDoorSum;
    @BindView(R.id.my_repair_recode_right)
    ImageView mMyRepairRecodeRight;
    @BindView(R.id.rl_door_recode)
    RelativeLayout mRlDoorRecode;
    @BindView(R.id.tv_recharge_recode)
    TextView mTvRechargeRecode;
    @BindView(R.id.rl_repair_recode)
    RelativeLayout mRlRepairRecode;
    @BindView(R.id.tv_my_wy_sum)
    TextView mTvMyWySum;
    @BindView(R.id.rl_my_wy)
    RelativeLayout mRlMyWy;
    @BindView(R.id.tv_my_power_sum)
    TextView mTvMyPowerSum;
    @BindView(R.id.rl_my_power)
    RelativeLayout mRlMyPower;
    @BindView(R.id.tv_power_my_yz_sum)
    TextView mTvPowerMyYzSum;
    @BindView(R.id.rl_power_my_yz)
    RelativeLayout mRoPowerMyYz;
    @BindView(R.id.tv_my_red_packet)
    TextView mTvMyRedPacket;
    @BindView(R.id.tv_my_point)
    TextView mTvMyPoint;
    @BindView(R.id.rl_more_setting)
    RelativeLayout mRlMoreSetting;
    @BindView(R.id.rl_exit_app)
    RelativeLayout mRlExitApp;
    /**
     * Set by the gallery callback and read when the upload succeeds, for the image id and original
     * path; a second pick made before an upload finishes replaces it.
     */
    private ImageCropBean selectedImage;


    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static YzPersonFragment newInstance(Bundle args) {
        YzPersonFragment fragment = new YzPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ll_person_yz;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {

        mIvMore.setImageResource(R.drawable.icon_menu);
        mIvMore.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.person_center);
        // onResume sets the name again from prefs each time the fragment resumes.
        mTvPersonMsg.setText(prefs.getString("PERSON_MESSAGE_STRING_NAME"));

    }

    @OnClick({
            R.id.ci_avatar,
            R.id.rl_more_setting,
            R.id.rl_exit_app,
            R.id.tv_my_point,
            R.id.tv_my_red_packet,
            R.id.tv_recharge_recode,
            R.id.rl_repair_recode,
            R.id.rl_door_recode,
            R.id.rl_my_power,
            R.id.rl_my_wy,
            R.id.rl_power_my_yz,
            R.id.iv_more,
    })
    public void onclick(View view) {
        // Every id bound above lands here; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.ci_avatar:
                chooseAvatar();
                break;
            case R.id.rl_more_setting:
                // Each MainActivity case checks the host type before casting, so under another
                // activity these taps do nothing.
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayMoreSettingFragment(true);
                }
                break;
            case R.id.rl_exit_app:
                // 退出应用
                showExitDialog(activity);
                // showExitDialog only sets the message and the button listener; this call is what
                // puts the dialog on screen.
                doShowMsgDialog();
                break;
            case R.id.tv_my_point:
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayMyPointRecordFragment(true);
                }
                break;
            case R.id.tv_my_red_packet:
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayRedPacketListRecordFragment(true);
                }
                break;
            case R.id.tv_recharge_recode:
                startActivity(RechargeActivity.getIntent(activity, 1, 0));
                break;
            case R.id.rl_repair_recode:
                GlobalMethods.jumpToActivity(activity, RepairListActivity.class);
                break;
            case R.id.rl_door_recode:
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayEntranceGuardListFragment(true);
                }

                break;
            case R.id.rl_my_power:
                activity.startActivity(EmpowerActivity.getIntent(activity, 1));
                break;
            case R.id.rl_my_wy:
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayMyWyFragment(true);
                }
                break;
            case R.id.rl_power_my_yz:
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayPowerMeYzFragment(true);
                }
                break;
            case R.id.iv_more:
                startActivity(MyMsgActivity.getIntent(activity));
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onRefresh(String commityId) {
        // Loads the counters for the given community. onStart, onFinally and onUnCatchStatus are
        // overridden with empty bodies, which replaces whatever the base callback does in those
        // cases.
        httpPost(ApiUrls.boBaseStatistInfoUrl, new NetIncomeGetNewestInfoBean(commityId),
                new RequestCallback<NetOutGetNewestMsgBean>(activity) {
                    @Override
                    protected void onSuccess(NetOutGetNewestMsgBean result, String msg) {
                        onStatisticsSuccess(result, msg);
                    }

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinally() {
                    }

                    @Override
                    protected void onUnCatchStatus(int errorCode, String errorMsg, String errorMsgDetail) {
                    }

                    protected void onStatisticsSuccess(NetOutGetNewestMsgBean bean, String msg) {
                        // onSuccess only forwards here, so the base success handling is called
                        // explicitly.
                        super.onSuccess(bean, msg);
                        // 更新Statistics
                        if (bean != null && bean.getStatistInfo() != null) {
                            updateStatistics(bean);
                        }

                    }
                }
        );
    }

    private void updateStatistics(NetOutGetNewestMsgBean bean) {

        // A role of 0 hides all four counters; any other role fills them.
        if (prefs.getInt("PUBLIC_STRING_ROLE_ID") == 0) {
            mTvDoorSum.setVisibility(View.GONE);
            mTvMyPowerSum.setVisibility(View.GONE);
            mTvMyWySum.setVisibility(View.GONE);
            mTvPowerMyYzSum.setVisibility(View.GONE);
        } else {
            NetOutGetNewestMsgBean.StatistInfoBean infoBean = bean.getStatistInfo();

            // Each count gets a unit suffix: for example, an access-log count of 12 shows as
            // "12条", and a child count of 3 as "3个".
            mTvDoorSum.setText(infoBean.getOwnerAcLogCount() + "条");
            mTvMyPowerSum.setText(infoBean.getOwnerChildCount() + "个");
            mTvPowerMyYzSum.setText(infoBean.getOwnerParentCount() + "个");
            mTvMyWySum.setText(infoBean.getOwnerHouseCount() + "个");


        }
    }

    private void uploadAvatar(File avatarFile) {
        // 上传图片
        FileUtils.doCompressPicture(activity, Uri.fromFile(avatarFile), 500, new FileUtils.PictureCompressListener() {
            @Override
            public void onSuccess(final Uri fileUri) {
                // Both compression results are posted to the UI thread before they touch views or
                // show a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadBitmap(fileUri);
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAMPLE", "YzPersonFragment(onError):" + e);
                        // Dismisses the loading indicator shown in chooseAvatar, because on this
                        // path no upload follows to dismiss it.
                        doDismissLoading();
                        Toast.makeText(activity, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onStart() {
            }

            private void uploadBitmap(Uri fileUri) {
                // The screen's width and height are the target size for decoding the compressed
                // file.
                Display disp = activity.getWindowManager().getDefaultDisplay();
                int screenWidth = disp.getWidth();
                int sreenHeight = disp.getHeight();
                Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(new File(fileUri.getPath()).getPath(),
                        screenWidth, sreenHeight);

                // compress to base64
                String thumb = BitmapUtils.BitmapToBase64NoCompress(bitmap);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "NetIncomeUploadImgFileBean(NetIncomeUploadImgFileBean<58>):" + thumb.length());
                httpPost(ApiUrls.uploadImgFileThumbUrl, new NetIncomeUploadImgFileBean(thumb, activity),
                        new RequestCallback<UploadImgBackMsgBean>(activity) {
                            @Override
                            protected void onSuccess(UploadImgBackMsgBean result, String msg) {
                                onUploadSuccess(result, msg);
                            }

                            protected void onUploadSuccess(UploadImgBackMsgBean result, String msg) {
                                super.onSuccess(result, msg);
                                // Joins the server's path and affix id with the picked image's id
                                // and original path.
                                ImageMsgBean imageMsgBean = new ImageMsgBean();
                                imageMsgBean.setId(selectedImage.getId());
                                imageMsgBean.setImgUrl(result.getPath());
                                imageMsgBean.setAffxId(result.getAffix_id());
                                imageMsgBean.setImgPath(selectedImage.getOriginalPath());

                                // Only the affix id is sent in the profile update; the URL is used
                                // locally once that update succeeds.
                                changeAvatar(imageMsgBean);
                            }


                            @Override
                            protected void onException(Exception e, String msg) {
                                super.onException(e, msg);
                                LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAMPLE", "INeedRepairFragment(onException<420>):" + e);
                            }

                            @Override
                            protected void onHandledStatus(int status, String errorCode, String errorMsg) {
                                super.onHandledStatus(status, errorCode, errorMsg);
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();
                                // Dismisses the loading indicator from chooseAvatar whatever the
                                // upload's outcome.
                                doDismissLoading();
                            }

                            @Override
                            protected void onUnCatchStatus(int errorCode, String errorMsg, String errorMsgDetail) {
                                super.onUnCatchStatus(errorCode, errorMsg, errorMsgDetail);
                                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "INeedRepairFragment(onUnCatchStatus<437>):" + errorMsgDetail);
                            }
                        }
                );
            }
        });
    }


    private void changeAvatar(final ImageMsgBean imgMsg) {
        httpPost(ApiUrls.updateBoInfoUrl,
                new NetIncomeChangePersonalAvatarMsgBean(imgMsg.getAffxId()),
                new RequestCallback<Object>(activity) {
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
                    protected void onSuccess(Object o, String s) {
                        super.onSuccess(o, s);
                        // The URL is saved even when it is empty; onResume then falls back to the
                        // gender-based drawable instead of loading an image.
                        prefs.put("PERSON_MESSAGE_STRING_AVATAR", imgMsg.getImgUrl());
                        if (!TextUtils.isEmpty(imgMsg.getImgUrl())) {
                            ImageLoaderUtils.showDefaultUserAdminAvatar(imgMsg.getImgUrl(), mCiAvatar,
                                    prefs.getInt("PERSON_MESSAGE_STRING_SEX"));
                        }
                    }

                });
    }

    private void chooseAvatar() {
        // radio() limits the gallery to one image, which arrives as a single
        // ImageRadioResultEvent.
        RxGalleryFinal.with(activity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        selectedImage = imageRadioResultEvent.getResult();
                        // With no image picked, no loading indicator is shown and nothing is
                        // uploaded.
                        if (selectedImage != null) {
                            String originalPath = selectedImage.getOriginalPath();
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "INeedRepairFragment(onEvent<278>):" + originalPath);
                            // This indicator stays up through compression and upload, and is
                            // cleared by the upload's onFinally or the compression error handler.
                            doShowLoading();

                            uploadAvatar(new File(selectedImage.getOriginalPath()));
                        }
                    }
                })
                .openGallery();
    }

    private void showExitDialog(final Activity from) {
        setMsgDialogMsg(getString(R.string.sure_exit));
        setMsgDialogListener(new DialogClickCallback() {
            @Override
            public void onClickNegativeBtn(Dialog dialog) {
                doDismissMsgDialog();
            }

            @Override
            public void onClickPositiveBtn(Dialog dialog) {
                // do logout
                doDismissMsgDialog();
                // App state is cleared before the login screen starts; the NEW_TASK and CLEAR_TASK
                // flags remove the existing activity stack, so back cannot return to this screen.
                GlobalMethods.appExit(prefs);
                Intent intent = new Intent();
                intent.setClass(from, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                from.startActivity(intent);
                from.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads prefs on every resume, so a name or avatar changed while the fragment was away
        // shows up. An empty avatar path falls back to a drawable chosen by gender.
        String name = prefs.getString("PERSON_MESSAGE_STRING_NAME");
        String avatarPath = prefs.getString("PERSON_MESSAGE_STRING_AVATAR");
        int gender = prefs.getInt("PERSON_MESSAGE_STRING_SEX");
        mTvPersonMsg.setText(name);
        if (!TextUtils.isEmpty(avatarPath)) {
            ImageLoaderUtils.showDefaultAdminAvatar(avatarPath, mCiAvatar);
        } else {
            mCiAvatar.setImageResource(GlobalMethods.getOwnerAvatarDrawableId(gender));
        }
    }
}
