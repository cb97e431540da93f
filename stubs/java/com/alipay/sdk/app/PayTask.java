// Stand-in for the Alipay SDK: takes no payment; every pay answers 6001 (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCEL_STATUS = "6001";
    private static final String CANCEL_MEMO = "操作已经取消。";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo; the real SDK runs the Alipay payment and returns its outcome.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + CANCEL_STATUS + "};memo={" + CANCEL_MEMO + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCEL_STATUS);
        result.put("memo", CANCEL_MEMO);
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
