/*
 * Binds RegisterFragment's annotated view fields to the views in a given root and routes clicks on
 * the back, get-code and submit views to its onClick. The constructor looks up each view by id,
 * failing if one is missing or of the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind may run only once: it clears the target, nulls every
 * bound field and removes the listeners, and a second call throws IllegalStateException.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewIvBack;

  private View viewBtnScode;

  private View viewTvSubmitBlue;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to onClick,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'mEtPwdRepeat'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scode, "field 'mBtnGetSmsCode' and method 'onClick'");
    target.mBtnGetSmsCode = Utils.castView(view, R.id.btn_scode, "field 'mBtnGetSmsCode'", Button.class);
    viewBtnScode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onClick'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    viewTvSubmitBlue = view;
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
    RegisterFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching fields that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mEtNickName = null;
    target.mEtRealName = null;
    target.mEtPwd = null;
    target.mEtPwdRepeat = null;
    target.mEtPhone = null;
    target.mBtnGetSmsCode = null;
    target.mEtSmsCode = null;
    target.mTvSubmitBlue = null;

    // Listeners are removed so the retained views no longer hold the fragment through the
    // forwarding listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnScode.setOnClickListener(null);
    viewBtnScode = null;
    viewTvSubmitBlue.setOnClickListener(null);
    viewTvSubmitBlue = null;
  }
}
