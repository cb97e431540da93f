// Stand-in for the Google Play Services SDK: the precondition helper (obfuscated name d).
package com.google.android.gms.common.internal;

public final class d {
    public static <T> T zzy(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
