/*
 * Connects PayConfirmFragment's annotated fields to views in the inflated layout and sends clicks
 * on the back button, the points row and the submit button to its onclick. The constructor looks
 * up each id and throws if a required view is missing or has the wrong type. The three clickable
 * views are kept so that unbind can detach their listeners. unbind clears every field and listener
 * and can run only once.
 */
package com.norredor.app.mvc.charge.controller.fragment;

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

public class PayConfirmFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private PayConfirmFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View integrationRowView;

  private View submitView;

  @UiThread
  public PayConfirmFragment_ViewBinding(final PayConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout and the fields must
    // agree.
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    // castView checks that the found view is an ImageView before it is stored.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Clicks go through a debouncing listener that ignores taps in quick succession. They then
    // reach onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlFragmentTitle = Utils.findRequiredViewAsType(source, R.id.rl_fragment_title, "field 'mRlFragmentTitle'", RelativeLayout.class);
    target.mTvOrderMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_content, "field 'mTvOrderMsgContent'", TextView.class);
    target.mTvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'mTvIntegration'", TextView.class);
    target.mTvPayIntegration = Utils.findRequiredViewAsType(source, R.id.tv_pay_integration, "field 'mTvPayIntegration'", TextView.class);
    target.mIvIntegrationSel = Utils.findRequiredViewAsType(source, R.id.iv_integration_sel, "field 'mIvIntegrationSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_repair_order_integration, "field 'mRlRepairOrderIntegration' and method 'onclick'");
    target.mRlRepairOrderIntegration = Utils.castView(view, R.id.rl_repair_order_integration, "field 'mRlRepairOrderIntegration'", RelativeLayout.class);
    integrationRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The points field is bound as a plain field. Its TextWatcher is added later, in the
    // fragment's initData.
    target.mEtInputIntegration = Utils.findRequiredViewAsType(source, R.id.et_input_integration, "field 'mEtInputIntegration'", EditText.class);
    target.mTvPayIntegrationChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_integration_change_money, "field 'mTvPayIntegrationChangeMoney'", TextView.class);
    target.mLlUseIntegration = Utils.findRequiredViewAsType(source, R.id.ll_use_integration, "field 'mLlUseIntegration'", LinearLayout.class);
    target.mTvOrderMoneyContent = Utils.findRequiredViewAsType(source, R.id.tv_order_money_content, "field 'mTvOrderMoneyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'mTvSubmitBlue' and method 'onclick'");
    target.mTvSubmitBlue = Utils.castView(view, R.id.tv_submit_blue, "field 'mTvSubmitBlue'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTvPhoneMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_msg_content, "field 'mTvPhoneMsgContent'", TextView.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayConfirmFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlFragmentTitle = null;
    target.mTvOrderMsgContent = null;
    target.mTvIntegration = null;
    target.mTvPayIntegration = null;
    target.mIvIntegrationSel = null;
    target.mRlRepairOrderIntegration = null;
    target.mEtInputIntegration = null;
    target.mTvPayIntegrationChangeMoney = null;
    target.mLlUseIntegration = null;
    target.mTvOrderMoneyContent = null;
    target.mTvSubmitBlue = null;
    target.mTvPhoneMsgContent = null;
    target.mRlPhone = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    integrationRowView.setOnClickListener(null);
    integrationRowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
