/*
 * Binds views from a NearbyHomeFragment layout into the fragment's fields and sends clicks on two
 * views to its onclick method, using Butter Knife helpers. The constructor does every lookup and
 * listener setup at once against the given source view. unbind reverses this by clearing the
 * fields and listeners, and it can succeed only once per binding object.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.SearchTabView;
import com.norredor.app.mvc.global.view.VerticalSwipeRefreshLayout;

public class NearbyHomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind runs; a null value here means the binding has already
     * been cleared.
     */
    private NearbyHomeFragment target;

    /**
     * The back view is bound for clicks only, so this field keeps it so that unbind can later
     * detach its listener.
     */
    private View backView;

    private View searchTitleView;

    @UiThread
    public NearbyHomeFragment_ViewBinding(final NearbyHomeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, or if the view is not of
        // the given class; the quoted text names the field in that error.
        target.mLvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'mLvHome'", ListView.class);
        target.mVsrlHome = Utils.findRequiredViewAsType(source, R.id.vsrl_home, "field 'mVsrlHome'", VerticalSwipeRefreshLayout.class);
        target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusBar'");
        target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", SearchTabView.class);
        target.vIndicator = Utils.findRequiredView(source, R.id.ic_indicator, "field 'vIndicator'");
        target.vBar = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'vBar'", RelativeLayout.class);
        target.ivDialogBackGround = Utils.findRequiredViewAsType(source, R.id.iv_translate_3f, "field 'ivDialogBackGround'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        backView = view;
        // The debouncing listener drops rapid repeat taps before doClick passes the view to
        // target.onclick, which must tell the two views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_title, "method 'onclick'");
        searchTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyHomeFragment target = this.target;
        // A second call to unbind fails here instead of clearing fields on a fragment that has
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvHome = null;
        target.mVsrlHome = null;
        target.vStatusBar = null;
        target.expandtabView = null;
        target.vIndicator = null;
        target.vBar = null;
        target.ivDialogBackGround = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the fragment.
        backView.setOnClickListener(null);
        backView = null;
        searchTitleView.setOnClickListener(null);
        searchTitleView = null;
    }
}
