/*
 * Binds the three views of one red-packet list row to a Holder's fields and clears them again on
 * unbind. Construction looks up each id in the row view and throws if one is missing or has the
 * wrong type, and unbind may be called only once.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketResultListFragment$Holder_ViewBinding implements Unbinder {
    private RedPacketResultListFragment.Holder target;

    @UiThread
    public RedPacketResultListFragment$Holder_ViewBinding(RedPacketResultListFragment.Holder target, View source) {
        this.target = target;

        target.mCiRedPacketAvatar = Utils.findRequiredViewAsType(source, R.id.ci_red_packet_avatar, "field 'mCiRedPacketAvatar'", CircleImageView.class);
        target.mTvRedPacketUserName = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_user_name, "field 'mTvRedPacketUserName'", TextView.class);
        target.mTvRedPacketPointCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_point_count, "field 'mTvRedPacketPointCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketResultListFragment.Holder target = this.target;
        // Throws on a second unbind so a repeated release is caught at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCiRedPacketAvatar = null;
        target.mTvRedPacketUserName = null;
        target.mTvRedPacketPointCount = null;
    }
}
