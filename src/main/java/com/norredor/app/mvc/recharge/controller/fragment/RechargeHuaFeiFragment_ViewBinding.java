/*
 * Butter Knife view binding for RechargeHuaFeiFragment: the constructor fills its four view fields
 * from the layout and sends debounced clicks on iv_choose_phone to target.onclick, while unbind
 * clears those fields and that listener and throws if called a second time.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RechargeHuaFeiFragment_ViewBinding implements Unbinder {
  private RechargeHuaFeiFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor sets.
   */
  private View ivChoosePhoneView;

  @UiThread
  public RechargeHuaFeiFragment_ViewBinding(final RechargeHuaFeiFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_phone, "field 'mIvChoosePhone' and method 'onclick'");
    target.mIvChoosePhone = Utils.castView(view, R.id.iv_choose_phone, "field 'mIvChoosePhone'", ImageView.class);
    ivChoosePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Missing or mistyped views make these required lookups throw, so all four fields are set once
    // the constructor returns.
    target.mRcChoosePrice = Utils.findRequiredViewAsType(source, R.id.rc_choose_price, "field 'mRcChoosePrice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeHuaFeiFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mIvChoosePhone = null;
    target.mEtPhone = null;
    target.mRcChoosePrice = null;

    ivChoosePhoneView.setOnClickListener(null);
    ivChoosePhoneView = null;
  }
}
