/*
 * Connects one list row's views to the fields of a RepairListAlreadySentFragment.Holder, and later
 * releases them. The constructor looks up each view by id under the source view and stores it in
 * the holder. unbind clears those fields and may run only once for each binding.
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

public class RepairListAlreadySentFragment$Holder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
     */
    private RepairListAlreadySentFragment.Holder target;

    @UiThread
    public RepairListAlreadySentFragment$Holder_ViewBinding(RepairListAlreadySentFragment.Holder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the stated type; otherwise
        // ButterKnife throws. The quoted text names the field in that error.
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
        RepairListAlreadySentFragment.Holder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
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
