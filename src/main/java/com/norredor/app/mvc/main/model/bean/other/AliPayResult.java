/*
 * Parses a payment result string made of key={value} segments joined by ';' into three raw fields,
 * then splits the result field on '&' into a key/value map that the typed getters read. All
 * parsing happens once, in the constructor. The getters and isSuccess only read the stored fields
 * and the map. A null or empty input therefore leaves every getter returning null and isSuccess
 * returning false.
 */
package com.norredor.app.mvc.main.model.bean.other;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AliPayResult {
    /**
     * Filled only from the '&' pairs of result, with one surrounding pair of double quotes
     * removed; stays empty when result is null or empty.
     */
    private Map<String, String> params = new HashMap<String, String>();

    private String resultStatus; // 同步通知结果
    private String memo; // 处理结果的详细信息
    private String result; // 处理结果的数据集合

    /**
     * @param rawResult
     *            网络返回的处理结果
     */
    public AliPayResult(String rawResult) {
        String[] resultParams;
        // TextUtils.isEmpty covers both null and "", so either input skips all parsing and leaves
        // every field null.
        if (!TextUtils.isEmpty(rawResult)) {
            // Splitting only on a ';' that starts a known key keeps a ';' inside a braced value.
            resultParams = rawResult.split(";(?=(resultStatus|memo|result)=\\{)");
            // Example: "resultStatus={1};memo={};result={partner=\"p1\"&success=\"true\"}" splits
            // into three segments, giving resultStatus "1", memo "" and result
            // partner="p1"&success="true".
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                // The '=' in the test keeps a segment starting with "resultStatus" out of result.
                if (resultParam.startsWith("result=")) {
                    result = gatValue(resultParam, "result");
                }
                // A segment matching none of the three prefixes is ignored, and a repeated key
                // overwrites the value from the earlier segment.
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }


            if (!TextUtils.isEmpty(result)) {
                // Continuing the example, this yields the pieces partner="p1" and success="true";
                // a piece with no '=' is skipped.
                String[] keyValues = result.split("&");
                for (String value : keyValues) {
                    if (value.contains("=") && value.indexOf("=") < value.length()) {
                        // Only the first '=' separates key from value, so a value such as a=b=c
                        // keeps "b=c"; a later piece with the same key replaces the earlier entry
                        // in the map.
                        String key = value.substring(0, value.indexOf("="));
                        String secondValue = value.substring(value.indexOf("=") + 1);
                        // At most one leading quote and one trailing quote are removed, so "true"
                        // in quotes becomes true, while inner quotes stay.
                        if (secondValue.startsWith("\"")) {
                            secondValue = secondValue.substring(1);
                        }
                        if (secondValue.endsWith("\"")) {
                            secondValue = secondValue.substring(0, secondValue.length() - 1);
                        }
                        params.put(key, secondValue);
                    }
                }
            }
        }
    }

    /**
     * 重写toString
     */
    @Override
    public String toString() {
        // Rebuilds the same key={value} layout that the constructor reads; a field that was never
        // parsed appears as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * 获取值
     *
     * @param content
     *            提取内容
     * @param key
     *            键值
     * @return value
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text after the first "key={" up to the last '}' in the segment, so a value
        // that contains its own braces stays whole; a segment with no '}' makes substring throw.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the partner
     */
    public String getPartner() {
        return params.get("partner");
    }

    /**
     * @return the sellerID
     */
    public String getSellerID() {
        return params.get("seller_id");
    }

    /**
     * @return the outTradeNo
     */
    public String getOrderNO() {
        return params.get("out_trade_no");
    }

    /**
     * @return the subject
     */
    public String getGoodsSubject() {
        return params.get("subject");
    }

    /**
     * @return the body
     */
    public String getGoodsDetail() {
        return params.get("body");
    }

    /**
     * @return the totalFee
     */
    public String getTotalFee() {
        return params.get("total_fee");
    }

    /**
     * @return the notifyUrl
     */
    public String getNotifyUrl() {
        return params.get("notify_url");
    }

    public String getService() {
        return params.get("service");
    }

    public String getPaymentType() {
        return params.get("payment_type");
    }

    public String getInputCharset() {
        return params.get("_input_charset");
    }

    public String getTimeoutSetting() {
        return params.get("it_b_pay");
    }

    /**
     * Returns true only when the success entry equals "true" exactly after quote removal; a
     * missing entry or any other spelling gives false.
     */
    public boolean isSuccess() {
        String successor = params.get("success");
        if ("true".equals(successor)) {
            return true;
        }

        return false;

    }

    public String getSignType() {
        return params.get("sign_type");
    }

    public String getSign() {
        return params.get("sign");
    }

}
