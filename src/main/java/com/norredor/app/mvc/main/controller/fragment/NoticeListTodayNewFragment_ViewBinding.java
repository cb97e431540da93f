/*
 * Binds the fragment's refresh layout and empty-data text from its root view and nulls them again
 * on unbind. A second unbind throws.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class NoticeListTodayNewFragment_ViewBinding implements Unbinder {
  private NoticeListTodayNewFragment target;

  @UiThread
  public NoticeListTodayNewFragment_ViewBinding(NoticeListTodayNewFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if fragment_refresh_list lacks either id or has another widget
    // type there.
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListTodayNewFragment target = this.target;
    // The first unbind cleared target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchCourses = null;
    target.mTvNoData = null;
  }
}
