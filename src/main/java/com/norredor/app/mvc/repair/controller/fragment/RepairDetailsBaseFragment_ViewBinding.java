/*
 * Connects the layout views of RepairDetailsBaseFragment to its package-private fields and sends
 * clicks from four views to its onClick. The constructor finds each view by id in the source tree,
 * checks its type and assigns it to the fragment. For each clickable view it also keeps the raw
 * View so unbind can detach the listener later. unbind reverses all of this, clearing the fragment
 * fields and the listeners, and may run only once per binding. The ids given listeners match the
 * set in the fragment's OnClick annotation.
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
import com.norredor.app.mvc.global.view.TruRatingBar;
import de.hdodenhof.circleimageview.CircleImageView;

public class RepairDetailsBaseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RepairDetailsBaseFragment target;

  /**
   * Views that carry listeners, kept only so unbind can remove them; tv_click_stroke_gray is held
   * here although the fragment has no field for it.
   */
  private View ivBackView;
  private View ivMoreView;
  private View tvRepairPersonNameReallyView;
  private View tvClickStrokeGrayView;

  @UiThread
  public RepairDetailsBaseFragment_ViewBinding(final RepairDetailsBaseFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back needs both a field and a listener, so the untyped lookup result is kept in view and
    // cast separately; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener ignores repeat clicks until a runnable it posts to the view re-enables them,
    // then forwards the clicked view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids differ from those in the already-sent binding; here tvRepairDetailsContent comes
    // from tv_repair_details_repair_msg_title, and the layout from getLayoutId must contain every
    // id below or construction throws.
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar_repair, "field 'ciAvatar'", CircleImageView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
    target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
    tvRepairPersonNameReallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderSalary = Utils.findRequiredViewAsType(source, R.id.tv_money_msg, "field 'tvOrderSalary'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvUserCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvUserCommentTitle'", TextView.class);
    // trb_level must be a TruRatingBar in the layout; any other view type under that id fails the
    // type check here.
    target.trbLevel = Utils.findRequiredViewAsType(source, R.id.trb_level, "field 'trbLevel'", TruRatingBar.class);
    target.rlCommentUserMsg = Utils.findRequiredViewAsType(source, R.id.rl_repair_order_msg, "field 'rlCommentUserMsg'", RelativeLayout.class);
    target.civCommentAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'civCommentAvatar'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // tv_click_stroke_gray is only a click target: no field is assigned, and the fragment's
    // onClick answers it with the cancel toast.
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "method 'onClick'");
    tvClickStrokeGrayView = view;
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
    RepairDetailsBaseFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so the check above fires on every later call.
    this.target = null;

    // Every field assigned in the constructor is cleared here so the fragment stops referencing
    // the discarded view tree; the order itself does not matter.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvRepairDetailsContent = null;
    target.ivRepairLog = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvRoomMsgTitle = null;
    target.tvRoomMsg = null;
    target.tvContactMode = null;
    target.tvRepairPersonTitle = null;
    target.ciAvatar = null;
    target.tvRepairPersonName = null;
    target.tvRepairPersonNameReally = null;
    target.tvOrderSalary = null;
    target.tvPayMode = null;
    target.tvUserCommentTitle = null;
    target.trbLevel = null;
    target.rlCommentUserMsg = null;
    target.civCommentAvatar = null;
    target.tvCommentName = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;

    // Removing each listener matters because the anonymous listener holds target; the held view is
    // then nulled so this object keeps no views either.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvRepairPersonNameReallyView.setOnClickListener(null);
    tvRepairPersonNameReallyView = null;
    tvClickStrokeGrayView.setOnClickListener(null);
    tvClickStrokeGrayView = null;
  }
}
