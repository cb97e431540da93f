/*
 * Connects the fragment's bound fields to views found under a given root and routes clicks from
 * four of those views to target.onClick. The constructor looks up each view by ID and type. It
 * keeps the four clickable views in its own fields so that unbind can later detach their
 * listeners. unbind nulls every field it set on the fragment and drops its target, and a second
 * call throws IllegalStateException.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairDetailsGetSalaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RepairDetailsGetSalaryFragment target;

  /**
   * This and the next three fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewChangeSalary;

  private View viewSubmitBlue;

  private View viewRepairPersonNameReally;

  private View viewBack;

  @UiThread
  public RepairDetailsGetSalaryFragment_ViewBinding(final RepairDetailsGetSalaryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this ID or the view is not of the
    // given class. The description string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_change_salary_right, "field 'tvChangeSalary' and method 'onClick'");
    target.tvChangeSalary = Utils.castView(view, R.id.tv_change_salary_right, "field 'tvChangeSalary'", TextView.class);
    viewChangeSalary = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted after the first
    // click has run. A fast double tap therefore reaches onClick only once, which matters for the
    // confirm-paid request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue' and method 'onClick'");
    target.tvRepairSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue'", TextView.class);
    viewSubmitBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCloseOreder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvCloseOreder'", TextView.class);
    target.tvBottomStroke = Utils.findRequiredViewAsType(source, R.id.tv_click_stroke_gray, "field 'tvBottomStroke'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.rlRepairPerson = Utils.findRequiredViewAsType(source, R.id.rl_repair_person_msg, "field 'rlRepairPerson'", RelativeLayout.class);
    target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
    target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
    viewRepairPersonNameReally = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field on the fragment, only a click route, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailsGetSalaryFragment target = this.target;
    // Reading target into a local and clearing it before the rest of the work makes any later call
    // fail here, instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields leaves the fragment holding no views once its layout is gone.
    target.tvTitle = null;
    target.ivMore = null;
    target.tvChangeSalary = null;
    target.tvMoney = null;
    target.tvRepairDetailsContent = null;
    target.ivRepairLog = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvRepairSubmitBlue = null;
    target.tvCloseOreder = null;
    target.tvBottomStroke = null;
    target.tvContactMode = null;
    target.tvRoomMsg = null;
    target.tvRoomMsgTitle = null;
    target.rlRepairPerson = null;
    target.tvRepairPersonTitle = null;
    target.tvRepairPersonName = null;
    target.tvRepairPersonNameReally = null;

    // Each listener captures target, so removing them drops the views' references back to the
    // fragment.
    viewChangeSalary.setOnClickListener(null);
    viewChangeSalary = null;
    viewSubmitBlue.setOnClickListener(null);
    viewSubmitBlue = null;
    viewRepairPersonNameReally.setOnClickListener(null);
    viewRepairPersonNameReally = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
