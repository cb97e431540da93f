/*
 * Base callback for HTTP responses, where O is the type that the response's data part is parsed
 * into. The final doOnXxx methods wrap overridable hooks, most of them no-ops, so that a hook that
 * throws is routed to onException and then onFinally. handleStringResponse parses the raw string
 * into a RootJson and dispatches on its rcode. Code 10000 leads to onJsonSuccessData and
 * onSuccess, codes 30053–30055 lead to a shared re-login dialog plus onHandledStatus, any other
 * code leads to onUnCatchStatus, and onFinally runs last. When an activity is held, each hook is
 * posted through runOnUiThread; otherwise hooks run on the calling thread.
 */
package com.norredor.app.mvc.global.controller.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.global.controller.callback.MsgDialogHandler;
import com.norredor.app.mvc.global.controller.result.DialogClickCallbackAdapter;
import com.norredor.app.mvc.global.controller.result.HttpResult;
import com.norredor.app.mvc.global.controller.utils.GenericTypeUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.RootJson;
import com.norredor.app.mvc.global.view.MsgDialogFactory;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.global.GlobalMethods;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

/**
 * O is taken from types[0] of getDataJsonGenericTypes and cast to a Class, so it must resolve to a
 * plain class for the data parse to work.
 */
public class RequestCallback<O> {

    /**
     * The weak reference does not keep the activity from being collected. It is null after the
     * url-only and no-arg constructors, and then hooks run on the caller's thread, no toast is
     * shown and no re-login dialog appears.
     */
    protected WeakReference<Activity> mRef;
    /**
     * Only used to choose the format of the debug log line.
     */
    protected String url;
    /**
     * Static, so it is shared by every instance; it is true while a re-login dialog is showing,
     * and it is read and written only under sDialogLock.
     */
    protected static Boolean sIsShowMessageDialog = false;
    private static final Object sDialogLock = new Object();

    public RequestCallback(Activity activity) {
        mRef = new WeakReference<Activity>(activity);
    }

    public RequestCallback(Activity activity, String url) {
        mRef = new WeakReference<Activity>(activity);
        this.url = url;
    }

    public RequestCallback(String url) {
        this.url = url;
    }

    public RequestCallback() {
    }

    protected void onStart() {
    }

    protected void onLoading(long count, long current, boolean isUploading) {

    }

    protected void onSuccess(O successData, String msg) {
    }

    protected void onRootSuccess(String response) {

    }

    protected void onJsonSuccessData(String response) {

    }

    /**
     * Default handling for codes 30053–30055: shows msg as a short toast when an activity is held.
     */
    protected void onHandledStatus(int status, String msg, String data) {
        if (mRef != null) {
            ToastUtils.showToastShort(mRef.get(), msg);
        }
    }

    /**
     * Default handling for any rcode other than 10000, 30053–30055 and -1: shows msg as a short
     * toast.
     */
    protected void onUnCatchStatus(int status, String msg, String data) {
        if (mRef != null) {
            ToastUtils.showToastShort(mRef.get(), msg);
        }
    }

    protected void onException(Exception e, String msg) {
    }

    protected void onCancelled() {
    }

    protected void onFinally() {
    }

    /**
     * Returns true when the hook finished and false when it threw; a throwing hook is passed to
     * doOnException, so onFinally still runs.
     */
    public final boolean doOnStart() {
        try {
            onStart();
            return true;
        } catch (Exception e) {
            doOnException(e, e.getMessage());
        }
        return false;
    }

    public final boolean doOnLoading(long count, long current, boolean isUploading) {
        try {
            onLoading(count, current, isUploading);
            return true;
        } catch (Exception e) {
            doOnException(e, e.getMessage());
        }
        return false;
    }

    /**
     * Exceptions thrown by onException itself are swallowed, and the finally block makes
     * doOnFinally run either way.
     */
    public final void doOnException(Exception e, String msg) {
        try {
            onException(e, msg);
        } catch (Exception e2) {

        } finally {
            doOnFinally();
        }
    }

    public final boolean doOnCancelled() {
        try {
            onCancelled();
            return true;
        } catch (Exception e) {
            doOnException(e, e.getMessage());
            return false;
        }
    }

    /**
     * Without an activity, onFinally runs on the calling thread. With one, it is posted to the UI
     * thread, and if posting throws (for example, when mRef.get() is null), the exception is
     * swallowed and onFinally does not run.
     */
    public final void doOnFinally() {
        if (mRef == null) {
            onFinally();
        } else {
            try {
                mRef.get().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        RequestCallback.this.onFinally();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 继承时请抛出异常，确保doOnFinally最后一个执行
     */
    public final void handleStringResponse(final String response) {
        // onRootSuccess receives the raw string before any parsing, so it runs even for responses
        // that later fail to parse.
        try {
            if (mRef != null) {
                mRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestCallback.this.onRootSuccess(response);
                    }
                });
            } else {
                onRootSuccess(response);
            }

            if (TextUtils.isEmpty(url)) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RequestCallBack(handleStringResponse<182>):" + "response:" + response);
            } else {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RequestCallBack(handleStringResponse<184>):" + "url:" + url + "response:" + response);
            }
            Type[] types = getDataJsonGenericTypes();
            final RootJson rootJson = JSONObject.parseObject(response, RootJson.class);
            // A null parse result or an rcode of -1 goes to onException and onFinally with no
            // status hook called. The return skips the doOnFinally at the end, so onFinally does
            // not run twice.
            if (rootJson == null || rootJson.getRcode() == -1) {
                doOnException(new Exception("parse json fail"), "parse json fail");
                return;
            }
            HttpResult.createIHttpResultDataJsonImpl(rootJson.getRcode(),
                    rootJson.getData());

            // Example: rcode 10000 reaches onJsonSuccessData and onSuccess, 30054 shows the
            // re-login dialog and calls onHandledStatus, and 20000 falls to default and calls
            // onUnCatchStatus. The default label sits above the 30053–30055 labels, but Java
            // matches labels regardless of position, and its break stops fall-through into them.
            switch (rootJson.getRcode()) {
                case 10000:
                    try {
                        if (mRef != null) {
                            mRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Receives the data string unparsed and is queued before the
                                    // typed parse, so it runs even if parsing into O throws.
                                    RequestCallback.this.onJsonSuccessData(rootJson.getData());
                                }
                            });
                        } else {
                            onJsonSuccessData(rootJson.getData());
                        }

