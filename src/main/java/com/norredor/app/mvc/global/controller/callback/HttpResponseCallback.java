package com.norredor.app.mvc.global.controller.callback;

import org.apache.http.Header;

/**
 * Http请求回调
 *
 */
public interface HttpResponseCallback {

    /** Http 请求成功 */
    void onHandleData(String response);

    /** Http 请求连接出错 */
    void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse);

}
