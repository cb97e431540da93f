/*
 * Connects PersonFragment to its layout. The constructor looks up each annotated view by id,
 * stores it in the fragment's field and attaches click listeners that forward to onclick; unbind
 * reverses all of it. The three clickable views are kept in private fields so unbind can detach
 * their listeners. Construction must happen on the UI thread with a view tree that holds every id,
 * and unbind may run only once per binding.
 */
package com.norredor.app.mvc.main.controller.fragment;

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
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  private View ivMoreView;
  private View rlMoreSettingView;
  private View rlExitAppView;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception quoting the field description when the id is
    // absent or the view has another type, so a layout mismatch shows at bind time rather than as
    // a later null.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onclick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on a row is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mCiAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'mCiAvatar'", CircleImageView.class);
    target.mTvPersonMsg = Utils.findRequiredViewAsType(source, R.id.tv_person_msg, "field 'mTvPersonMsg'", TextView.class);
    target.mTvMsgPerson = Utils.findRequiredViewAsType(source, R.id.tv_msg_person, "field 'mTvMsgPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_setting, "field 'mRlMoreSetting' and method 'onclick'");
    target.mRlMoreSetting = Utils.castView(view, R.id.rl_more_setting, "field 'mRlMoreSetting'", RelativeLayout.class);
    rlMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_app, "field 'mRlExitApp' and method 'onclick'");
    target.mRlExitApp = Utils.castView(view, R.id.rl_exit_app, "field 'mRlExitApp'", RelativeLayout.class);
    rlExitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind fails here rather than clearing fields again; target is nulled first so the
    // binding stops referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mCiAvatar = null;
    target.mTvPersonMsg = null;
    target.mTvMsgPerson = null;
    target.mRlMoreSetting = null;
    target.mRlExitApp = null;

    // Removing the listeners stops the views from holding anonymous listeners that reach the
    // fragment through target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rlMoreSettingView.setOnClickListener(null);
    rlMoreSettingView = null;
    rlExitAppView.setOnClickListener(null);
    rlExitAppView = null;
  }
}
