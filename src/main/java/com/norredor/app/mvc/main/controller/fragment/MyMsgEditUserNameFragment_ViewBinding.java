/*
 * Finds the user-name editor's back button, title, submit icon and user-name input in an inflated
 * root view, assigns them to that fragment's fields, and sends clicks on both icons to the
 * fragment's onclick method. The constructor has to run on the UI thread against a complete
 * layout, and unbind undoes every step once.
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

public class MyMsgEditUserNameFragment_ViewBinding implements Unbinder {
  private MyMsgEditUserNameFragment target;

  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public MyMsgEditUserNameFragment_ViewBinding(final MyMsgEditUserNameFragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the layout has no view
    // with this id, so a renamed id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so one quick double tap produces a single onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onclick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgEditUserNameFragment target = this.target;
    // A second unbind call throws instead of passing silently, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mEtUserName = null;

    // Removing the listeners stops the kept views from holding the fragment through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
