/*
 * Connects a MoreSettingFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It routes clicks on the back, clear-cache,
 * update, about and share views to the fragment's single onclick method. unbind reverses this by
 * nulling the fragment's view fields and detaching each listener it set, and it may run only once.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

/**
 * Serves one bind and unbind cycle for one fragment; it is built on the UI thread from the
 * fragment and the root view of its layout.
 */
public class MoreSettingFragment_ViewBinding implements Unbinder {
    private MoreSettingFragment target;

    /**
     * Each clickable view is also kept here as a plain View so that unbind can remove its listener
     * after the fragment's typed fields have been nulled.
     */
    private View ivBackView;
    private View tvClearCachView;
    private View tvUpdateView;
    private View tvAboutMeView;
    private View tvShareView;

    @UiThread
    public MoreSettingFragment_ViewBinding(final MoreSettingFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the quoted field when the id is
        // absent from source, so a layout missing any of these ids fails at bind time instead of
        // later with a null.
        target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        // castView checks the found view against ImageView and throws with the quoted description
        // on a mismatch, so a type change in the layout surfaces here.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // All five listeners forward to the same onclick, which tells the views apart by id; the
        // debouncing listener suppresses rapid repeat clicks.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_cach, "field 'mTvClearCach' and method 'onclick'");
        target.mTvClearCach = Utils.castView(view, R.id.tv_clear_cach, "field 'mTvClearCach'", TextView.class);
        tvClearCachView = view;
        tvClearCachView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onclick'");
        target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
        tvUpdateView = view;
        tvUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe' and method 'onclick'");
        target.mTvAboutMe = Utils.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'", TextView.class);
        tvAboutMeView = view;
        tvAboutMeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onclick'");
        target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        tvShareView = view;
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MoreSettingFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVStatusbar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRlTitleItem = null;
        target.mTvClearCach = null;
        target.mTvUpdate = null;
        target.mTvAboutMe = null;
        target.mTvShare = null;

        // Listeners are removed before the views are dropped, so the views no longer hold the
        // anonymous listeners that capture the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvClearCachView.setOnClickListener(null);
        tvClearCachView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvAboutMeView.setOnClickListener(null);
        tvAboutMeView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
