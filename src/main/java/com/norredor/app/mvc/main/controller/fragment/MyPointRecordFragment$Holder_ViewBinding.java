/*
 * Binds the three text views of one point-record list row onto a Holder. The list adapter creates
 * one of these for each newly inflated row and keeps the Holder as the row's tag. No listeners are
 * set, so unbind only clears the fields, and a second unbind throws IllegalStateException.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class MyPointRecordFragment$Holder_ViewBinding implements Unbinder {
  private MyPointRecordFragment.Holder target;

  @UiThread
  public MyPointRecordFragment$Holder_ViewBinding(MyPointRecordFragment.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or the view is not a TextView.
    target.mTvTitleBlue = Utils.findRequiredViewAsType(source, R.id.tv_title_blue, "field 'mTvTitleBlue'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPointMsg = Utils.findRequiredViewAsType(source, R.id.tv_point_msg, "field 'mTvPointMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointRecordFragment.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBlue = null;
    target.mTvTime = null;
    target.mTvPointMsg = null;
  }
}
