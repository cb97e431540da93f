// Stand-in for the old WeChat SDK: the base response (obfuscated name d.b); a is the error code (0 paid, -2 the user cancelled), getType() 5 is a pay response.
package com.tencent.mm.sdk.d;

public class b {
    public int a;
    private final int type;

    public b(int type, int errCode) {
        this.type = type;
        this.a = errCode;
    }

    public int getType() {
        return type;
    }
}
