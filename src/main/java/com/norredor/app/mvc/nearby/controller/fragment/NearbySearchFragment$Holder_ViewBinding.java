/*
 * Binds the fifteen views of one shop row to the fields of a NearbySearchFragment.Holder and later
 * releases them. The constructor looks each view up by id in the inflated row and assigns it to
 * the matching holder field. unbind() clears the stored target first and then nulls every field,
 * so the holder drops its view references. Calling unbind() a second time throws.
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

public class NearbySearchFragment$Holder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it is set in the constructor, and null means unbind() has
   * already run.
   */
  private NearbySearchFragment.Holder target;

  @UiThread
  public NearbySearchFragment$Holder_ViewBinding(NearbySearchFragment.Holder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row layout or the view has
    // a different type. The quoted field name is used in that error message.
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
    // The two divider views are bound as plain View, so no cast is checked for them.
    target.mVControlLineA = Utils.findRequiredView(source, R.id.v_control_line_a, "field 'mVControlLineA'");
    target.mVControlLineB = Utils.findRequiredView(source, R.id.v_control_line_b, "field 'mVControlLineB'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySearchFragment.Holder target = this.target;
    // A null target means bindings were already released, so a repeated unbind() fails here
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later call hits the check above.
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
