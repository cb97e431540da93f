/*
 * Binds the views of RepairDetailsAlreadyComplateFragment to its fields, wires two click handlers,
 * and undoes both in unbind. The constructor looks up each view by id in source and assigns it
 * straight to the fragment's field. The repair person name view and the back button also get
 * debounced listeners that call target.onClick with the clicked view. unbind may run only once;
 * afterwards the fragment's view fields are null and the listeners are detached.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RepairDetailsAlreadyComplateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the check for an already-unbound binding.
   */
  private RepairDetailsAlreadyComplateFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners; no other view is kept
   * here.
   */
  private View view2131296000;

  private View view2131296001;

  @UiThread
  public RepairDetailsAlreadyComplateFragment_ViewBinding(final RepairDetailsAlreadyComplateFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar_repair, "field 'ciAvatar'", CircleImageView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    // Each clickable view is found first, then cast and stored, so one view serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
    target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
    view2131296000 = view;
    // The debounced listener drops rapid repeat clicks; target.onClick gets the view and must tell
    // the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field and id names differ here, and ciCommentPerson takes ci_avatar while ciAvatar takes
    // ci_avatar_repair; all these ids must exist in the layout.
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.tvOrderSalary = Utils.findRequiredViewAsType(source, R.id.tv_money_msg, "field 'tvOrderSalary'", TextView.class);
    target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
    target.trbLevel = Utils.findRequiredViewAsType(source, R.id.trb_level, "field 'trbLevel'", RatingBar.class);
    target.tvUserCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvUserCommentTitle'", TextView.class);
    target.rlCommentUserMsg = Utils.findRequiredViewAsType(source, R.id.rl_repair_order_msg, "field 'rlCommentUserMsg'", RelativeLayout.class);
    target.ciCommentPerson = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'ciCommentPerson'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    RepairDetailsAlreadyComplateFragment target = this.target;
    // A second unbind throws rather than clearing fields on a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as unbound from this point on.
    this.target = null;

    // Nulling the fields stops the fragment holding the old view tree after its view is destroyed.
    target.tvTitle = null;
    target.ivMore = null;
    target.ciAvatar = null;
    target.tvRepairPersonName = null;
    target.tvRepairPersonNameReally = null;
    target.tvRepairDetailsContent = null;
    target.ivRepairLog = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRoomMsgTitle = null;
    target.tvRoomMsg = null;
    target.tvPayMode = null;
    target.tvContactMode = null;
    target.tvOrderSalary = null;
    target.tvRepairPersonTitle = null;
    target.trbLevel = null;
    target.tvUserCommentTitle = null;
    target.rlCommentUserMsg = null;
    target.ciCommentPerson = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.ivBack = null;

    // Removing the listeners detaches the anonymous listeners, which hold target, from the views.
    view2131296000.setOnClickListener(null);
    view2131296000 = null;
    view2131296001.setOnClickListener(null);
    view2131296001 = null;
  }
}
