/*
 * Connects a grantee list row to its Holder. The constructor finds nine views by id inside the row
 * view and assigns each to the matching Holder field. unbind sets every one of those fields to
 * null and forgets the Holder.
 */
package com.norredor.app.mvc.empower.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class EmPowerUserListFragment$Holder_ViewBinding implements Unbinder {
    private EmPowerUserListFragment.Holder target;

    @UiThread
    public EmPowerUserListFragment$Holder_ViewBinding(EmPowerUserListFragment.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has a different
        // type. A layout change that renames or retypes any of these views therefore fails when
        // the row is first bound, not later.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
        target.mIvUserRole = Utils.findRequiredViewAsType(source, R.id.iv_user_role, "field 'mIvUserRole'", ImageView.class);
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
        target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
        target.mTvUserTrueName = Utils.findRequiredViewAsType(source, R.id.tv_user_true_name, "field 'mTvUserTrueName'", TextView.class);
        target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
        target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'mTvUserTime'", TextView.class);
        target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmPowerUserListFragment.Holder target = this.target;
        // Only the first unbind succeeds. A second call finds target null and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared on the local copy because this.target was set to null just above.
        target.mIvUserAvatar = null;
        target.mIvUserRole = null;
        target.mTvUserNickname = null;
        target.mIvUserSex = null;
        target.mTvUserTrueName = null;
        target.mTvUserAddress = null;
        target.mTvUserTime = null;
        target.mIvCall = null;
        target.rlItem = null;
    }
}
