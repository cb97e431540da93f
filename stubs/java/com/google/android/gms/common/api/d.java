// Stand-in for the Google Play Services SDK: the pending-result type (obfuscated name d), named as a type only.
package com.google.android.gms.common.api;

public interface d<R> {
}
