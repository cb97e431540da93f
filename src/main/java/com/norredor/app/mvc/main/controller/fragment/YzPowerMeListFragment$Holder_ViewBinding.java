/*
 * Binds the eight views of one row of the grantor list to a YzPowerMeListFragment.Holder and
 * releases them again. The constructor finds each view by id under the row's root and casts it to
 * the field's type, failing if any id is missing. unbind nulls the same fields once and throws if
 * called again. No click listeners are set here; the holder attaches its own row listener.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class YzPowerMeListFragment$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound marker.
   */
  private YzPowerMeListFragment.Holder target;

  @UiThread
  public YzPowerMeListFragment$Holder_ViewBinding(YzPowerMeListFragment.Holder target, View source) {
    this.target = target;

    // source is the inflated row layout, so each id is looked up only inside that one row.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mIvUserRole = Utils.findRequiredViewAsType(source, R.id.iv_user_role, "field 'mIvUserRole'", ImageView.class);
    target.mTvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'mTvUserNickName'", TextView.class);
    target.mTvUserTrueName = Utils.findRequiredViewAsType(source, R.id.tv_user_true_name, "field 'mTvUserTrueName'", TextView.class);
    target.mTvWyName = Utils.findRequiredViewAsType(source, R.id.tv_wy_name, "field 'mTvWyName'", TextView.class);
    target.mTvWyNameBottom = Utils.findRequiredViewAsType(source, R.id.tv_wy_name_bottom, "field 'mTvWyNameBottom'", TextView.class);
    target.mTvWyNameBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_wy_name_bottom_time, "field 'mTvWyNameBottomTime'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzPowerMeListFragment.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mIvUserRole = null;
    target.mTvUserNickName = null;
    target.mTvUserTrueName = null;
    target.mTvWyName = null;
    target.mTvWyNameBottom = null;
    target.mTvWyNameBottomTime = null;
    target.mRlItem = null;
  }
}
