/*
 * Binds the views of a fragment layout into fields of a YzPowerMeListFragment and routes the back
 * button's clicks to the fragment's onclick method. The constructor must run on the UI thread
 * after the layout exists, because every lookup is a required one and fails when a view id is
 * absent or has the wrong type. unbind reverses the work once: it clears the fragment's view
 * fields, detaches the click listener and drops its own reference to the fragment.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class YzPowerMeListFragment_ViewBinding implements Unbinder {
  private YzPowerMeListFragment target;

  /**
   * Kept apart from the fragment's mIvBack field so that unbind can still detach the listener
   * after the fragment's fields have been cleared.
   */
  private View backView;

  @UiThread
  public YzPowerMeListFragment_ViewBinding(final YzPowerMeListFragment target, View source) {
    this.target = target;

    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    // One lookup serves both the field and the click handler, so the description names both and a
    // failure message points to each of them.
    View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(backView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    this.backView = backView;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the back view does
    // not call onclick twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mLlCourseList = Utils.findRequiredViewAsType(source, R.id.ll_course_list, "field 'mLlCourseList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzPowerMeListFragment target = this.target;
    // A second unbind call throws. Nulling the reference first means the views are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitleItem = null;
    target.mIvTitle = null;
    target.mLvContent = null;
    target.mTvNoData = null;
    target.rlSearchCourses = null;
    target.mLlCourseList = null;

    // The anonymous listener captures the fragment, so it is removed here to stop the back view
    // from keeping the fragment reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
