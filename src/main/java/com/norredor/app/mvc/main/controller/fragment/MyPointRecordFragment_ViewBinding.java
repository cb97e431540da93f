/*
 * Connects MyPointRecordFragment's eight view fields to the inflated layout by ID. Each lookup
 * throws if its view is missing or has the wrong class. Only the back icon gets a debounced
 * listener, which forwards to the fragment's onclick, so it is the only view kept for unbind.
 * unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshLayout;

public class MyPointRecordFragment_ViewBinding implements Unbinder {
  private MyPointRecordFragment target;

  private View ivBackView;

  @UiThread
  public MyPointRecordFragment_ViewBinding(final MyPointRecordFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View with no cast, so any view class with this ID is accepted.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentPoint = Utils.findRequiredViewAsType(source, R.id.tv_current_point, "field 'mTvCurrentPoint'", TextView.class);
    target.mTvWaitPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_title, "field 'mTvWaitPayTitle'", TextView.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.rlSearchCourses = Utils.findRequiredViewAsType(source, R.id.rl_refrsh, "field 'rlSearchCourses'", RefreshLayout.class);
  }

  /**
   * Nulls the fragment's fields and removes the back icon's listener, which captures the fragment.
   * Subclasses must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPointRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCurrentPoint = null;
    target.mTvWaitPayTitle = null;
    target.mLvContent = null;
    target.mTvNoData = null;
    target.rlSearchCourses = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
