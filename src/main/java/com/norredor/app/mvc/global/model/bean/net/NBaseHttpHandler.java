/*
 * Adapts the HTTP events of TDHttpRequestHandler2 to an optional RequestCallback. A response body
 * goes to handleStringResponse, and a failure goes to doOnException with the throwable wrapped in
 * an Exception. When no callback was given, both events are ignored.
 */
package com.norredor.app.mvc.global.model.bean.net;

import com.norredor.app.mvc.global.controller.adapter.TDHttpRequestHandler2;
import com.norredor.app.mvc.global.controller.http.RequestCallback;

import org.apache.http.Header;

public class NBaseHttpHandler<O> extends TDHttpRequestHandler2 {

    private RequestCallback<O> mORequestCallBack;

    private RequestCallback<O> getRequestCallBack(){
        return mORequestCallBack;
    }

    private int requestCode;

    /**
     * This constructor leaves the callback null, so both event methods do nothing.
     */
    public NBaseHttpHandler(int code){
        super();
        this.requestCode = code;
    }

    /**
     * NetHelper builds handlers through this constructor, and cb may be null there.
     */
    public NBaseHttpHandler(int code, RequestCallback<O> cb){
        super();
        this.requestCode = code;
        mORequestCallBack = cb;
    }

    /** 回调方法在这里*/
    @Override
    public void onHandleData(String responseBody) {
        if (getRequestCallBack() != null)
            getRequestCallBack().handleStringResponse(responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString) {
        if (getRequestCallBack() != null) {
            // A failure with status 200 passes the server's responseString to the callback; any
            // other status replaces it with the fixed network-error text.
            if (statusCode == 200) {
                getRequestCallBack().doOnException(new Exception(throwable), responseString);
            } else {
                getRequestCallBack().doOnException(new Exception(throwable), "网络错误");
            }
        }
    }
}
