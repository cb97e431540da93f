/*
 * Connects the layout views to the fields of RepairDetailsWaitHandlerFragment and sends their
 * clicks to its onClick. The constructor looks up each id in the source view and fails on any
 * missing id. It then assigns each view to a target field and gives the six clickable views a
 * debouncing listener that forwards to target.onClick. It keeps those six views so that unbind can
 * detach their listeners after clearing every field.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one fragment; unbind may be called once, and a second call throws.
 */
public class RepairDetailsWaitHandlerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks the bindings as released so a repeated unbind can be
   * detected.
   */
  private RepairDetailsWaitHandlerFragment target;

  /**
   * Kept only so unbind can remove the listener; the repairer row has no field in the fragment, so
   * this is its only reference.
   */
  private View ivBackView;
  private View repairPersonNameReallyView;
  private View submitBlueView;
  private View closeOrderView;
  private View bottomStrokeView;
  private View repairPersonMsgView;

  @UiThread
  public RepairDetailsWaitHandlerFragment_ViewBinding(
      final RepairDetailsWaitHandlerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent, and the quoted field name appears in
    // that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found first and then cast, so the same view can be both stored in the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs on the main
    // thread, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_msg, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The image strip is bound here even when initData later hides it.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar_repair, "field 'ciAvatar'", CircleImageView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
    target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
    repairPersonNameReallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue' and method 'onClick'");
    target.tvRepairSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue'", TextView.class);
    submitBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tips, "field 'tvCloseOreder' and method 'onClick'");
    target.tvCloseOreder = Utils.castView(view, R.id.tv_bottom_tips, "field 'tvCloseOreder'", TextView.class);
    closeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "field 'tvBottomStroke' and method 'onClick'");
    target.tvBottomStroke = Utils.castView(view, R.id.tv_click_stroke_gray, "field 'tvBottomStroke'", TextView.class);
    bottomStrokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id only has a click handler and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_repair_person_msg, "method 'onClick'");
    repairPersonMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields can still be nulled after
    // this.target is set to null.
    RepairDetailsWaitHandlerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the old view tree.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvRepairDetailsContent = null;
    target.ivStatus = null;
    target.tvTime = null;
    target.rvImage = null;
    target.tvRoomMsgTitle = null;
    target.tvRoomMsg = null;
    target.tvContactMode = null;
    target.tvRepairPersonTitle = null;
    target.ciAvatar = null;
    target.tvRepairPersonName = null;
    target.tvRepairPersonNameReally = null;
    target.tvRepairSubmitBlue = null;
    target.tvCloseOreder = null;
    target.tvBottomStroke = null;

    // Removing each listener drops the anonymous class that refers to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    repairPersonNameReallyView.setOnClickListener(null);
    repairPersonNameReallyView = null;
    submitBlueView.setOnClickListener(null);
    submitBlueView = null;
    closeOrderView.setOnClickListener(null);
    closeOrderView = null;
    bottomStrokeView.setOnClickListener(null);
    bottomStrokeView = null;
    repairPersonMsgView.setOnClickListener(null);
    repairPersonMsgView = null;
  }
}
