/*
 * Connects the repair fragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required view, assigns the typed fields and sends clicks
 * from six views to the fragment's onClick through debouncing listeners. It also keeps those six
 * views so that unbind can detach their listeners and clear every reference.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class INeedRepairFragment_ViewBinding implements Unbinder {
  private INeedRepairFragment target;

  private View mLlPayTipBottom;
  private View contactModeView;
  private View repairRoomMsgView;
  private View backView;
  private View submitView;
  private View bottomTipsView;

  @UiThread
  public INeedRepairFragment_ViewBinding(final INeedRepairFragment target, View source) {
    this.target = target;

    View view;
    // The description string passed here names the field and method, so a failed required lookup
    // can report what was expected.
    view = Utils.findRequiredView(source, R.id.ll_pay_tip_bottom, "field 'mLlPayTipBottom' and method 'onClick'");
    target.mLlPayTipBottom = Utils.castView(view, R.id.ll_pay_tip_bottom, "field 'mLlPayTipBottom'", LinearLayout.class);
    mLlPayTipBottom = view;
    // Each listener forwards the clicked view to target.onClick, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    // The contact, room, back, submit and tips views have no fields in the fragment and are kept
    // only in this binding so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.rl_contact_mode, "method 'onClick'");
    contactModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_room_msg, "method 'onClick'");
    repairRoomMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tips, "method 'onClick'");
    bottomTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    INeedRepairFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer refer to the released layout.
    target.mLlPayTipBottom = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.etContent = null;
    target.rvImage = null;
    target.tvRoomMsg = null;
    target.tvContactMode = null;

    // Each stored view loses its listener before its reference is dropped, so a later click cannot
    // reach the fragment.
    mLlPayTipBottom.setOnClickListener(null);
    mLlPayTipBottom = null;
    contactModeView.setOnClickListener(null);
    contactModeView = null;
    repairRoomMsgView.setOnClickListener(null);
    repairRoomMsgView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bottomTipsView.setOnClickListener(null);
    bottomTipsView = null;
  }
}
