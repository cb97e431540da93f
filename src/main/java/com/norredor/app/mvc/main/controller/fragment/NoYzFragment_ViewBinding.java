/*
 * Looks up the fragment's back icon, title, more icon and list views by id in the inflated root
 * and stores them in its fields. It sends taps on the more icon to the fragment's onClick. unbind
 * clears the fields and that listener. The target and ivMoreView fields are its only state, and
 * unbind may run once: a second call throws.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

/**
 * Binds the views of NoYzFragment; clicks go to onClick.
 */
public class NoYzFragment_ViewBinding implements Unbinder {
  private NoYzFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the more icon.
   */
  private View ivMoreView;

  @UiThread
  public NoYzFragment_ViewBinding(final NoYzFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    // A debounced listener, so a quick double tap on the more icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoYzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mItemRecyclerView = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
