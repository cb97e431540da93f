/*
 * Binds the back icon, title, more icon and recycler view of the community list layout onto the
 * fragment's fields. It sends back-icon clicks to the fragment's onClick. unbind clears the four
 * fields and the one listener, and it throws if called a second time.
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

public class YzCommunityListFragment_ViewBinding implements Unbinder {
  private YzCommunityListFragment target;

  /**
   * The only listener-bearing view, kept so unbind can detach it after the fragment field is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public YzCommunityListFragment_ViewBinding(final YzCommunityListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted description, which names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzCommunityListFragment target = this.target;
    // Because target is nulled right after this check, any further call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mItemRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
