/*
 * Runs one Alipay payment per instance on a background thread and reports the outcome through a
 * PayCallback. pay claims the instance under payLock, stores the listener and starts a thread that
 * calls onPayStart, runs the SDK PayTask with the order string, parses the reply into an
 * AliPayResult and maps its status to exactly one of onPaySuccess, onPayConfirming or onPayFail,
 * each followed by onFinally. A second pay while one is running gets ERROR_MUTI_PAYING and
 * onFinally right away. Callbacks for a started payment run on the payment thread, not the
 * caller's.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norredor.app.mvc.main.model.bean.other.AliPayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p class="detail">
 * Function:支付宝支付工具类， 使用如下： PayCallback listener = new
 * PayCallback() { 至少实现：onPaySuccess、onPayFail、onFinally 其他视工作场景需要实现
 * onPayStart、onPayConfirming };
 * AlipayTool aliPay = AlipayTool.newInstance(Activity context, String ORDER_INFO);
 * aliPay.pay(PayCallback listener, ORDER_INFO);
 * </p>
 */
public class AlipayTool {
    /**
     * Set only by a pay call that wins the busy check, so the worker always talks to the listener
     * of the payment it is running.
     */
    private PayCallback listener;
    private String orderInfo;
    /**
     * Guards a single payment per instance. It is set to true when pay accepts a call, and set
     * back to false after the callbacks return.
     */
    private Boolean paying = Boolean.valueOf(false);
    private final Object payLock = new Object();
    private PayTask payTask;

    /**
     * The PayTask is created once here and reused by every pay on this instance.
     */
    private AlipayTool(Activity context, String orderInfo) {
        this.payTask = new PayTask(context);
        this.orderInfo = orderInfo;
    }

    //实例化，参数为界面上下文和从服务端获取到的ORDERINFO
    public static AlipayTool newInstance(Activity context, String orderInfo) {
        return new AlipayTool(context, orderInfo);
    }

