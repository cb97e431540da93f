package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent和Bundle帮助类
 */

public class IntentUtils {

    /**
     * get the intent
     *
     * @param context 当前的context
     * @param cls     需要跳转的class
     * @return 返回的意图
     */
    public static Intent getIntent(Context context, Class cls) {
        return new Intent().setClass(context, cls);
    }

    /**
     * get the intent
     *
     * @param context 当前的context
     * @param cls     需要跳转的class
     * @param action  需要传递的行为
     * @return 返回的意图
     */
    public static Intent getIntent(Context context, Class cls, int action) {
        // The receiving screen must read the int extra under this same key.
        return new Intent().setClass(context, cls).putExtra("PUBLIC_KEY_STRING_JUMP_ACTION", action);
    }

    /**
     * get the bundle(在传递Fragment的参数时使用此方法)
     *
     * @param cls           需要跳转的class
     * @param fragmentClass 需要跳转的class
     * @return 返回的简单的传递数据的帮助
     */
    public static Bundle getBundle(String cls, String fragmentClass) {
        Bundle bundle = new Bundle();
        // Both names go into one value joined by '#', e.g. "a.Main#a.HomeFragment", so the reader
        // has to split on '#'.
        bundle.putString("KEY_STRING_CONTEXT_CLASS_NAME", cls + "#" + fragmentClass);
        return bundle;
    }

}
