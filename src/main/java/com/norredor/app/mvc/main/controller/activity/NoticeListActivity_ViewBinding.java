/*
 * Connects NoticeListActivity's annotated view fields to views found by id and routes taps on the
 * back and more views to its onClick. The one-argument constructor uses the window's decor view as
 * the search root. The lookups fail with a message naming the field if a view is missing. unbind
 * undoes the work once: it clears the fields and detaches both click listeners, and a second call
 * throws.
 */
package com.norredor.app.mvc.main.controller.activity;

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

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  /**
   * Kept so unbind can detach the click listener from this view after the activity field has been
   * cleared.
   */
  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_c, "field 'vpPager'", ViewPager.class);
    target.tiPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ti_tab_bar_c, "field 'tiPagerIndicator'", TitleIndicator.class);
    target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity target = this.target;
    // Clearing target first makes this binding single-use; any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.vpPager = null;
    target.tiPagerIndicator = null;
    target.vStatus = null;

    // Removing the listeners drops their references to the activity captured in the anonymous
    // classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
