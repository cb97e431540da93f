// Stand-in for ZXing's Android InactivityTimer: never closes the screen, so activity is only noted.
package com.google.zxing.decoding;

import android.app.Activity;

public final class InactivityTimer {
    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }
}
