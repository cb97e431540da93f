// Stand-in for the old WeChat SDK: the event handler (obfuscated name h.b).
package com.tencent.mm.sdk.h;

public interface b {
    void onReq(com.tencent.mm.sdk.d.a_2 req);

    void onResp(com.tencent.mm.sdk.d.b resp);
}
