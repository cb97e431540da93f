/*
 * Base class for dialog fragments that inflates a layout, binds views with ButterKnife, and loads
 * role, ad, owner and community ids from SharedPrefs when attached. The call order is onAttach,
 * then onCreateView (which calls initViews), then onActivityCreated, which restores
 * contextClassName from saved state or arguments before it calls initData. Loading requests go to
 * the activity if it implements LoadingView, otherwise to the parent fragment if that does, and
 * otherwise to a private LoadingDialog kept open while any tag remains in loadingIds.
 * Message-dialog calls go to one lazily chosen handler: the activity if it implements
 * MsgDialogHandler, or else an instance from MsgDialogFactory.
 */
package com.norredor.app.mvc.global.controller.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.callback.LoadingView;
import com.norredor.app.mvc.global.controller.callback.MsgDialogHandler;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.model.bean.net.NetBaseEntity;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.global.view.LoadingDialog;
import com.norredor.app.mvc.global.view.MsgDialogFactory;
import com.norredor.app.mvc.main.model.bean.other.DialogBuilderBean;
import com.norredor.app.mvc.global.controller.http.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment base类，提供加载框与消息对话框的统一处理。
 */
public abstract class BaseDialogFragment extends DialogFragment implements LoadingView, MsgDialogHandler {

    /**
     * Set in onCreateView, then passed to initData from onActivityCreated.
     */
    protected View rootView;
    /**
     * 启动本 Fragment 的 Context 类名
     */
    protected String contextClassName;
    protected int roleId;
    protected int roleAdId;
    protected String ownerId;
    protected String communityId;
    /**
     * Fragment所属的Activity对象
     */
    protected Activity activity;
    protected SharedPrefs preferences;
    /**
     * Tags now holding this fragment's own loading dialog open. The list also serves as the lock
     * around creating, showing, dismissing and configuring that dialog.
     */
    protected List<Integer> loadingIds = new ArrayList<>();
    /**
     *保存对话框的handler.
     */
    private MsgDialogHandler msgDialog;
    /**
     *showLoading使用的对话框.
     */
    private LoadingDialog loadingDialog;
    /**
     * 布局ID
     * @return 布局ID
     */
    protected int getLayoutId() {
        // Subclasses override this to inflate their own layout instead of the default one.
        return R.layout.activity_fragment;
    }

    /**
     * Runs inside onCreateView after ButterKnife binding, so bound fields are set here but
     * contextClassName is not yet restored.
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Runs last in onActivityCreated, after contextClassName has been read, and runs again each
     * time the activity is recreated.
     */
    protected abstract void initData(View rootView);

    /**
     * 判断fragment中的startActivityForResult方法是否被调用过
     */
    protected boolean pendingActivityResult = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews(savedInstanceState);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        preferences = SharedPrefs.getInstance(activity);

