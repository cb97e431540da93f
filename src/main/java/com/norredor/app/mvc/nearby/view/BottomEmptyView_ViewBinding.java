/*
 * Binds BottomEmptyView's tip text and footer layout fields from an inflated view and clears them
 * again on unbind.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class BottomEmptyView_ViewBinding implements Unbinder {
  private BottomEmptyView target;

  @UiThread
  public BottomEmptyView_ViewBinding(BottomEmptyView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mLlFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomEmptyView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoData = null;
    target.mLlFooter = null;
  }
}
