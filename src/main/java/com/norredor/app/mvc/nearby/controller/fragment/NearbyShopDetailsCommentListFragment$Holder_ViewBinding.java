/*
 * Binds the views of one comment row to a NearbyShopDetailsCommentListFragment.Holder and clears
 * them again on unbind. The constructor looks up each view by resource id and assigns it to the
 * matching holder field, so a row layout missing one of these ids fails at bind time rather than
 * later in setData. unbind may follow the constructor only once; a second call throws.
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
import com.norredor.app.ui.widget.TagLayout.MyPicList;
import com.hedgehog.ratingbar.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearbyShopDetailsCommentListFragment$Holder_ViewBinding implements Unbinder {
  private NearbyShopDetailsCommentListFragment.Holder target;

  @UiThread
  public NearbyShopDetailsCommentListFragment$Holder_ViewBinding(
      NearbyShopDetailsCommentListFragment.Holder target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id, or a view of a different class, fails here
    // with the field name in the message.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRatingBarShop = Utils.findRequiredViewAsType(source, R.id.rating_bar_shop, "field 'mRatingBarShop'", RatingBar.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentPicList = Utils.findRequiredViewAsType(source, R.id.comment_pic_list, "field 'mCommentPicList'", MyPicList.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", ImageView.class);
    target.mTvStarNumber = Utils.findRequiredViewAsType(source, R.id.tv_star_number, "field 'mTvStarNumber'", TextView.class);
    target.mClickStar = Utils.findRequiredViewAsType(source, R.id.click_star, "field 'mClickStar'", LinearLayout.class);
    target.mClickExpand = Utils.findRequiredViewAsType(source, R.id.click_expand, "field 'mClickExpand'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopDetailsCommentListFragment.Holder target = this.target;
    // The target is nulled before the fields are cleared, so any later call to unbind reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder; nothing else on the holder is
    // changed.
    target.mIvUserAvatar = null;
    target.mTvCommentTime = null;
    target.mTvUserName = null;
    target.mRatingBarShop = null;
    target.mCommentContent = null;
    target.mCommentPicList = null;
    target.mStar = null;
    target.mTvStarNumber = null;
    target.mClickStar = null;
    target.mClickExpand = null;
  }
}
