/*
 * Shows an order's description and amount, lets the user spend points against it at 100 points per
 * currency unit, then posts the order and hands the server's reply to the hosting
 * PayConfirmActivity, which opens either a pay dialog or a status screen. The PayOrderBean comes
 * in through createArgs and newInstance and is restored in initView. initData reads that bean, so
 * it depends on initView running first. initData sets payMoney and originalMoney from the order
 * amount and adds a TextWatcher that clamps the typed points and recomputes payMoney.
 * toggleIntegration and onclick read and reset that same field. A repeat submit at an unchanged
 * payMoney reuses the previous server reply instead of posting again.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.model.bean.income.NetIncomeMealOrderPayBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.AppConfig;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.CapacityFormatter;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeOrderPayRechargeBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutOrderPayBean;

public class PayConfirmFragment extends BaseFragment {


	@BindView(R.id.v_statusbar)
	View mVStatusbar;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.rl_fragment_title)
	RelativeLayout mRlFragmentTitle;
	@BindView(R.id.tv_order_msg_content)
	TextView mTvOrderMsgContent;
	@BindView(R.id.tv_integration)
	TextView mTvIntegration;
	@BindView(R.id.tv_pay_integration)
	TextView mTvPayIntegration;
	@BindView(R.id.iv_integration_sel)
	ImageView mIvIntegrationSel;
	@BindView(R.id.rl_repair_order_integration)
	RelativeLayout mRlRepairOrderIntegration;
	@BindView(R.id.et_input_integration)
	EditText mEtInputIntegration;
	@BindView(R.id.tv_pay_integration_change_money)
	TextView mTvPayIntegrationChangeMoney;
	@BindView(R.id.ll_use_integration)
	LinearLayout mLlUseIntegration;
	@BindView(R.id.tv_order_money_content)
	TextView mTvOrderMoneyContent;
	@BindView(R.id.tv_submit_blue)
	TextView mTvSubmitBlue;
	@BindView(R.id.tv_phone_msg_content)
	TextView mTvPhoneMsgContent;
	@BindView(R.id.rl_phone)
	RelativeLayout mRlPhone;

	/**
	 * Amount left to pay after points. It is reset to originalMoney when points are switched off
	 * and is sent as the order's fee on submit.
	 */
	private Double payMoney;
	private Double integrationMoney;
	private Double discountMoney;
	private int totalPoint;
	/**
	 * Order amount before any points. The TextWatcher computes from it, and toggleIntegration
	 * restores payMoney to it.
	 */
	private double originalMoney;
	private String period;
	private String houseId;
	private String lastInputText;
	private String phoneNumber;
	private PayOrderBean mData;

	/**
	 * payMoney at the last submit tap. Together with payResult it lets a second tap at the same
	 * amount reopen the pay dialog without creating a new order.
	 */
	private Double lastPayMoney;
	private NetOutOrderPayBean payResult;
	/**
	 * A value of 1 shows the phone row and submits a recharge order, and 3 submits through
	 * submitMealOrder. Any other value shows nothing extra and submits nothing.
	 */
	private int payMode;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_rl_pay;
	}

	/**
	 * The key "EXTRA_SER_DATA" must match the one read in initView and written in
	 * onSaveInstanceState.
	 */
	public static Bundle createArgs(PayOrderBean data) {
		Bundle args = new Bundle();
		args.putSerializable("EXTRA_SER_DATA", data);
		return args;
	}
	/***
	 * 使用工厂方法创建实例,设置参数
	 */
	public static PayConfirmFragment newInstance(Bundle args) {
		PayConfirmFragment fragment = new PayConfirmFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key, so initView prefers this copy over the original arguments
		// after recreation.
		outState.putSerializable("EXTRA_SER_DATA", mData);
	}



	@Override
	protected void initView(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// 恢复保存的状态
			mData = (PayOrderBean) savedInstanceState.getSerializable("EXTRA_SER_DATA");
		} else if (getArguments() != null) {
			mData = (PayOrderBean) getArguments().getSerializable("EXTRA_SER_DATA");
		} else {
			// On this path mData stays null.
			ToastUtils.showToastShort(activity, getString(R.string.error_data));
		}
	}

	@Override
	protected void initData(View rootView) {
		mTvTitle.setText(R.string.order_details);
		final String orderMsg =mData.getOrderMsg();
		final String orderMoney = mData.getOrderMoney();
		final int totalPoint = mData.getTotalPoint();
		period = mData.getPeriod();
		houseId=mData.getHouseID();
		payMode = mData.getPayMode();
		phoneNumber = mData.getPhoneNumber();
		switch (payMode) {
			//话费
			case 1:
				mRlPhone.setVisibility(View.VISIBLE);
				mTvPhoneMsgContent.setText(phoneNumber);
				break;
			default:
				break;
		}
		mTvOrderMsgContent.setText(orderMsg);
		mTvOrderMoneyContent.setText(String.format(getString(R.string.yuan_format), orderMoney));

		// Stores 1 under this key. onResume closes the activity only when it later finds 0 here.
		prefs.put("KEY_STRING_WE_CHAT_PAY_RESULT_CODE", 1);
		this.totalPoint = totalPoint;
		// Double.valueOf throws NumberFormatException if the order amount string is not a number.
		payMoney = Double.valueOf(orderMoney);
		originalMoney = Double.valueOf(orderMoney);
		if (totalPoint > 0) {
			// Points are divided by 100 and kept to two decimals rounded down, so 1234 points show
			// as 12.34.
			Double pointMoney = CapacityFormatter.divFormat(totalPoint, 100d, 2, BigDecimal.ROUND_DOWN);
			mTvPayIntegration.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_integration_tip), String.valueOf(totalPoint), String.valueOf(totalPoint), String.valueOf(pointMoney))));
			discountMoney = CapacityFormatter.sub(payMoney, pointMoney);
		}else {
			mTvPayIntegration.setText(R.string.no_use_points);
		}

		// Keeps the typed point count within both totalPoint and the order amount times 100. It
		// then recomputes integrationMoney and payMoney from what the field finally holds.
		mEtInputIntegration.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				lastInputText = charSequence.toString();
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "PayDialogFragment(beforeTextChanged<171>):" + charSequence.toString());
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "PayDialogFragment(onTextChanged<175>):" + charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
				LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "PayDialogFragment(afterTextChanged<180>):" + editable.toString());
				// An empty field means no points, so payMoney returns to the full order amount.
				if (TextUtils.isEmpty(editable)) {
					integrationMoney = 0d;
					mTvPayIntegrationChangeMoney.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_point_tip), String.valueOf(integrationMoney))));
					payMoney = CapacityFormatter.subFormat(Double.valueOf(orderMoney), integrationMoney, 2, BigDecimal.ROUND_DOWN);
					mTvOrderMoneyContent.setText(String.format(getString(R.string.yuan_format), String.valueOf(payMoney)));
				}
				//不能超过剩余积分
				else if (Integer.parseInt(editable.toString()) > totalPoint) {
					// Typing more than the available points rewrites the field to totalPoint. That
					// setText fires this watcher again, and the recalculation happens on that
					// second pass.
					try {
						mEtInputIntegration.setText("" + totalPoint);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Caps the points at originalMoney times 100, rounded up. For an order of 50,
					// anything above 5000 is rewritten to 5000.
					if (Integer.parseInt(editable.toString()) > CapacityFormatter.mul(100d, originalMoney, 0, BigDecimal.ROUND_UP)) {
						try {
							mEtInputIntegration.setText("" + (int) CapacityFormatter.mul(100d, originalMoney, 0, BigDecimal.ROUND_UP));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					//以百分之一的额度抵现
					integrationMoney = CapacityFormatter.divFormat(Double.valueOf(mEtInputIntegration.getText().toString().trim()), 100d, 2, BigDecimal.ROUND_DOWN);
					mTvPayIntegrationChangeMoney.setText(Html.fromHtml(String.format(getString(R.string.repair_pay_point_tip), String.valueOf(integrationMoney))));
					// After clamping, 1500 points on an order of 50.00 take 15.00 off, leaving
					// 35.00 to pay.
					payMoney = CapacityFormatter.subFormat(originalMoney, integrationMoney, 2, BigDecimal.ROUND_DOWN);
					mTvOrderMoneyContent.setText(String.format(getString(R.string.yuan_format), String.valueOf(payMoney)));
				}
			}
		});
		// Flips the points switch. When it ends up on, the field is filled and the watcher sets
		// payMoney.
		toggleIntegration();
	}

	@OnClick({R.id.tv_submit_blue, R.id.iv_back, R.id.rl_repair_order_integration})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				closeFragment();
				break;
			case R.id.tv_submit_blue:
				// Points are sent only when the switch is on and the field is not blank. Otherwise
				// 0 is sent.
				int point = 0;
				if (mIvIntegrationSel.isSelected() && !TextUtils.isEmpty(mEtInputIntegration.getText().toString().trim())) {
					point = Integer.parseInt(mEtInputIntegration.getText().toString().trim());
				}
				mData.setUsePoint(point);
				mData.setContainFees(String.valueOf(payMoney));
				//禁止重复点击
				if ((payResult != null && lastPayMoney != null && lastPayMoney.equals(payMoney))) {
					// Same payMoney as the last tap and a stored reply: reopen the pay dialog with
					// that reply instead of creating another order.
					LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "PayConfirmFragment(onclick<155>):" + lastPayMoney + ":" + payMoney);
					showPayDialog(payResult, mData);
				} else {
					// Drops the old reply. payResult is set again only in a request's onSuccess.
					payResult = null;
					switch (mData.getPayMode()) {
						//话费
						case 1:
							submitRechargeOrder(mData);
							break;
						case 3:
							submitMealOrder(point, mData);
							break;
						default:
							break;
					}


				}
				// Recorded on every submit tap, before the request has finished.
				lastPayMoney = payMoney;
				break;
			case R.id.rl_repair_order_integration:
				toggleIntegration();
				break;
			default:
				break;
		}
	}

	/**
	 * Does nothing when there are no points. Switching on shows the row and fills the field with
	 * the smaller of totalPoint and payMoney times 100 rounded up: 300 points on 12.00 fills 300,
	 * and 5000 points fills 1200. The watcher then recomputes. Switching off hides the row and
	 * restores payMoney to originalMoney.
	 */
	private void toggleIntegration() {
		if (totalPoint > 0) {
			mIvIntegrationSel.setSelected(!mIvIntegrationSel.isSelected());
			if (mIvIntegrationSel.isSelected()) {
				mLlUseIntegration.setVisibility(View.VISIBLE);
				if (totalPoint > CapacityFormatter.mul(100d, payMoney, 0, BigDecimal.ROUND_UP)) {
					try {
						mEtInputIntegration.setText("" + (int) CapacityFormatter.mul(100d, payMoney, 0, BigDecimal.ROUND_UP));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					mEtInputIntegration.setText("" + totalPoint);
				}
			} else {
				mLlUseIntegration.setVisibility(View.GONE);
				payMoney = originalMoney;
				mTvOrderMoneyContent.setText(String.format(getString(R.string.yuan_format), String.valueOf(payMoney)));
			}
		}

	}

	/**
	 * Posts the house id, period and points to the fee URL and keeps the reply in payResult. A
	 * zero payMoney means points covered the whole amount, so KEY_STRING_ALI_PAY_RESULT_CODE is
	 * set to AppConfig.successCode and the status screen opens directly. Otherwise the order
	 * number is copied onto mData and the pay dialog opens.
	 */
	private void submitMealOrder(int point, final PayOrderBean mData) {
		//创建订单
		httpPost(ApiUrls.payPropertyFeeUrl, new NetIncomeMealOrderPayBean(houseId, period, point), new RequestCallback<NetOutOrderPayBean>(activity) {
			@Override
			protected void onSuccess(NetOutOrderPayBean data, String msg) {
				super.onSuccess(data, msg);
				payResult = data;
				if (payMoney == 0d) {
					prefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", AppConfig.successCode);
					mData.setPayMode(3);
					if (isActivityOfClass(PayConfirmActivity.class)) {
						((PayConfirmActivity) activity).displaySubmitStatusFragment(true, mData.getPayMode(), 1);
					}
				} else {
					mData.setOrderSN(data.getOrderSN());
					showPayDialog(data, mData);
				}
			}
			@Override
			protected void onStart() {
				super.onStart();
				// The loading indicator is shown in onStart and dismissed in onFinally.
				doShowLoading();
			}

			@Override
			protected void onFinally() {
				super.onFinally();
				doDismissLoading();
			}
		});
	}

	/**
	 *  话费充值提交订单
     */
	private void submitRechargeOrder(final PayOrderBean data) {
		//创建订单
		httpPost(ApiUrls.submitRechargeOrderUrl, new NetIncomeOrderPayRechargeBean(data.getGoodsId(),
				data.getPhoneNumber(), data.getUsePoint()), new RequestCallback<NetOutOrderPayBean>(activity) {
				@Override
				protected void onSuccess(NetOutOrderPayBean dat, String msg) {
					super.onSuccess(dat, msg);
					// Follows the same flow as submitMealOrder, but the order is built from goods
					// id, phone number and points, and payMode is set to 1 on the zero-amount
					// path.
					payResult = dat;
					if (payMoney == 0d) {
						prefs.put("KEY_STRING_ALI_PAY_RESULT_CODE", AppConfig.successCode);
						mData.setPayMode(1);
						if (isActivityOfClass(PayConfirmActivity.class)) {
							((PayConfirmActivity) activity).displaySubmitStatusFragment(true, mData.getPayMode(), 1);
						}
					} else {
						data.setOrderSN(dat.getOrderSN());
						showPayDialog(dat, data);
					}
				}

				@Override
				protected void onStart() {
					super.onStart();
					doShowLoading();
				}

				@Override
				protected void onFinally() {
					super.onFinally();
					doDismissLoading();
				}
		});
	}

	private void showPayDialog(NetOutOrderPayBean orderData, PayOrderBean payOrderBean) {
		// Does nothing unless the host is a PayConfirmActivity.
		if (isActivityOfClass(PayConfirmActivity.class)) {
			((PayConfirmActivity) activity).displayPayDialogFragment(true, orderData, payOrderBean);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "PayConfirmFragment(onResume<465>):" + prefs.getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE"));
		// Only a 0 stored under this key, which initData set to 1, closes the activity with
		// RESULT_OK when the fragment resumes.
		if (prefs.getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE") == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	private void closeFragment() {
		activity.finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @BindView fields and attaches the @OnClick handler. The fields are null before
		// this runs.
		ButterKnife.bind(this, view);
		return view;
	}
}
