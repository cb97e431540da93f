/*
 * Supplies default DialogClickCallback handling in which either button dismisses the dialog it is
 * given and ignores a null one, so subclasses override only the click they need.
 */
package com.norredor.app.mvc.global.controller.result;

import android.app.Dialog;

import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;

/**
 * DialogClickCallback的默认实现：点击任一按钮都关闭对话框，子类按需覆写
 */
public class DialogClickCallbackAdapter implements DialogClickCallback {

	@Override
	public void onClickNegativeBtn(Dialog mDialog) {
		if (mDialog != null) mDialog.dismiss();
	}

	@Override
	public void onClickPositiveBtn(Dialog dialog) {
		if (dialog != null) dialog.dismiss();
	}

}
