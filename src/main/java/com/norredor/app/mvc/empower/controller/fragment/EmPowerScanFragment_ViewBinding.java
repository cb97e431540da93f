/*
 * Connects EmPowerScanFragment to its layout. It looks up the tv_scan view, stores it in mTvScan
 * and forwards its clicks to the fragment's onClick. unbind undoes both and keeps its own
 * reference to the view so it can detach the listener.
 */
package com.norredor.app.mvc.empower.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class EmPowerScanFragment_ViewBinding implements Unbinder {
    private EmPowerScanFragment target;

    private View tvScanView;

    @UiThread
    public EmPowerScanFragment_ViewBinding(final EmPowerScanFragment target, View source) {
        this.target = target;

        View view;
        // If tv_scan is absent from the layout, findRequiredView throws, naming both the field and
        // the method in its message.
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onClick'");
        target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
        tvScanView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has
        // been handled. This keeps a double tap from opening the scan screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmPowerScanFragment target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvScan = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // fragment.
        tvScanView.setOnClickListener(null);
        tvScanView = null;
    }
}
