/*
 * Shows a payment-method dialog for a charge order and starts either an Alipay or a WeChat payment
 * from it. initView restores the server payment data and the order from saved state or from the
 * arguments built by createArgs. initData then formats the amount and order number onto the views,
 * and onclick routes taps to payAli or payWeChat. Both payment paths map the order's pay mode to a
 * handler mode; WeChat stores it in prefs, while Alipay results go to PayConfirmActivity or become
 * the host's activity result through finishWithResult. A title tap or back press closes the dialog
 * through PayConfirmActivity.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.OrderPayBean;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.global.AppConfig;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.AlipayTool;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.mvc.main.model.bean.other.AliPayResult;
import com.norredor.app.mvc.main.model.bean.out.NetOutOrderPayBean;

/**
 * @INSTRUCTIONS: 充值支付方式对话框界面；
 */
public class PayDialogNewFragment extends BaseFragment implements
        BackPressedCallback {

    /**
     * The binder attaches these views in onCreateView; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.tv_dialog_title) TextView mTvDialogTitle;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.rl_ali_pay) RelativeLayout mRlAliPay;
    @BindView(R.id.rl_we_chat_pay) RelativeLayout mRlWeChatPay;
    @BindView(R.id.tv_order_amount) TextView mTvOrderAmount;

    /**
     * Filled in initView from saved state when present, otherwise from the arguments, under the
     * same two keys in both cases.
     */
    private PayOrderBean orderBean;
    private NetOutOrderPayBean netPayBean;
    /**
     * The order's fee-inclusive amount after GlobalMethods.formatTru, set in initData; shown in
     * mTvMoney and used by both payment paths.
     */
    private String orderAmount;

    /**
     * A title tap only closes the dialog; Alipay starts paying before the dialog closes, while
     * WeChat closes it first and then builds its request.
     */
    @OnClick({R.id.tv_dialog_title, R.id.rl_ali_pay, R.id.rl_we_chat_pay})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_title:
                hidePayDialog();
                break;
            case R.id.rl_ali_pay:
                payAli();
                hidePayDialog();
                break;
            case R.id.rl_we_chat_pay:
                hidePayDialog();
                payWeChat();
                break;
        }
    }

    /**
     * Created with the fragment, so posted work runs on the looper of the thread that built it,
     * normally the main thread.
     */
    private Handler handler = new Handler();

    /**
     * @USAGE: 微信支付；
     */
    private void payWeChat() {
        final OrderPayBean payBean = new OrderPayBean();

        // Exceptions while filling the bean are printed, and the payment is not started.
        try {
            payBean.setOrder_amount(orderAmount);
            // The order number goes into the request only when the host is ChargeActivity; other
            // hosts leave it unset.
            if (isActivityOfClass(ChargeActivity.class)) {
                payBean.setOrder_sn(orderSn);
            }
            // If getWeixinPay() returns null, the exception lands in the catch above and no
            // payment or prefs write happens.
            payBean.setWx_appid(netPayBean.getWeixinPay().getAppid());
            payBean.setWx_key(netPayBean.getWeixinPay().getKey());
            payBean.setWx_mch_id(netPayBean.getWeixinPay().getMch_id());
            payBean.setWx_preid(netPayBean.getWeixinPay().getPrepay_id());
            payBean.setOrder_state("0");
            payBean.initBean();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Pay mode maps to handler mode as 1 to 2, 2 to 3 and 3 to 1, and any other value to -1;
        // for example, an order with pay mode 2 stores 3.
        switch (orderBean.getPayMode()) {
            case 1:
                wechatHandlerMode = 2;
                break;
            case 2:
                wechatHandlerMode = 3;
                break;
            case 3:
                wechatHandlerMode = 1;
                break;
            default:
                wechatHandlerMode = -1;
                break;
        }

        // Posted so the local pay call and the prefs write run after the current click handling
        // has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                payBean.callLocalPay(activity, payCallback);

                // Written right after the pay call, so anything reading this key later sees the
                // mode of the payment just started.
                prefs.put("KEY_STRING_WE_CHAT_PAY_HANDLER_MODE", wechatHandlerMode);
            }
        });
    }

    /**
     * @USAGE: 支付宝支付；
     */
    private void payAli() {
        // The same pay URL goes both to newInstance and as the last argument of pay.
        AlipayTool.newInstance(activity, netPayBean.getAliPay().getPayURL())
                .pay(new AlipayTool.PayCallback() {
                    @Override
                    public void onPayStart() {
                        // This loading indicator is dismissed in onFinally.
                        doShowLoading(activity);
                    }

                    @Override
                    public void onPaySuccess(AliPayResult tag) {
                        // The success code is saved before routing, so it is already stored when
                        // the host is told the outcome.
                        prefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", AppConfig.successCode);

                        // Modes 1 and 3 tell PayConfirmActivity, with status 1, to show its submit
                        // status; mode 2 sets RESULT_OK on the host through finishWithResult.
                        // Other modes only set the handler mode.
                        switch (orderBean.getPayMode()) {
                            case 1:
                                wechatHandlerMode = 2;

                                if (isActivityOfClass(PayConfirmActivity.class)) {
                                    ((PayConfirmActivity) activity).displaySubmitStatusFragment(true, orderBean.getPayMode(), 1);
                                }
                                break;
                            case 2:
                                wechatHandlerMode = 3;

                                finishWithResult(1, orderAmount);
                                break;
                            case 3:
                                wechatHandlerMode = 1;

                                if (isActivityOfClass(PayConfirmActivity.class)) {
                                    ((PayConfirmActivity) activity).displaySubmitStatusFragment(true, orderBean.getPayMode(), 1);
                                }
                                break;
                            default:
                                wechatHandlerMode = -1;
                                break;
                        }
                    }

                    @Override
                    public void onPayConfirming(AliPayResult tag) {}

                    @Override
                    public void onPayFail(AlipayTool.AliPayException e) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onPayFail<181>):" + e);
                        prefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", AppConfig.errorCode);

                        // Same routing as on success, but with status 2 for PayConfirmActivity and
                        // code 2 for finishWithResult, which becomes RESULT_CANCELED.
                        switch (orderBean.getPayMode()) {
                            case 1:
                                wechatHandlerMode = 2;

                                if (isActivityOfClass(PayConfirmActivity.class)) {
                                    ((PayConfirmActivity) activity).displaySubmitStatusFragment(true, orderBean.getPayMode(), 2);
                                }
                                break;
                            case 2:
                                wechatHandlerMode = 3;

                                finishWithResult(2, "");
                                break;
                            case 3:
                                wechatHandlerMode = 1;

                                if (isActivityOfClass(PayConfirmActivity.class)) {
                                    ((PayConfirmActivity) activity).displaySubmitStatusFragment(true, orderBean.getPayMode(), 2);
                                }
                                break;
                            default:
                                wechatHandlerMode = -1;
                                break;
                        }
                    }

                    @Override
                    public void onFinally() {
                        // Dismisses the loading indicator shown in onPayStart.
                        doDismissLoading(activity);
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "PayDialogFragment(onFinally<281>):");
                    }
                }, netPayBean.getAliPay().getPayURL());
    }

    /**
     * @USAGE: 在界面线程上根据支付结果设置宿主界面的返回结果；
     */
    private void finishWithResult(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the code picks the result: 1 gives RESULT_OK, and any other value,
                // including the 2 used for failures, gives RESULT_CANCELED.
                activity.setResult(code == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            }
        });
    }

    /**
     * These keys must match the ones read in initView and written in onSaveInstanceState, or
     * restoring yields null.
     */
    public static Bundle createArgs(NetOutOrderPayBean bean, PayOrderBean orderBean) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SER_DATA", bean);
        args.putSerializable("EXTRA_SER_DATA_ORDER", orderBean);
        return args;
    }

    public static PayDialogNewFragment newInstance(Bundle args) {
        PayDialogNewFragment fragment = new PayDialogNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rl_pay_dialog_new;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that initView can restore both objects when the fragment is recreated.
        outState.putSerializable("EXTRA_SER_DATA", netPayBean);
        outState.putSerializable("EXTRA_SER_DATA_ORDER", orderBean);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            netPayBean = (NetOutOrderPayBean) savedInstanceState
                    .getSerializable("EXTRA_SER_DATA");
            orderBean = (PayOrderBean) savedInstanceState
                    .getSerializable("EXTRA_SER_DATA_ORDER");
        } else if (null != getArguments()) {
            netPayBean = (NetOutOrderPayBean) getArguments().getSerializable("EXTRA_SER_DATA");
            orderBean = (PayOrderBean) getArguments().getSerializable("EXTRA_SER_DATA_ORDER");
        } else {
            // When neither source exists, only a toast is shown and both fields stay null.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        // orderSn set here is read later by payWeChat when the host is ChargeActivity.
        orderAmount = orderBean.getContainFees();
        orderAmount = GlobalMethods.formatTru(orderAmount);
        orderSn = orderBean.getOrderSN();
        mTvMoney.setText(orderAmount);

        // The order-number row is made visible only when the number is non-empty; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(orderBean.getOrderSN())) {
            mTvOrderAmount.setVisibility(View.VISIBLE);
            mTvOrderAmount.setText(String.format(
                    activity.getString(R.string.order_sn_format), orderBean.getOrderSN()));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed, so it does not reach the host.
        hidePayDialog();
        return true;
    }

    /**
     * @USAGE: 关闭 支付方式对话框界面；
     */
    private void hidePayDialog() {
        // Closes only when the host is PayConfirmActivity; on any other host this does nothing.
        if (isActivityOfClass(PayConfirmActivity.class)) {
            ((PayConfirmActivity) activity).displayPayDialogFragment(false, null, null);
        }
    }

    /**
     * @INSTRUCTIONS: 微信支付结果的处理模式，由支付方式决定；
     */
    private int wechatHandlerMode = -1;

    /**
     * @DATA: 订单号；
     */
    private String orderSn;

    /**
     * @USAGE: 订单支付（充值支付）回调接口；
     */
    private OrderPayBean.IOrderPayCallback payCallback = new OrderPayBean.IOrderPayCallback() {
        // The callback handed to callLocalPay: a WeChat success sets RESULT_OK on the host.
        @Override
        public void onPaySuccess() {
            finishWithResult(1, orderAmount);
        }

        @Override
        public void onPayFail(String errorMessage, String outTradeNo) {
            // The error message and trade number are not passed on; any failure gives
            // RESULT_CANCELED.
            finishWithResult(2, "");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the onclick handler to the view from the base class
        // before returning it.
        ButterKnife.bind(this, view);
        return view;
    }
}
