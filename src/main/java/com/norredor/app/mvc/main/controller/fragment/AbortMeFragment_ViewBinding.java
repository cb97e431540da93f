/*
 * Connects AbortMeFragment's annotated fields to views in the inflated layout and sends clicks on
 * the back arrow and the help-center row to its onclick. The constructor needs a view tree that
 * already holds the ids. unbind reverses it: it nulls the fields and detaches the listeners, and
 * it can run only once.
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

/**
 * Binds the views of AbortMeFragment; clicks go to onclick.
 */
public class AbortMeFragment_ViewBinding implements Unbinder {
  private AbortMeFragment target;

  private View ivBackView;
  private View tvHelpCenterView;

  @UiThread
  public AbortMeFragment_ViewBinding(final AbortMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field in that
    // error.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is kept so unbind can remove its listener.
    ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onclick'");
    target.mTvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbortMeFragment target = this.target;
    // A second unbind throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvVersion = null;
    target.mTvHelpCenter = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
  }
}
