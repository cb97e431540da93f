/*
 * Connects ChooseWyGenerateFragment to its inflated layout. The constructor finds the community
 * label and the QR image by ID and stores them in the fragment's fields. It also routes label
 * clicks to the fragment's onClick through a debouncing listener that filters rapid repeat taps.
 * unbind reverses all of this and may run only once.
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

public class ChooseWyGenerateFragment_ViewBinding implements Unbinder {
  private ChooseWyGenerateFragment target;

  private View viewChooseCommunity;

  @UiThread
  public ChooseWyGenerateFragment_ViewBinding(final ChooseWyGenerateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_choose_community, so a missing view fails at
    // bind time rather than as a later null.
    target.mTvChooseCommunity = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_choose_community, "field 'mTvChooseCommunity' and method 'onClick'"), R.id.tv_choose_community, "field 'mTvChooseCommunity'", TextView.class);
    viewChooseCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWyGenerateFragment target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseCommunity = null;
    target.mIvScan = null;

    // Removing the listener releases the anonymous class that holds a reference to the fragment.
    viewChooseCommunity.setOnClickListener(null);
    viewChooseCommunity = null;
  }
}
