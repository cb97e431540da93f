/*
 * Binds the share screen's status bar, back icon, title and scan icon from an inflated view onto
 * the fragment's fields. Clicks on both icons go to the fragment's single onclick handler, which
 * tells them apart by the view it receives. The constructor does all the binding, and unbind
 * clears the fields and listeners afterwards.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class ShareAppFragment_ViewBinding implements Unbinder {
  private ShareAppFragment target;

  /**
   * Held here so unbind can still detach the listener after the fragment's own field has been
   * cleared.
   */
  private View ivBackView;

  private View ivScanView;

  @UiThread
  public ShareAppFragment_ViewBinding(final ShareAppFragment target, View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    // One lookup feeds both the typed field and the click listener; a missing id throws, and the
    // quoted description appears in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onclick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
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
    ShareAppFragment target = this.target;
    // Nulling target before clearing anything makes unbind single-use, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvScan = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
