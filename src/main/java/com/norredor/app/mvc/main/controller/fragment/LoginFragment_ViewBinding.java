/*
 * Connects a LoginFragment to the views of its layout and later disconnects it. The constructor
 * looks up fifteen views by id and assigns each to a field on the fragment. Nine of them also get
 * a click listener that forwards to the fragment's onClick, and those nine are kept here so unbind
 * can detach their listeners. unbind may run only once after the constructor, and it nulls
 * everything the constructor set.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private LoginFragment target;

  /**
   * This and the following View fields hold only the views that received a click listener, so
   * unbind can remove each listener without looking the view up again.
   */
  private View viewSwitchAccount;

  private View viewSwitchPhone;

  private View viewLoginDelPhone;

  private View viewBtnScode;

  private View viewTvRemmberPassward;

  private View viewFindPassword;

  private View viewLogin;

  private View viewRegister;

  private View viewBtnMrgLogin;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view has another type, so the layout must contain every id used
    // here.
    target.mTvBottomVersion = Utils.findRequiredViewAsType(source, R.id.tv_bottom_version, "field 'mTvBottomVersion'", TextView.class);
    target.mIvTruLog = Utils.findRequiredViewAsType(source, R.id.iv_tru_log, "field 'mIvTruLog'", ImageView.class);
    // Clickable views are first found untyped and then cast for the field, so the same View object
    // can be stored for unbind, assigned to the fragment and given the listener.
    view = Utils.findRequiredView(source, R.id.switch_account, "field 'mSwitchAccount' and method 'onClick'");
    target.mSwitchAccount = Utils.castView(view, R.id.switch_account, "field 'mSwitchAccount'", TextView.class);
    viewSwitchAccount = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // Every listener here forwards to the same onClick and passes the clicked view v, so the
    // fragment tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_phone, "field 'mSwitchPhone' and method 'onClick'");
    target.mSwitchPhone = Utils.castView(view, R.id.switch_phone, "field 'mSwitchPhone'", TextView.class);
    viewSwitchPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler, such as the text inputs, are only assigned to the fragment
    // and get no tracking field here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_del_phone, "field 'mLoginDelPhone' and method 'onClick'");
    target.mLoginDelPhone = Utils.castView(view, R.id.login_del_phone, "field 'mLoginDelPhone'", ImageView.class);
    viewLoginDelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scode, "field 'mBtnGetSmsCode' and method 'onClick'");
    target.mBtnGetSmsCode = Utils.castView(view, R.id.btn_scode, "field 'mBtnGetSmsCode'", Button.class);
    viewBtnScode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remmber_passward, "field 'mTvRemmberPassward' and method 'onClick'");
    target.mTvRemmberPassward = Utils.castView(view, R.id.tv_remmber_passward, "field 'mTvRemmberPassward'", TextView.class);
    viewTvRemmberPassward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_password, "field 'mFindPassword' and method 'onClick'");
    target.mFindPassword = Utils.castView(view, R.id.find_password, "field 'mFindPassword'", TextView.class);
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinearLayoutSavePasswd = Utils.findRequiredViewAsType(source, R.id.linearLayout_save_passwd, "field 'mLinearLayoutSavePasswd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mrg_login, "field 'mBtnMrgLogin' and method 'onClick'");
    target.mBtnMrgLogin = Utils.castView(view, R.id.btn_mrg_login, "field 'mBtnMrgLogin'", TextView.class);
    viewBtnMrgLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method clear the fragment,
    // while a repeated call still finds this.target null and throws.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, so fragment code that reads these fields after
    // unbind sees null.
    target.mTvBottomVersion = null;
    target.mIvTruLog = null;
    target.mSwitchAccount = null;
    target.mSwitchPhone = null;
    target.mEtPhone = null;
    target.mLoginDelPhone = null;
    target.mEtPwd = null;
    target.mEtSmsCode = null;
    target.mBtnGetSmsCode = null;
    target.mTvRemmberPassward = null;
    target.mFindPassword = null;
    target.mLinearLayoutSavePasswd = null;
    target.mLogin = null;
    target.mRegister = null;
    target.mBtnMrgLogin = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer reach the fragment; each tracking field is then nulled too.
    viewSwitchAccount.setOnClickListener(null);
    viewSwitchAccount = null;
    viewSwitchPhone.setOnClickListener(null);
    viewSwitchPhone = null;
    viewLoginDelPhone.setOnClickListener(null);
    viewLoginDelPhone = null;
    viewBtnScode.setOnClickListener(null);
    viewBtnScode = null;
    viewTvRemmberPassward.setOnClickListener(null);
    viewTvRemmberPassward = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBtnMrgLogin.setOnClickListener(null);
    viewBtnMrgLogin = null;
  }
}