        //当前身份角色标识、用户所属商户id、当前所在的的小区ID
        roleId = preferences.getInt("PUBLIC_STRING_ROLE_ID");
        roleAdId = preferences.getInt("PUBLIC_STRING_ROLE_AD_ID");
        ownerId = preferences.getString("KEY_STRING_USER_BUSINESS_OWNER_ID");
        communityId = preferences.getString("PUBLIC_STRING_COMMUNITY_ID");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state takes priority over arguments; if both are absent, contextClassName keeps
        // its current value, which is null on a new instance.
        if (savedInstanceState != null) {
            contextClassName = savedInstanceState.getString("KEY_STRING_CONTEXT_CLASS_NAME");
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(onActivityCreated<65>):" + contextClassName);
        } else if (getArguments() != null) {
            contextClassName = getArguments().getString("KEY_STRING_CONTEXT_CLASS_NAME");
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(onActivityCreated<69>):" + contextClassName);
        }
        initData(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that onActivityCreated can read it back after recreation.
        outState.putString("KEY_STRING_CONTEXT_CLASS_NAME", contextClassName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases only the default tag (hashCode). Tags shown under other values stay in
        // loadingIds.
        doDismissLoading();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The flag is set before delegating, so it is true even if the start call throws.
        pendingActivityResult = true;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 默认空实现，子类按需覆盖
     *
     * @param loadUrl
     * @param shareTitle
     * @param shareSummary
     */
    public void doStartWebActivity(String loadUrl, String shareTitle, String shareSummary) {

    }

    /**
     *
     * @see LoadingView#doShowLoading()
     */
    @Override
    public void doShowLoading() {
        // The default tag is this fragment's hashCode, so the no-argument show and dismiss calls
        // act on the same entry.
        doShowLoading(hashCode(), null);
    }

    /**
     *
     * @see LoadingView#doShowLoading(Activity)
     */
    @Override
    public void doShowLoading(Activity activity) {
        // Posts to the given activity's UI thread, so the activity must not be null.
        activity.runOnUiThread(new Runnable() {
            @Override

            public void run() {
                doShowLoading();
            }
        });
    }

    /**
     *
     * @see LoadingView#doShowLoading(String)
     */
    @Override
    public void doShowLoading(String loadingTxt) {
        doShowLoading(hashCode(), loadingTxt);
    }

    /**
     *
     * @see LoadingView#doShowLoading(int)
     */
    @Override
    public void doShowLoading(int tag) {
        doShowLoading(tag, null);
    }

    @Override
    public void doShowLoading(int tag, String loadingTxt) {
        // A fragment that is being removed or is detached only logs and shows nothing.
        if (isRemoving() || isDetached()) {
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(doShowLoading<145>):" + getClass().getName() + " is removed or detached, cancel show loading.");
        } else {
            // The tag is passed up unchanged, so the activity or parent fragment does the counting
            // for it.
            if (getActivity() != null && getActivity() instanceof LoadingView) {
                ((LoadingView) getActivity()).doShowLoading(tag, loadingTxt);
            } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
                ((LoadingView) getParentFragment()).doShowLoading(tag, loadingTxt);
            } else {
                synchronized (loadingIds) {
                    // The dialog is created once and reused; a touch outside it does not close it.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    // Shown only on the first request, even when several tags are active.
                    if (!loadingDialog.isShowing()){
                        loadingDialog.show();
                    }

                    // A null or empty text hides the label; otherwise the newest text replaces the
                    // older one.
                    if (TextUtils.isEmpty(loadingTxt)) {
                        loadingDialog.hideLoadingTv();
                    } else {
                        loadingDialog.setLoadingTv(loadingTxt);
                    }
                    // A tag is stored once. Example: show(5), show(5), show(7) gives [5, 7];
                    // dismiss(5) leaves [7] and the dialog stays open; dismiss(7) empties the list
                    // and the dialog closes.
                    if (!loadingIds.contains(tag)) {
                        loadingIds.add(tag);
                    }
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(doShowLoading<169>):show loading in fragment:" + tag);
                }
            }
        }
    }

    /**
     *
     * @see LoadingView#doDismissLoading()
     */
    @Override
    public void doDismissLoading() {
        doDismissLoading(hashCode());
    }

    /**
     *
     * @see LoadingView#doDismissLoading(Activity)
     */
    @Override
    public void doDismissLoading(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doDismissLoading();
            }
        });
    }

    /**
     *
     * @see LoadingView#doDismissLoading(int)
     */
    @Override
    public void doDismissLoading(int tag) {
        // Uses the same order as doShowLoading, so a dismiss reaches the same owner as the
        // matching show did, as long as the activity and parent have not changed.
        if (getActivity() != null && getActivity() instanceof LoadingView) {
            ((LoadingView) getActivity()).doDismissLoading(tag);
        } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
            ((LoadingView) getParentFragment()).doDismissLoading(tag);
        } else if (loadingDialog != null) {
            synchronized (loadingIds) {
                // Integer.valueOf makes this call remove(Object), which removes the tag value; a
                // plain int would call remove(int index) instead.
                loadingIds.remove(Integer.valueOf(tag));
                // Dismisses only when no tag is left and the fragment still has its activity.
                if (getActivity() != null && loadingDialog.isShowing() && loadingIds.size() <= 0) {
                    loadingDialog.dismiss();
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(doDismissLoading<200>):dismiss loading in fragment:" + tag);
                }
            }
        }
    }

    @Override
    public void setLoadingCancelable(boolean cancelable) {
        if (isRemoving() || isDetached()) {
            LogUtils.logError("PUBLIC_TEXT_DEVELOPER_SAM", "AbsFragment(setLoadingCancelable<209>):" + getClass().getName() + " is removed or detached, cancel setting cancelable.");
        } else {
            if (getActivity() != null && getActivity() instanceof LoadingView) {
                ((LoadingView) getActivity()).setLoadingCancelable(cancelable);
            } else if (getParentFragment() != null && getParentFragment() instanceof LoadingView) {
                ((LoadingView) getParentFragment()).setLoadingCancelable(cancelable);
            } else {
                synchronized (loadingIds) {
                    if (loadingDialog == null) {
                        // Creating the dialog here lets the cancelable setting take effect before
                        // the first show.
                        loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.setCancelable(cancelable);
                }
            }
        }
    }

    @Override
    public void setMsgDialogTitleIcon(int iconResIds) {
        // Every message-dialog method below calls ensureMsgDialog first and then forwards the call
        // to the chosen handler.
        ensureMsgDialog();
        msgDialog.setMsgDialogTitleIcon(iconResIds);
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
    public void setMsgDialogHtmlMsg(String htmlMsg) {
        ensureMsgDialog();
        msgDialog.setMsgDialogHtmlMsg(htmlMsg);
    }

    @Override
    public void setMsgDialogNegativeBtnText(String btnText) {
        ensureMsgDialog();
        msgDialog.setMsgDialogNegativeBtnText(btnText);
    }

    @Override
    public void setMsgDialogLeftBtnColor(int color) {
        ensureMsgDialog();
        msgDialog.setMsgDialogLeftBtnColor(color);
    }

    @Override
    public void setMsgDialogPositiveBtnText(String btnText) {
        ensureMsgDialog();
        msgDialog.setMsgDialogPositiveBtnText(btnText);
    }

    @Override
    public void setMsgDialogRightBtnColor(int color) {
        ensureMsgDialog();
        msgDialog.setMsgDialogRightBtnColor(color);
    }

    @Override
    public void doHideMsgDialogLeftBtn(boolean hidden) {
        ensureMsgDialog();
        msgDialog.doHideMsgDialogLeftBtn(hidden);
    }

    @Override
    public String getMsgDialogBtnText(int which) {
        ensureMsgDialog();
        return msgDialog.getMsgDialogBtnText(which);
    }

    @Override
    public void setMsgDialogListener(DialogClickCallback msgDialogClickListener) {
        ensureMsgDialog();
        msgDialog.setMsgDialogListener(msgDialogClickListener);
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

    public Dialog builder(DialogBuilderBean dialogBuilderBean, DialogClickCallback click) {
        return null;

    }

    public String getCurrentClassName() {
        // Returns the class name without its package, for example "FooDialog" and not
        // "com.x.FooDialog".
        return this.getClass().getSimpleName();
    }

    /**
     *发起一个Http请求，参数为空时使用空的 NetBaseEntity
     *
     * @param <O>
     * @param url
     *            请求地址
     * @param params
     *            请求参数
     * @param callback
     *            回调
     */
    public <O> void httpPost(String url, Object params, RequestCallback<O> callback) {
        // A null params value is replaced with a new NetBaseEntity, so NetHelper never receives
        // null parameters from this method.
        params = params == null ? new NetBaseEntity() : params;
        NetHelper.getInstance().httpPost(url, params, callback);
    }

    /**
     *确保{@link #msgDialog} 不为空.
     */
    protected void ensureMsgDialog() {
        // Once a handler is set it is kept for the rest of the fragment's life, even if the
        // activity is later recreated.
        if (msgDialog == null) {
            // An activity that implements MsgDialogHandler handles the calls itself; otherwise the
            // factory builds a handler for getActivity().
            if (getActivity() != null && getActivity() instanceof MsgDialogHandler) {
                msgDialog = (MsgDialogHandler) getActivity();
            } else {
                msgDialog = MsgDialogFactory.newInstance(getActivity());
            }
        }
    }
}
