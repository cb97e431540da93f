/*
 * Outcome of a payment attempt: a numeric code plus a message, with no setters, built through the
 * static factories and handed to IPayCallback. Only EVENT_PAY_SUCCESS counts as success.
 */
package com.norredor.app.core.pay;

//支付事件对象
public class PayEvent {
    //支付成功的时候给他一个返回码
    public static final int EVENT_PAY_SUCCESS       = 10000;

    /**
     * Failure codes; any of these, or any other code besides EVENT_PAY_SUCCESS, makes isSuccess
     * return false.
     */
    public static final int EVENT_NOT_REGISTER      = 20000;
    public static final int EVENT_PAYTYPE_NOT_SUPPORT = 20001;
    public static final int EVENT_WEB_PAYPARAM_WRONG= 20002;

    private int     mECode;      //错误代码
    private String  mMessage;

    /**
     * Package-private, so code outside this package must go through the factories.
     */
    PayEvent(int Ecode, String msg) {
        mECode  = Ecode;
        mMessage = msg;
    }

    public boolean isSuccess() {
        return mECode == EVENT_PAY_SUCCESS;
    }

    public String getMessage() {
        return mMessage;
    }

    public static PayEvent createSuccessInstance(String message) {
        return new PayEvent(EVENT_PAY_SUCCESS,message);
    }
    public  static PayEvent createInstance(int code,String message) {
        return new PayEvent(code,message);
    }
}
