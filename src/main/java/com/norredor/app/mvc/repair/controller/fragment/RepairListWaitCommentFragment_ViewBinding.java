/*
 * Binds the fragment's refresh layout and its empty-list text view from the inflated root view.
 * Unbind clears both fields, after which this binding object cannot be used again.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class RepairListWaitCommentFragment_ViewBinding implements Unbinder {
  private RepairListWaitCommentFragment target;

  @UiThread
  public RepairListWaitCommentFragment_ViewBinding(RepairListWaitCommentFragment target, View source) {
    this.target = target;

    // Both ids must exist in the fragment layout, or binding throws instead of leaving a field
    // null.
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListWaitCommentFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchCourses = null;
    target.mTvNoData = null;
  }
}
