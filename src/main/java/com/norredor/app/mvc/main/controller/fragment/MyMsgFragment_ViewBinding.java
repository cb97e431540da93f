/*
 * Connects the profile-detail fragment to its layout by looking up sixteen views in the source
 * hierarchy by ID and storing each in a field of the fragment. The back icon and the seven row
 * layouts also get a debounced click listener, and every one of them forwards to the fragment's
 * single onclick handler, which can switch on the clicked view's ID. Those eight clickable views
 * are also kept in fields of this class so that unbind can detach their listeners later. The
 * constructor binds everything, and unbind is meant to run once afterwards; a second call fails.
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

public class MyMsgFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs, and null afterwards marks the bindings as cleared. The
   * listeners call the final constructor parameter, not this field.
   */
  private MyMsgFragment target;

  /**
   * Each of these eight fields keeps one view that received a click listener, so that unbind can
   * remove the listener. Nothing else reads them.
   */
  private View ivBackView;
  private View myUserNameView;
  private View userBirthdayView;
  private View sexView;
  private View nickNameView;
  private View phoneView;
  private View idCardView;
  private View changePwdView;

  /**
   * Must run on the UI thread. findRequiredView throws if an ID is missing from source, and
   * castView throws if the view found is not the expected class. The quoted strings only name the
   * field or method in that error, so the layout must contain all sixteen IDs.
   */
  @UiThread
  public MyMsgFragment_ViewBinding(final MyMsgFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, its cast and attaching
    // its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until its reset has run, so a fast double tap
    // reaches onclick once. The clicked view is passed on so onclick can tell the back icon from
    // the rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Views that only show text are assigned with no listener, so only the eight clickable views
    // need cleanup in unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUserNameContent = Utils.findRequiredViewAsType(source, R.id.tv_user_name_content, "field 'mTvUserNameContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_user_name, "field 'mRlMyUserName' and method 'onclick'");
    target.mRlMyUserName = Utils.castView(view, R.id.rl_my_user_name, "field 'mRlMyUserName'", RelativeLayout.class);
    myUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvBirthdayContent = Utils.findRequiredViewAsType(source, R.id.tv_birthday_content, "field 'mTvBirthdayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_birthday, "field 'mRlUserBirthday' and method 'onclick'");
    target.mRlUserBirthday = Utils.castView(view, R.id.rl_user_birthday, "field 'mRlUserBirthday'", RelativeLayout.class);
    userBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvSexContent = Utils.findRequiredViewAsType(source, R.id.tv_sex_content, "field 'mTvSexContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onclick'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvNickNameContent = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_content, "field 'mTvNickNameContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'mRlNickName' and method 'onclick'");
    target.mRlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'mRlNickName'", RelativeLayout.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'mTvPhoneContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onclick'");
    target.mRlPhone = Utils.castView(view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvIdCardContent = Utils.findRequiredViewAsType(source, R.id.tv_id_card_content, "field 'mTvIdCardContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id_card, "field 'mRlIdCard' and method 'onclick'");
    target.mRlIdCard = Utils.castView(view, R.id.rl_id_card, "field 'mRlIdCard'", RelativeLayout.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvChangePwdContent = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_content, "field 'mTvChangePwdContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'mRlChangePwd' and method 'onclick'");
    target.mRlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'mRlChangePwd'", RelativeLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it stop holding on to a view hierarchy that is being torn
    // down.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvUserNameContent = null;
    target.mRlMyUserName = null;
    target.mTvBirthdayContent = null;
    target.mRlUserBirthday = null;
    target.mTvSexContent = null;
    target.mRlSex = null;
    target.mTvNickNameContent = null;
    target.mRlNickName = null;
    target.mTvPhoneContent = null;
    target.mRlPhone = null;
    target.mTvIdCardContent = null;
    target.mRlIdCard = null;
    target.mTvChangePwdContent = null;
    target.mRlChangePwd = null;

    // The anonymous listeners capture the fragment, so each one is removed before the view
    // reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    myUserNameView.setOnClickListener(null);
    myUserNameView = null;
    userBirthdayView.setOnClickListener(null);
    userBirthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