                        final O data;
                        // If types is empty or types[0] is not a Class, this line throws, and the
                        // exception takes the rethrow path to onException and onFinally.
                        Class<O> dataClass = (Class<O>) types[0];
                        data = JSON.parseObject(rootJson.getData(), dataClass);
                        // data is declared final so the Runnable can capture it; onSuccess gets it
                        // together with rmsg.
                        if (mRef != null) {
                            mRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RequestCallback.this.onSuccess(data, rootJson.getRmsg());
                                }
                            });
                        } else {
                            onSuccess(data, rootJson.getRmsg());
                        }
                    } catch (Exception e) {
                        // Rethrown so that a failure in the success branch reaches onException,
                        // which also runs onFinally.
                        e.printStackTrace();
                        throw e;
                    }
                    break;
                default:
                    if (mRef == null) {
                        onUnCatchStatus(rootJson.getRcode(), rootJson.getRmsg(), rootJson.getData());
                    } else {
                        mRef.get().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                RequestCallback.this.onUnCatchStatus(rootJson.getRcode(), rootJson.getRmsg(), rootJson.getData());
                            }
                        });
                    }
                    break;
                // 用户身份异常处理
                case 30053:
                case 30054:
                case 30055:
                    // 提示用户重新登录
                    synchronized (sDialogLock){
                        // Four checks are needed: an activity is held, it has not been collected,
                        // it is not finishing, and no instance has a dialog showing. The check and
                        // the set happen under one lock, so for three concurrent 30053 responses
                        // only the first shows the dialog, while all three still call
                        // onHandledStatus.
                        if(mRef!=null && mRef.get()!=null && !mRef.get().isFinishing() && !sIsShowMessageDialog){
                            // 同时只显示一个dialog
                            sIsShowMessageDialog = true;
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RequestCallBack(handleStringResponse<296>):");

                            // Held in a local variable so that the Runnable and the click handler
                            // both act on this same activity.
                            final Activity activity = mRef.get();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final MsgDialogHandler msgDialogHandler;
                                    // Reuses the activity's own handler after clearing its
                                    // previous dialog; otherwise a new one is built by the
                                    // factory.
                                    if(activity instanceof MsgDialogHandler){
                                        msgDialogHandler = (MsgDialogHandler) activity;
                                        msgDialogHandler.doCleanMsgDialog();
                                    }else{
                                        msgDialogHandler = MsgDialogFactory.newInstance(activity);;
                                    }
                                    // The message asks the user to log out and log in again; the
                                    // left button is hidden and the dialog cannot be cancelled.
                                    msgDialogHandler.setMsgDialogMsg("账号异常，请退出再登录");
                                    msgDialogHandler.doHideMsgDialogLeftBtn(true);
                                    msgDialogHandler.setMsgDialogCancelable(false);
                                    msgDialogHandler.setMsgDialogListener(new DialogClickCallbackAdapter(){
                                        @Override
                                        public void onClickPositiveBtn(Dialog dialog) {
                                            super.onClickPositiveBtn(dialog);

                                            // The activity is checked again because the click
                                            // comes later. NEW_TASK together with CLEAR_TASK
                                            // clears the existing task so that LoginActivity
                                            // starts as its root, and then this activity is
                                            // finished.
                                            if(mRef!=null && mRef.get() != null && !mRef.get().isFinishing()){
                                                GlobalMethods.appExit(SharedPrefs.getInstance(mRef.get()));
                                                Intent intent = new Intent();
                                                intent.setClass(activity, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                activity.startActivity(intent);
                                                activity.finish();
                                            }

                                            // 同时只显示一个dialog
                                            synchronized (sDialogLock) {
                                                // The flag is cleared only here, even when the check
                                                // above fails; until this click, any later
                                                // 30053–30055 response in any instance skips the
                                                // dialog.
                                                sIsShowMessageDialog = false;
                                            }
                                        }
                                    });
                                    msgDialogHandler.doShowMsgDialog();
                                }
                            });
                        }
                    }

                    // Runs for these codes whether or not the dialog was shown, so by default the
                    // server's message is also shown as a toast.
                    if (mRef == null) {
                        onHandledStatus(rootJson.getRcode(), rootJson.getRmsg(), rootJson.getData());
                    } else {
                        mRef.get().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                RequestCallback.this.onHandledStatus(rootJson.getRcode(), rootJson.getRmsg(), rootJson.getData());
                            }
                        });
                    }
                    break;
            }
            // Reached on every path that neither returned nor threw. Hooks are posted to the same
            // UI thread in call order, so onFinally runs after them.
            doOnFinally();
        } catch (Exception e) {
            // Uses e.toString() rather than getMessage, so msg includes the exception's class name
            // and is not null when there is no message.
            doOnException(e, e.toString());
        }
    }

    /**
     * Protected, so a subclass may return its own types instead of reading them from its generic
     * declaration.
     */
    protected Type[] getDataJsonGenericTypes() {
        return GenericTypeUtils.getParameterizedTypes(getClass());
    }
}
