// Stand-in for the AutoLayout library (com.zhy): scales design px to the screen, by the manifest meta-data design_width / design_height (default 720 x 1280).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

public class AutoUtils {
    private static int designWidth = 720;
    private static int designHeight = 1280;
    private static boolean metaDataRead;

    static void readMetaData(Context context) {
        if (metaDataRead) {
            return;
        }
        metaDataRead = true;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                designWidth = metaData.getInt("design_width", designWidth);
                designHeight = metaData.getInt("design_height", designHeight);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static int getPercentWidthSize(int val) {
        return (int) ((long) val * Resources.getSystem().getDisplayMetrics().widthPixels / designWidth);
    }

    public static int getPercentHeightSize(int val) {
        return (int) ((long) val * Resources.getSystem().getDisplayMetrics().heightPixels / designHeight);
    }
}
