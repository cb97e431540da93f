/*
 * Assigns NearbyCommentShopResultActivity's annotated view fields from a source view by id and
 * sends clicks on the submit button to onViewClicked. The constructor does every lookup at once,
 * so a layout missing any of these ids throws there. unbind later nulls the fields and detaches
 * the listener, and may run only once per binding.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NearbyCommentShopResultActivity_ViewBinding implements Unbinder {
  private NearbyCommentShopResultActivity target;

  private View submitBlueView;

  @UiThread
  public NearbyCommentShopResultActivity_ViewBinding(NearbyCommentShopResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyCommentShopResultActivity_ViewBinding(final NearbyCommentShopResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click handler; the view is also kept in
    // submitBlueView so unbind can detach the listener after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onViewClicked'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    submitBlueView = view;
    // The debouncing listener ignores a repeat click fired in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCommentShopResultActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSubmitBlue = null;

    submitBlueView.setOnClickListener(null);
    submitBlueView = null;
  }
}
