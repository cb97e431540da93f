// Stand-in for the old WeChat SDK: the base request (obfuscated name d.a_2).
package com.tencent.mm.sdk.d;

public abstract class a_2 {
}
