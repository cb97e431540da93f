/*
 * Connects HelpCenterFragment to its layout. The constructor fills five view fields by id and
 * forwards clicks on the back arrow and the help heading to onclick. It keeps those two views so
 * unbind can detach their listeners. unbind nulls every field and throws if called twice.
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

public class HelpCenterFragment_ViewBinding implements Unbinder {
  private HelpCenterFragment target;

  private View ivBackView;

  private View tvEmpowerHowView;

  @UiThread
  public HelpCenterFragment_ViewBinding(final HelpCenterFragment target, View source) {
    this.target = target;

    View view;
    // The status bar view is stored as a plain View, so no cast or type check applies.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_empower_how, "field 'mTvEmpowerHow' and method 'onclick'");
    target.mTvEmpowerHow = Utils.castView(view, R.id.tv_empower_how, "field 'mTvEmpowerHow'", TextView.class);
    tvEmpowerHowView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on the heading toggles the answer once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mTvEmpowerHowContent = Utils.findRequiredViewAsType(source, R.id.tv_empower_how_content, "field 'mTvEmpowerHowContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterFragment target = this.target;
    // this.target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvEmpowerHow = null;
    target.mTvEmpowerHowContent = null;

    // Listeners are cleared because each one holds the fragment through its captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEmpowerHowView.setOnClickListener(null);
    tvEmpowerHowView = null;
  }
}
