/*
 * Wires the views of the already-sent repair details screen into a
 * RepairDetailsAlreadySentFragment and routes their clicks back to it. The constructor looks up
 * each view by id in the source tree, checks its type and stores it on the target. For clickable
 * views it also keeps the raw View in a private field so unbind can later detach the listener.
 * Every listener forwards to the single target.onClick(View), so that method has to tell views
 * apart by id. Binding happens once per inflated view tree, and unbind may follow only once.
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

public class RepairDetailsAlreadySentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private RepairDetailsAlreadySentFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners;
   * tv_bottom_tips and tv_click_stroke_gray are kept under names from their layout ids, while the
   * fragment fields for them are tvCloseOreder and tvBottomStroke.
   */
  private View ivBackView;
  private View tvRepairPersonNameReallyView;
  private View tvSubmitBlueView;
  private View tvBottomTipsView;
  private View tvClickStrokeGrayView;
  private View rlRepairPersonMsgView;

  @UiThread
  public RepairDetailsAlreadySentFragment_ViewBinding(final RepairDetailsAlreadySentFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns it as a plain View, then castView
    // checks it against the field type, so one lookup serves both the field and the listener.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not of the given class, so a layout that drops or retypes one of these views
    // fails here at construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
    // re-enables them, then calls doClick, which hands the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_msg, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue' and method 'onClick'");
    target.tvRepairSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvRepairSubmitBlue'", TextView.class);
    tvSubmitBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tips, "field 'tvCloseOreder' and method 'onClick'");
    target.tvCloseOreder = Utils.castView(view, R.id.tv_bottom_tips, "field 'tvCloseOreder'", TextView.class);
    tvBottomTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_stroke_gray, "field 'tvBottomStroke' and method 'onClick'");
    target.tvBottomStroke = Utils.castView(view, R.id.tv_click_stroke_gray, "field 'tvBottomStroke'", TextView.class);
    tvClickStrokeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_repair_person_msg has a click handler but no fragment field, so only the listener and the
    // held View exist for it, and unbind has no target field to clear for this id.
    view = Utils.findRequiredView(source, R.id.rl_repair_person_msg, "method 'onClick'");
    rlRepairPersonMsgView = view;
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
    RepairDetailsAlreadySentFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above fires on any later call, even if the
    // cleanup below were interrupted.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object itself lives on.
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

    // Each anonymous listener captures target, so removing it breaks the view's path back to the
    // fragment; the held View is then cleared too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRepairPersonNameReallyView.setOnClickListener(null);
    tvRepairPersonNameReallyView = null;
    tvSubmitBlueView.setOnClickListener(null);
    tvSubmitBlueView = null;
    tvBottomTipsView.setOnClickListener(null);
    tvBottomTipsView = null;
    tvClickStrokeGrayView.setOnClickListener(null);
    tvClickStrokeGrayView = null;
    rlRepairPersonMsgView.setOnClickListener(null);
    rlRepairPersonMsgView = null;
  }
}
