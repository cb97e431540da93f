/*
 * Fills ChargeOrderListFragment's annotated view fields by finding each id in a root view. It also
 * routes clicks on the back icon to the fragment's onclick. The constructor sets the fields and
 * the listener; unbind clears both and may succeed only once per binding.
 */
package com.norredor.app.mvc.charge.controller.fragment;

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
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class ChargeOrderListFragment_ViewBinding implements Unbinder {
    private ChargeOrderListFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public ChargeOrderListFragment_ViewBinding(final ChargeOrderListFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookup throws if the id is absent from source. The quoted text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        target.mIvBack =
                Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeated clicks before calling onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source,
                                                       R.id.tv_title, "field 'mTvTitle'",
                                                       TextView.class);
        target.mTvMore =
                Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'",
                                             TextView.class);
        target.mRlTitleItem = Utils.findRequiredViewAsType(source,
                                                           R.id.rl_title_item,
                                                           "field 'mRlTitleItem'",
                                                           RelativeLayout.class);
        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                                             RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeOrderListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMore = null;
        target.mRlTitleItem = null;
        target.mRecyclerView = null;

        // The listener captures the fragment, so removing it drops the view's reference back to
        // it.
        backView.setOnClickListener(null);
        backView = null;


    }
}
