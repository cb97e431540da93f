/*
 * Binds the status-bar spacer, back button, title, avatar and the six detail text views of the
 * record-details fragment from its root view. The back button is routed to the fragment's onclick.
 * unbind clears each of these fields and the listener, and it may be called only once.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

/**
 * Binds the views of EntranGuardRecordDetailsFragment; clicks go to onclick.
 */
public class EntranGuardRecordDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value here makes a second unbind throw instead of silently repeating.
   */
  private EntranGuardRecordDetailsFragment target;

  /**
   * Keeps the back button reachable after the fragment's field is cleared, so its listener can
   * still be removed.
   */
  private View ivBackView;

  @UiThread
  public EntranGuardRecordDetailsFragment_ViewBinding(final EntranGuardRecordDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The spacer is bound as a plain View, so only its presence is checked, not its class.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    // The description names both the field and the click method, so a missing iv_back reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper discards a click that arrives before the previous one is handled,
    // which prevents a double close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each findRequiredViewAsType below both finds and casts its view. A missing id or a view of
    // another class throws here, naming the field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'mTvUserNickName'", TextView.class);
    target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
    target.mTvDoorName = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'mTvDoorName'", TextView.class);
    target.mTvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_open_type, "field 'mTvOpenType'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranGuardRecordDetailsFragment target = this.target;
    // Guards against double release, because this.target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the fragment keeps no references to the
    // released view tree.
    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvUserNickName = null;
    target.mTvHouseName = null;
    target.mTvDoorName = null;
    target.mTvOpenType = null;
    target.mTvOpenTime = null;

    // The listener is removed last through the retained view, because the fragment's mIvBack is
    // already null by now.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
