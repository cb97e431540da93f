/*
 * Looks up the six views of one repair row in a source view and stores them in the fields of a
 * RepairListWaitPayFragment.Holder, and unbind releases them again. ButterKnife.bind finds this
 * class from the holder's class name plus the _ViewBinding suffix. The constructor fills every
 * field at once, and findRequiredViewAsType fails when an id is absent or has another type, so a
 * row layout that drops one of these ids breaks binding.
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

public class RepairListWaitPayFragment$Holder_ViewBinding implements Unbinder {
    private RepairListWaitPayFragment.Holder target;

    @UiThread
    public RepairListWaitPayFragment$Holder_ViewBinding(RepairListWaitPayFragment.Holder target, View source) {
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
        RepairListWaitPayFragment.Holder target = this.target;
        // unbind works only once: target is cleared before the fields, so a second call finds null
        // and throws instead of clearing an already released holder again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.tvRepairStatus = null;
        target.tvRecordTime = null;
        target.mLlItem = null;
    }
}
