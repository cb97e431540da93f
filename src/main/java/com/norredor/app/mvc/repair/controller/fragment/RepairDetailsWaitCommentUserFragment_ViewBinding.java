/*
 * Binds the views of the comment layout into the fields of RepairDetailsWaitCommentUserFragment,
 * and connects two clickable views, submit and back, to its onClick. The constructor resolves
 * every id against the inflated root view and stores the typed views in the fragment. It keeps the
 * two clickable views in its own fields. unbind nulls all sixteen fragment fields, detaches both
 * listeners and clears the target, so a repeated unbind fails instead of acting on a released
 * fragment.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairDetailsWaitCommentUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind tests it to reject a second
   * call.
   */
  private RepairDetailsWaitCommentUserFragment target;

  /**
   * Holds the submit view so its listener can be removed in unbind.
   */
  private View viewSubmit;

  /**
   * The back arrow has no fragment field, so this is the binding's only reference to it.
   */
  private View viewBack;

  @UiThread
  public RepairDetailsWaitCommentUserFragment_ViewBinding(
      final RepairDetailsWaitCommentUserFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_msg_title, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivRepairLog = Utils.findRequiredViewAsType(source, R.id.iv_repair_details_repair_img, "field 'ivRepairLog'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_end_time, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_repair_start_time, "field 'tvStartTime'", TextView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    target.tvOrderSalary = Utils.findRequiredViewAsType(source, R.id.tv_money_msg, "field 'tvOrderSalary'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvUserCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvUserCommentTitle'", TextView.class);
    target.trbLevel = Utils.findRequiredViewAsType(source, R.id.trb_level, "field 'trbLevel'", RatingBar.class);
    // The submit view is both a field and a click target. It is found once as a View, cast for the
    // field, and reused for the listener, so both point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue' and method 'onClick'");
    target.tvRepairSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue'", TextView.class);
    viewSubmit = view;
    // Both listeners forward to the same onClick, which tells them apart by view id. Debouncing
    // drops a second tap that comes right after the first, which keeps a quick double tap from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCloseOreder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvCloseOreder'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etComment'", EditText.class);
    target.tvBottomStroke = Utils.findRequiredViewAsType(source, R.id.tv_click_stroke_gray, "field 'tvBottomStroke'", TextView.class);
    target.rlRepaiOrderPersonMsg = Utils.findRequiredViewAsType(source, R.id.rl_repair_order_person_msg, "field 'rlRepaiOrderPersonMsg'", RelativeLayout.class);
    // Looked up only after the field bindings. A missing back arrow therefore fails after the
    // fields above have already been set.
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
    RepairDetailsWaitCommentUserFragment target = this.target;
    // Reading the target before clearing it lets the rest of unbind work on a local copy while the
    // field already marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.tvRepairDetailsContent = null;
    target.ivRepairLog = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.tvRepairPersonName = null;
    target.tvOrderSalary = null;
    target.tvPayMode = null;
    target.tvUserCommentTitle = null;
    target.trbLevel = null;
    target.tvRepairSubmitBlue = null;
    target.tvCloseOreder = null;
    target.etComment = null;
    target.tvBottomStroke = null;
    target.rlRepaiOrderPersonMsg = null;

    // Both listeners are detached before their views are dropped, so neither view keeps a callback
    // into the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
