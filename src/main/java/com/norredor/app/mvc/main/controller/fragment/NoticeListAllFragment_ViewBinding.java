/*
 * Attaches the fragment's RefreshLayout list and its empty-data label from the inflated layout to
 * the fragment's fields. unbind clears both fields, so the fragment no longer holds the view tree.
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

public class NoticeListAllFragment_ViewBinding implements Unbinder {
  private NoticeListAllFragment target;

  @UiThread
  public NoticeListAllFragment_ViewBinding(NoticeListAllFragment target, View source) {
    this.target = target;

    // Throws an exception naming rlSearchCourses if rl_refrsh is missing or is not a
    // RefreshLayout.
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAllFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchCourses = null;
    target.mTvNoData = null;
  }
}
