/*
 * Binds the views of a red-packet result details fragment to its fields and routes four clicks to
 * its onclick method, using ButterKnife's Unbinder contract. The constructor looks up each view by
 * id in the given source view, casts it to the field's type and stores it on the target fragment.
 * The back icon, both buttons and the look-all text also get a debounced click listener that calls
 * target.onclick. unbind must be called once, after binding, to null those fields and detach the
 * listeners.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one bound fragment, and unbind turns it into an empty shell that cannot be
 * reused.
 */
public class RedPacketResultDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private RedPacketResultDetailsFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View backView;
    private View indexButtonView;
    private View continueButtonView;
    private View lookPointAllView;

    /**
     * Must run on the UI thread with a source view that already contains every id below, because
     * each required lookup throws instead of leaving a field null.
     */
    @UiThread
    public RedPacketResultDetailsFragment_ViewBinding(final RedPacketResultDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.mTvAdMsg = Utils.findRequiredViewAsType(source, R.id.tv_ad_msg, "field 'mTvAdMsg'", TextView.class);
        // The quoted description is only used in the exception message if this id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread, so a double tap reaches onclick once.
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
        target.mAdvOwnerRedpacket = Utils.findRequiredViewAsType(source, R.id.adv_owner_redpacket, "field 'mAdvOwnerRedpacket'", ImageView.class);
        // This button's field and listener share one view object, so onclick receives the same
        // instance that mBtnRedpacketBack holds.
        view = Utils.findRequiredView(source, R.id.btn_redpacket_index, "field 'mBtnRedpacketBack' and method 'onclick'");
        target.mBtnRedpacketBack = Utils.castView(view, R.id.btn_redpacket_index, "field 'mBtnRedpacketBack'", Button.class);
        indexButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_redpacket_continus, "field 'mBtnRedpacketContinus' and method 'onclick'");
        target.mBtnRedpacketContinus = Utils.castView(view, R.id.btn_redpacket_continus, "field 'mBtnRedpacketContinus'", Button.class);
        continueButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_point_all, "field 'mTvLookPointAll' and method 'onclick'");
        target.mTvLookPointAll = Utils.castView(view, R.id.tv_look_point_all, "field 'mTvLookPointAll'", TextView.class);
        lookPointAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Releases the fragment's view references so a destroyed view hierarchy is not kept alive
     * through this fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        RedPacketResultDetailsFragment target = this.target;
        // A second call fails fast rather than silently doing nothing, which exposes a double
        // unbind in the caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAdMsg = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMore = null;
        target.mRlFragmentTitle = null;
        target.mIvRedPacketUserAvatar = null;
        target.mTvRedPacketUserName = null;
        target.mTvRedPacketPoint = null;
        target.mAdvOwnerRedpacket = null;
        target.mBtnRedpacketBack = null;
        target.mBtnRedpacketContinus = null;
        target.mTvLookPointAll = null;

        // Listeners are removed as well, because each anonymous listener holds the target and
        // would otherwise keep it reachable from the views.
        backView.setOnClickListener(null);
        backView = null;
        indexButtonView.setOnClickListener(null);
        indexButtonView = null;
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        lookPointAllView.setOnClickListener(null);
        lookPointAllView = null;
    }
}
