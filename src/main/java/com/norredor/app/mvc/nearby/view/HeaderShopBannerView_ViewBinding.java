/*
 * Binds HeaderShopBannerView's recycler view from the header layout, and sets it back to null on
 * unbind so the header no longer refers to that view.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class HeaderShopBannerView_ViewBinding implements Unbinder {
  private HeaderShopBannerView target;

  @UiThread
  public HeaderShopBannerView_ViewBinding(HeaderShopBannerView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView. The quoted text
    // names the field in that error.
    target.item_recyclerview = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'item_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderShopBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recyclerview = null;
  }
}
