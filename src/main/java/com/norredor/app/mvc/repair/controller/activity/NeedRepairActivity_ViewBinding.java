/*
 * Butter Knife view binding for NeedRepairActivity: the constructors look up v_statusbar, using
 * the window's decor view when no source view is given, and assign it to vStatus, while unbind
 * clears that field.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NeedRepairActivity_ViewBinding implements Unbinder {
  private NeedRepairActivity target;

  @UiThread
  public NeedRepairActivity_ViewBinding(NeedRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedRepairActivity_ViewBinding(NeedRepairActivity target, View source) {
    this.target = target;

    target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedRepairActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
  }
}
