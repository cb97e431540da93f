/*
 * Models the top-level response envelope: a status code, a message, and a payload kept as a raw
 * string. The constants name the success code and three account-related codes.
 */
package com.norredor.app.mvc.global.model.bean.net;

import android.text.TextUtils;

public class RootJson {

    public static final int TYPE_INT_STATUS_UNSET=-1;
    public static final int TYPE_INT_STATUS_SUCCESS=10000;
    public static final int TYPE_INT_STATUS_ACCOUNT_DISABLED=30055;
    public static final int TYPE_INT_STATUS_ACCOUNT_DISABLED_TOKEN_NONE=30054;
    public static final int TYPE_INT_STATUS_ACCOUNT_DISABLED_TOKEN_NULL=30053;

    /**
     * Starts at -1, so an envelope whose code was never set can be told apart from any code the
     * server sends.
     */
    private int rcode=TYPE_INT_STATUS_UNSET;
    private String rmsg;
    private String data;

    /**
     * 返回值
     *
     * -1表示未设置状态
     * 10000成功,其他为错误
     */
    public int getRcode() {
        return rcode;
    }

    public void setRcode(int rcode) {
        this.rcode = rcode;
    }

    public String getRmsg() {
        // A null or empty message falls back to fixed network-error text, so callers always get
        // something to display.
        if(TextUtils.isEmpty(rmsg)){
            return "网络错误";
        }

        return rmsg;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
