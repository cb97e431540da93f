/*
 * Connects a MyMsgEditUserIdCardFragment to its layout. The constructor finds the back icon,
 * title, submit icon and text input by id and stores them in the fragment's fields. Only the two
 * icons get click listeners, and both are routed to the fragment's onclick. unbind clears the
 * fields and those two listeners, and it may run only once.
 */
package com.norredor.app.mvc.main.controller.fragment;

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

public class MyMsgEditUserIdCardFragment_ViewBinding implements Unbinder {
    private MyMsgEditUserIdCardFragment target;

    /**
     * Only the two clickable icons are kept, because unbind needs them just to remove their
     * listeners.
     */
    private View ivBackView;
    private View ivMoreView;

    @UiThread
    public MyMsgEditUserIdCardFragment_ViewBinding(final MyMsgEditUserIdCardFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Both listeners forward to the same onclick, which tells them apart by view id.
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
        // The input is bound from id et_user_nick_name and must be an EditText, or binding throws.
        target.mEtUserIdcard = Utils.findRequiredViewAsType(source, R.id.et_user_nick_name, "field 'mEtUserIdcard'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyMsgEditUserIdCardFragment target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMore = null;
        target.mEtUserIdcard = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
