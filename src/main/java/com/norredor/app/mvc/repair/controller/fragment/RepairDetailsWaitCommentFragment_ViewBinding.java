/*
 * Wires the views of the fragment's layout into the fields of RepairDetailsWaitCommentFragment,
 * and routes taps on the back arrow to its onClick. The constructor takes the fragment and the
 * root view it inflated. It looks up each required view by id, casts it to the field's type and
 * stores it in the fragment. unbind reverses this: it clears every stored reference and removes
 * the click listener. Because it also drops its own target, unbind can run only once per binding.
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
import de.hdodenhof.circleimageview.CircleImageView;

public class RepairDetailsWaitCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null here means the bindings were
   * already released.
   */
  private RepairDetailsWaitCommentFragment target;

  /**
   * Kept only so unbind can detach the listener it attached; the fragment itself has no field for
   * the back arrow.
   */
  private View viewBack;

  @UiThread
  public RepairDetailsWaitCommentFragment_ViewBinding(final RepairDetailsWaitCommentFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the inflated layout or holds a view of
    // another type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
    target.rlRepairUserComment = Utils.findRequiredViewAsType(source, R.id.rl_repair_user_comment_msg, "field 'rlRepairUserComment'", RelativeLayout.class);
    target.tvPaySalary = Utils.findRequiredViewAsType(source, R.id.tv_pay_salary_title, "field 'tvPaySalary'", TextView.class);
    target.rlPayMode = Utils.findRequiredViewAsType(source, R.id.rl_pay_mode, "field 'rlPayMode'", RelativeLayout.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'ciAvatar'", CircleImageView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    // The back arrow is found as a plain View because only its click is needed. The debouncing
    // listener ignores a second tap that arrives right after the first.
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
    RepairDetailsWaitCommentFragment target = this.target;
    // A second unbind call fails here rather than running on a null fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields keeps the fragment from holding on to a view tree that has been
    // torn down.
    target.tvTitle = null;
    target.ivMore = null;
    target.tvMoney = null;
    target.tvRepairDetailsContent = null;
    target.ivRepairLog = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.rlRepairUserComment = null;
    target.tvPaySalary = null;
    target.rlPayMode = null;
    target.tvContactMode = null;
    target.ciAvatar = null;
    target.tvRoomMsg = null;
    target.tvRoomMsgTitle = null;
    target.tvPayMode = null;

    // Removing the listener drops the anonymous class's reference to the fragment captured in the
    // constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
