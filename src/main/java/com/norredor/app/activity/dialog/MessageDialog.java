/*
 * Message dialog with a single OK button that closes the dialog and then reports BUTTON_POSITIVE
 * to the optional listener. It uses the themed constructor, so showDialog keeps the theme's window
 * size, and its content exists only after showDialog has run.
 */
package com.norredor.app.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.ui.listener.SingleClickListener;

public class MessageDialog extends BaseDialog {
	private String message = "";
	private DialogInterface.OnClickListener listener;

	public MessageDialog(Activity context, String message,
			DialogInterface.OnClickListener listener) {
		super(context, R.style.TDDefaultDialog);
		this.message = message;
		this.listener = listener;
	}

	@Override
	protected Window initWindow() {
		// Returns null without touching the window, so the window keeps its theme settings.
		return null;
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.dialog_common_message);
		TextView tv = (TextView) findViewById(R.id.tv_content);
		tv.setText(message);
		TextView btn = (TextView) findViewById(R.id.btn_ok);
		btn.setOnClickListener(new SingleClickListener() {

			@Override
			public void onhandle(View view) {
				// The dialog is closed before the listener is called, so the listener runs with
				// the dialog already closed.
				dismiss();
				if (listener != null) {
					listener.onClick(MessageDialog.this, BUTTON_POSITIVE);
				}
			}
		});
	}

}
