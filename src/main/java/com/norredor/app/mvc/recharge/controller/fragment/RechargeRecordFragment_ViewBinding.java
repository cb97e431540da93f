/*
 * Binds a RechargeRecordFragment to its inflated layout. The constructor finds each required view
 * by id in the source view, casts it to the field's type and stores it on the fragment. It also
 * routes clicks on the back icon to the fragment's onclick. unbind reverses this by clearing the
 * fragment's fields and detaching the click listener, and it can succeed only once per binding.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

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

public class RechargeRecordFragment_ViewBinding implements Unbinder {
  private RechargeRecordFragment target;

  /**
   * Kept so unbind can still reach the view to remove its listener after the fragment's own field
   * has been cleared.
   */
  private View viewIvBack;

  @UiThread
  public RechargeRecordFragment_ViewBinding(final RechargeRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops taps that arrive before it re-enables itself, so a quick double
    // tap does not reach onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mLlCourseList = Utils.findRequiredViewAsType(source, R.id.ll_course_list, "field 'mLlCourseList'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordFragment target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitleItem = null;
    target.mLvContent = null;
    target.rlSearchCourses = null;
    target.mLlCourseList = null;
    target.mTvNoData = null;

    // The anonymous listener captures the fragment, so detaching it stops the view from keeping
    // the fragment reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
