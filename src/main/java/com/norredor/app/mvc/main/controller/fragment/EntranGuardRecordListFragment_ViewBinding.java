/*
 * Binds the title bar, status-bar spacer, back button, title icon and text, refresh layout,
 * empty-state text, list and list container of the record-list fragment from its root view. Clicks
 * on the back button are routed to the fragment's onclick. unbind clears all of them and the
 * listener, and it may run only once.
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

/**
 * Binds the views of EntranGuardRecordListFragment; clicks go to onclick.
 */
public class EntranGuardRecordListFragment_ViewBinding implements Unbinder {
  /**
   * Released in unbind. Its null value is what makes a second unbind throw.
   */
  private EntranGuardRecordListFragment target;

  /**
   * Separate handle on the back button so its listener can be removed after the fragment's field
   * is nulled.
   */
  private View ivBackView;

  @UiThread
  public EntranGuardRecordListFragment_ViewBinding(final EntranGuardRecordListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup below throws, naming its field, when the id is missing or the view has the wrong
    // class.
    target.mRlTitleItem = Utils.findRequiredViewAsType(source, R.id.rl_title_item, "field 'mRlTitleItem'", RelativeLayout.class);
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    // The description lists both the field and onclick, so a missing iv_back names everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a click that arrives before the previous one is handled, so one tap
    // triggers a single back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view at rl_refrsh must be a RefreshLayout, because the fragment calls its
    // setListViewAdapter and setLoading. Any other class fails the cast here.
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.mLlCourseList = Utils.findRequiredViewAsType(source, R.id.ll_course_list, "field 'mLlCourseList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranGuardRecordListFragment target = this.target;
    // Stops a repeated unbind, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment holds no views after release.
    target.mRlTitleItem = null;
    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mIvTitle = null;
    target.mTvTitle = null;
    target.rlSearchCourses = null;
    target.mTvNoData = null;
    target.mLvContent = null;
    target.mLlCourseList = null;

    // Uses the retained view because the fragment's mIvBack is already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
