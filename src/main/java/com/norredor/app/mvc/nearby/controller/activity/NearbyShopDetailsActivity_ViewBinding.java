/*
 * Assigns NearbyShopDetailsActivity's status bar view and dimming image from a source view by id
 * and sends taps on the image to onViewClicked. The image view is also kept separately so unbind,
 * which may run once, can detach its listener after clearing both fields.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NearbyShopDetailsActivity_ViewBinding implements Unbinder {
  private NearbyShopDetailsActivity target;

  private View dialogBackGroundView;

  @UiThread
  public NearbyShopDetailsActivity_ViewBinding(NearbyShopDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyShopDetailsActivity_ViewBinding(final NearbyShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    // One required lookup serves both the field and the click handler, so a layout without
    // iv_translate_3f throws here.
    view = Utils.findRequiredView(source, R.id.iv_translate_3f, "field 'ivDialogBackGround' and method 'onViewClicked'");
    target.ivDialogBackGround = Utils.castView(view, R.id.iv_translate_3f, "field 'ivDialogBackGround'", ImageView.class);
    dialogBackGroundView = view;
    // The debouncing listener ignores a repeat tap fired in quick succession, so onViewClicked
    // runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.ivDialogBackGround = null;

    dialogBackGroundView.setOnClickListener(null);
    dialogBackGroundView = null;
  }
}
