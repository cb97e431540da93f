/*
 * Provides a shared base for the app's screens. onCreate inflates the subclass layout from
 * getLayoutId(), styles the status bar, builds the loading dialog, reads the stored business-owner
 * and community ids, binds views with ButterKnife and only then calls the subclass's initData. A
 * token-counted loading dialog backs LoadingView, and every MsgDialogHandler call is forwarded to
 * one lazily created delegate. It also offers fragment transactions with preset animations,
 * analytics page tracking in onResume and onPause, POST requests, a press-twice-to-exit guard, and
 * a runtime permission flow that asks for one permission at a time and ends in a settings dialog
 * when one is refused.
 */
package com.norredor.app.mvc.global.controller.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.callback.LoadingView;
import com.norredor.app.mvc.global.controller.callback.MsgDialogHandler;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.NetBaseEntity;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.global.view.LoadingDialog;
import com.norredor.app.mvc.global.view.MsgDialogFactory;
import com.norredor.app.mvc.main.model.bean.other.DialogBuilderBean;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsActivity extends AppCompatActivity implements LoadingView, MsgDialogHandler {


    /**
     * Filled in onCreate before initData runs, so subclasses can read it and the two ids below
     * from initData onward.
     */
    protected SharedPrefs sharedPrefs;
    protected String businessOwnerId;  // 用户的business_owner id
    protected String communityId;  // 用户的项目id

    /**
     * Created once in onCreate with the slide-in animations. A FragmentTransaction can be
     * committed only once, so each further fragment change needs a fresh transaction from one of
     * the new*Transaction methods.
     */
    protected FragmentTransaction defaultTransaction;

    private LoadingDialog loadingDialog;
    /**
     * Tokens of the callers that currently want the loading dialog shown. The dialog stays up
     * until this list is empty. The list is also the lock that show and dismiss synchronize on.
     */
    private List<Integer> loadingTokens = new ArrayList<>();
    /**
     * Null until the first MsgDialogHandler call, when ensureMsgDialog creates it.
     */
    private MsgDialogHandler msgDialog;

    /**
     * Written both on the UI thread and on the Timer thread started by handleBackPress, hence
     * volatile.
     */
    protected volatile boolean backPressedOnce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because initStatusBar looks up the status bar view
        // and ButterKnife.bind looks up the annotated views in it.
        setContentView(getLayoutId());

        initStatusBar();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        sharedPrefs = SharedPrefs.getInstance(this);
        businessOwnerId = sharedPrefs.getString("KEY_STRING_USER_BUSINESS_OWNER_ID");
        communityId = sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");
        // Prefs and ids are read before initData, and initData runs last, so subclass setup sees
        // fully initialised base fields.
        defaultTransaction = newSlideInTransaction();

        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 设置项目id
     */
    protected void setCommunityId(String communityId){
        this.communityId = communityId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }


    /**
     * Creates a fragment transaction without custom animations
     *
     * @return FragmentTransaction
     */
    protected FragmentTransaction newTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * Add default fragment transition while switching fragment
     *
     * @return FragmentTransaction
     */
    protected FragmentTransaction newSlideInTransaction() {
        return getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.translate_slide_in_from_right, R.anim.translate_slide_in_from_right_exit);
    }

    /**
     * Same as newSlideInTransaction but uses the bottom-up animation pair. Every call begins a
     * new, uncommitted transaction.
     */
    protected FragmentTransaction newSlideUpTransaction() {
        return getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.translate_up_from_bottom_n, R.anim.translate_down_to_up_n);
    }

    protected abstract int getLayoutId();

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "AbsActivity(smoothSwitchScreen<81>):");
        try {
            // Wrapped in try/catch because layouts without a v_statusbar view make findViewById
            // return null. The resulting exception is only logged, and onCreate carries on.
            applyStatusBarStyle(findViewById(R.id.v_statusbar), R.color.colorPrimaryDark);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAM", "TDBaseActivity(smoothSwitchScreen<305>):" + ex);
        }
    }

    protected void applyStatusBarStyle(View statusBarView, int bgRes) {
        // On Lollipop and later the content is laid out behind the status bar (LAYOUT_FULLSCREEN |
        // LAYOUT_STABLE) and the bar itself is made transparent, so the layout's placeholder view
        // supplies the visible bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The placeholder's height is set to the real status bar height and painted with
            // bgRes, so it fills exactly the area behind the transparent bar.
            int statusBarHeight = GlobalMethods.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setBackgroundResource(bgRes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each page is keyed by the concrete subclass's simple name, so every screen is tracked as
        // its own page. onPause below closes the same page name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the activity is finishing, any outstanding tokens are dropped and the dialog is
        // closed at once, whatever callers are still waiting on it.
        if(isFinishing() && loadingDialog.isShowing()){
            loadingTokens.clear();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 1 && grantResults[0] == 2) {
        }
    }

    public Dialog builder(DialogBuilderBean bean, DialogClickCallback clickCallback) {

        return null;
    }

    @Override
    public void doShowLoading() {
        // The default token is this activity's hashCode(), so every token-less show/dismiss pair
        // in one activity shares a single token.
        doShowLoading(hashCode(), null);
    }

    @Override
    public void doShowLoading(int token) {
        doShowLoading(token, null);
    }

    @Override
    public void doShowLoading(String msg) {
        doShowLoading(hashCode(), msg);
    }

    @Override
    public void doShowLoading(int token, String msg) {

        // Does nothing once the activity is finishing, so no dialog is shown on a window that is
        // being torn down.
        if (!this.isFinishing()) {
            synchronized (loadingTokens) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                // A later call while the dialog is already up replaces its text, and an empty or
                // null msg hides the text view.
                if (TextUtils.isEmpty(msg)) {
                    loadingDialog.hideLoadingTv();
                } else {
                    loadingDialog.setLoadingTv(msg);
                }

                // A token is stored at most once. For example, doShowLoading(7) followed by
                // doShowLoading() leaves the list as [7, hashCode()], and calling doShowLoading()
                // again adds nothing.
                if (!loadingTokens.contains(token)) {
                    loadingTokens.add(token);
                }
            }
        }
    }

    @Override
    public void doShowLoading(Activity activity) {
        // Runs on the given activity's UI thread, but it is this activity's dialog and default
        // token that are shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowLoading();
            }
        });
    }

    @Override
    public void doDismissLoading(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doDismissLoading();
            }
        });
    }

    @Override
    public void doDismissLoading() {
        doDismissLoading(hashCode());
    }

    @Override
    public void doDismissLoading(int token) {
        synchronized (loadingTokens) {
            // Integer.valueOf makes this List.remove(Object), removing the token by value. With
            // the plain int, List.remove(int) would remove by index instead.
            loadingTokens.remove(Integer.valueOf(token));
            // Continuing the example [7, hashCode()]: doDismissLoading() leaves [7] and the dialog
            // stays up. doDismissLoading(7) then empties the list, and only then is the dialog
            // dismissed. Removing an unknown token changes nothing in the list.
            if (!this.isFinishing() && loadingDialog.isShowing() && loadingTokens.size() <= 0) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog != null) loadingDialog.setCancelable(cancelable);
    }

    @Override
    public void setMsgDialogTitleIcon(int resId) {
        // Each of the message-dialog methods below first makes sure the delegate exists, then
        // forwards the call to it unchanged.
        ensureMsgDialog();
        msgDialog.setMsgDialogTitleIcon(resId);
    }

    @Override
    public void setMsgDialogTitle(String title) {
        ensureMsgDialog();
        msgDialog.setMsgDialogTitle(title);
    }

    @Override
    public void doHideMsgDialogTitleBar() {
        ensureMsgDialog();
        msgDialog.doHideMsgDialogTitleBar();
    }

    @Override
    public void doHideMsgDialogTitleIcon() {
        ensureMsgDialog();
        msgDialog.doHideMsgDialogTitleIcon();
    }

    @Override
    public void setMsgDialogMsg(String msg) {
        ensureMsgDialog();
        msgDialog.setMsgDialogMsg(msg);
    }

    @Override
    public void setMsgDialogHtmlMsg(String msg) {
        ensureMsgDialog();
        msgDialog.setMsgDialogHtmlMsg(msg);
    }

    @Override
    public void setMsgDialogNegativeBtnText(String text) {
        ensureMsgDialog();
        msgDialog.setMsgDialogNegativeBtnText(text);
    }

    @Override
    public void setMsgDialogLeftBtnColor(int color) {
        ensureMsgDialog();
        msgDialog.setMsgDialogLeftBtnColor(color);
    }

    @Override
    public void setMsgDialogPositiveBtnText(String text) {
        ensureMsgDialog();
        msgDialog.setMsgDialogPositiveBtnText(text);
    }

    @Override
    public void setMsgDialogRightBtnColor(int color) {
        ensureMsgDialog();
        msgDialog.setMsgDialogRightBtnColor(color);
    }

    @Override
    public void doHideMsgDialogLeftBtn(boolean hide) {
        ensureMsgDialog();
        msgDialog.doHideMsgDialogLeftBtn(hide);
    }

    @Override
    public String getMsgDialogBtnText(int type) {
        ensureMsgDialog();
        return msgDialog.getMsgDialogBtnText(type);
    }

    @Override
    public void setMsgDialogListener(DialogClickCallback dialogClickCallback) {
        ensureMsgDialog();
        msgDialog.setMsgDialogListener(dialogClickCallback);
    }

    @Override
    public void setMsgDialogCancelable(boolean cancelable) {
        ensureMsgDialog();
        msgDialog.setMsgDialogCancelable(cancelable);
    }

    @Override
    public void doShowMsgDialog() {
        ensureMsgDialog();
        msgDialog.doShowMsgDialog();
    }

    @Override
    public void doDismissMsgDialog() {
        ensureMsgDialog();
        msgDialog.doDismissMsgDialog();
    }

    @Override
    public void doCleanMsgDialog() {
        ensureMsgDialog();
        msgDialog.doCleanMsgDialog();
    }

    public Animation doGetAnimation(int anim) {
        return AnimationUtils.loadAnimation(this, anim);
    }

    public int doGetColor(int color) {
        return getResources().getColor(color);
    }

    public View doGetLayout(int layoutId) {
        return View.inflate(this, layoutId, null);
    }

    /**
     * vClass is used only to infer T. The cast is unchecked, so a mismatched layout root fails
     * with ClassCastException at the caller's assignment.
     */
    public <T extends View> T doGetLayout(int layoutId, Class<T> vClass) {
        return (T) doGetLayout(layoutId);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Builds the inflater from this activity's context on every call.
        return LayoutInflater.from(this);
    }

    private void ensureMsgDialog() {
        if (msgDialog == null) msgDialog = MsgDialogFactory.newInstance(this);
    }


    /**
     * 发送一个Post请求到服务器
     *  @param path     服务器的地址
     * @param params   发送给服务器的的参数
     */
    public <O> void httpPost(String path, Object params, RequestCallback<O> requestCallback) {
        // A null params is replaced by an empty NetBaseEntity before the request is passed to the
        // shared NetHelper instance.
        if(null == params){
            params = new NetBaseEntity();
        }
        NetHelper.getInstance().httpPost(path,params,requestCallback);
    }


    /**
     * 处理双击退出
     */
    protected void handleBackPress() {
        // The first press only sets the flag and shows a hint. A second press within 1500 ms
        // finishes the activity. After that window the flag resets and the next press starts over.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils.showToastShort(this, getString(R.string.public_tips_click_again_to_eixt));

            // A new Timer is created per first press and cancels itself after clearing the flag,
            // so its background thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            }, 1500);
        } else {
            finish();
        }
    }

    /**
     * 动态权限检测一：1、检测是否有需要请求的权限；2、进行权限申请请求；
     *
     * @param needRequestPermissionList 权限列表：通过新建一个List，把需要申请的权限加上，传过来需要申请的权限列表
     * @param actGetCallback            回调接口
     */
    protected void checkPermissions(List<String> needRequestPermissionList, PermissionHelper.PermissionCallback actGetCallback) {
        // Below Marshmallow, or when every listed permission is already held, the callback's
        // onPermissionsGranted fires at once. Otherwise nothing is reported here, and the outcome
        // arrives later through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> ungrantedPermissions = new ArrayList<>();
            for (String permission : needRequestPermissionList) {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    ungrantedPermissions.add(permission);
                }
            }
            if (ungrantedPermissions.size() > 0) {
                // 每次只申请第一个未授予的权限
                List<String> permissionList = new ArrayList<>();
                // Only the first ungranted permission is requested. For example, if both location
                // permissions are missing, only ACCESS_COARSE_LOCATION is asked for in this round.
                permissionList.add(ungrantedPermissions.get(0));
                requestPermissions(AbsActivity.this, (String[]) permissionList.toArray(new String[permissionList.size()]));
            } else {
                actGetCallback.onPermissionsGranted();
            }
        } else {
            actGetCallback.onPermissionsGranted();
        }
    }

    /**
     * 动态权限检测二：申请权限
     */
    public static void requestPermissions(final Activity context, final String[] ungrantedPermissions) {
        // Always uses request code 1, so results for these requests reach
        // onRequestPermissionsResult with requestCode 1.
        ActivityCompat.requestPermissions(context, ungrantedPermissions, 1);
    }

    /**
     * 处理权限的返回结果
     *
     * @param permission             权限名称
     * @param grantResults           传过来的开关结果
     * @param needRequestPermission  需要检测的权限名称列表
     * @param permissionResultListener  权限列表中相应权限成功/失败回调
     */
    protected void handlePermissionResult(String permission, int[] grantResults, List<String> needRequestPermission, PermissionHelper.PermissionResultListener permissionResultListener, RedPacketDialogFragment.OnRedPacketClickListener dialogClloseClickListener) {
        // Acts only when permission appears in needRequestPermission. If it is absent, no callback
        // or dialog happens.
        for (int i = 0; i < needRequestPermission.size(); i++) {
            if (permission.equals(needRequestPermission.get(i))) {
                // Only grantResults[0] is read, which matches the single-permission requests made
                // by checkPermissions.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.checkAndRequestPermissions(this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            permissionResultListener.success();
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> perms) {
                            permissionResultListener.denied();
                        }
                    });
                } else {
                    // On refusal, a dialog tells the user where in system settings to enable the
                    // permission, using its readable name from GlobalMethods.getPermissionStr.
                    createLoadedAlertDialog("在设置-应用-" + getString(R.string.app_name) + "-权限中开启" + GlobalMethods.getPermissionStr(needRequestPermission.get(i)) + "的权限，以正常使用App功能", dialogClloseClickListener);
                }
            }
        }
    }

    public void createLoadedAlertDialog(String content, RedPacketDialogFragment.OnRedPacketClickListener dialogClloseClickListener) {
        // The dialog is shown before its window content is replaced. Showing it creates the
        // AlertDialog's own layout, so the custom alert_dialog layout set afterwards takes its
        // place.
        final AlertDialog dialog =new AlertDialog.Builder(AbsActivity.this).create();
        if(!dialog.isShowing()){
            dialog.show();
        }
        // The dialog can only be closed through its two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView titleTv = (TextView) window.findViewById(R.id.title_tv);
        TextView titleNoticeTv = (TextView) window.findViewById(R.id.title_notice_tv);
        titleNoticeTv.setText("权限申请");
        titleTv.setText(content);
        TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
        TextView okTv = (TextView) window.findViewById(R.id.ok_tv);
        cancelTv.setText("取消");
        okTv.setText("去设置");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // After closing, the caller's onClickLeft handler decides what happens next.
                dialogClloseClickListener.onClickLeft();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开本应用的系统设置页
                Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                mIntent.setData(uri);
                // Opens this app's details page in system settings, then finishes the current
                // activity and closes the dialog.
                startActivityForResult(mIntent, 2);
                finish();
                dialog.cancel();
            }
        });
    }

    /**
     * 获取必需的定位权限
     */
    protected List<String> getLocationPermissions() {
        // A new list is built on every call, so callers may modify the result freely.
        List<String> needRequestPermissionList = new ArrayList<>();
        needRequestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        needRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return needRequestPermissionList;
    }

    /**
     * 获取全部权限
     */
    protected List<String> getAllPermissions() {
        List<String> needRequestPermissionList = new ArrayList<>();
        needRequestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        needRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        needRequestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        needRequestPermissionList.add(Manifest.permission.CALL_PHONE);
        needRequestPermissionList.add(Manifest.permission.READ_CONTACTS);
        needRequestPermissionList.add(Manifest.permission.CAMERA);
        return needRequestPermissionList;
    }

}
