/*
 * Connects a LoginManagerFragment to its layout and later disconnects it. The constructor assigns
 * eleven views to the fragment's fields. Five of them, the clear-account icon, remember toggle,
 * find-password link, login button and back button, get a listener that forwards to the fragment's
 * onclick and are kept here for unbind. unbind is allowed once and nulls both the fragment's
 * fields and its own.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class LoginManagerFragment_ViewBinding implements Unbinder {
  private LoginManagerFragment target;

  private View viewLoginDelPhone;

  private View viewTvRemmberPassward;

  private View viewFindPassword;

  private View viewLogin;

  /**
   * Holds the btn_back view, which the fragment stores as mBtnMrgLogin.
   */
  private View viewBtnBack;

  @UiThread
  public LoginManagerFragment_ViewBinding(final LoginManagerFragment target, View source) {
    this.target = target;

    View view;
    target.mIvTruLog = Utils.findRequiredViewAsType(source, R.id.iv_tru_log, "field 'mIvTruLog'", ImageView.class);
    target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtLoginAccount'", EditText.class);
    // A missing id or a wrong view type makes these lookups throw an IllegalStateException whose
    // message names the field and method from the description string.
    view = Utils.findRequiredView(source, R.id.login_del_phone, "field 'mLoginDelPhone' and method 'onclick'");
    target.mLoginDelPhone = Utils.castView(view, R.id.login_del_phone, "field 'mLoginDelPhone'", ImageView.class);
    viewLoginDelPhone = view;
    // Every listener calls onclick with the clicked view, and onclick switches on that view's id;
    // debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remmber_passward, "field 'mTvRemmberPassward' and method 'onclick'");
    target.mTvRemmberPassward = Utils.castView(view, R.id.tv_remmber_passward, "field 'mTvRemmberPassward'", TextView.class);
    viewTvRemmberPassward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password, "field 'mFindPassword' and method 'onclick'");
    target.mFindPassword = Utils.castView(view, R.id.find_password, "field 'mFindPassword'", TextView.class);
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mLinearLayoutSavePasswd = Utils.findRequiredViewAsType(source, R.id.linearLayout_save_passwd, "field 'mLinearLayoutSavePasswd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onclick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnMrgLogin' and method 'onclick'");
    target.mBtnMrgLogin = Utils.castView(view, R.id.btn_back, "field 'mBtnMrgLogin'", TextView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginManagerFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTruLog = null;
    target.mEtLoginAccount = null;
    target.mLoginDelPhone = null;
    target.mLlAccount = null;
    target.mEtLoginPwd = null;
    target.mLlPwd = null;
    target.mTvRemmberPassward = null;
    target.mFindPassword = null;
    target.mLinearLayoutSavePasswd = null;
    target.mLogin = null;
    target.mBtnMrgLogin = null;

    // Removing the listeners drops the anonymous listeners that captured the fragment; the
    // tracking fields are then nulled.
    viewLoginDelPhone.setOnClickListener(null);
    viewLoginDelPhone = null;
    viewTvRemmberPassward.setOnClickListener(null);
    viewTvRemmberPassward = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
