/*
 * Binds a HeaderLayoutSpace's recycler view and bottom-line view from an inflated layout, and
 * clears both on unbind. The constructor does every lookup at once, and each binding can be
 * unbound only once.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class HeaderLayoutSpace_ViewBinding implements Unbinder {
  private HeaderLayoutSpace target;

  @UiThread
  public HeaderLayoutSpace_ViewBinding(HeaderLayoutSpace target, View source) {
    this.target = target;

    target.item_recyclerview = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'item_recyclerview'", RecyclerView.class);
    target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderLayoutSpace target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recyclerview = null;
    target.mVBottomLine = null;
  }
}
