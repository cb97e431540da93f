/*
 * Shows a pull-to-refresh, pageable list of alerts fetched through AlertController, with a filter
 * screen and a logout confirmation. onRefresh asks for the first page with request code 1000 and
 * cursor 0. onLoadMore asks for the next page with code 1001, using the last shown alert's id as
 * the cursor. Results come back through receiveHandleSuccessEvent/receiveHandleFailEvent and are
 * posted to the main thread through handler2. The shared field resultIntent decides every request:
 * null loads unfiltered, and a filter returned for request 201 sends both refresh and load-more
 * through loadAlerts.
 */
package com.norredor.app.activity.baoan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norredor.app.R;
import com.norredor.app.activity.TDBaseActivity;
import com.norredor.app.activity.owner.AlertAdapter;
import com.norredor.app.activity.owner.AlertFiflterActivity;
import com.norredor.app.bean.AlertItemData;
import com.norredor.app.controller.AlertController;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.controller.BusinessHandlerManager;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.view.MsgDialogFactory;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.ui.list.XListView;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;

import java.util.List;

public class HomeActivity extends TDBaseActivity implements XListView.IXListViewListener{
	
	private MsgDialogFactory msgDialog;
	private XListView listView;
	private AlertAdapter adapter;
	/**
	 * Created with the activity, so its posts run on the thread that built the activity, where the
	 * list views may be touched.
	 */
	private Handler handler2 = new Handler();
	/**
	 * Holds the last filter accepted in AlertFiflterActivity. Once set it applies to every later
	 * refresh and load-more, until a new RESULT_OK replaces it.
	 */
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		// Starts each initContent unfiltered, so the first request below goes through the plain
		// loadAlertList overload.
		resultIntent = null;
		msgDialog = MsgDialogFactory.newInstance(this);
		
		loadInitialData();
		
		listView = (XListView) findViewById(R.id.list_bn_home);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		int[] res = new int[]{R.id.btn_fiflter};
		for (int i = 0; i < res.length; i++) 
			findViewById(res[i]).setOnClickListener(clickListener);
	}
	
	private void loadInitialData() {
		onRefresh();
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_fiflter:
				// Request code 201 is the value onActivityResult checks before it takes the
				// returned filter.
				ActivityUtils.jumpWithResult(HomeActivity.this, AlertFiflterActivity.class, 201);
				break;
			case R.id.btn_exit:
				msgDialog.setMsgDialogMsg(getString(R.string.sure_exit));
				msgDialog.setMsgDialogListener(new DialogClickCallback() {
					@Override
					public void onClickPositiveBtn(Dialog dialog) {
						msgDialog.doDismissMsgDialog();
						// The session is cleared before Login starts. NEW_TASK | CLEAR_TASK
						// empties the task, so Back from Login cannot return to this screen.
						GlobalMethods.appExit(preferences);
						//jump to login activity
						Intent intent = new Intent();
						intent.setClass(HomeActivity.this, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					}
					@Override
					public void onClickNegativeBtn(Dialog dialog) {
						msgDialog.doDismissMsgDialog();
					}
				});
				msgDialog.doShowMsgDialog();
				break;
			}
		}
		
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_baoan_home;
	}

	@Override
	protected int getTitleResId() {
		return R.string.bn_home;
	}
	

	@Override
	protected void onTitleRight(View view) {
		msgDialog.setMsgDialogMsg(getString(R.string.sure_exit));
		msgDialog.setMsgDialogListener(new DialogClickCallback() {
			@Override
			public void onClickPositiveBtn(Dialog dialog) {
				msgDialog.doDismissMsgDialog();
				GlobalMethods.appExit(preferences);
				//jump to login activity
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
			@Override
			public void onClickNegativeBtn(Dialog dialog) {
				msgDialog.doDismissMsgDialog();
			}
		});
		msgDialog.doShowMsgDialog();
	}

	@Override
	public void handling() {}

	@Override
	public void receiveHandleSuccessEvent(final BusinessEvent event) {
		// The whole switch runs inside the posted Runnable, so adapter and list changes never
		// happen on the thread that delivered the event.
		handler2.post(new Runnable() {
			@Override
			public void run() {
				switch (event.getRequestCode()) {
				case 1000: // initial / refreshed list
					List<AlertItemData> alerts = (List<AlertItemData>)event.getData();
					// The first successful 1000 response creates and attaches the adapter. Later
					// refreshes only replace its data, so the list keeps the same adapter
					// instance.
					if (adapter == null) {
						adapter = new AlertAdapter(HomeActivity.this, alerts);
						listView.setAdapter(adapter);
					} else {
						adapter.setData(alerts);
					}
					listView.stopRefresh();
					break;
				case 1001: // next page
					listView.stopLoadMore();
					List<AlertItemData> moreAlerts = (List<AlertItemData>)event.getData();
					// Appends rather than replaces. adapter is non-null here because onLoadMore
					// only sends 1001 after getLastItem returned an item.
					adapter.addItemList(moreAlerts);
					break;
				// These cases compare the request code against view ids, so an event whose code
				// equals a button id triggers navigation instead of a list update.
				case R.id.btn_fiflter:
					ActivityUtils.jumpWithResult(HomeActivity.this, AlertFiflterActivity.class, 201);
					break;
				case R.id.btn_exit:
					startActivity(IntentUtils.getIntent(HomeActivity.this, LoginActivity.class));
					break;
				}
			}
		});
	}

	@Override
	public void receiveHandleFailEvent(final BusinessEvent event) {
		handler2.post(new Runnable() {
			@Override
			public void run() {
				// Both indicators are stopped because the failed request may be either a refresh
				// (1000) or a page load (1001).
				listView.stopRefresh();
				listView.stopLoadMore();
				ActivityUtils.openMessageDailog(HomeActivity.this, event.getMessage());
			}
		});
	}

	@Override
	public void onRefresh() {
		// Chooses the request by filter state. Both branches use code 1000 and cursor 0, so the
		// response replaces the list.
		if(resultIntent==null){
			((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class, this))
			.loadAlertList(1000, 0, roleId, communityId, businessOwnerId);
		}else{
			loadAlerts(1000, 0);
		}
	}

	@Override
	public void onLoadMore() {
		// Paging is keyed by the last alert shown: if it has id 57, the next request sends 1001
		// with 57. With no adapter or no last item, the load-more indicator is stopped and nothing
		// is requested.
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
	
	private boolean hasResultIntent(){
		return resultIntent!=null;
	}
	
	// loads alerts using the filter returned by AlertFiflterActivity
	private void loadAlerts(int requestCode, int alertId) {
		// Reads the filter extras. When a date extra is absent, the default start or end calendar
		// from ActivityUtils is used instead.
		int[] alertStatus = resultIntent.getIntArrayExtra("status");
		Long startDate = resultIntent.getLongExtra("startDate", ActivityUtils.getDefaultStartCalendar(null).getTimeInMillis());
		Long endDate = resultIntent.getLongExtra("endDate", ActivityUtils.getDefaultEndCalendar(null).getTimeInMillis());
		((AlertController)BusinessHandlerManager.getInstance().getBusinessHandler(AlertController.class, this))
		.loadAlertList(roleId, communityId, businessOwnerId, requestCode, alertId, StringUtils.intArray2IntegerArray(alertStatus),
				startDate, endDate);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed filter is stored. A cancelled filter screen returns RESULT_CANCELED,
		// which leaves the previous filter and the list unchanged.
		if(requestCode ==201&&resultCode== RESULT_OK){
			resultIntent = data;
			onRefresh();
		}
	}
}
