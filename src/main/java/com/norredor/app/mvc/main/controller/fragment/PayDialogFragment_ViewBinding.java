/*
 * Binds the fragment's view fields and click handlers by id from the inflated layout, and undoes
 * this in unbind. The constructor fills each field with a required lookup. It attaches a
 * debouncing listener that forwards clicks on the submit, points, title and pay mode views to
 * target.onClick. unbind clears the fields and listeners and can run only once per binding.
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

public class PayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private PayDialogFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View payModeView;

  private View dialogTitleView;

  private View submitView;

  private View integrationView;

  @UiThread
  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvPaySalary = Utils.findRequiredViewAsType(source, R.id.tv_repair_fees, "field 'tvPaySalary'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvPayIntegrationTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_integration, "field 'tvPayIntegrationTip'", TextView.class);
    target.etIntegration = Utils.findRequiredViewAsType(source, R.id.et_input_integration, "field 'etIntegration'", EditText.class);
    // The submit view is both a field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_blue, "field 'tvContainPay' and method 'onClick'");
    target.tvContainPay = Utils.castView(view, R.id.tv_submit_blue, "field 'tvContainPay'", TextView.class);
    submitView = view;
    // Filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_order_integration, "field 'rlIntegrationSel' and method 'onClick'");
    target.rlIntegrationSel = Utils.castView(view, R.id.rl_repair_order_integration, "field 'rlIntegrationSel'", RelativeLayout.class);
    integrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIntegrationSel = Utils.findRequiredViewAsType(source, R.id.ll_use_integration, "field 'llIntegrationSel'", LinearLayout.class);
    target.ivIntegrationSel = Utils.findRequiredViewAsType(source, R.id.iv_integration_sel, "field 'ivIntegrationSel'", ImageView.class);
    target.tvChangeTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_integration_change_money, "field 'tvChangeTips'", TextView.class);
    // The title and pay mode views are click targets only and fill no field.
    view = Utils.findRequiredView(source, R.id.tv_dialog_title, "method 'onClick'");
    dialogTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair_pay_mode, "method 'onClick'");
    payModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialogFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvPaySalary = null;
    target.tvPayMode = null;
    target.tvPayIntegrationTip = null;
    target.etIntegration = null;
    target.tvContainPay = null;
    target.rlIntegrationSel = null;
    target.llIntegrationSel = null;
    target.ivIntegrationSel = null;
    target.tvChangeTips = null;

    // Removing the listeners stops the views from holding the fragment through them.
    submitView.setOnClickListener(null);
    submitView = null;
    integrationView.setOnClickListener(null);
    integrationView = null;
    dialogTitleView.setOnClickListener(null);
    dialogTitleView = null;
    payModeView.setOnClickListener(null);
    payModeView = null;
  }
}
