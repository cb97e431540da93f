/*
 * Base class for the app's fragments: it inflates and binds the layout, then runs the subclass
 * hooks initView and, after the activity exists, initData, while onAttach caches user values read
 * from SharedPrefs. Loading and message dialog calls are handed to the host activity, or for
 * loading the parent fragment, when those implement the same interfaces; otherwise the fragment
 * owns its own dialog. The loading dialog is reference-counted by caller tokens so it closes only
 * when the last caller dismisses it. Activity results are either consumed by this fragment, when
 * it started the activity itself, or forwarded to its child fragments.
 */
package com.norredor.app.mvc.global.controller.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.callback.LoadingView;
import com.norredor.app.mvc.global.controller.callback.MsgDialogHandler;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.model.bean.net.NetBaseEntity;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.global.view.LoadingDialog;
import com.norredor.app.mvc.global.view.MsgDialogFactory;
import com.norredor.app.mvc.main.model.bean.other.DialogBuilderBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnTouchListener only to swallow touches on its root view, and LoadingView and
 * MsgDialogHandler so child fragments can delegate their dialogs to it.
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener, LoadingView, MsgDialogHandler {
    /** Hash codes of the callers currently showing the loading dialog */
    protected List<Integer> loadingTokens = new ArrayList<>();
    /**
     * Created lazily and used only when neither the activity nor the parent fragment is a
     * LoadingView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set once by ensureMsgDialog, either to the host activity itself or to a factory-made
     * handler, and never reset afterwards.
     */
    private MsgDialogHandler msgDialog;
    protected View rootView;
    protected SharedPrefs prefs;
    /**
     * Cached in onAttach; the exit, status bar, class check and permission helpers rely on it
     * being set, so they must not run before attach.
     */
    protected Activity activity;
    /**
     * Restored from saved state first, then from the arguments; it stays null if neither holds the
     * key.
     */
    protected String contextClassName;
    /**
     * These user values are read once in onAttach, so later preference changes are not seen until
     * the fragment reattaches; only communityId can be updated through setCommunityId.
     */
    protected int roleId;
    protected int roleAdId;
    protected String businessOwnerId;
    protected String communityId;
    protected int sex;
    /**
     * Volatile because the Timer thread in exitOnDoubleBack clears it while the UI thread reads
     * it.
     */
    protected volatile boolean exitPending;
    /**
     * Session variable to record Activity callback state.
     * <p/>
     * 1、true means I am waiting some Activity callback <br>
     * 2、false means I am not waiting <br>
     */
    protected boolean selfResultPending = false;
    /**
     * Requests through the activity with the fixed request code 1, so the result goes to the
     * activity's permission callback rather than this fragment's.
     */
    public static void requestPermissions(Activity context, final String[] permissions) {
        ActivityCompat.requestPermissions(context, permissions, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView so that annotated view fields are already filled when
        // the subclass uses them.
        ButterKnife.bind(this, rootView);
        initView(savedInstanceState);
        // The listener returns true, so touches landing on empty parts of this root view are
        // consumed and do not reach views behind it.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        prefs = SharedPrefs.getInstance(activity);
        // Preference keys are read once here; a missing int presumably comes back as the helper's
        // default.
        roleId = prefs.getInt("PUBLIC_STRING_ROLE_ID");
        roleAdId = prefs.getInt("PUBLIC_STRING_ROLE_AD_ID");
        businessOwnerId = prefs.getString("KEY_STRING_USER_BUSINESS_OWNER_ID");
        communityId = prefs.getString("PUBLIC_STRING_COMMUNITY_ID");
        sex = prefs.getInt("PERSON_MESSAGE_STRING_SEX");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state wins over the arguments, so a recreated fragment keeps the value saved in
        // onSaveInstanceState even if the arguments differ.
        if (savedInstanceState != null) {
            contextClassName = savedInstanceState.getString("KEY_STRING_CONTEXT_CLASS_NAME");
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(onActivityCreated<65>):" + contextClassName);
        } else {
            if (getArguments() != null) {
                contextClassName = getArguments().getString("KEY_STRING_CONTEXT_CLASS_NAME");
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(onActivityCreated<69>):" + contextClassName);
            }
        }
        // onCreateView has already run by now, so rootView is the inflated and bound layout passed
        // to the subclass.
        initData(rootView);
    }

    protected void setCommunityId(String communityId) {
        this.communityId = communityId;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(updateUserMsg<147>):" + communityId);
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    protected int getLayoutId() {
        // Default layout; subclasses override this to supply their own.
        return R.layout.activity_fragment;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(View rootView);

    @Override
    public void onResume() {
        super.onResume();
        // The simple class name is the page name, so two subclasses with the same simple name in
        // different packages are reported as one page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    /**
     * 根据Url跳转到h5页面，默认不做任何处理
     */
    public void doStartWebActivity(String title, String target, String fileName) {
    }
    /**
     * http post 接口
     *
     * @param url      Url
     * @param entity   Entity
     * @param callback 回调函数
     * @param <O>      result
     */
    public <O> void httpPost(String url, Object entity, RequestCallback<O> callback) {
        // A null body is replaced with an empty NetBaseEntity so the network helper always
        // receives an object to post.
        if (entity == null) {
            entity = new NetBaseEntity();
        }
        NetHelper.getInstance().httpPost(url, entity, callback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onActivityCreated, which reads the same key back after recreation.
        outState.putString("KEY_STRING_CONTEXT_CLASS_NAME", contextClassName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the token under this fragment's own hash code is released; tokens shown under other
        // hash codes keep the dialog open.
        doDismissLoading();
    }
    @Override
    public void doShowLoading() {
        // Every no-argument call uses the same token, the fragment's hashCode, so one dismiss
        // undoes any number of these shows.
        this.doShowLoading(hashCode(), null);
    }

    @Override
    public void doShowLoading(Activity activity) {
        // Posts to the given activity's UI thread so callers on worker threads can still show the
        // dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doShowLoading();
            }
        });
    }

    @Override
    public void doShowLoading(String loadingText) {
        this.doShowLoading(hashCode(), loadingText);
    }

    @Override
    public void doShowLoading(int threadHashCode) {
        this.doShowLoading(threadHashCode, null);
    }

    @Override
    public void doShowLoading(int threadHashCode, String loadingText) {
        // A fragment being removed or already detached shows nothing and records no token.
        if (isRemoving() || isDetached()) {
            //The calling fragment is under removing action or is removed, do not show loading anymore.
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(doShowLoading<145>):" + this.getClass().getName() + " is removed or detached, cancel show loading.");
            return;
        }
        // Delegation order is the activity first, then the parent fragment, then the fragment's
        // own dialog; dismiss and setLoadingCancelable follow the same order so a token lands with
        // the same owner.
        if (getActivity() != null && getActivity() instanceof LoadingView) {
            ((LoadingView) getActivity()).doShowLoading(threadHashCode, loadingText);
            //The calling fragment could delegate the job to its Activity.
        } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
            ((LoadingView) getParentFragment()).doShowLoading(threadHashCode, loadingText);
            //The calling fragment could delegate the job to its Parent Fragment.
        } else {
            // The token list doubles as the lock guarding both the list and the dialog field.
            synchronized (this.loadingTokens) {
                if (this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog(this.getActivity());
                    this.loadingDialog.setCanceledOnTouchOutside(false);
                    //The calling fragment shows this loading dialog by itself.
                }
                // Showing only when not already visible lets several callers share one dialog
                // without stacking.
                if (!this.loadingDialog.isShowing()) {
                    this.loadingDialog.show();
                }
                // Each call overwrites the text, so the last caller's text wins; a null or empty
                // text hides the label.
                if (TextUtils.isEmpty(loadingText)) {
                    this.loadingDialog.hideLoadingTv();
                } else {
                    this.loadingDialog.setLoadingTv(loadingText);
                }
                // Tokens are kept unique, so showing twice under the same token needs only one
                // dismiss. Example: tokens 7 and 9 show, the list is [7, 9]; dismissing 7 leaves
                // [9] and the dialog stays; dismissing 9 empties it and the dialog closes.
                if (!this.loadingTokens.contains(threadHashCode)) {
                    this.loadingTokens.add(threadHashCode);
                }
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(doShowLoading<169>):" + "show loading in fragment:" + threadHashCode);
            }
        }
    }

    @Override
    public void doDismissLoading() {
        this.doDismissLoading(hashCode());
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
    public void doDismissLoading(int threadHashCode) {
        // If nothing was delegated and no dialog was ever created, the call does nothing.
        if (getActivity() != null && getActivity() instanceof LoadingView) {
            ((LoadingView) getActivity()).doDismissLoading(threadHashCode);
        } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
            ((LoadingView) getParentFragment()).doDismissLoading(threadHashCode);
        } else if (loadingDialog != null) {
            synchronized (this.loadingTokens) {
                // The cast makes List.remove drop the value rather than the element at that index;
                // removing a token that is not present changes nothing.
                this.loadingTokens.remove((Integer) threadHashCode);
                // The dialog closes only when no caller still holds a token, and only while the
                // fragment still has its activity.
                if (this.getActivity() != null && this.loadingDialog.isShowing() && this.loadingTokens.size() <= 0) {
                    this.loadingDialog.dismiss();
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(doDismissLoading<200>):" + "dismiss loading in fragment:" + threadHashCode);
                }
            }
        }
    }

    @Override
    public void setLoadingCancelable(boolean cancelable) {
        // Same removal guard as doShowLoading, so a leaving fragment changes no dialog settings.
        if (isRemoving() || isDetached()) {
            //The calling fragment is under removing action or is removed, do not set cancelable anymore.
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_ALEX", "AbsFragment(setLoadingCancelable<209>):" + this.getClass().getName() + " is removed or detached, cancel setting cancelable.");
            return;
        }
        if (getActivity() != null && getActivity() instanceof LoadingView) {
            ((LoadingView) getActivity()).setLoadingCancelable(cancelable);
            //The calling fragment could delegate the job to its Activity.
        } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
            ((LoadingView) getParentFragment()).setLoadingCancelable(cancelable);
            //The calling fragment could delegate the job to its Parent Fragment.
        } else {
            synchronized (this.loadingTokens) {
                if (this.loadingDialog == null) {
                    // The dialog may be created here without being shown, so the cancelable
                    // setting is already in place for the next doShowLoading.
                    this.loadingDialog = new LoadingDialog(this.getActivity());
                    this.loadingDialog.setCanceledOnTouchOutside(false);
                    //The calling fragment shows this loading dialog by itself
                }
                this.loadingDialog.setCancelable(cancelable);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to dispatchActivityResult, which decides whether it belongs to
        // this fragment or its children.
        this.dispatchActivityResult(requestCode, resultCode, data);
    }
    /**
     * {@link Fragment#startActivityForResult(Intent, int)  Fragment:startActivityForResult} implementation.
     * <p/>
     * Sets the selfResultPending to true in order to make the
     * {@link BaseFragment#dispatchActivityResult(int, int, Intent) dispatchActivityResult} to
     * recognize a result meant for this fragment itself.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The flag is set before starting so the result callback can see it; being a single
        // boolean, the next result received is treated as this fragment's regardless of its
        // request code.
        selfResultPending = true;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setMsgDialogTitleIcon(int drawableId) {
        // Each dialog method below first calls ensureMsgDialog so the handler exists, then
        // forwards the call unchanged to it.
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogTitleIcon(drawableId);
    }

    @Override
    public void setMsgDialogTitle(String title) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogTitle(title);
    }

    @Override
    public void doHideMsgDialogTitleBar() {
        this.ensureMsgDialog();
        this.msgDialog.doHideMsgDialogTitleBar();
    }

    @Override
    public void doHideMsgDialogTitleIcon() {
        this.ensureMsgDialog();
        this.msgDialog.doHideMsgDialogTitleIcon();
    }

    @Override
    public void setMsgDialogMsg(String msg) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogMsg(msg);
    }

    @Override
    public void setMsgDialogHtmlMsg(String msg) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogHtmlMsg(msg);
    }

    @Override
    public void setMsgDialogNegativeBtnText(String text) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogNegativeBtnText(text);
    }

    @Override
    public void setMsgDialogLeftBtnColor(int color) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogLeftBtnColor(color);
    }

    @Override
    public void setMsgDialogPositiveBtnText(String text) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogPositiveBtnText(text);
    }

    @Override
    public void setMsgDialogRightBtnColor(int color) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogRightBtnColor(color);
    }

    @Override
    public void doHideMsgDialogLeftBtn(boolean isHide) {
        this.ensureMsgDialog();
        this.msgDialog.doHideMsgDialogLeftBtn(isHide);
    }

    @Override
    public String getMsgDialogBtnText(int which) {
        this.ensureMsgDialog();
        // Returns whatever the delegated handler reports for the given button.
        return this.msgDialog.getMsgDialogBtnText(which);
    }

    @Override
    public void setMsgDialogListener(DialogClickCallback listener) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogListener(listener);
    }

    @Override
    public void setMsgDialogCancelable(boolean cancelable) {
        this.ensureMsgDialog();
        this.msgDialog.setMsgDialogCancelable(cancelable);
    }

    @Override
    public void doShowMsgDialog() {
        this.ensureMsgDialog();
        this.msgDialog.doShowMsgDialog();
    }

    @Override
    public void doDismissMsgDialog() {
        this.ensureMsgDialog();
        // Even dismissing or cleaning creates the handler if none exists yet.
        this.msgDialog.doDismissMsgDialog();
    }

    @Override
    public void doCleanMsgDialog() {
        this.ensureMsgDialog();
        this.msgDialog.doCleanMsgDialog();
    }
    /**
     * Dispatch onActivityResult to all child fragments of this fragment, unless the result
     * belongs to this fragment itself.
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     * @return true if the result was meant for this fragment itself, otherwise false
     */
    protected boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The pending flag is cleared as it is consumed, so only the first result after
        // startActivityForResult stops here.
        if (this.selfResultPending) {
            //Received a onActivityResult callback for itself, no need to dispatch it.
            selfResultPending = false;
            return true;
        }
        //Dispatch the activity callback to the child fragments so that they can handle it.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        // Each child receives the same result; children that are BaseFragments repeat this check
        // and pass it further down their own tree.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
        return false;
    }

    public Dialog builder(DialogBuilderBean builderBean, DialogClickCallback listener) {
        return null;
    }
    /**
     * 获取当前的页面名
     *
     * @return 页面名
     */
    public String getCurrentClassName() {
        // Same simple-name rule used for the analytics page name.
        return getClass().getSimpleName();
    }
    /**
     * Checks the permission and requests it from this fragment if it is missing.
     *
     * @param permission  权限
     * @param requestCode requestCode
     * @return true if we have permission
     */
    protected boolean checkPermissionOrRequest(String permission, int requestCode) {
        boolean hasPermission = false;
        // The check uses the activity as context, but the request goes through the fragment, so
        // the answer arrives in this fragment's onRequestPermissionsResult with the given
        // requestCode.
        if (ContextCompat.checkSelfPermission(this.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    permission
            }, requestCode);
        } else {
            hasPermission = true;
        }
        // False means a request was started and the caller has to wait for the permission
        // callback.
        return hasPermission;
    }
    /**
     * 创建弹窗对象
     */
    protected void ensureMsgDialog() {
        if (this.msgDialog == null) {
            // Unlike loading, message dialogs are delegated only to the activity, never to a
            // parent fragment.
            if (this.getActivity() != null && this.getActivity() instanceof MsgDialogHandler) {
                //AbsFragment could delegate the job to AbsActivity.
                this.msgDialog = (MsgDialogHandler) this.getActivity();
            } else {
                this.msgDialog = MsgDialogFactory.newInstance(this.getActivity());
                //AbsFragment initializes a MsgDialogHandler by itself.
            }
        }
    }
    /**
     * 再按一次退出
     */
    protected void exitOnDoubleBack() {
        // The first back press sets the flag and shows a toast, and a timer clears the flag after
        // 1500 ms. Example: presses at 0 and 1000 ms finish the activity; presses at 0 and 2000 ms
        // only show the toast twice.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToastShort(activity, this.getString(R.string.public_tips_click_again_to_eixt));
            final Timer exitTimer = new Timer();
            exitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BaseFragment.this.exitPending = false;
                    // Cancelling the timer from its own task lets its background thread end after
                    // this single run.
                    exitTimer.cancel();
                }
            }, 1500);
        } else {
            // Cleanup runs before finish so subclasses can release resources while the activity is
            // still alive.
            this.onExitCleanup();
            activity.finish();
        }
    }

    /**
     * 退出前的清理，子类可重写
     */
    protected void onExitCleanup() {
    }
    /**
     * 是否在该activity上
     *
     * @param activityClazz activityClazz
     * @return boolean
     */
    protected boolean isActivityOfClass(Class activityClazz) {
        // Exact class equality, so an activity that subclasses activityClazz gives false.
        return activity.getClass().equals(activityClazz);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //Directs all touch event to BaseView itself and its children.
        return true;
    }

    /**
     * 设置状态栏样式
     *
     * @param container        布局文件
     * @param statusBarBgResId statusBarBgResId
     */
    protected void applyStatusBarStyle(View container, int statusBarBgResId) {
        // From Lollipop on, the window is switched to a transparent status bar with content laid
        // out underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps
            // insets steady when bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // This flag is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The container becomes a painted status bar: its height is set to the status bar
            // height and it gets the given background, standing in for the now transparent window
            // color; it must already have layout params.
            int statusBarHeight = GlobalMethods.getStatusBarHeight(activity);
            container.getLayoutParams().height = statusBarHeight;
            container.setBackgroundResource(statusBarBgResId);
        }
    }
    /**
     * Requests the first missing permission, or reports success when all are granted.
     *
     * @param permissionGroups permissionGroups
     * @param callback         callback
     */
    protected void requestPermissionsSafely(List<String> permissionGroups, final PermissionHelper.PermissionCallback callback) {
        // Below Marshmallow permissions are granted at install time, so the callback fires at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissions = new ArrayList<>();
            /** 判断用户是否给了权限 */
            for (String p : permissionGroups) {
                // Collects every permission currently denied, in list order.
                if (ActivityCompat.checkSelfPermission(this.activity, p) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions.add(p);
                }
            }
            if (requestPermissions.size() > 0) {
                /** 没有权限去获取权限 */
                final List<String> permissionList = new ArrayList<>();
                // Only the first missing permission is requested. Example: with camera and storage
                // both denied, only camera is requested, with request code 1 through the activity;
                // the callback is not called on this path, so the caller must check again after
                // the activity gets the result.
                permissionList.add(requestPermissions.get(0));
                /** 请求权限 */
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                BaseFragment.requestPermissions(activity, permissions);
            } else {
                // Reached when every listed permission is already granted, including an empty
                // list.
                callback.onPermissionsGranted();
            }
        } else {
            callback.onPermissionsGranted();
        }
    }
}
