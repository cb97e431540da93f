/*
 * Carries payment data in two parts, an Alipay part and a WeChat part. Each part is its own nested
 * object and stays null unless set, and nothing here requires either one. The outer class and both
 * nested classes implement Serializable, so the whole object can go into an Intent or Bundle. Any
 * field added with a non-serializable type would make that write throw NotSerializableException.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.io.Serializable;

/**
 * Payment data for a repair order: an Alipay order string and the WeChat pay fields.
 */
public class OutPayMsgBean implements Serializable {
    /**
     * Both parts may be null at the same time; callers check the part they need.
     */
    private AliPayBean aliPay;
    private WeixinPayBean weixinPay;

    public AliPayBean getAliPay() {
        return aliPay;
    }

    public void setAliPay(AliPayBean aliPay) {
        this.aliPay = aliPay;
    }

    public WeixinPayBean getWeixinPay() {
        return weixinPay;
    }

    public void setWeixinPay(WeixinPayBean weixinPay) {
        this.weixinPay = weixinPay;
    }

    /**
     * The signed Alipay order string.
     */
    public static class AliPayBean implements Serializable {
        /**
         * Null until set; the whole signed string is kept as one value.
         */
        private String payURL;

        public String getPayURL() {
            return payURL;
        }

        public void setPayURL(String payURL) {
            this.payURL = payURL;
        }
    }

    /**
     * What the WeChat pay request needs.
     */
    public static class WeixinPayBean implements Serializable {
        /**
         * The four WeChat fields are plain strings with no checks, and each stays null until set.
         */
        private String appid;
        private String key;
        private String mch_id;
        private String prepay_id;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * The getter and setter keep the underscore spelling of the field.
         */
        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }
    }
}
