/*
 * Base for centered dialogs without a title. The subclass builds its content in initContent, which
 * runs only through showDialog, after show(). The window is stretched to full width only when the
 * one-argument constructor was used.
 */
package com.norredor.app.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norredor.app.ui.listener.SingleClickListener;

/**
 * 
 * 对话框基类
 *
 */
public abstract class BaseDialog extends Dialog {

	/**
	 * Set to true only by the one-argument constructor; when true, showDialog applies initWindow.
	 */
	private boolean autoDismiss = false;
	private SingleClickListener clickListener = new SingleClickListener() {

		@Override
		public void onhandle(View view) {
			dismiss();
		}
	};
	protected Activity activity;

	public BaseDialog(Activity context) {
		super(context);
		activity = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Themed dialogs keep the false default, so their window size comes from the theme.
		autoDismiss = true;
	}

	public BaseDialog(Activity context, int theme) {
		super(context, theme);
		activity = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected Window initWindow() {
		Window _Window = getWindow();
		_Window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = _Window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		_Window.setAttributes(lp);
		return _Window;
	}

	abstract protected void initContent();

	public void showDialog() {
		show();
		initContent();
		// Runs after show() and initContent, so the width and height set here replace the ones set
		// up before.
		if (autoDismiss) {
			initWindow();
		}
	}

	protected View.OnClickListener getClickListener(){
		// Callers can use this listener to make a view close the dialog when it is clicked.
		return clickListener;
	}


}
