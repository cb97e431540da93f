/*
 * Connects EmPowerUserListFragment to its layout. The constructor finds five views by id in the
 * fragment's root view and stores each in the matching field, including the RefreshLayout that
 * initData configures. unbind sets those fields back to null and forgets the fragment, so a later
 * unbind throws.
 */
package com.norredor.app.mvc.empower.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class EmPowerUserListFragment_ViewBinding implements Unbinder {
    private EmPowerUserListFragment target;

    @UiThread
    public EmPowerUserListFragment_ViewBinding(EmPowerUserListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from fragment_refresh_list or the view has
        // another type. Binding therefore fails at once, before initData can use a null field.
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        target.mLlCourseList = Utils.findRequiredViewAsType(source, R.id.ll_course_list, "field 'mLlCourseList'", LinearLayout.class);
        target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmPowerUserListFragment target = this.target;
        // A second unbind is rejected with an exception instead of silently clearing fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvContent = null;
        target.mTvNoData = null;
        target.mRlNoData = null;
        target.mLlCourseList = null;
        target.rlSearchCourses = null;
    }
}
