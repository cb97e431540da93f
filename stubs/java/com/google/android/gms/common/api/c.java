// Stand-in for the Google Play Services SDK: the API client type (obfuscated name c), named as a type only.
package com.google.android.gms.common.api;

public abstract class c {
}
