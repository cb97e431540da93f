/*
 * Butter Knife view binding for RechargeFragment: the constructor looks up each required view in
 * the inflated layout, casts it into the fragment's field, and routes clicks on tv_phone, tv_net
 * and iv_choose_phone to target.onclick. Those three views are also kept here so unbind can detach
 * their listeners; unbind then clears the fragment's view fields and may run only once per
 * binding.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private RechargeFragment target;

  private View tvPhoneView;

  private View tvNetView;

  private View ivChoosePhoneView;

  /**
   * The required lookups throw if an id is missing from the layout or has the wrong view type, and
   * the description string names the field in that error, so every field is set once this
   * constructor returns.
   */
  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvRedPacketAdTop = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_ad_top, "field 'mIvRedPacketAdTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onclick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps reaches onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net, "field 'mTvNet' and method 'onclick'");
    target.mTvNet = Utils.castView(view, R.id.tv_net, "field 'mTvNet'", TextView.class);
    tvNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mLlPhoneFee = Utils.findRequiredViewAsType(source, R.id.ll_phone_fee, "field 'mLlPhoneFee'", LinearLayout.class);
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
    target.mGvMobileNet = Utils.findRequiredViewAsType(source, R.id.gv_mobile_net, "field 'mGvMobileNet'", GridView.class);
    target.mLvMobileGoods = Utils.findRequiredViewAsType(source, R.id.lv_mobile_goods, "field 'mLvMobileGoods'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mIvRedPacketAdTop = null;
    target.mTvPhone = null;
    target.mTvNet = null;
    target.mLlPhoneFee = null;
    target.mTvTip = null;
    target.mIvChoosePhone = null;
    target.mEtPhone = null;
    target.mGvMobileNet = null;
    target.mLvMobileGoods = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // click classes.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvNetView.setOnClickListener(null);
    tvNetView = null;
    ivChoosePhoneView.setOnClickListener(null);
    ivChoosePhoneView = null;
  }
}
