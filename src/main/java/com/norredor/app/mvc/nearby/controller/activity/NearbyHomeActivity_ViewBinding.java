/*
 * Assigns NearbyHomeActivity's status bar view and content frame from a source view by id, and
 * unbind clears both fields. A layout missing either id makes the lookup throw, and a second
 * unbind throws IllegalStateException.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NearbyHomeActivity_ViewBinding implements Unbinder {
  private NearbyHomeActivity target;

  @UiThread
  public NearbyHomeActivity_ViewBinding(NearbyHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyHomeActivity_ViewBinding(NearbyHomeActivity target, View source) {
    this.target = target;

    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mFlContent = null;
  }
}
