/*
 * Hands out dialogs by an int type through one lazily created singleton, guarded by synchronized.
 * Type 12 yields the bottom-rising dialog for the given activity and every other type yields null,
 * so callers must check the result.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.app.Activity;
import android.app.Dialog;

import com.norredor.app.mvc.global.view.RisingFromBottomDialog;

/**
 * 按类型创建对话框
 */
public class DialogFactory {

    private static DialogFactory sDialogFactory;

    private DialogFactory() {
    }

    public static synchronized DialogFactory getInstance() {
        if (sDialogFactory == null) {
            sDialogFactory = new DialogFactory();
        }
        return sDialogFactory;
    }

    public Dialog getDlg(int type, Activity activity) {
        switch (type) {
            case 12: // 从底部升起的按钮对话框(RisingFromBottomDialogBuilderBean的type)
                return RisingFromBottomDialog.getInstance(activity);
            default:
                return null;
        }
    }
}
