/*
 * Connects the fragment's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, casts it into the target's field, and wires the back icon and
 * contact link to target.onClick through ButterKnife's DebouncingOnClickListener. unbind reverses
 * this by nulling every bound field and removing both listeners, and it works only once per
 * binding.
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

public class RepairDetailsAlreadyClosedFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields; it becomes null once unbinding has run.
   */
  private RepairDetailsAlreadyClosedFragment target;

  /**
   * Held here because the back icon has no field on the fragment, yet unbind still needs it to
   * remove its listener.
   */
  private View viewBack;

  private View viewRepairPersonNameReally;

  @UiThread
  public RepairDetailsAlreadyClosedFragment_ViewBinding(
      final RepairDetailsAlreadyClosedFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and uses the
    // quoted text to name the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvRepairDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_details_msg, "field 'tvRepairDetailsContent'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'rvImage'", RecyclerView.class);
    target.tvRoomMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_msg_title, "field 'tvRoomMsgTitle'", TextView.class);
    target.tvRoomMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvRoomMsg'", TextView.class);
    target.tvContactMode = Utils.findRequiredViewAsType(source, R.id.tv_contact_mode, "field 'tvContactMode'", TextView.class);
    target.tvRepairPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_title, "field 'tvRepairPersonTitle'", TextView.class);
    target.tvRepairPersonName = Utils.findRequiredViewAsType(source, R.id.tv_repair_person_name, "field 'tvRepairPersonName'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally' and method 'onClick'");
    target.tvRepairPersonNameReally = Utils.castView(view, R.id.tv_repair_person_name_really, "field 'tvRepairPersonNameReally'", TextView.class);
    viewRepairPersonNameReally = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    RepairDetailsAlreadyClosedFragment target = this.target;
    // A second unbind fails right away, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.tvRepairDetailsContent = null;
    target.ivStatus = null;
    target.tvTime = null;
    target.rvImage = null;
    target.tvRoomMsgTitle = null;
    target.tvRoomMsg = null;
    target.tvContactMode = null;
    target.tvRepairPersonTitle = null;
    target.tvRepairPersonName = null;
    target.tvRepairPersonNameReally = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    viewRepairPersonNameReally.setOnClickListener(null);
    viewRepairPersonNameReally = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
