/*
 * Binds the fragment's refresh layout and its two empty-state views from the root view into the
 * fragment's fields, and clears them again on unbind. unbind throws if called twice, because the
 * stored target is set to null on first use.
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

public class RepairListAlreadySentFragment_ViewBinding implements Unbinder {
    private RepairListAlreadySentFragment target;

    @UiThread
    public RepairListAlreadySentFragment_ViewBinding(RepairListAlreadySentFragment target, View source) {
        this.target = target;

        target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
        // rlNoData is looked up without a type check, so any View with this id is accepted.
        target.rlNoData = Utils.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairListAlreadySentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSearchCourses = null;
        target.rlNoData = null;
        target.tvNoData = null;
    }
}
