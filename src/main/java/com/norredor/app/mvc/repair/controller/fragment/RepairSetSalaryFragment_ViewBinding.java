/*
 * Binds the salary fragment's title, back, more, submit, status and amount views by id, and sends
 * clicks on the back and submit views to the fragment's single onClick(View), which switches on
 * the view id. Both click listeners are DebouncingOnClickListener instances, which drop a rapid
 * repeat click. unbind nulls all six fields and detaches both listeners, and it may run only once.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RepairSetSalaryFragment_ViewBinding implements Unbinder {
    private RepairSetSalaryFragment target;

    private View backView;
    private View submitView;
    @UiThread
    public RepairSetSalaryFragment_ViewBinding(final RepairSetSalaryFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // For the two clickable views, findRequiredView and then castView are used so that the
        // same View is both stored in the field and given a listener; backView and submitView keep
        // it for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvSubmitBlue' and method 'onClick'");
        target.tvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'tvSubmitBlue'", TextView.class);
        submitView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStatusViewMiddle = Utils.findRequiredViewAsType(source, R.id.tv_status_view_middle, "field 'tvStatusViewMiddle'", TextView.class);
        target.etInputSalary = Utils.findRequiredViewAsType(source, R.id.et_input_salary, "field 'etInputSalary'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairSetSalaryFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMore = null;
        target.tvSubmitBlue = null;
        target.tvStatusViewMiddle = null;
        target.etInputSalary = null;

        // The listeners are removed as well as the fields nulled, because each listener refers to
        // the fragment through target; backView and submitView are kept only for this step.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
