/*
 * Carries the payment data for one order and starts the client-side payment for it. newInstance
 * fills the fields from a JSONObject. callLocalPay either reports success at once when the order
 * state is already 1, or hands this bean to the "wxpay" payment from PaymentManager and relays its
 * result to an IOrderPayCallback. The Gson instance is static, so all instances share it.
 */
package com.norredor.app.bean;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.norredor.app.core.pay.IPayCallback;
import com.norredor.app.core.pay.IPayment;
import com.norredor.app.core.pay.PayEvent;
import com.norredor.app.core.pay.PaymentManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayBean implements IBean {
    // 订单编号
    @SerializedName("order_sn")
    public String order_sn;
    @SerializedName("wx_mch_id")
    public String wx_mch_id;
    @SerializedName("wx_preid")
    public String wx_preid;
    @SerializedName("orderAmount")
    public String order_amount;
    @SerializedName("wx_key")
    public String wx_key;
    @SerializedName("order_state")
    public String order_state;
    @SerializedName("wx_appid")
    public String wx_appid;
    @SerializedName("alipay_str")
    public String alipay_str;

    private static Gson gson = new Gson();

    /**
     * Caller-side result hook; every call to onPayFail in this class passes the code "0", so
     * callers cannot tell failure kinds apart by code.
     */
    public interface IOrderPayCallback {
        void onPaySuccess();

        void onPayFail(String code, String message);

    }

    @Override
    public void initBean() {
    }

    /**
     * Each getString throws JSONException when its key is missing, so a response lacking any one
     * of the eight keys aborts the whole build and no partly filled bean is returned.
     */
    public static OrderPayBean newInstance(JSONObject object) throws JSONException {
        OrderPayBean orderPayBean = new OrderPayBean();
        orderPayBean.setWx_mch_id(object.getString("wx_mch_id"));
        orderPayBean.setWx_preid(object.getString("wx_preid"));
        orderPayBean.setOrder_amount(object.getString("order_amount"));
        orderPayBean.setWx_key(object.getString("wx_key"));
        orderPayBean.setOrder_state(object.getString("order_state"));
        orderPayBean.setWx_appid(object.getString("wx_appid"));
        orderPayBean.setAlipay_str(object.getString("alipay_str"));
        orderPayBean.setOrder_sn(object.getString("order_sn"));
        return orderPayBean;
    }

    /**
     * order_state must hold an integer, because isPaySuccess parses it; paycallback must be
     * non-null when the order is already paid, as it is called directly on that path.
     */
    public void callLocalPay(Activity activity, IOrderPayCallback paycallback) {
        if (isPaySuccess()) {
            paycallback.onPaySuccess();
            return;
        }

        wxPay(activity, paycallback);
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text: "1" gives 1,
     * while "paid" throws.
     */
    public int getOrderState() {
        return Integer.parseInt(order_state);
    }

    /**
     * Only state 1 counts as paid; any other integer sends callLocalPay on to wxPay.
     */
    public boolean isPaySuccess() {
        return getOrderState() == 1;
    }

    private void aliyunPay(final Activity activity, final IOrderPayCallback paycallback) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                alipay.payV2(alipay_str, true);

                if (paycallback != null) {
                    paycallback.onPaySuccess();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(final Activity activity, final IOrderPayCallback paycallback) {
        // The payment is found by the key "wxpay" and must be initialised with the Activity before
        // pay is called; this bean itself is passed as the order data.
        IPayment pay = PaymentManager.getInstance().getPayment("wxpay");
        pay.init(activity);
        pay.pay(this,new IPayCallback() {
            @Override
            public void onSuccess(PayEvent event) {
                if (paycallback != null) {
                    paycallback.onPaySuccess();
                }
            }

            @Override
            public void onFail(PayEvent event) {
                // Both onFail and onError map to onPayFail with code "0"; only onFail forwards the
                // event's message, while onError sends a fixed Chinese text meaning unknown error.
                if (paycallback != null) {
                    paycallback.onPayFail("0", event.getMessage());
                }
            }

            @Override
            public void onError() {
                if (paycallback != null) {
                    paycallback.onPayFail("0", "未知错误");
                }
            }
        });
    }

    public String getWx_mch_id() {
        return wx_mch_id;
    }

    public void setWx_mch_id(String wx_mch_id) {
        this.wx_mch_id = wx_mch_id;
    }

    public String getWx_preid() {
        return wx_preid;
    }

    public void setWx_preid(String wx_preid) {
        this.wx_preid = wx_preid;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getWx_key() {
        return wx_key;
    }

    public void setWx_key(String wx_key) {
        this.wx_key = wx_key;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getAlipay_str() {
        return alipay_str;
    }

    public void setAlipay_str(String alipay_str) {
        this.alipay_str = alipay_str;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Because the field is static, this replaces the Gson used by every OrderPayBean, not just one
     * instance.
     */
    public static void setGson(Gson gson) {
        OrderPayBean.gson = gson;
    }




}
