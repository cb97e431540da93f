/*
 * Lets the user type an alert and submit it. The title-right action checks that the text is not
 * empty, shows a waiting dialog and calls addNewAlert with request code 602. On success for 602,
 * handler3 closes the dialog, shows a confirmation and opens AlertListActivity. On any failure it
 * closes the dialog and shows the event's message. The list button opens AlertListActivity
 * directly, without submitting.
 */
package com.norredor.app.activity.owner;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.controller.AlertController;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.controller.BusinessHandlerManager;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;

public class AlertAddActivity extends TDBaseActivity {

	private EditText contentEdit;
	private Handler handler3 = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		TextView listBtn = (TextView) findViewById(R.id.btn_alert_list);
		listBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.jumpTo(AlertAddActivity.this, AlertListActivity.class);
			}
		});
		
		contentEdit = (EditText) findViewById(R.id.et_alert_conent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_owner_alert_add;
	}

	@Override
	protected int getTitleResId() {
		return R.string.owner_alert_add_titlebar_text;
	}

	@Override
	protected void onTitleRight(View view) {
		String content = contentEdit.getText().toString();
		// Empty text stops here with a prompt, so no request is sent and no waiting dialog is
		// opened.
		if (StringUtils.isEmptyString(content)) {
			ActivityUtils.openMessageDailog(this, "请填写报警内容");
		} else {
			showWaitingDialog("提交中", "请稍等");
			((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class,this))
			.addNewAlert(602, content, communityId, businessOwnerId);
		}
	}
	
	@Override
	public void handling() {}

	@Override
	public void receiveHandleSuccessEvent(BusinessEvent event) {
		// Only request 602 is handled. A success event with any other code leaves the waiting
		// dialog showing.
		if (event.getRequestCode() == 602) {
			handler3.post(new Runnable() {
				@Override
				public void run() {
					dismissWaitingDialog();
					ActivityUtils.openMessageDailog(AlertAddActivity.this, "添加成功");
					ActivityUtils.jumpTo(AlertAddActivity.this, AlertListActivity.class);
				}
			});
		}
	}

	@Override
	public void receiveHandleFailEvent(final BusinessEvent event) {
		// Any failure event closes the waiting dialog opened in onTitleRight, whichever request it
		// belongs to.
		handler3.post(new Runnable() {
			@Override
			public void run() {
				dismissWaitingDialog();
				ActivityUtils.openMessageDailog(AlertAddActivity.this, event.getMessage());
			}
		});
	}
}
