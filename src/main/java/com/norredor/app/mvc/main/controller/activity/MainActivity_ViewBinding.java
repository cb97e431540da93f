/*
 * Looks up the MainActivity views by id, wires the Bluetooth lock text to the activity's onClick,
 * and in unbind clears the fields and detaches that listener. The required lookups throw if a view
 * is missing from the layout, so the layout and these ids must stay in step.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept here so unbind can still reach the view and remove its click listener after the
     * target's field has been set to null.
     */
    private View tvLockBluetoothView;
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_lock_bluetooth, "field 'tvLockBluetooth' and method 'onClick'");
        target.tvLockBluetooth = Utils.castView(view, R.id.tv_lock_bluetooth, "field 'tvLockBluetooth'", TextView.class);
        tvLockBluetoothView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding the clicked view
        // to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
        target.ivNavUnlockLoading = Utils.findRequiredViewAsType(source, R.id.nav_owner_unlock_loading, "field 'ivNavUnlockLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLockBluetooth = null;
        target.mVStatusbar = null;
        target.ivNavUnlockLoading = null;

        tvLockBluetoothView.setOnClickListener(null);
        tvLockBluetoothView = null;
    }
}
