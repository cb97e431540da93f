/*
 * Fills a WebActivity's view fields by looking up ids under a root view, and sends clicks on the
 * back icon and the error layout to the activity's onClick. unbind reverses this by nulling the
 * fields and removing both click listeners, and it may run only once per binding.
 */
package com.norredor.app.mvc.global.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * These hold the two clickable views so unbind can still remove their listeners after the
   * matching activity fields have been set to null.
   */
  private View ivBackView;
  private View rlWebErrorView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is used as the root, so the id lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    target.mVStatusbar = view;
    // findRequiredView fails with an exception when the id is absent; the description text names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops repeat clicks that arrive before it resets, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    target.mIvNetError = Utils.findRequiredViewAsType(source, R.id.iv_net_error, "field 'mIvNetError'", ImageView.class);
    target.mTvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvNetError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_web_error, "field 'mRlWebError' and method 'onClick'");
    target.mRlWebError = Utils.castView(view, R.id.rl_web_error, "field 'mRlWebError'", RelativeLayout.class);
    rlWebErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call fails here and does not
    // null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mWvContent = null;
    target.mIvNetError = null;
    target.mTvNetError = null;
    target.mRlWebError = null;
    target.tvTitle = null;

    // Listeners are detached through the saved references, because mIvBack and mRlWebError on the
    // target are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlWebErrorView.setOnClickListener(null);
    rlWebErrorView = null;
  }
}
