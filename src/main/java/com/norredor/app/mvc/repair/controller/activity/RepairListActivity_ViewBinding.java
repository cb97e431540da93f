/*
 * Connects RepairListActivity's annotated fields and click handler to its layout views, and later
 * disconnects them. The constructor looks up each required view in the window's decor view,
 * assigns it to the activity's field and sends both button clicks to onClick. unbind reverses this
 * and may run only once.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.TitleIndicator;

public class RepairListActivity_ViewBinding implements Unbinder {
    private RepairListActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewIvBack;
    private View viewIvMore;

    @UiThread
    public RepairListActivity_ViewBinding(RepairListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the layout, so a layout that lacks one
        // of these views fails at bind time instead of later with a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on back or more reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager_c, "field 'vpPager'", ViewPager.class);
        target.tiPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ti_tab_bar_c, "field 'tiPagerIndicator'", TitleIndicator.class);
        target.vStatus = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairListActivity target = this.target;
        // target doubles as the bound flag: it is set to null below, so a second unbind throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMore = null;
        target.vpPager = null;
        target.tiPagerIndicator = null;
        target.vStatus = null;

        // Detaching the listeners ends their references to the activity, which they hold through
        // target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
