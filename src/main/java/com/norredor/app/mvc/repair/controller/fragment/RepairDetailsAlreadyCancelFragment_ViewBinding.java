/*
 * Connects the @BindView fields and the onClick method of RepairDetailsAlreadyCancelFragment to
 * views in its inflated layout with Butter Knife helpers. The constructor looks up each view by
 * ID, casts it to the field's type and assigns it on the target, failing when a required view is
 * missing or has the wrong type. Three clickable views also get a debouncing listener that
 * forwards to target.onClick, and they are kept in their own fields so unbind can detach them.
 * unbind may run only once; it clears every field and listener.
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

public class RepairDetailsAlreadyCancelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private RepairDetailsAlreadyCancelFragment target;

  /**
   * These three view fields are kept only so that unbind can remove their click listeners.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewTvRepairPersonNameReally;

  @UiThread
  public RepairDetailsAlreadyCancelFragment_ViewBinding(final RepairDetailsAlreadyCancelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the ID is absent or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched as plain View first and then cast, so one reference can be both
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    // iv_more forwards like the others, though onClick's switch has no case for its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
    viewTvRepairPersonNameReally = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailsAlreadyCancelFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners means the views no longer hold the fragment through them after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvRepairPersonNameReally.setOnClickListener(null);
    viewTvRepairPersonNameReally = null;
  }
}
