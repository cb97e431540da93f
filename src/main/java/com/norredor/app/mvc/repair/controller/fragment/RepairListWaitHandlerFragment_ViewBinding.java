/*
 * Binds the fragment's refresh layout and its no-data text view from the fragment's root view, and
 * clears both fields on unbind. The constructor throws if either id is missing or has the wrong
 * type, and unbind throws if it is called after a prior unbind.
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

public class RepairListWaitHandlerFragment_ViewBinding implements Unbinder {
  private RepairListWaitHandlerFragment target;

  @UiThread
  public RepairListWaitHandlerFragment_ViewBinding(RepairListWaitHandlerFragment target,
      View source) {
    this.target = target;

    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListWaitHandlerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind take the exception branch above.
    this.target = null;

    target.rlSearchCourses = null;
    target.mTvNoData = null;
  }
}
