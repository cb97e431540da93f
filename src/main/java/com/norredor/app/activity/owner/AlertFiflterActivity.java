/*
 * Collects a date range and a set of alert status values and returns them to the screen that
 * started it. Calendars live as view tags on the two time views, and checkbox tags hold the status
 * values. Title-right builds the "status", "startDate" and "endDate" extras that HomeActivity and
 * AlertListActivity read in loadAlerts, then finishes with RESULT_OK. Back finishes with
 * RESULT_CANCELED, which those callers ignore.
 */
package com.norredor.app.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlertFiflterActivity extends TDBaseActivity {
	
	private TextView startTimeView, endTimeView;
	private List<CheckBox> statusBoxes = new ArrayList<CheckBox>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initContent() {
		startTimeView = (TextView) findViewById(R.id.text_alert_fiflter_start_time);
		endTimeView = (TextView) findViewById(R.id.text_alert_fiflter_end_time);
		
		startTimeView.setOnClickListener(dateClickListener);
		endTimeView.setOnClickListener(dateClickListener);
		
		// The Calendar stored as each view's tag is the state onTitleRight reads back. Whatever
		// Calendar sits in the tag when the user confirms becomes the range.
		Calendar todayC = ActivityUtils.getDefaultStartCalendar(null);
		startTimeView.setTag(todayC);
		
		Calendar tomorrow = ActivityUtils.getDefaultEndCalendar(null);
		endTimeView.setTag(tomorrow);
		
		// checkbox id -> alert status value
		Map<Integer, Integer> alertStatusMap = new HashMap<Integer, Integer>();
		// Maps checkbox id to status value: receive is 3, confirm is 4, finish is 5. HashMap
		// iteration order is unspecified, so the order of statusBoxes, and of the values in the
		// result, is too.
		alertStatusMap.put(R.id.ckb_alert_fiflter_status_receive, Integer.valueOf(3));
		alertStatusMap.put(R.id.ckb_alert_fiflter_status_confirm, Integer.valueOf(4));
		alertStatusMap.put(R.id.ckb_alert_fiflter_status_finish, Integer.valueOf(5));
		
		Set<Integer> keys = alertStatusMap.keySet();
		for (Integer key : keys) {
			CheckBox box = (CheckBox) findViewById(key);
			box.setTag(alertStatusMap.get(key));
			statusBoxes.add(box);
		}
	}
	
	private View.OnClickListener dateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.text_alert_fiflter_start_time:
				// The start and end views pass false and true as the last argument, so the picker
				// can treat the range's two ends differently.
				ActivityUtils.openDatePickerDialog(AlertFiflterActivity.this, startTimeView, false);
				break;
			case R.id.text_alert_fiflter_end_time:
				ActivityUtils.openDatePickerDialog(AlertFiflterActivity.this, endTimeView, true);
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_owner_alert_fiflter;
	}

	@Override
	protected int getTitleResId() {
		return R.string.owner_alert_titlebar_text;
	}

	@Override
	public void handling() {}

	@Override
	public void receiveHandleSuccessEvent(BusinessEvent event) {}

	@Override
	public void receiveHandleFailEvent(BusinessEvent event) {}
	
	@Override
	protected void onTitlebarBack(View view) {
		// RESULT_CANCELED makes the callers' RESULT_OK check fail, so their current filter stays
		// as it was.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	@Override
	protected void onTitleRight(View view) {
		Calendar start = (Calendar) startTimeView.getTag();
		Calendar end = (Calendar) endTimeView.getTag();
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < statusBoxes.size(); i++) {
			CheckBox box = statusBoxes.get(i);
			// Only checked boxes contribute. With none checked, alertStatus is an empty array of
			// length 0, not null.
			if (box.isChecked()) 
				list.add((Integer)box.getTag());
		}
		// The list is unboxed into an int[] because the callers read it back with
		// getIntArrayExtra("status").
		int[] alertStatus = new int[list.size()];
		for (int i = 0; i < list.size(); i++)
			alertStatus[i] = list.get(i);
		
		Intent data = new Intent();
		data.putExtra("status", alertStatus);
		data.putExtra("startDate", start.getTimeInMillis());
		data.putExtra("endDate", end.getTimeInMillis());
		setResult(RESULT_OK, data);
		finish();
	}
}
