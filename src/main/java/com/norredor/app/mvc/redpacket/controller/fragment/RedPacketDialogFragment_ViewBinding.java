/*
 * Binds a RedPacketDialogFragment to its layout. The constructor finds each required view by id,
 * casts it to the field type and stores it on the fragment. It wires both the open and the hide
 * views to the fragment's single onClick, which tells them apart by view id. unbind clears the
 * fields and both listeners, and throws if the binding was already cleared.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketDialogFragment_ViewBinding implements Unbinder {
  private RedPacketDialogFragment target;

  private View viewRedPacketOpen;

  private View viewRedPacketHide;

  @UiThread
  public RedPacketDialogFragment_ViewBinding(final RedPacketDialogFragment target, View source) {
    this.target = target;

    View view;
    // The open view is stored as a plain View, so it needs no cast, unlike the hide ImageView
    // below.
    view = Utils.findRequiredView(source, R.id.v_red_packet_open, "field 'mVRedPacketOpen' and method 'onClick'");
    target.mVRedPacketOpen = view;
    viewRedPacketOpen = view;
    // Each debounced listener captures the fragment, which is why unbind detaches both listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_packet_hide, "field 'mIvRedPacketHide' and method 'onClick'");
    target.mIvRedPacketHide = Utils.castView(view, R.id.iv_red_packet_hide, "field 'mIvRedPacketHide'", ImageView.class);
    viewRedPacketHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRedPacketTipBottom = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_tip_bottom, "field 'mTvRedPacketTipBottom'", TextView.class);
    target.mTvRedPacketUser = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_user, "field 'mTvRedPacketUser'", TextView.class);
    target.mCiRedPacketAvatar = Utils.findRequiredViewAsType(source, R.id.ci_red_packet_avatar, "field 'mCiRedPacketAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialogFragment target = this.target;
    // The cleared target marks this binding as spent, so a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVRedPacketOpen = null;
    target.mIvRedPacketHide = null;
    target.mTvRedPacketTipBottom = null;
    target.mTvRedPacketUser = null;
    target.mCiRedPacketAvatar = null;

    viewRedPacketOpen.setOnClickListener(null);
    viewRedPacketOpen = null;
    viewRedPacketHide.setOnClickListener(null);
    viewRedPacketHide = null;
  }
}
