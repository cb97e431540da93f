/*
 * Looks up the fragment's back icon, title, more icon and list views by id in the inflated root
 * and stores them in its fields. It sends taps on the back icon to the fragment's onClick. unbind
 * clears all of it again. The target and ivBackView fields are its only state, and unbind may run
 * once: a second call throws.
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
 * Binds the views of MyWyHouseFragment; clicks go to onClick.
 */
public class MyWyHouseFragment_ViewBinding implements Unbinder {
  private MyWyHouseFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View ivBackView;

  @UiThread
  public MyWyHouseFragment_ViewBinding(final MyWyHouseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debounced listener, so a quick double tap on the back icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWyHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of clearing twice.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mItemRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
