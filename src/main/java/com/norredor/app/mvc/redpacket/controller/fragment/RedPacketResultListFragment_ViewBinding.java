/*
 * Binds the list fragment's header, list and refresh views to its fields and sends back-icon
 * clicks to its onclick method, following ButterKnife's Unbinder contract. The constructor fills
 * every field from the source view and throws if an id is missing or has the wrong type. unbind
 * clears those fields and the back listener and may be called once only.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The list rows are bound separately by the Holder binding; only the fragment's own header and
 * container views are handled here.
 */
public class RedPacketResultListFragment_ViewBinding implements Unbinder {
    private RedPacketResultListFragment target;

    /**
     * Kept only so unbind can detach the back listener after the field mIvBack is cleared.
     */
    private View backView;

    /**
     * Runs on the UI thread against the inflated fragment layout, before initData touches any of
     * these fields.
     */
    @UiThread
    public RedPacketResultListFragment_ViewBinding(final RedPacketResultListFragment target, View source) {
        this.target = target;

        View view;
        // The back icon is the only view here with a listener; it is looked up as a plain view
        // first so the same instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // Debounced, so a rapid double tap triggers one onclick and thus one navigation back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mRlFragmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_fragment_title, "field 'mRlFragmentTitle'", RelativeLayout.class);
        target.mIvRedPacketUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_user_avatar, "field 'mIvRedPacketUserAvatar'", CircleImageView.class);
        target.mTvRedPacketUserName = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_user_name, "field 'mTvRedPacketUserName'", TextView.class);
        target.mTvRedPacketPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_point, "field 'mTvRedPacketPoint'", TextView.class);
        target.mTvRedPacketTip = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_tip, "field 'mTvRedPacketTip'", TextView.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mRlRefrsh = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'mRlRefrsh'", RefreshLayout.class);
    }

    /**
     * Clears references so the fragment no longer holds the destroyed view tree; a second call
     * throws instead of passing silently.
     */
    @Override
    @CallSuper
    public void unbind() {
        RedPacketResultListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMore = null;
        target.mRlFragmentTitle = null;
        target.mIvRedPacketUserAvatar = null;
        target.mTvRedPacketUserName = null;
        target.mTvRedPacketPoint = null;
        target.mTvRedPacketTip = null;
        target.mLvContent = null;
        target.mRlRefrsh = null;

        // Removing the listener drops the last link from the view back to the fragment through the
        // anonymous callback.
        backView.setOnClickListener(null);
        backView = null;
    }
}
