/*
 * Binds six row views of a list item to the fields of a RepairListWaitCommentFragment.Holder and
 * releases them again. The constructor fills every field from the given item view, and unbind
 * nulls them, after which this binding object cannot be used again.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairListWaitCommentFragment$Holder_ViewBinding implements Unbinder {
  private RepairListWaitCommentFragment.Holder target;

  /**
   * Must run on the UI thread; source is the inflated row layout, so every id looked up below has
   * to exist in it.
   */
  @UiThread
  public RepairListWaitCommentFragment$Holder_ViewBinding(RepairListWaitCommentFragment.Holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a field is never left null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_status, "field 'tvRepairStatus'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_repair_list_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairListWaitCommentFragment.Holder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvRepairStatus = null;
    target.tvRecordTime = null;
    target.mLlItem = null;
  }
}
