/*
 * Binds four views found by id into a ChargeActivity's fields and later clears them, following
 * butterknife's Unbinder contract. Either constructor looks the views up at once, so they must
 * already exist under the given root; unbind may run only once per binding.
 */
package com.norredor.app.mvc.charge.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mFlContentDialog = Utils.findRequiredViewAsType(source, R.id.fl_content_dialog, "field 'mFlContentDialog'", FrameLayout.class);
    target.ivDialogBackGround = Utils.findRequiredViewAsType(source, R.id.iv_translate_3f, "field 'ivDialogBackGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above.
    this.target = null;

    target.mVStatusbar = null;
    target.mFlContent = null;
    target.mFlContentDialog = null;
    target.ivDialogBackGround = null;
  }
}
