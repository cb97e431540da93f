/*
 * Connects NearbyShopShareDialogFragment to its layout. The constructor looks up each of the six
 * ids in the root view, casts the result into the matching fragment field, keeps its own reference
 * and attaches a click listener that calls onViewClicked. unbind undoes all of this: it clears the
 * fragment fields, removes the listeners and drops its own references. One instance serves exactly
 * one bind and one unbind.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NearbyShopShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private NearbyShopShareDialogFragment target;

  /**
   * The fragment fields are nulled during unbind, so these separate references are what let unbind
   * still reach each view and remove its listener.
   */
  private View viewClickIvCancel;

  private View viewClickShareQq;

  private View viewClickShareQzone;

  private View viewClickShareWechat;

  private View viewClickShareFriends;

  private View viewClickShareWeibo;

  @UiThread
  public NearbyShopShareDialogFragment_ViewBinding(final NearbyShopShareDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.click_iv_cancel, "field 'clickIvCancel' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the fragment
    // field.
    target.clickIvCancel = Utils.castView(view, R.id.click_iv_cancel, "field 'clickIvCancel'", ImageView.class);
    viewClickIvCancel = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not close the dialog
    // and share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same find, cast, keep and listen steps repeat for each row. All six forward to one
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.click_share_qq, "field 'clickShareQq' and method 'onViewClicked'");
    target.clickShareQq = Utils.castView(view, R.id.click_share_qq, "field 'clickShareQq'", LinearLayout.class);
    viewClickShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share_qzone, "field 'clickShareQzone' and method 'onViewClicked'");
    target.clickShareQzone = Utils.castView(view, R.id.click_share_qzone, "field 'clickShareQzone'", LinearLayout.class);
    viewClickShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share_wechat, "field 'clickShareWechat' and method 'onViewClicked'");
    target.clickShareWechat = Utils.castView(view, R.id.click_share_wechat, "field 'clickShareWechat'", LinearLayout.class);
    viewClickShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share_friends, "field 'clickShareFriends' and method 'onViewClicked'");
    target.clickShareFriends = Utils.castView(view, R.id.click_share_friends, "field 'clickShareFriends'", LinearLayout.class);
    viewClickShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share_weibo, "field 'clickShareWeibo' and method 'onViewClicked'");
    target.clickShareWeibo = Utils.castView(view, R.id.click_share_weibo, "field 'clickShareWeibo'", LinearLayout.class);
    viewClickShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopShareDialogFragment target = this.target;
    // Calling unbind a second time fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the guard holds even if a later step throws.
    this.target = null;

    target.clickIvCancel = null;
    target.clickShareQq = null;
    target.clickShareQzone = null;
    target.clickShareWechat = null;
    target.clickShareFriends = null;
    target.clickShareWeibo = null;

    // Removing the listeners stops each view from keeping the anonymous listener, and through it
    // the fragment, alive.
    viewClickIvCancel.setOnClickListener(null);
    viewClickIvCancel = null;
    viewClickShareQq.setOnClickListener(null);
    viewClickShareQq = null;
    viewClickShareQzone.setOnClickListener(null);
    viewClickShareQzone = null;
    viewClickShareWechat.setOnClickListener(null);
    viewClickShareWechat = null;
    viewClickShareFriends.setOnClickListener(null);
    viewClickShareFriends = null;
    viewClickShareWeibo.setOnClickListener(null);
    viewClickShareWeibo = null;
  }
}
