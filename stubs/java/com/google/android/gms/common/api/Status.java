// Stand-in for the Google Play Services SDK: Status, named as a type by com.google.android.gms.a.b only.
package com.google.android.gms.common.api;

public final class Status {
}
