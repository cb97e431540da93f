/*
 * Fills the fragment's title, icon and recycler view fields from the inflated layout by ID, and
 * routes clicks on the back and more icons to the fragment's onClick. The constructor keeps the
 * two clickable views so that unbind can detach their listeners, clear the fields and release the
 * target; unbind may run only once.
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

public class ChooseRepairPersonListFragment_ViewBinding implements Unbinder {
  private ChooseRepairPersonListFragment target;

  /**
   * Kept so that unbind can remove the listener; the fragment's ivBack field is cleared
   * separately.
   */
  private View backView;

  private View moreView;

  @UiThread
  public ChooseRepairPersonListFragment_ViewBinding(final ChooseRepairPersonListFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the ID is absent from source, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks arriving before the previous one has been handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRepairPersonListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.rvImage = null;

    // Listeners are removed so that the views no longer hold references to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
