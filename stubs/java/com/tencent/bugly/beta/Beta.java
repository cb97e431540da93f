// Stand-in for the Tencent Bugly upgrade SDK: there is never a newer version.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
