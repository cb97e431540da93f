/*
 * Connects QrCodeScanFragment to its layout. The constructor fills the viewfinder, surface and
 * title bar fields by id and makes the back icon forward clicks to onclick. unbind clears those
 * fields and that single listener.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.google.zxing.view.ViewfinderView;

public class QrCodeScanFragment_ViewBinding implements Unbinder {
  private QrCodeScanFragment target;

  private View ivBackView;

  @UiThread
  public QrCodeScanFragment_ViewBinding(final QrCodeScanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or holds
    // another view type, so binding never leaves these fields null.
    target.vfvScan = Utils.findRequiredViewAsType(source, R.id.vfv_scanqc, "field 'vfvScan'", ViewfinderView.class);
    target.sfScan = Utils.findRequiredViewAsType(source, R.id.sv_scanqc, "field 'sfScan'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeScanFragment target = this.target;
    // A second unbind fails here; nulling target first stops the binding from referencing the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfvScan = null;
    target.sfScan = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
