/*
 * Finds the refresh layout and the empty-state text in the fragment's inflated layout and stores
 * them in its two annotated fields, and unbind sets them back to null. Each lookup throws if the
 * view is missing or has another type.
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

public class RepairListAllFragment_ViewBinding implements Unbinder {
  private RepairListAllFragment target;

  @UiThread
  public RepairListAllFragment_ViewBinding(RepairListAllFragment target, View source) {
    this.target = target;

    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListAllFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchCourses = null;
    target.mTvNoData = null;
  }
}
