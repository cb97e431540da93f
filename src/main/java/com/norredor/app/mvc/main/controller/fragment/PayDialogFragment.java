/*
 * Shows the payment step for a repair order or a recharge product, and lets the user pay part of
 * the amount with points before submitting. Arguments come from one of the two createArgs
 * builders. initView reads them, or saved state, depending on which host activity is attached, and
 * onSaveInstanceState writes the same keys back. initData fills the fee labels and adds a
 * TextWatcher that keeps pointDiscount and payAmount in step with the points typed, capped by the
 * available points and by 100 points per unit of price. Submitting posts the conversation id and
 * the points used. handlePayMsg then either reports a zero-amount success or starts local pay or
 * Alipay, and showPayResult passes the outcome to the host activity.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.OrderPayBean;
import com.norredor.app.bean.PayTypeBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.AlipayTool;
import com.norredor.app.mvc.global.controller.utils.CapacityFormatter;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.model.bean.other.AliPayResult;
import com.norredor.app.mvc.main.model.bean.out.OutPayMsgBean;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeProductsListBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomePayRepairBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;

/**
 * 维修详情支付弹窗（实行Fragment切换）
 *
 */

public class PayDialogFragment extends BaseFragment implements BackPressedCallback {

  @BindView(R.id.et_input_integration)
  EditText etIntegration;

  @BindView(R.id.iv_integration_sel)
  ImageView ivIntegrationSel;

  @BindView(R.id.ll_use_integration)
  LinearLayout llIntegrationSel;

  @BindView(R.id.rl_repair_order_integration)
  RelativeLayout rlIntegrationSel;

  @BindView(R.id.tv_pay_integration_change_money)
  TextView tvChangeTips;

  @BindView(R.id.tv_submit_blue)
  TextView tvContainPay;

  @BindView(R.id.tv_pay_integration)
  TextView tvPayIntegrationTip;

  @BindView(R.id.tv_pay_mode)
  TextView tvPayMode;

  @BindView(R.id.tv_repair_fees)
  TextView tvPaySalary;

  /**
   * Points passed in for the recharge flow; initData copies them into availablePoints.
   */
  private int rechargePoints;

  private OutRechargeProductsListBean.ProductsListBean rechargeProduct;

  private String rechargePhone;

  /**
   * Created with the constructing thread's looper; handlePayMsg posts the local pay launch through
   * it.
   */
  private Handler mainHandler = new Handler();

  /**
   * Text of the points box as it was just before each edit, recorded by beforeTextChanged.
   */
  private String integrationInput;

  /**
   * Price minus the value of all available points, set in initData. handlePayMsg resets it to the
   * full price when points are not selected.
   */
  private Double integrationPayPrice;

  /**
   * Amount left after points. It is shown on the submit button and sent as the order amount. When
   * it is zero, the pay mode check and the external payment are skipped.
   */
  private Double payAmount;

  /**
   * Upper bound for the points input; at zero or below, the points toggle does nothing.
   */
  private int availablePoints;

  /**
   * Money value of the entered points: points divided by 100 to two decimals.
   */
  private Double pointDiscount;

  private PayTypeBean payType;

  /**
   * Pay reply from the server, replaced on each successful submit. It is saved across recreation
   * only in the repair host.
   */
  private OutPayMsgBean payMsg;

  private OutRepairDetailsBean repairDetails;

  /**
   * Arguments for the recharge host. initView and onSaveInstanceState use the same keys, so any
   * key change must be made in all three places.
   */
  public static Bundle createArgs(OutRechargeProductsListBean.ProductsListBean outRechargeProductsBean, String rechargePhone, int rechargePoints) {
    Bundle args = new Bundle();
    args.putSerializable("KEY_STRING_RECHARGE_BEAN", outRechargeProductsBean);
    args.putString("KEY_STRING_RECHARGE_PHONE", rechargePhone);
    args.putInt("KEY_STRING_RECHARGE_POINT", rechargePoints);
    return args;
  }

