/*
 * Wires EmpowerActivity's annotated fields and click handler to views found under a root view, and
 * reverses that wiring in unbind. ButterKnife.bind(activity) locates this class by name and uses
 * the one-argument constructor, which takes the window's decor view as root. Each lookup is
 * required, so if the layout lacks any of the six ids, the constructor throws an exception naming
 * the field.
 */
package com.norredor.app.mvc.empower.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.TitleIndicator;

public class EmpowerActivity_ViewBinding implements Unbinder {
  private EmpowerActivity target;

  /**
   * Kept only so that unbind can detach the click listeners set on these views.
   */
  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public EmpowerActivity_ViewBinding(EmpowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerActivity_ViewBinding(final EmpowerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both click views call target.onClick; DebouncingOnClickListener suppresses rapid repeat
    // clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_c, "field 'vpPager'", ViewPager.class);
    target.tiPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ti_tab_bar_c, "field 'tiPagerIndicator'", TitleIndicator.class);
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.vpPager = null;
    target.tiPagerIndicator = null;
    target.mVStatusbar = null;

    // The listeners are cleared so the views no longer hold the anonymous listeners, which capture
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
