/*
 * Connects YzHomePageFragment's four view fields to the views with the matching ids inside a
 * source view and sends title clicks to its onclick. The constructor looks each view up as
 * required, so a layout without one of these ids fails at bind time rather than leaving a null
 * field. unbind reverses this, clearing the fields and the title's click listener, and may be
 * called only once per binding.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class YzHomePageFragment_ViewBinding implements Unbinder {
    private YzHomePageFragment target;

    /**
     * Kept so that unbind can remove the click listener from the title view.
     */
    private View viewTitle;

    @UiThread
    public YzHomePageFragment_ViewBinding(final YzHomePageFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onclick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTitle = view;
        // A debouncing listener ignores a click that follows another too closely, so rapid taps do
        // not open the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YzHomePageFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMore = null;

        viewTitle.setOnClickListener(null);
        viewTitle = null;

    }
}