    //接收回调，实例化对象，准备启动支付
    public void pay(PayCallback listener, final String orderInfo) {
        // A null listener is rejected before any state changes, so it cannot leave the instance
        // marked as paying.
        if (listener == null) {
            throw new IllegalArgumentException("AlipayListerner参数不能为空");
        }

        // The check and the claim happen in one locked block so two threads calling pay together
        // cannot both see idle; the rejection callbacks then run outside the lock.
        boolean busy;
        synchronized (this.payLock) {
            busy = this.paying.booleanValue();
            if (!busy) {
                this.paying = Boolean.valueOf(true);
                this.listener = listener;
            }
        }
        if (busy) {
            // Rejected calls get type 6, ERROR_MUTI_PAYING, on the caller's thread, and the
            // running payment's listener is left untouched.
            listener.onPayFail(new AliPayException(6));
            listener.onFinally();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Holding the instance monitor for the whole payment serialises workers; it is a
                // different lock from payLock, so pay can still answer busy while this runs.
                synchronized (AlipayTool.this) {
                    AlipayTool.this.listener.onPayStart();

                    String sign = "";
                    try {
                        sign = URLEncoder.encode("", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayTool.this.getSignType();

                    String resultPay = "";
                    try {
                        //调用pay接口，获取支付结果
                        resultPay = AlipayTool.this.payTask.pay(orderInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AliPayResult resultParser = new AliPayResult(resultPay);

                    String resultStatus = resultParser.getResultStatus();

                    // Status mapping: 9000 goes to onPaySuccess, 8000 to onPayConfirming, 4000,
                    // 6001 and 6002 fail with types 11, 12 and 13, and any other value, including
                    // a null status, fails with type 0.
                    if (TextUtils.equals(resultStatus, "9000"))
                        AlipayTool.this.notifySuccess(resultParser);
                    else if (TextUtils.equals(resultStatus, "8000"))
                        AlipayTool.this.notifyConfirming(resultParser);
                    else if (TextUtils.equals(resultStatus, "4000"))
                        AlipayTool.this.notifyError(11, resultParser);
                    else if (TextUtils.equals(resultStatus, "6001"))
                        AlipayTool.this.notifyError(12, resultParser);
                    else if (TextUtils.equals(resultStatus, "6002"))
                        AlipayTool.this.notifyError(13, resultParser);
                    else {
                        AlipayTool.this.notifyError(0, resultParser);
                    }

                    // The flag is cleared only after the callbacks have returned, so a pay issued
                    // from inside onFinally is still rejected as busy.
                    synchronized (AlipayTool.this.payLock) {
                        AlipayTool.this.paying = Boolean.valueOf(false);
                    }
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void notifySuccess(AliPayResult resultParser) {
        this.listener.onPaySuccess(resultParser);
        this.listener.onFinally();
    }

    private void notifyConfirming(AliPayResult resultParser) {
        this.listener.onPayConfirming(resultParser);
        this.listener.onFinally();
    }

    private void notifyFail(AliPayException alipayException) {
        this.listener.onPayFail(alipayException);
        this.listener.onFinally();
    }

    /**
     * Attaches the parsed reply to the exception so onPayFail can read it through getPayResult.
     */
    private void notifyError(int errorType, AliPayResult alipayList) {
        notifyFail(new AliPayException(errorType).savePayResult(alipayList));
    }

    public String getSDKVersion() {
        return this.payTask.getVersion();
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public static abstract interface PayCallback {
        public abstract void onPayStart();

        public abstract void onPaySuccess(AliPayResult resultParser);

        public abstract void onPayConfirming(AliPayResult resultParser);

        public abstract void onPayFail(AliPayException alipayException);

        public abstract void onFinally();
    }

    /**
     * Inner, non-static class, so instances need an enclosing AlipayTool; the int constants double
     * as the errorType values accepted by the constructor.
     */
    public class AliPayException extends Exception {
        public static final int ERROR_UNKNOW = 0;
        public static final int ERROR_ORDERINFO_NULL = 1;
        public static final int ERROR_PAY_ACCOUNT_NULL = 2;
        public static final int ERROR_NOTIFYURL_NULL = 3;
        public static final int ERROR_RSA_PRIVATE_NULL = 4;
        public static final int ERROR_RSA_PUBLIC_NULL = 5;
        public static final int ERROR_MUTI_PAYING = 6;
        public static final int ERROR_ALIPAYKEY_PARSE = 7;
        public static final int ERROR_CUSTOM = 8;
        public static final int ERROR_NETWORK = 9;
        public static final int ERROR_SING = 10;
        public static final int ERROR_ALIPAY_PAYFAIL = 11;
        public static final int ERROR_ALIPAY_CANCEL = 12;
        public static final int ERROR_ALIPAY_NERWORK = 13;
        public static final int ERROR_ALIPAY_SIGN_VERIFY_FAIL = 14;
        private int errorType = 0;
        private String errorMessage = "不明错误";
        private AliPayResult payResult;

        public AliPayException(int errorType) {
            this.errorType = errorType;
            // Known types get a fixed message; any unlisted type, including 8 and 10, keeps the
            // generic message and has errorType reset to 0, so ERROR_CUSTOM only comes from the
            // String constructor.
            switch (errorType) {
                case 1:
                    this.errorMessage = "没有订单数据";
                    break;
                case 2:
                    this.errorMessage = "商户id或商户收款账号为空";
                    break;
                case 3:
                    this.errorMessage = "服务器异步通知地址为空";
                    break;
                case 4:
                    this.errorMessage = "商户私钥为空";
                    break;
                case 5:
                    this.errorMessage = "支付宝公钥为空";
                    break;
                case 6:
                    this.errorMessage = "重复支付！支付未完成，一次只能发起一次支付，请等待";
                    break;
                case 7:
                    this.errorMessage = "解析支付宝Key信息失败";
                    break;
                case 9:
                    this.errorMessage = "网络异常";
                    break;
                case 11:
                    this.errorMessage = "支付宝订单支付失败";
                    break;
                case 12:
                    this.errorMessage = "支付宝订单取消";
                    break;
                case 13:
                    this.errorMessage = "支付宝支付网络异常";
                    break;
                case 14:
                    this.errorMessage = "支付宝返回数据签名验证失败";
                    break;
                default:
                    this.errorType = 0;
            }
        }

        public AliPayException(String msg) {
            errorType = ERROR_CUSTOM;
            this.errorMessage = msg;
        }

        public AliPayException savePayResult(AliPayResult alipayList) {
            this.payResult = alipayList;
            return this;
        }

        public AliPayResult getPayResult() {
            return payResult;
        }

        public int getErrorType() {
            return this.errorType;
        }

        @Override
        public String getMessage() {
            return this.errorMessage;
        }
    }
}
