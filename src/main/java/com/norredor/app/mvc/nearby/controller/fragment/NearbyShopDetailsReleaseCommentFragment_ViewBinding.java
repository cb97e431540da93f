/*
 * Binds the views of NearbyShopDetailsReleaseCommentFragment by resource id and routes clicks on
 * the back and submit views to its onViewClicked. The constructor fills each field and fails
 * through Utils if a required view is missing or has the wrong type. unbind nulls those fields
 * again and detaches both listeners.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.hedgehog.ratingbar.RatingBar;

public class NearbyShopDetailsReleaseCommentFragment_ViewBinding implements Unbinder {
  private NearbyShopDetailsReleaseCommentFragment target;

  /**
   * Kept only so that unbind can remove the click listener again.
   */
  private View viewIvBack;

  private View viewTvSubmitBlue;

  @UiThread
  public NearbyShopDetailsReleaseCommentFragment_ViewBinding(final NearbyShopDetailsReleaseCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which is the click interception the
    // fragment's submit handler counts on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", RatingBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onViewClicked'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    viewTvSubmitBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopDetailsReleaseCommentFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMore = null;
    target.mIvMore = null;
    target.mRlTitleItem = null;
    target.mScore = null;
    target.mEtContent = null;
    target.mTvTips = null;
    target.mItemRecyclerView = null;
    target.mTvSubmitBlue = null;

    // Removes the listeners so the views no longer call into the fragment after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmitBlue.setOnClickListener(null);
    viewTvSubmitBlue = null;
  }
}
