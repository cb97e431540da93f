/*
 * Connects a MyMsgEditUserBirthdayFragment to its layout. The constructor finds the back icon,
 * title, submit icon and birthday text by id and stores them in the fragment's fields. Clicks on
 * the three clickable views go to the fragment's onclick. unbind clears those fields and
 * listeners, and it may run only once.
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

public class MyMsgEditUserBirthdayFragment_ViewBinding implements Unbinder {
    private MyMsgEditUserBirthdayFragment target;

    /**
     * Clickable views are also kept here so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View ivBackView;
    private View ivMoreView;
    private View tvEditBirthdayView;

    @UiThread
    public MyMsgEditUserBirthdayFragment_ViewBinding(final MyMsgEditUserBirthdayFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException naming the quoted field, so layout changes
        // fail at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onclick'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        ivMoreView = view;
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_birthday, "field 'mTvEditBirthday' and method 'onclick'");
        target.mTvEditBirthday = Utils.castView(view, R.id.tv_edit_birthday, "field 'mTvEditBirthday'", TextView.class);
        tvEditBirthdayView = view;
        // The birthday text view itself is clickable; its click opens the date picker through the
        // fragment's onclick.
        tvEditBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMsgEditUserBirthdayFragment target = this.target;
        // Calling unbind twice throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMore = null;
        target.mTvEditBirthday = null;

        // Removing each listener stops the views from holding the fragment through the listener
        // closures.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvEditBirthdayView.setOnClickListener(null);
        tvEditBirthdayView = null;
    }
}
