/*
 * Launches a WeChat app payment from server-supplied order data. pay checks the four required
 * order fields, fills a request with the app id, merchant id, prepay id, a fresh nonce and a
 * timestamp, signs those values with the order key, registers the app id and sends the request
 * through mWxApi. init must run first because register builds its objects from the Context that
 * init stores. The registered id and mWxApi persist in the instance, so later payments with the
 * same id skip registration.
 */
package com.norredor.app.core.pay;

import android.content.Context;
import android.content.Intent;

import com.norredor.app.bean.OrderPayBean;
import com.norredor.app.utils.StringUtils;
import com.tencent.mm.sdk.h.a_2;
import com.tencent.mm.sdk.h.d;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Set;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

public class WechatPayment implements IPayment {
    private static final String SERVER_PAY_NAME = "weixinPay";

    private String appid;
    private String mch_id;
    private String prepay_id;

    private String key;

    private Context mContext;
    /**
     * Starts empty so the first non-empty id always triggers registration; it changes only after a
     * registration succeeds.
     */
    private String mAppId = "";         //程序的APPID，如果不重新注册，这里APPID是不能变的

    private a_2 mWxApi;
    private boolean mIsRegister = false;

    private static final char[] CHARS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
            'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
            's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private static final SecureRandom RANDOM = new SecureRandom();


    /**
     * Builds a 36-character string, one draw per entry of CHARS, each picked uniformly by
     * SecureRandom from the 26 lowercase letters and 10 digits.
     */
    private String getNoncestr() {
        String randomStr = "";
        int length = CHARS.length;

        for (int i = 0; i < length; i++) {
            randomStr += CHARS[RANDOM.nextInt(length)];
        }

        return randomStr;
    }

    private String makeSign(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String key) {
        StringBuilder builder = new StringBuilder();
        builder.append("appid=").append(appid);
        builder.append("&noncestr=").append(noncestr);
        builder.append("&partnerid=").append(partnerid);
        builder.append("&prepayid=").append(prepayid);
        builder.append("&timestamp=").append(timestamp);
        builder.append("&key=").append(key);

        return StringUtils.MD5(builder.toString());      //对全部的拼接信息做MD5然后求出minisig的值
    }
    //获取签名

    private String makeSign(SortedMap<String, Object> params, String key) {
        // TreeMap iterates keys in ascending order, so the string reads k1=v1&k2=v2&...&key=KEY;
        // null or empty values and any entries named sign or key are skipped. Example: appid=A and
        // noncestr=N alone give "appid=A&noncestr=N&key=K", whose MD5 is then upper-cased.
        StringBuffer sb = new StringBuffer();
        Set es = params.entrySet();//所有参与传参的参数按照accsii排序（升序）
        Iterator it = es.iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }

        sb.append("key=" + key);
        String sign = StringUtils.MD5(sb.toString()).toUpperCase();
        return sign;
    }

    //初始化接口
    @Override
    public void init(Context ctx) {
        // Keeps the Context that register uses later, which is why init has to precede pay.
        mContext    = ctx;
        d.createWXAPI(ctx, null);
    }

    /**
     * Registers only when the id differs from the last successful one. An empty id clears
     * mIsRegister; a failed registration leaves mAppId unchanged, so the next pay retries; a
     * repeated id runs nothing and the earlier true result stands.
     */
    private void register(String appID) {
        if ( StringUtils.isEmptyString(appID) )  {
            mIsRegister = false;
        } else if ( !appID.equals(mAppId) )  {        //如果给出的appId没有注册
            d.createWXAPI(mContext, null).registerApp(appID);

            mWxApi = d.createWXAPI(mContext, appID, true);
            // Assignment, not comparison: the registration result is kept in mIsRegister and also
            // decides whether mAppId is updated.
            if ( mIsRegister = mWxApi.registerApp(appID) ) {
                mAppId  = appID;
            }
        }
    }

    //当有有意图进入时处理意图
    public void handleIntent(Intent intent,Context ctx, com.tencent.mm.sdk.h.b handler) {
        // Uses mAppId, which is still empty until some registration has succeeded.
        d.createWXAPI(ctx, mAppId).handleIntent(intent,handler);
    }

    //执行微信支付
    //装好参数

    @Override
    public void pay(final OrderPayBean payInfo, final IPayCallback callback) {

        // All four fields must be non-empty; otherwise the caller gets EVENT_WEB_PAYPARAM_WRONG
        // and nothing is sent.
        if (StringUtils.isEmptyString(payInfo.wx_appid) || StringUtils.isEmptyString(payInfo.wx_mch_id) ||
                StringUtils.isEmptyString(payInfo.wx_preid) || StringUtils.isEmptyString(payInfo.wx_key))  {
            callback.onFail(PayEvent.createInstance(PayEvent.EVENT_WEB_PAYPARAM_WRONG,"服务器返回无效支付信息"));
            return;
        }

        com.tencent.mm.sdk.g.a_2      request = new com.tencent.mm.sdk.g.a_2();
        request.c     = payInfo.wx_appid;
        request.d        = payInfo.wx_mch_id;
        request.e = payInfo.wx_preid;        //设置请求参数
        request.f     = this.getNoncestr();
        // Seconds since the epoch; getTimeInMillis does not depend on the time zone, so the GMT+8
        // setting leaves the value unchanged, e.g. 1700000000123 ms becomes "1700000000".
        request.g      = Long.toString(Calendar.getInstance(TimeZone.getTimeZone("GMT+:08:00")).getTimeInMillis() / 1000L);

        request.h        = "Sign=WXPay";             //固定写法

        //sign字符串拼接
        SortedMap<String,Object> map = new TreeMap<String,Object>();
        // The signature covers exactly the values placed in the request above, including the fixed
        // package string.
        map.put("appid",request.c);
        map.put("noncestr",request.f);
        map.put("package",request.h);
        map.put("partnerid",request.d);
        map.put("prepayid",request.e);
        map.put("timestamp",request.g);

        request.i      = this.makeSign(map, payInfo.wx_key);
        this.register(request.c);    //注册AppID

        // Only the failure path calls back here; after sendReq this method invokes no callback.
        if ( mIsRegister ) {
            mWxApi.sendReq(request);    //发起请求，向微信申请付款
        } else {
            callback.onFail(PayEvent.createInstance(PayEvent.EVENT_NOT_REGISTER,"微信尚没有注册APP"));
        }
    }
}
