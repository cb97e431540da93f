// Stand-in for the old WeChat SDK: the API (obfuscated name h.a_2).
package com.tencent.mm.sdk.h;

import android.content.Intent;

public interface a_2 {
    boolean registerApp(String appId);

    boolean sendReq(com.tencent.mm.sdk.d.a_2 req);

    boolean handleIntent(Intent intent, b handler);
}
