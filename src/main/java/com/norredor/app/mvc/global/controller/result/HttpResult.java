/*
 * Holds a response status code and its data JSON string, and is built only through the static
 * factory.
 */
package com.norredor.app.mvc.global.controller.result;

import android.text.TextUtils;

public class HttpResult {

    public static HttpResult createIHttpResultDataJsonImpl(int status, String dataJson) {
        return new HttpResult(status, dataJson);
    }

    private HttpResult(int status, String dataJson) {
        this.dataJson = dataJson;
        this.status = status;

        // TextUtils.isEmpty covers both null and "", so nonEmptyJson stays null unless dataJson
        // has content.
        if (!TextUtils.isEmpty(dataJson)) {
            this.nonEmptyJson = dataJson;
        }
    }

    public int getStatus() {
        return 0;
    }


    public String getDataJson() {
        return null;
    }


    public <T> T getObj(Class<T> clazz) {
        return null;
    }


    // ----------------------------------------------------------------

    private int status;
    private String dataJson;


    private String nonEmptyJson;

}
