// Stand-in for the Google Play Services SDK: the app-indexing action type (obfuscated name a.a_2), named as a type only by com.google.android.gms.a.b.
package com.google.android.gms.a;

public final class a_2 {
}
