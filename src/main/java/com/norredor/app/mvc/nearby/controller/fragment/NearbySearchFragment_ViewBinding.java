/*
 * Binds the NearbySearchFragment search screen's views into that fragment's fields and sends
 * clicks on four of them to its onclick method. Those four views need both a typed field on the
 * fragment and a click listener. Each is found once with findRequiredView, cast for the field, and
 * then kept here so that unbind can detach its listener. The constructor does all the binding in
 * one pass on the UI thread. unbind nulls every field the constructor set and clears the four
 * listeners, and it throws if it is called again.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.global.view.SearchTabView;
import com.norredor.app.mvc.global.view.SearchTipsGroupView;

public class NearbySearchFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind runs; a null value here marks the binding as cleared.
     */
    private NearbySearchFragment target;

    /**
     * These four fields keep the clickable views separately from the target's fields, so unbind
     * can detach their listeners even after the target fields are nulled.
     */
    private View backView;

    private View searchClearView;

    private View searchView;

    private View clearSearchView;

    @UiThread
    public NearbySearchFragment_ViewBinding(final NearbySearchFragment target, View source) {
        this.target = target;

        View view;
        target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
        // The same lookup result serves both the field and the listener, so the error text names
        // both uses.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
        // castView checks that the view already found is an ImageView and fails with the field's
        // name if it is not. This avoids a second lookup by id.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearch'", EditText.class);
        // The view with id ibtn_search_clear fills the field ibtnSearch and gets its own listener.
        // onclick receives the view itself and tells the views apart by it.
        view = Utils.findRequiredView(source, R.id.ibtn_search_clear, "field 'ibtnSearch' and method 'onclick'");
        target.ibtnSearch = Utils.castView(view, R.id.ibtn_search_clear, "field 'ibtnSearch'", ImageButton.class);
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onclick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mRlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'mRlSearchTitle'", RelativeLayout.class);
        target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", SearchTabView.class);
        // Here the indicator must be a LinearLayout, so a layout with another view type under this
        // id fails to bind.
        target.vIndicator = Utils.findRequiredViewAsType(source, R.id.ic_indicator, "field 'vIndicator'", LinearLayout.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mRlRefrsh = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'mRlRefrsh'", RefreshLayout.class);
        target.stCourseHistory = Utils.findRequiredViewAsType(source, R.id.st_course_history, "field 'stCourseHistory'", SearchTipsGroupView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        // The clear-search text view is the last of the four click targets, and its listener is
        // set up in the same way as the others.
        view = Utils.findRequiredView(source, R.id.tv_clear_search, "field 'mTvClearSearch' and method 'onclick'");
        target.mTvClearSearch = Utils.castView(view, R.id.tv_clear_search, "field 'mTvClearSearch'", TextView.class);
        clearSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The history views are looked up as plain required fields without listeners, so they are
        // only nulled in unbind.
        target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mRlSearchHistory'", RelativeLayout.class);
        target.mRlNoHistoryData = Utils.findRequiredViewAsType(source, R.id.rl_no_history_data, "field 'mRlNoHistoryData'", LinearLayout.class);
        target.mRcHistoryList = Utils.findRequiredViewAsType(source, R.id.rc_history_list, "field 'mRcHistoryList'", RecyclerView.class);
        target.mLlSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.ll_search_history_list, "field 'mLlSearchHistoryList'", LinearLayout.class);
        target.mTvNoHistoryData = Utils.findRequiredViewAsType(source, R.id.tv_no_history_data, "field 'mTvNoHistoryData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbySearchFragment target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the binding counts as unbound
        // from this point on.
        this.target = null;

        target.mVStatusbar = null;
        target.mIvBack = null;
        target.etSearch = null;
        target.ibtnSearch = null;
        target.mTvSearch = null;
        target.mRlSearchTitle = null;
        target.expandtabView = null;
        target.vIndicator = null;
        target.mLvContent = null;
        target.mRlRefrsh = null;
        target.stCourseHistory = null;
        target.mTvNoData = null;
        target.mRlNoData = null;
        target.mTvClearSearch = null;
        target.mRlSearchHistory = null;
        target.mRlNoHistoryData = null;
        target.mRcHistoryList = null;
        target.mLlSearchHistoryList = null;
        target.mTvNoHistoryData = null;

        // Detaching each listener stops the views from keeping the anonymous listeners, and
        // through them the fragment, reachable.
        backView.setOnClickListener(null);
        backView = null;
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
    }
}
