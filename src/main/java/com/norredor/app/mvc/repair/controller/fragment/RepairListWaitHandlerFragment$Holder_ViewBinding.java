/*
 * Wires the six row views of a repair-list Holder from an inflated item view, and clears them
 * again. The constructor looks up each view by its resource id and assigns it to the matching
 * Holder field. unbind drops both the Holder reference and those fields, and may run only once per
 * binding.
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

public class RepairListWaitHandlerFragment$Holder_ViewBinding implements Unbinder {
  private RepairListWaitHandlerFragment.Holder target;

  @UiThread
  public RepairListWaitHandlerFragment$Holder_ViewBinding(RepairListWaitHandlerFragment.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view is not of the
    // stated class; the quoted field name appears in that error message.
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
    RepairListWaitHandlerFragment.Holder target = this.target;
    // A second unbind call fails here instead of repeating the cleanup.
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
