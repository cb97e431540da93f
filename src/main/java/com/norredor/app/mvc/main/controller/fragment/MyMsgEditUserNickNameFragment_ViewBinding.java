/*
 * Connects the nickname editor to its layout. It stores the back icon, title, submit icon and
 * nickname input into the fragment and forwards taps on both icons to its onclick. The views that
 * got listeners are also kept here, because unbind has to detach them after clearing the
 * fragment's fields.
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

/**
 * Implements Unbinder, so the owner can release the views and listeners through a single unbind
 * call.
 */
public class MyMsgEditUserNickNameFragment_ViewBinding implements Unbinder {
  private MyMsgEditUserNickNameFragment target;

  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public MyMsgEditUserNickNameFragment_ViewBinding(final MyMsgEditUserNickNameFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that is thrown when iv_back is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Both icons share the fragment's onclick, which tells them apart by view id.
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
    target.mEtUserNickName = Utils.findRequiredViewAsType(source, R.id.et_user_nick_name, "field 'mEtUserNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgEditUserNickNameFragment target = this.target;
    // Copying target to a local before nulling the field lets the rest of unbind still clear the
    // fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mEtUserNickName = null;

    // Only the two views that got listeners are kept. The title and input need no cleanup beyond
    // nulling the fragment's fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
