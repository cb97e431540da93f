/*
 * Wires ChooseWyListScanFragment to its layout. It finds the title, back arrow, more icon and
 * recycler view by ID and assigns them to the fragment's fields. The back arrow and the more icon
 * each get a debouncing listener that forwards to the fragment's onClick. unbind clears the four
 * fields and both listeners, and it throws if it is called a second time.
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

public class ChooseWyListScanFragment_ViewBinding implements Unbinder {
  private ChooseWyListScanFragment target;

  private View viewBack;

  private View viewMore;

  @UiThread
  public ChooseWyListScanFragment_ViewBinding(final ChooseWyListScanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its ID is absent from the inflated layout, so a mismatch between
    // layout and fragment fails during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can later detach its listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMore = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'"), R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWyListScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.rvImage = null;

    // Detaching both listeners stops the views from holding the fragment after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
