/*
 * Connects AppGuideDisplayFragment's pager and start button to views in the inflated layout and
 * sends start-button clicks to onclick. unbind nulls both fields and detaches the listener, and it
 * can run only once.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.JazzyViewPager;

/**
 * Binds the views of AppGuideDisplayFragment; clicks go to onclick.
 */
public class AppGuideDisplayFragment_ViewBinding implements Unbinder {
  private AppGuideDisplayFragment target;

  private View tvStartAppView;

  @UiThread
  public AppGuideDisplayFragment_ViewBinding(final AppGuideDisplayFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a JazzyViewPager.
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", JazzyViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_start_app, "field 'mTvStartApp' and method 'onclick'");
    target.mTvStartApp = Utils.castView(view, R.id.tv_start_app, "field 'mTvStartApp'", TextView.class);
    tvStartAppView = view;
    // Debounced, so a quick double tap on the start button does not open login twice.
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
    AppGuideDisplayFragment target = this.target;
    // A second unbind throws instead of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mTvStartApp = null;

    tvStartAppView.setOnClickListener(null);
    tvStartAppView = null;
  }
}
