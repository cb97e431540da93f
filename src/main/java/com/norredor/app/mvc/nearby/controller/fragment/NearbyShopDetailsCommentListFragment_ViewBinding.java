/*
 * Binds the comment list fragment's header, list and refresh views by id, and routes clicks on the
 * back icon and on the write-comment area to onViewClicked. The constructor fills the fragment's
 * fields. unbind clears them and detaches both click listeners, and it may run only once, because
 * a second call throws IllegalStateException.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class NearbyShopDetailsCommentListFragment_ViewBinding implements Unbinder {
  private NearbyShopDetailsCommentListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View ivBackView;

  private View clickWriteCommentView;

  @UiThread
  public NearbyShopDetailsCommentListFragment_ViewBinding(final NearbyShopDetailsCommentListFragment target,
      View source) {
    this.target = target;

    View view;
    target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
    // The description names both the field and the method, because this view is needed for each of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a click that arrives right after another is ignored, so one quick double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlFragmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_fragment_title, "field 'rlFragmentTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.click_write_comment, "field 'clickWriteComment' and method 'onViewClicked'");
    target.clickWriteComment = Utils.castView(view, R.id.click_write_comment, "field 'clickWriteComment'", RelativeLayout.class);
    clickWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.mRlRefrsh = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'mRlRefrsh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopDetailsCommentListFragment target = this.target;
    // Clearing target before anything else makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.rlFragmentTitle = null;
    target.clickWriteComment = null;
    target.mLvContent = null;
    target.mRlRefrsh = null;

    // Removing the listeners drops their reference to the fragment, which they hold through
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clickWriteCommentView.setOnClickListener(null);
    clickWriteCommentView = null;
  }
}
