/*
 * Declares callbacks for a dialog's negative and positive buttons, each receiving that Dialog.
 */
package com.norredor.app.mvc.global.controller.callback;

import android.app.Dialog;

public interface DialogClickCallback {

	void onClickNegativeBtn(Dialog mDialog);

	void onClickPositiveBtn(Dialog dialog);

}
