/*
 * Binds HeaderCategoryView's RecyclerView field from its inflated header and clears it on unbind.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class HeaderCategoryView_ViewBinding implements Unbinder {
  private HeaderCategoryView target;

  @UiThread
  public HeaderCategoryView_ViewBinding(HeaderCategoryView target, View source) {
    this.target = target;

    // Fails if the layout lacks a RecyclerView with this id.
    target.item_recyclerview = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'item_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderCategoryView target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recyclerview = null;
  }
}
