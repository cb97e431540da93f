/*
 * Sends form-style POST requests through the shared TDHttpClientHelper client. httpPost turns any
 * request object into RequestParams by reflecting over its fields. It then passes those params,
 * together with an NBaseHttpHandler wrapping the caller's callback, to requestService. The
 * callback's doOnStart runs on the caller's thread before the params are built, and the result
 * arrives later through the handler. NetHelper is a lazily created singleton with no other state.
 */
package com.norredor.app.mvc.global.model.bean.net;

import com.norredor.app.core.http.TDHttpClientHelper;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.FieldUtils;
import com.norredor.app.mvc.global.controller.utils.JsonUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.List;

public class NetHelper {

    public static final int PUBLIC_INT_DEFAULT_REQUEST_CODE = 0;

    public static NetHelper sNetHelper;

    private NetHelper(){}

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static NetHelper getInstance(){
        if(sNetHelper == null){
            synchronized (NetHelper.class) {
                if(sNetHelper == null) {
                    sNetHelper = new NetHelper();
                }
            }
        }
        return sNetHelper;
    }
    
    /**
     * Builds one parameter per non-null field value of p, using the field name as the key. Files
     * are sent as file parts, scalars as text, and anything else as a JSON string.
     */
    private <P> RequestParams getHttpParams(P p, RequestCallback cb){
        if(cb!=null){
            cb.doOnStart();
        }

        RequestParams params = null;
        // A null request object is swapped for a bare Object, so the reflection loop runs on that
        // instead of failing.
        if(p==null)p = (P)new Object();
        if(p!=null){
            params = new RequestParams();
            Class<?> superType = p.getClass();
            List<Field> fieldList = FieldUtils.getAllField(superType);
            for (Field f : fieldList) {
                // Needed so private fields, such as those in NetBaseEntity-style beans, can be
                // read.
                f.setAccessible(true);
                Object v = null;
                try {
                    v = f.get(p);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Null values are skipped, so unset fields are not sent at all.
                if (v == null) continue;
                // A JWExtFile is sent as a file part with its type; if the file is missing, the
                // stack trace is printed and that field is left out.
                if (v instanceof JWExtFile) {
                    try {
                        params.put(f.getName(), ((JWExtFile) v).getFile(), ((JWExtFile) v).getFileType());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (v instanceof Number || v instanceof Boolean || v instanceof String) {
                    // serialVersionUID is excluded, so this constant is not sent if it appears
                    // among the reflected fields.
                    if (!f.getName().equals("serialVersionUID")) {
                        // Concatenating with "" gives the value's text form, for example true
                        // becomes "true" and 3 becomes "3".
                        params.put(f.getName(), v + "");
                    }
                } else {
                    // Lists, nested beans and other objects are sent as one JSON string under the
                    // field name.
                    params.put(f.getName(), JsonUtils.toJsonStr(v));
                }
            }
        }

        return params;
    }
    
    public <P> void httpPost(String url, P p, RequestCallback cb) {
        // Uses request code 0 when the caller gives none.
        requestService(url, getHttpParams(p, cb), new NBaseHttpHandler<>(PUBLIC_INT_DEFAULT_REQUEST_CODE, cb));
    }

    public <P> void httpPost(int code, String url, P p, RequestCallback cb) {
        requestService(url, getHttpParams(p, cb), new NBaseHttpHandler<>(code, cb));
    }

    /**
     * Public and static, so callers can also post prebuilt params with any response handler and
     * skip the reflection step.
     */
    public static void requestService(String url, RequestParams params, ResponseHandlerInterface handler){
        // request parameters may carry the account token, so only the url is logged
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX","NetHelper(requestService<133>):"+url);

        TDHttpClientHelper.getInstance().getHttpClient().post(url, params, handler);
    }
}
