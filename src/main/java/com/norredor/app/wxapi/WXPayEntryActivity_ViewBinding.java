/*
 * Binds the payment result activity's views and click handlers for WXPayEntryActivity. The
 * constructor finds each view by id under a root view, stores it in the activity's fields, and
 * routes the back, blue and gray views' clicks to target.onclick. unbind later clears those fields
 * and listeners; it may run once.
 */
package com.norredor.app.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View ivBackView;

  private View submitBlueView;

  private View clickStrokeGrayView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Uses the window's decor view as root, so the layout must already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's fields are cleared.
    ivBackView = view;
    // Debouncing drops rapid repeat clicks, so one tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These three views get no listener; only the field is assigned.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvSubmitStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_submit_status_tip, "field 'mTvSubmitStatusTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onclick'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    submitBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "field 'mTvClickStrokeGray' and method 'onclick'");
    target.mTvClickStrokeGray = Utils.castView(view, R.id.tv_click_stroke_gray, "field 'mTvClickStrokeGray'", TextView.class);
    clickStrokeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSubmitStatusTip = null;
    target.mTvSubmitBlue = null;
    target.mTvClickStrokeGray = null;

    // Removing listeners drops the anonymous classes, which hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitBlueView.setOnClickListener(null);
    submitBlueView = null;
    clickStrokeGrayView.setOnClickListener(null);
    clickStrokeGrayView = null;
  }
}
