/*
 * Connects FindPwdFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. It also routes clicks on the back arrow, the send-code
 * button and the submit text to onclick. unbind reverses this and must be called at most once.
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

public class FindPwdFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null here marks the bindings as already released.
   */
  private FindPwdFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment fields
   * are nulled.
   */
  private View ivBackView;

  private View btnScodeView;

  private View tvSubmitBlueView;

  @UiThread
  public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the layout lacks the
    // id; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scode, "field 'mBtnGetSmsCode' and method 'onclick'");
    target.mBtnGetSmsCode = Utils.castView(view, R.id.btn_scode, "field 'mBtnGetSmsCode'", Button.class);
    btnScodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onclick'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    tvSubmitBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mEtPhone = null;
    target.mBtnGetSmsCode = null;
    target.mEtSmsCode = null;
    target.mTvSubmitBlue = null;

    // Detaching the listeners drops the references to the fragment that they hold through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnScodeView.setOnClickListener(null);
    btnScodeView = null;
    tvSubmitBlueView.setOnClickListener(null);
    tvSubmitBlueView = null;
  }
}
