// Stand-in for the old WeChat SDK: the pay request (obfuscated name g.a_2); c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h packageValue, i sign.
package com.tencent.mm.sdk.g;

public class a_2 extends com.tencent.mm.sdk.d.a_2 {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
