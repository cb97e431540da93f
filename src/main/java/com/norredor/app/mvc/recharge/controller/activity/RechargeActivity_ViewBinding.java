/*
 * Binds RechargeActivity's views: each required view is found by id in the source view and
 * assigned to its field. The back button's clicks go to onclick through a debouncing listener.
 * unbind clears those fields and the listener, and calling it a second time throws.
 */
package com.norredor.app.mvc.recharge.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.TitleIndicator;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View ivBackView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no source given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is kept in ivBackView so unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_c, "field 'vpPager'", ViewPager.class);
    target.tiPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ti_tab_bar_c, "field 'tiPagerIndicator'", TitleIndicator.class);
    target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
    target.mFlContentBackground = Utils.findRequiredViewAsType(source, R.id.fl_content_background, "field 'mFlContentBackground'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.vpPager = null;
    target.tiPagerIndicator = null;
    target.vStatus = null;
    target.mFlContentBackground = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