  /**
   * Arguments for the repair host, read back by initView's non-recharge branch.
   */
  public static Bundle createArgs(OutRepairDetailsBean outRepairDetailsBean, OutPayMsgBean outPayMsgBean) {
    Bundle args = new Bundle();
    args.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", outRepairDetailsBean);
    args.putSerializable("EXTRA_STRING_OUT_PAY_INFO_BEAN", outPayMsgBean);
    return args;
  }

  public static PayDialogFragment newInstance(Bundle args) {
    PayDialogFragment payDialog = new PayDialogFragment();
    payDialog.setArguments(args);
    return payDialog;
  }

  /**
   * Saves only the fields of the flow that matches the host class. initView checks the host class
   * again to read the same keys back.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (isActivityOfClass(RepairDetailsActivity.class)) {
      outState.putSerializable("KEY_STRING_REPAIR_DETAILS_BEAN", repairDetails);
      outState.putSerializable("EXTRA_STRING_OUT_PAY_INFO_BEAN", payMsg);

    } else if (isActivityOfClass(RechargeActivity.class)) {
      outState.putSerializable("KEY_STRING_RECHARGE_BEAN", rechargeProduct);
      outState.putString("KEY_STRING_RECHARGE_PHONE", rechargePhone);
      outState.putInt("KEY_STRING_RECHARGE_POINT", rechargePoints);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_rl_pay_dialog;
  }

  /**
   * Saved state is checked before arguments. If neither exists, an error toast is shown and the
   * fields stay unset.
   */
  @Override
  protected void initView(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      if (isActivityOfClass(RechargeActivity.class)) {
        rechargeProduct = (OutRechargeProductsListBean.ProductsListBean) savedInstanceState.getSerializable("KEY_STRING_RECHARGE_BEAN");
        rechargePhone = savedInstanceState.getString("KEY_STRING_RECHARGE_PHONE");
        rechargePoints = savedInstanceState.getInt("KEY_STRING_RECHARGE_POINT");
      } else {
        payMsg = (OutPayMsgBean) savedInstanceState.getSerializable("EXTRA_STRING_OUT_PAY_INFO_BEAN");
        repairDetails = (OutRepairDetailsBean) savedInstanceState.getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
      }
    } else if (getArguments() != null) {
      if (isActivityOfClass(RechargeActivity.class)) {
        rechargeProduct = (OutRechargeProductsListBean.ProductsListBean) getArguments().getSerializable("KEY_STRING_RECHARGE_BEAN");
        rechargePhone = getArguments().getString("KEY_STRING_RECHARGE_PHONE");
        rechargePoints = getArguments().getInt("KEY_STRING_RECHARGE_POINT");
      } else {
        repairDetails = (OutRepairDetailsBean) getArguments().getSerializable("KEY_STRING_REPAIR_DETAILS_BEAN");
        payMsg = (OutPayMsgBean) getArguments().getSerializable("EXTRA_STRING_OUT_PAY_INFO_BEAN");
      }
    } else {
      ToastUtils.showToastShort(activity, getString(R.string.error_data));
    }
  }

  /**
   * Depends on initView having filled the fields. In the recharge host, availablePoints comes from
   * rechargePoints; otherwise it comes from the repair details, truncated to int. payAmount starts
   * at the full price.
   */
  @Override
  protected void initData(View view) {
    if (isActivityOfClass(RechargeActivity.class)) {
      availablePoints = rechargePoints;
    } else {
      tvPaySalary.setText(String.format(getString(R.string.repair_order_salary), repairDetails.getConversationPayPrice()));
      availablePoints = (int) repairDetails.getBusinessOwnerAvailablePoints();
    }
    payAmount = getRepairPayPrice();
    tvContainPay.setText(String.format(getString(R.string.contain_pay_salary), payAmount));
    if (availablePoints > 0) {
      // Example: 250 available points gives divFormat(250, 100.0, 2, 1) = 2.5, which is shown in
      // the tip. integrationPayPrice then becomes the price minus 2.5.
      Double normalToAvailablePoints = CapacityFormatter.divFormat(availablePoints, 100.0, 2, 1);
      tvPayIntegrationTip.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_integration_tip), availablePoints + "",
        availablePoints + "", normalToAvailablePoints + "")));
      integrationPayPrice = CapacityFormatter.sub(getRepairPayPrice(), normalToAvailablePoints.doubleValue());
    } else {
      tvPayIntegrationTip.setText(R.string.no_use_points);
    }
    // Recalculates the discount after every edit. The setText calls inside afterTextChanged
    // re-enter this watcher, so a clamped value is processed again by a later branch.
    etIntegration.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        integrationInput = s.toString();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(beforeTextChanged<171>):" + s.toString());
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onTextChanged<175>):" + s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(afterTextChanged<180>):" + s.toString());
        // An empty box means no discount. payAmount is reset to the full price only outside the
        // recharge host.
        if (TextUtils.isEmpty(s)) {
          pointDiscount = 0.00;
          tvChangeTips.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_point_tip), pointDiscount + "")));
          if (!isActivityOfClass(RechargeActivity.class)) {
            payAmount = CapacityFormatter.subFormat(getRepairPayPrice(), pointDiscount, 2, 1);
          }
          tvContainPay.setText(String.format(getString(R.string.contain_pay_salary), payAmount));
        } else if (Integer.parseInt(s.toString()) > availablePoints) {
          try {
            etIntegration.setText(availablePoints + "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (Integer.parseInt(s.toString()) > CapacityFormatter.mul(100.0, getRepairPayPrice(), 0, 0)) {
          try {
            etIntegration.setText((int) CapacityFormatter.mul(100.0, getRepairPayPrice(), 0, 0) + "");
          } catch (Exception e) {
            e.printStackTrace();
          }
          pointDiscount = CapacityFormatter.divFormat(Double.valueOf(etIntegration.getText().toString().trim()), 100.0, 2, 1);
          tvChangeTips.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_point_tip), pointDiscount + "")));
          payAmount = CapacityFormatter.subFormat(getRepairPayPrice(), pointDiscount, 2, 1);
          tvContainPay.setText(String.format(getString(R.string.contain_pay_salary), payAmount));
        } else {
          // Example: 300 points on a price of 12.34 gives pointDiscount 3.0 and payAmount 9.34.
          pointDiscount = CapacityFormatter.divFormat(Double.valueOf(etIntegration.getText().toString().trim()), 100.0, 2, 1);
          tvChangeTips.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_point_tip), pointDiscount + "")));
          payAmount = CapacityFormatter.subFormat(getRepairPayPrice(), pointDiscount, 2, 1);
          tvContainPay.setText(String.format(getString(R.string.contain_pay_salary), payAmount));
        }
      }
    });
  }

  /**
   * Every amount and cap in this class is derived from this price.
   */
  private double getRepairPayPrice() {
    return repairDetails.getConversationPayPrice();
  }

  /**
   * One handler for four views, wired by the generated binding class.
   */
  @OnClick({R.id.tv_submit_blue, R.id.ll_repair_pay_mode, R.id.rl_repair_order_integration, R.id.tv_dialog_title})
  void onClick(View v) {
    switch (v.getId()) {
      // Tapping the title closes the dialog through the host's displayPayDialogFragment(8, null),
      // in the repair host only.
      case R.id.tv_dialog_title:
        if (activity instanceof RepairDetailsActivity) {
          ((RepairDetailsActivity) activity).displayPayDialogFragment(8, null);
        }
        break;
      // Opens the host's pay mode chooser. The chosen text comes back through setPayMode.
      case R.id.ll_repair_pay_mode:
        if (activity instanceof RepairDetailsActivity) {
          ((RepairDetailsActivity) activity).displayPayModeFragment(true, "");
        } else if (isActivityOfClass(RechargeActivity.class)) {
          ((RechargeActivity) activity).displayPayModeFragment(true, "");
        }
        break;
      case R.id.tv_submit_blue:
        // A pay mode is required only when something remains to pay; a zero amount submits without
        // one.
        if (payAmount == 0.00 ? false : TextUtils.isEmpty(tvPayMode.getText().toString())) {
          ToastUtils.showToastShort(activity, getString(R.string.choose_pay_mode));
          break;
        }
        // Points are sent only when the toggle is selected and the box is not empty; otherwise 0
        // is sent. Text left in the box while the toggle is off is ignored.
        int repairPointDiscount = ivIntegrationSel.isSelected() && !TextUtils.isEmpty(etIntegration.getText().toString().trim())
          ? Integer.parseInt(etIntegration.getText().toString().trim()) : 0;
        // The conversation id is stored in prefs before the request is sent.
        prefs.put("PUBLIC_STRING_CONVERSATION_ID", String.valueOf(repairDetails.getConversationID()));
        // Posts the conversation id and points. The callback shows loading in onStart and hides it
        // in onFinally.
        httpPost(ApiUrls.payConversationRepairUrl, new NetIncomePayRepairBean(String.valueOf(repairDetails.getConversationID()),
            repairPointDiscount),
          new RequestCallback<OutPayMsgBean>(activity) {

            @Override
            protected void onSuccess(OutPayMsgBean result, String message) {
              handleSuccess(result, message);
            }

            @Override
            protected void onStart() {
              super.onStart();
              PayDialogFragment.this.doShowLoading();
            }

            @Override
            protected void onFinally() {
              super.onFinally();
              PayDialogFragment.this.doDismissLoading();
            }

            // onSuccess routes the result here. super.onSuccess still
            // runs, so the base callback's handling is kept.
            protected void handleSuccess(OutPayMsgBean outPayMsgBean, String message) {
              super.onSuccess(outPayMsgBean, message);
              handlePayMsg(outPayMsgBean);
            }
          }
        );
        break;
      // Does nothing when no points are available. Selecting shows the input and fills it with the
      // smaller of availablePoints and the price cap. That text change fires the watcher, which
      // updates payAmount.
      case R.id.rl_repair_order_integration:
        //使用积分
        if (availablePoints > 0) {
          ivIntegrationSel.setSelected(!ivIntegrationSel.isSelected());
          if (ivIntegrationSel.isSelected()) {
            //要使用积分
            llIntegrationSel.setVisibility(View.VISIBLE);

            if (availablePoints > CapacityFormatter.mul(100.0, getRepairPayPrice(), 0, 0)) {
              try {
                etIntegration.setText((int) CapacityFormatter.mul(100.0, getRepairPayPrice(), 0, 0) + "");
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              etIntegration.setText(availablePoints + "");
            }
          } else {
            //不使用积分
            llIntegrationSel.setVisibility(View.INVISIBLE);

            payAmount = getRepairPayPrice();
            tvContainPay.setText(String.format(getString(R.string.contain_pay_salary), payAmount));
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * A zero amount is reported as success with the formatted amount and the dialog is closed, with
   * no external payment. Otherwise the reply is stored and an OrderPayBean is built from the
   * Alipay URL and the Weixin pay fields.
   */
  private void handlePayMsg(OutPayMsgBean outPayMsgBean) {
    if (payAmount == 0.00) {
      showPayResult(1, GlobalMethods.formatSalary(payAmount));
      if (activity instanceof RepairDetailsActivity) {
        ((RepairDetailsActivity) activity).displayPayDialogFragment(8, null);
      }
    } else {
      payMsg = outPayMsgBean;
      // The pay type is "2" when the pay mode label contains a fixed text, otherwise "1".
      if (tvPayMode.getText().toString().contains("\u5fae\u4fe1")) {
        payType = new PayTypeBean("2");
      } else {
        payType = new PayTypeBean("1");
      }
      final OrderPayBean orderPay = new OrderPayBean();
      if (!ivIntegrationSel.isSelected()) {
        integrationPayPrice = getRepairPayPrice();
      }
      LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onSuccess<296>):" + payAmount);
      // An exception while filling the bean is printed and the flow continues with whatever fields
      // were set.
      try {
        orderPay.setAlipay_str(payMsg.getAliPay().getPayURL());
        orderPay.setOrder_amount(payAmount + "");
        // The order number is set only outside the recharge host.
        if (!isActivityOfClass(RechargeActivity.class)) {
          orderPay.setOrder_sn(repairDetails.getConversationID() + "");
        }
        orderPay.setWx_appid(payMsg.getWeixinPay().getAppid());
        orderPay.setWx_key(payMsg.getWeixinPay().getKey());
        orderPay.setWx_mch_id(payMsg.getWeixinPay().getMch_id());
        orderPay.setWx_preid(payMsg.getWeixinPay().getPrepay_id());
        orderPay.setOrder_state("0");
        orderPay.initBean();
      } catch (Exception e) {
        e.printStackTrace();
      }

      // The pay type is computed again from the same label just before it is used.
      if (tvPayMode.getText().toString().contains("\u5fae\u4fe1")) {
        payType = new PayTypeBean("2");
      } else {
        payType = new PayTypeBean("1");
      }
      // Type "2" runs on mainHandler. It stores mode 3 and the formatted amount in prefs, starts
      // local pay with payCallback, then sets RESULT_OK and finishes the host activity. Any other
      // type goes to Alipay.
      if (payType.getPayTypeId().equals("2")) {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            prefs.put("PUBLIC_STRING_PAY_MODE", 3);
            prefs.put("PUBLIC_STRING_PAY_MODE_CONTENT", GlobalMethods.formatSalary(payAmount));
            orderPay.callLocalPay(activity, payCallback);  //调用微信
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
          }
        });
      } else {
        payByAlipay();//普通支付直接Alipay支付
      }
      // In the repair host, the dialog is closed right after payment starts, before any result
      // arrives.
      if (activity instanceof RepairDetailsActivity) {
        ((RepairDetailsActivity) activity).displayPayDialogFragment(8, null);
      }
    }
  }

  /**
   * Result of local pay: success sends code 1 with the formatted amount, failure sends code 2 with
   * empty text.
   */
  private OrderPayBean.IOrderPayCallback payCallback = new OrderPayBean.IOrderPayCallback() {

    @Override
    public void onPaySuccess() {
      showPayResult(1, GlobalMethods.formatSalary(payAmount));
    }

    @Override
    public void onPayFail(String code, String msg) {
      showPayResult(2, "");
    }

  };

  /**
   * Pays with the Alipay URL from payMsg. Loading is shown in onPayStart and hidden in onFinally.
   * The confirming state is only logged and is not reported as a result.
   */
  private void payByAlipay() {
    AlipayTool.newInstance(activity, payMsg.getAliPay().getPayURL()).pay(new AlipayTool.PayCallback() {

      @Override
      public void onPayStart() {
        doShowLoading(activity);
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onPayStart<260>):");
      }

      @Override
      public void onPaySuccess(AliPayResult aliPayResult) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onPaySuccess<265>):" + integrationPayPrice);
        showPayResult(1, GlobalMethods.formatSalary(payAmount));
      }

      @Override
      public void onPayConfirming(AliPayResult aliPayResult) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onPayConfirming<270>):");
      }

      @Override
      public void onPayFail(AlipayTool.AliPayException e) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onPayFail<275>):");
        showPayResult(2, "");
      }

      @Override
      public void onFinally() {
        doDismissLoading(activity);
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onFinally<281>):");
      }
    }, payMsg.getAliPay().getPayURL());
  }

  /**
   * Code 1 means success and 2 means failure, as the callers pass them. The work runs through
   * runOnUiThread, so it can be called from any thread. The repair host receives
   * displaySubmitSuccessFragment(3, code, content), and RESULT_OK is set in every case.
   */
  private void showPayResult(final int resultCode, final String rechargeContent) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (activity instanceof RepairDetailsActivity) {
          ((RepairDetailsActivity) activity).displaySubmitSuccessFragment(3, resultCode, rechargeContent);
        }
        activity.setResult(Activity.RESULT_OK);
      }
    });
  }

  /**
   * Closes the dialog in the repair host and returns false in every case.
   */
  @Override
  public boolean onBackPressed() {
    if (activity instanceof RepairDetailsActivity) {
      ((RepairDetailsActivity) activity).displayPayDialogFragment(8, null);
    }

    return false;
  }

  /**
   * 设置支付方式
   *
   * @param payMode 支付方式
   */
  public void setPayMode(String payMode) {
    // The submit check and the pay type choice both read the text set here.
    tvPayMode.setText(payMode);
  }
}
