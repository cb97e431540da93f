/*
 * Connects HistoryOrderDateLIstFragment's five annotated view fields to the inflated layout and
 * sends back-arrow clicks to its onclick; unbind clears those fields and detaches the listener. A
 * missing or mistyped view makes the constructor fail with a message naming the field.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class HistoryOrderDateLIstFragment_ViewBinding implements Unbinder {
  private HistoryOrderDateLIstFragment target;

  private View backView;

  @UiThread
  public HistoryOrderDateLIstFragment_ViewBinding(final HistoryOrderDateLIstFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Repeat taps are debounced, so a quick double tap does not ask the activity to switch screens
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderDateLIstFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMore = null;
    target.mRlTitleItem = null;
    target.mRecyclerView = null;

    // The listener holds the fragment, so it is removed to stop the old back view from reaching
    // it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
