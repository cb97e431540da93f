/*
 * Connects PayConfirmActivity's annotated fields to the status bar, both frame containers and the
 * overlay image, and routes overlay taps to its onclick through a debouncing listener. unbind
 * clears the fields and the listener once, and throws if called again.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class PayConfirmActivity_ViewBinding implements Unbinder {
  private PayConfirmActivity target;

  /**
   * Kept so unbind can detach the click listener from the overlay.
   */
  private View viewIvTranslate3f;

  @UiThread
  public PayConfirmActivity_ViewBinding(PayConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirmActivity_ViewBinding(final PayConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
    target.mFlContentDialog = Utils.findRequiredViewAsType(source, R.id.fl_content_dialog, "field 'mFlContentDialog'", FrameLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // One lookup serves both the ivDialogBackGround field and the onclick handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_translate_3f, "field 'ivDialogBackGround' and method 'onclick'");
    target.ivDialogBackGround = Utils.castView(view, R.id.iv_translate_3f, "field 'ivDialogBackGround'", ImageView.class);
    viewIvTranslate3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayConfirmActivity target = this.target;
    // Nulling target first marks the binding as used; any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.mFlContentDialog = null;
    target.mFlContent = null;
    target.ivDialogBackGround = null;

    // Detaching drops the listener's captured reference to the activity.
    viewIvTranslate3f.setOnClickListener(null);
    viewIvTranslate3f = null;
  }
}
