/*
 * Binds the fragment's RefreshLayout and empty-state TextView from its root view by id, failing at
 * once if either is absent or has another type, and unbind nulls them. unbind works once: it
 * clears target first, so a repeat call throws IllegalStateException.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class RepairListWaitPayFragment_ViewBinding implements Unbinder {
    private RepairListWaitPayFragment target;

    @UiThread
    public RepairListWaitPayFragment_ViewBinding(RepairListWaitPayFragment target, View source) {
        this.target = target;

        target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairListWaitPayFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearchCourses = null;
        target.mTvNoData = null;
    }
}
