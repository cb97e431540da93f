// Stand-in for the Tencent Bugly SDK entry point (crash report + upgrade): reports nowhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
