/*
 * Renders a list of AlertItemData rows and turns button taps into either a detail screen or a
 * status-handling request. The constructor reads the role, community and owner ids from
 * SharedPrefs once. roleId then decides the row layout, whether the avatar and owner name are
 * bound, and which labels the status button gets. getView stores each row's item as the tag of
 * both buttons, so one shared click listener can act on the right item. Status presses go through
 * AlertController with this adapter as its listener, and a success event redraws the list on the
 * UI thread.
 */
package com.norredor.app.activity.owner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.bean.AlertItemData;
import com.norredor.app.controller.AlertController;
import com.norredor.app.controller.BusinessEvent;
import com.norredor.app.controller.BusinessHandleListener;
import com.norredor.app.controller.BusinessHandlerManager;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.ui.list.BaseListAdapter;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlertAdapter extends BaseListAdapter implements
		BusinessHandleListener {

	/**
	 * Read once in the constructor, so a later change to the stored preference has no effect on an
	 * adapter that already exists.
	 */
	private int roleId;
	/**
	 * Sent with every status request made from this adapter.
	 */
	private String ownerId;
	private String communityId;

	private SharedPrefs prefs;
	private Activity activity;

	public AlertAdapter(Activity activity, List<AlertItemData> values) {
		super(activity, values);
		this.activity = activity;
		prefs = SharedPrefs.getInstance(this.activity);
		roleId = prefs.getInt("PUBLIC_STRING_ROLE_ID");
		communityId = prefs.getString("PUBLIC_STRING_COMMUNITY_ID");
		ownerId = prefs.getString("KEY_STRING_USER_BUSINESS_OWNER_ID");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AlertViewHolder holder;
		// Views are inflated and wired only when none is recycled. A recycled view carries its
		// holder in its tag. roleId never changes for this adapter, so a recycled view always has
		// the layout that matches the current role.
		if (convertView == null) {

			holder = new AlertViewHolder();
			// avatarView is looked up only in the roleId 2 layout and stays null otherwise. That
			// is why the avatar binding below sits behind the same roleId check.
			if (roleId == 2) {
				convertView = inflater.inflate(R.layout.list_mrg_alert, null);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.img_alert_user_avatar);
			} else {
				convertView = inflater.inflate(R.layout.list_owner_alert, null);
			}

			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_alert_title);
			holder.statusButton = (Button) convertView
					.findViewById(R.id.btn_alert_status);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.text_alert_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.text_alert_date);
			holder.detailButton = convertView
					.findViewById(R.id.btn_alert_detail);
			// Listeners are attached once per inflated view. They read the item from the button
			// tag, so rebinding a recycled row needs no new listener.
			holder.statusButton.setOnClickListener(clickListener);
			holder.detailButton.setOnClickListener(clickListener);

			convertView.setTag(holder);
		} else {
			holder = (AlertViewHolder) convertView.getTag();
		}

		final AlertItemData item = (AlertItemData) items.get(position);

		// When the avatar is empty, any pending load is cancelled and the image cleared. Without
		// this, a recycled row could keep the previous item's picture or receive a late load for
		// it.
		if (roleId == 2) {
			if (!StringUtils.isEmptyString(item.getAvatar())) {
				ImageLoader.getInstance().displayImage(item.getAvatar(), holder.avatarView);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
				holder.avatarView.setImageDrawable(null);
			}
			holder.titleView.setText(item.getOwner());
		}

		holder.dateView.setText(item.getDate());
		holder.contentView.setText(item.getContent());
		bindStatusButton(holder.statusButton, item);

		// Tags are reset on every bind, so after recycling a click acts on the item now shown
		// rather than the old one.
		holder.detailButton.setTag(item);
		holder.statusButton.setTag(item);

		return convertView;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The detail button navigates only for roleId 2; for other roles the click does
			// nothing. The row's item is passed as a Parcelable under "alertDetail".
			switch (v.getId()) {
				case R.id.btn_alert_detail:
					if (roleId == 2) {
						Bundle extra = new Bundle();
						extra.putParcelable("alertDetail", (Parcelable)v.getTag());
						ActivityUtils.jumpTo(AlertAdapter.this.context, AlertDetailActivity.class, extra);
					}
					break;
				case R.id.btn_alert_status:
					AlertItemData data = (AlertItemData) v.getTag();
					// The controller is obtained with this adapter as listener, so its results
					// arrive at receiveHandleSuccessEvent. The button id serves as the request id.
					AlertController alertController = (AlertController) BusinessHandlerManager
							.getInstance().getBusinessHandler(AlertController.class, AlertAdapter.this);
					alertController.handleAlert(R.id.btn_alert_status, data, ownerId);
					break;
			}

		}

	};

	// status 3: reported, 4: dealt with, 5: confirmed
	private void bindStatusButton(Button btn, AlertItemData alert) {

		// Labels and styles depend on the role. For example, status 4 shows "确认" with style false
		// for roleId 1, but "待确认" with style true for any other role. Statuses other than 3, 4 and
		// 5 leave the button untouched.
		if (roleId == 1) {
			switch(alert.getStatus()) {
				case 3 :
					btn.setText("待接警");
					ActivityUtils.setStatusButtonStyle(btn, true);
					break;
				case 4 :
					btn.setText("确认");
					ActivityUtils.setStatusButtonStyle(btn, false);
					break;
				case 5 :
					btn.setText("已完成");
					ActivityUtils.setStatusButtonStyle(btn, true);
					break;
			}
		} else {
			switch(alert.getStatus()) {
				case 3 :
					btn.setText("接警");
					ActivityUtils.setStatusButtonStyle(btn, false);
					break;
				case 4 :
					btn.setText("待确认");
					ActivityUtils.setStatusButtonStyle(btn, true);
					break;
				case 5 :
					btn.setText("已完成");
					ActivityUtils.setStatusButtonStyle(btn, false);
					break;
			}
		}
	}

	/**
	 * Per-row view cache kept in the row's tag; avatarView is null outside the roleId 2 layout.
	 */
	private final class AlertViewHolder {
		ImageView avatarView;
		TextView titleView;
		Button statusButton;
		TextView contentView;
		TextView dateView;
		View detailButton;
	}

	@Override
	public void handling() {
		// do nothing
	}

	@Override
	public void receiveHandleSuccessEvent(final BusinessEvent event) {
		// Events arrive on the response thread; the list is redrawn on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public void receiveHandleFailEvent(BusinessEvent event) {
	}
}
