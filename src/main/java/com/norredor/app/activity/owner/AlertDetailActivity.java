/*
 * Shows one alert's owner name, phone, address, date, content and avatar. If the starting intent's
 * action is TD_ACTION_WEB_NOTICE, the alert id is read from the notice JSON and the detail is
 * requested with code 1100; the success event then binds it on the UI thread. Otherwise the
 * AlertItemData passed under "alertDetail" is bound at once. WebNoticeReceiver does the same
 * lookup for broadcasts, but only after registerMessageReceiver has been called, and onDestroy
 * unregisters it.
 */
package com.norredor.app.activity.owner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.bean.AlertItemData;
import com.norredor.app.controller.AlertController;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.controller.BusinessHandlerManager;
import com.norredor.app.core.notice.TDWebNotice;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDetailActivity extends TDBaseActivity {

	private ImageView avatarView = null;
	private TextView usernameView = null;
	private TextView mobileView = null;
	private TextView addressView = null;
	private TextView dateView = null;
	private TextView contentView = null;
	private Button handleButton = null;
	/**
	 * Stays null until registerMessageReceiver runs. onDestroy checks it, so unregisterReceiver is
	 * only called for a receiver that was registered.
	 */
	private WebNoticeReceiver noticeReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		if(noticeReceiver!=null){
			unregisterReceiver(noticeReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void initContent() {
		avatarView = (ImageView) findViewById(R.id.text_alert_detail_avatar);
		usernameView = (TextView) findViewById(R.id.text_alert_detail_username);
		mobileView = (TextView) findViewById(R.id.text_alert_detail_mobile);
		addressView = (TextView) findViewById(R.id.text_alert_detail_address);
		dateView = (TextView) findViewById(R.id.text_alert_detail_date);
		contentView = (TextView) findViewById(R.id.text_alert_detail_content);
		handleButton = (Button) findViewById(R.id.btn_alert_detail_handle);
		
		if ("TD_ACTION_WEB_NOTICE".equals(getIntent().getAction())) {
			// The notice's JSON must carry an integer "alert_id". Without it a JSONException is
			// printed and no request is made, so the views stay empty.
			TDWebNotice notice = (TDWebNotice) ActivityUtils.getBundleData(getIntent()).getParcelable("webNotice");
			JSONObject jo = notice.getData();
			try {
				int alertId = jo.getInt("alert_id");
				((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class,this))
				.loadAlertDetail(1100, alertId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			AlertItemData alert = (AlertItemData) ActivityUtils.getBundleData(getIntent()).getParcelable("alertDetail");
			// With no alert in the bundle, nothing is bound and the views keep their layout
			// contents.
			if (alert != null) {
				bindAlert(alert);
			}
		}
	}
	
	private void bindAlert(AlertItemData alert) {
		// Status 3 gets the blue style with a listener that does nothing. Every other status gets
		// the gray-border style and has its listener cleared.
		if (alert.getStatus() == 3) {
			handleButton.setOnClickListener(emptyClickListener);
			handleButton.setBackgroundResource(R.drawable.shape_btn_blue);
		} else {
			handleButton.setOnClickListener(null);
			handleButton.setBackgroundResource(R.drawable.shape_btn_gray_border);
		}
		
		usernameView.setText(alert.getOwner());
		addressView.setText(alert.getOwnerAddress());
		mobileView.setText(alert.getOwnerPhone());
		dateView.setText(alert.getDate());
		contentView.setText(alert.getContent());
		// The image is only loaded for a non-empty avatar URL. Otherwise avatarView keeps whatever
		// it showed before.
		if (!StringUtils.isEmptyString(alert.getAvatar()))
			ImageLoader.getInstance().displayImage(alert.getAvatar(), avatarView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alert_detail;
	}

	@Override
	protected int getTitleResId() {
		return R.string.owner_alert_titlebar_text;
	}

	@Override
	public void handling() {}

	@Override
	public void receiveHandleSuccessEvent(final BusinessEvent event) {
		// Only code 1100 is handled. The event data is cast to AlertItemData and bound after
		// moving to the UI thread.
		switch (event.getRequestCode()) {
		case 1100:
			// Events arrive on the response thread; the views are bound on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					bindAlert((AlertItemData) event.getData());
				}
			});
			break;
		}
	}

	@Override
	public void receiveHandleFailEvent(BusinessEvent event) {}

	/**
	 * Assigned to the handle button for status-3 alerts; clicks on it have no effect.
	 */
	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//do nothing
		}
	};
	
	public class WebNoticeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("TD_ACTION_WEB_NOTICE".equals(intent.getAction())) {
				// Same parsing as the intent path in initContent, so a broadcast notice reloads
				// this screen with the alert it names.
				TDWebNotice notice = (TDWebNotice) ActivityUtils.getBundleData(intent).getParcelable("webNotice");
				JSONObject jo = notice.getData();
				try {
					int alertId = jo.getInt("alert_id");
					((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class,AlertDetailActivity.this))
					.loadAlertDetail(1100, alertId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Must be called for broadcasts to reach this screen. The receiver is kept in noticeReceiver
	 * so onDestroy can unregister it.
	 */
	public void registerMessageReceiver() {
		noticeReceiver = new WebNoticeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("TD_ACTION_WEB_NOTICE");
		registerReceiver(noticeReceiver, filter);
	}
}
