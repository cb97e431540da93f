/*
 * Binds the fifteen views of one shop-list row to the matching fields of a
 * NearbyHomeFragment.Holder, and clears them again. The constructor finds each view by its id
 * inside the inflated row and stores it on the holder. unbind nulls the same fields and drops its
 * reference to the holder, so it can succeed only once.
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
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RatingBarWithHalf;
import com.norredor.app.ui.widget.TagLayout.MyTagLayout2;

public class NearbyHomeFragment$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null in unbind, and that null is how a second unbind is
   * detected.
   */
  private NearbyHomeFragment.Holder target;

  @UiThread
  public NearbyHomeFragment$Holder_ViewBinding(NearbyHomeFragment.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'mRbShop'", RatingBarWithHalf.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvYin = Utils.findRequiredViewAsType(source, R.id.iv_yin, "field 'mIvYin'", ImageView.class);
    target.mTvCommentShop = Utils.findRequiredViewAsType(source, R.id.tv_comment_shop, "field 'mTvCommentShop'", TextView.class);
    target.mTvCategoryShop = Utils.findRequiredViewAsType(source, R.id.tv_category_shop, "field 'mTvCategoryShop'", TextView.class);
    target.mTvDistanceShop = Utils.findRequiredViewAsType(source, R.id.tv_distance_shop, "field 'mTvDistanceShop'", TextView.class);
    target.mIvSaleLogo = Utils.findRequiredViewAsType(source, R.id.iv_sale_logo, "field 'mIvSaleLogo'", ImageView.class);
    target.mDiscountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'mDiscountList'", LinearLayout.class);
    target.mRlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
    target.mShopTags = Utils.findRequiredViewAsType(source, R.id.shop_tags, "field 'mShopTags'", MyTagLayout2.class);
    // These two lines use findRequiredView without a class because both fields are declared as
    // plain View.
    target.mVControlLineA = Utils.findRequiredView(source, R.id.v_control_line_a, "field 'mVControlLineA'");
    target.mVControlLineB = Utils.findRequiredView(source, R.id.v_control_line_b, "field 'mVControlLineB'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyHomeFragment.Holder target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder once this method returns.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mRbShop = null;
    target.mIvAli = null;
    target.mIvWx = null;
    target.mIvYin = null;
    target.mTvCommentShop = null;
    target.mTvCategoryShop = null;
    target.mTvDistanceShop = null;
    target.mIvSaleLogo = null;
    target.mDiscountList = null;
    target.mRlDiscount = null;
    target.mShopTags = null;
    target.mVControlLineA = null;
    target.mVControlLineB = null;
  }
}
