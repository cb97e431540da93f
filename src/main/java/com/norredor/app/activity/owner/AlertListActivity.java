/*
 * Pull-to-refresh, pageable list of alerts for the current role, community and business owner,
 * with a filter button in the title bar. Its paging and filtering work the same way as in
 * HomeActivity. onRefresh sends code 1000 with cursor 0, and onLoadMore sends 1001 with the last
 * item's alert id. resultIntent switches both to the filtered loadAlerts path once
 * AlertFiflterActivity returns RESULT_OK for request 201. Responses are applied on the main thread
 * through handler4.
 */
package com.norredor.app.activity.owner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.bean.AlertItemData;
import com.norredor.app.controller.AlertController;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.controller.BusinessHandlerManager;
import com.norredor.app.ui.list.XListView;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertListActivity extends TDBaseActivity implements XListView.IXListViewListener {
	
	private XListView listView;
	private AlertAdapter adapter;
	private List<AlertItemData> alertItems = new ArrayList<AlertItemData>();
	/**
	 * Created with the activity, so posted list updates run on that thread rather than the one
	 * that delivered the event.
	 */
	private Handler handler4 = new Handler();
	/**
	 * The last confirmed filter, or null for unfiltered loading. Refresh and load-more both check
	 * it, so paging keeps the filter the first page used.
	 */
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		
		// Cleared before the first request, so the initial load is always unfiltered.
		resultIntent = null;
		loadInitialData();
		
		listView = (XListView) findViewById(R.id.list_owner_alert);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}
	
	private void loadInitialData() {
		onRefresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_owner_alert_list;
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.owner_alert_titlebar_text;
	}
	
	@Override
	public void handling() {}

	@Override
	public void receiveHandleSuccessEvent(final BusinessEvent event) {
		handler4.post(new Runnable() {
			@Override
			public void run() {
				switch (event.getRequestCode()) {
				case 1000: // initial / refreshed list
					List<AlertItemData> alerts = (List<AlertItemData>)event.getData();
					// The first 1000 response attaches a new adapter. Later refreshes replace its
					// data in place.
					if (adapter == null) {
						adapter = new AlertAdapter(AlertListActivity.this, alerts);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(alerts);
					}
					listView.stopRefresh();
					break;
				case 1001: // next page
					listView.stopLoadMore();
					List<AlertItemData> moreAlerts = (List<AlertItemData>)event.getData();
					// Adds the next page to the end. onLoadMore only sends 1001 when the adapter
					// already has a last item, so adapter is set here.
					adapter.addItemList(moreAlerts);
					break;
				// An event whose request code equals the filter button id opens the filter screen
				// instead of updating the list.
				case R.id.btn_fiflter:
					ActivityUtils.jumpWithResult(AlertListActivity.this, AlertFiflterActivity.class, 201);
					break;
				}
			}
		});
	}

	@Override
	public void receiveHandleFailEvent(final BusinessEvent event) {
		handler4.post(new Runnable() {
			@Override
			public void run() {
				// The failure may belong to either request kind, so both the refresh and the
				// load-more indicators are stopped.
				listView.stopRefresh();
				listView.stopLoadMore();
				ActivityUtils.openMessageDailog(AlertListActivity.this, event.getMessage());
			}
		});
	}

	@Override
	public void onRefresh() {
		if(resultIntent==null){
			((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class, this))
			.loadAlertList(1000, 0, roleId, communityId, businessOwnerId);
		}else{
			loadAlerts(1000, 0);
		}
	}

	@Override
	public void onLoadMore() {
		// Paging cursor: if the last alert shown has id 120, the next request is 1001 with 120.
		// With no adapter or no items, the spinner stops and no request is sent.
		AlertItemData item = adapter == null ? null : (AlertItemData) adapter.getLastItem();
		if (item != null) {
			if(hasResultIntent()){
				loadAlerts(1001, item.getAlertId());
			}else{
				((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class, this))
				.loadAlertList(1001, item.getAlertId(), roleId, communityId, businessOwnerId);
			}
		} else {
			listView.stopLoadMore();
		}
	}
	
	@Override
	protected void onTitleRight(View view) {
		// Request code 201 must match the check in onActivityResult, or the returned filter is
		// discarded.
		ActivityUtils.jumpWithResult(AlertListActivity.this, AlertFiflterActivity.class, 201);
	}
	
	private boolean hasResultIntent(){
		return resultIntent!=null;
	}
	
	// loads alerts using the filter returned by AlertFiflterActivity
	private void loadAlerts(int requestCode, int alertId) {
		// Filter extras. A missing date extra falls back to the default start or end calendar from
		// ActivityUtils.
		int[] alertStatus = resultIntent.getIntArrayExtra("status");
		Long startDate = resultIntent.getLongExtra("startDate", ActivityUtils.getDefaultStartCalendar(null).getTimeInMillis());
		Long endDate = resultIntent.getLongExtra("endDate", ActivityUtils.getDefaultEndCalendar(null).getTimeInMillis());
		((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class, this))
		.loadAlertList(roleId, communityId, businessOwnerId, requestCode, alertId, StringUtils.intArray2IntegerArray(alertStatus),
				startDate, endDate);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stores the filter and reloads from the first page. A cancel result changes nothing.
		if(requestCode ==201&&resultCode== RESULT_OK){
			resultIntent = data;
			onRefresh();
		}
	}
}
