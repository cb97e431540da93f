/*
 * Looks up six views in an inflated list row and stores them in the fields of a
 * RepairListAllFragment.Holder, and unbind clears those fields again. The fragment's adapter
 * causes this binding by calling ButterKnife.bind on each newly inflated row.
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

public class RepairListAllFragment$Holder_ViewBinding implements Unbinder {
  private RepairListAllFragment.Holder target;

  @UiThread
  public RepairListAllFragment$Holder_ViewBinding(RepairListAllFragment.Holder target, View source) {
    // The holder is kept so that unbind can reach it. Each lookup throws if the row lacks the id
    // or the view has another type, and the error message names the field.
    this.target = target;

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
    RepairListAllFragment.Holder target = this.target;
    // A second unbind throws because the first call sets target to null. That happens before the
    // fields are cleared, so any later call fails the same way.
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
