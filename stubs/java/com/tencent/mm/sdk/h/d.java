// Stand-in for the old WeChat SDK: the API factory (obfuscated name h.d). No WeChat here: a pay request is answered at once as cancelled by the user (error code -2), by opening the app's wxapi.WXPayEntryActivity with the extras that handleIntent reads, as WeChat does.
package com.tencent.mm.sdk.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class d {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int COMMAND_PAY_BY_WX = 5;
    private static final int ERR_USER_CANCEL = -2;

    public static a_2 createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static a_2 createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean registerApp(String appId) {
                return appId != null && appId.length() > 0;
            }

            @Override
            public boolean sendReq(com.tencent.mm.sdk.d.a_2 req) {
                if (!(req instanceof com.tencent.mm.sdk.g.a_2) || context == null) {
                    return false;
                }
                Intent intent = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_COMMAND_TYPE, COMMAND_PAY_BY_WX);
                intent.putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, b handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    return false;
                }
                handler.onResp(new com.tencent.mm.sdk.d.b(intent.getIntExtra(EXTRA_COMMAND_TYPE, 0),
                        intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL)));
                return true;
            }
        };
    }
}
