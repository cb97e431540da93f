/*
 * Binds a shop-details fragment's layout to its fields and click handlers, and later removes that
 * binding. The constructor finds each view by resource id inside the given root view and stores it
 * on the fragment. For seven clickable views it also keeps a private reference and installs a
 * listener that forwards to the fragment's single onViewClicked(View) method. unbind() may be
 * called once after construction: it nulls every fragment field, detaches the seven listeners and
 * drops the private references, so the fragment no longer holds views. The constructor and
 * unbind() must cover the same views, or a field or listener is left behind.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RatingBarWithHalf;
import com.norredor.app.ui.widget.MyScrollView;
import com.norredor.app.ui.widget.TagLayout.MyTagLayout2;

/**
 * Implements ButterKnife's Unbinder so the fragment can release all its view references through
 * one unbind() call.
 */
public class NearbyShopDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null and uses that null to detect a second call.
   */
  private NearbyShopDetailsFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind() can still remove
   * their listeners after those fields are nulled.
   */
  private View viewClickBig;

  private View viewClickNavi;

  private View viewClickCall;

  private View viewClickWriteComment;

  private View viewClickCheckAllComment;

  private View viewIvBack;

  private View viewIvShare;

  /**
   * Must run on the UI thread after the layout under source is inflated. A missing id, or a view
   * of the wrong class, makes the lookup throw IllegalStateException naming the field from the
   * description string, so binding fails at once instead of leaving a null field.
   */
  @UiThread
  public NearbyShopDetailsFragment_ViewBinding(final NearbyShopDetailsFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the plain View found by id before
    // it is cast, stored privately and given a listener.
    View view;
    target.mIvBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", ImageView.class);
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    // The description names both the field and the method, so an error for a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.click_big, "field 'mClickBig' and method 'onViewClicked'");
    target.mClickBig = Utils.castView(view, R.id.click_big, "field 'mClickBig'", RelativeLayout.class);
    viewClickBig = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable it posts after a click, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mRatingBarShop = Utils.findRequiredViewAsType(source, R.id.rating_bar_shop, "field 'mRatingBarShop'", RatingBarWithHalf.class);
    target.mTvCommentCountTop = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_top, "field 'mTvCommentCountTop'", TextView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvYin = Utils.findRequiredViewAsType(source, R.id.iv_yin, "field 'mIvYin'", ImageView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_navi, "field 'mClickNavi' and method 'onViewClicked'");
    target.mClickNavi = Utils.castView(view, R.id.click_navi, "field 'mClickNavi'", RelativeLayout.class);
    viewClickNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_call, "field 'mClickCall' and method 'onViewClicked'");
    target.mClickCall = Utils.castView(view, R.id.click_call, "field 'mClickCall'", LinearLayout.class);
    viewClickCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDiscountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'mDiscountList'", LinearLayout.class);
    target.mTvNoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_no_discount, "field 'mTvNoDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_write_comment, "field 'mClickWriteComment' and method 'onViewClicked'");
    target.mClickWriteComment = Utils.castView(view, R.id.click_write_comment, "field 'mClickWriteComment'", LinearLayout.class);
    viewClickWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentList'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_check_all_comment, "field 'mClickCheckAllComment' and method 'onViewClicked'");
    target.mClickCheckAllComment = Utils.castView(view, R.id.click_check_all_comment, "field 'mClickCheckAllComment'", LinearLayout.class);
    viewClickCheckAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'mCommentListLayout'", RelativeLayout.class);
    target.mTvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'mTvNoComment'", TextView.class);
    target.mTvOpeningHour = Utils.findRequiredViewAsType(source, R.id.tv_opening_hour, "field 'mTvOpeningHour'", TextView.class);
    target.mShopTags = Utils.findRequiredViewAsType(source, R.id.shop_tags, "field 'mShopTags'", MyTagLayout2.class);
    // Looked up as a plain View with no cast, so a view of any class with this id is accepted.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These remaining views have no listener, so the fragment field is their only reference and
    // unbind() clears just that.
    target.mRlFragmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_fragment_title, "field 'mRlFragmentTitle'", RelativeLayout.class);
    target.mDiscountListLayout = Utils.findRequiredViewAsType(source, R.id.discount_list_layout, "field 'mDiscountListLayout'", RelativeLayout.class);
    target.mMyScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mMyScrollview'", MyScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopDetailsFragment target = this.target;
    // A second call finds target already null and throws here, before it would reach the listener
    // references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what marks these bindings as released.
    this.target = null;

    target.mIvBig = null;
    target.mTvPhotoCount = null;
    target.mClickBig = null;
    target.mTvShopName = null;
    target.mRatingBarShop = null;
    target.mTvCommentCountTop = null;
    target.mIvAli = null;
    target.mIvWx = null;
    target.mIvYin = null;
    target.mTvShopAddress = null;
    target.mClickNavi = null;
    target.mClickCall = null;
    target.mDiscountList = null;
    target.mTvNoDiscount = null;
    target.mClickWriteComment = null;
    target.mCommentList = null;
    target.mTvCommentCount = null;
    target.mClickCheckAllComment = null;
    target.mCommentListLayout = null;
    target.mTvNoComment = null;
    target.mTvOpeningHour = null;
    target.mShopTags = null;
    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mRlFragmentTitle = null;
    target.mDiscountListLayout = null;
    target.mMyScrollview = null;
    target.mTvTitle = null;

    // Listeners are removed through the private references because the fragment's fields were just
    // nulled; afterwards the views no longer hold the anonymous listeners, which capture the
    // fragment.
    viewClickBig.setOnClickListener(null);
    viewClickBig = null;
    viewClickNavi.setOnClickListener(null);
    viewClickNavi = null;
    viewClickCall.setOnClickListener(null);
    viewClickCall = null;
    viewClickWriteComment.setOnClickListener(null);
    viewClickWriteComment = null;
    viewClickCheckAllComment.setOnClickListener(null);
    viewClickCheckAllComment = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
