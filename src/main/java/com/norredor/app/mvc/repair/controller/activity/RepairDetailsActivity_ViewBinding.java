/*
 * Binds the status bar view and the backdrop ImageView into RepairDetailsActivity's fields,
 * looking them up in the given root or in the window's decor view; unbind clears both fields.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairDetailsActivity_ViewBinding implements Unbinder {
  private RepairDetailsActivity target;

  @UiThread
  public RepairDetailsActivity_ViewBinding(RepairDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailsActivity_ViewBinding(RepairDetailsActivity target, View source) {
    this.target = target;

    target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
    target.ivDialogBackGround = Utils.findRequiredViewAsType(source, R.id.iv_translate_3f, "field 'ivDialogBackGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivDialogBackGround = null;
  }
}
