/*
 * Handles the first step of password recovery: it validates a phone number, asks the server for an
 * SMS code, then passes phone and code to the hosting LoginActivity for the set-password step. A
 * Handler ticks once a second to keep the send button disabled, and it shares countdownSeconds
 * with startCountdown. If the screen goes away mid-countdown, the remaining time is written to
 * prefs, and initData resumes from it on the next visit.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetSmsCodeBean;

public class FindPwdFragment extends BaseFragment implements BackPressedCallback {
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.iv_more) ImageView mIvMore;
	@BindView(R.id.et_phone) EditText mEtPhone;
	@BindView(R.id.btn_scode) Button mBtnGetSmsCode;
	@BindView(R.id.et_sms_code) EditText mEtSmsCode;
	@BindView(R.id.tv_submit_blue) TextView mTvSubmitBlue;
	/**
	 * Seconds left on the countdown; the value -1 ends it.
	 */
	private int countdownSeconds = 60;
	private long lastTickMillis;
	/**
	 * Starting from 60, the disabled button shows 60 down to 0, one second apart. The value then
	 * reaches -1, and the next tick re-enables the button without posting again.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 0) {
				// When the screen goes away, persist the remaining time so the countdown can resume
				if (activity.isFinishing() || !isAdded()) {
					saveSmsCodeState(countdownSeconds);
					return;
				}
				if (countdownSeconds < 0) {
					updateSendButton(true, countdownSeconds);
				} else {
					updateSendButton(false, countdownSeconds);
					countdownSeconds--;
					countdownHandler.sendEmptyMessageDelayed(0, 1000L);
				}
			}
		}
	};

	public static FindPwdFragment newInstance(Bundle args) {
		FindPwdFragment fragment = new FindPwdFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle createArgs() {
		Bundle args = new Bundle();
		return args;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_find_pwd;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(View view) {
		mTvTitle.setText(R.string.find_pwd);
		mIvMore.setVisibility(View.GONE);
		mTvSubmitBlue.setText(R.string.next);
		// A countdown resumes only when 1 to 59 seconds were saved. cd_time is an expiry in epoch
		// seconds: 40 saved at second 1000 gives 1040, so reopening at second 1015 resumes at 25.
		int cd = prefs.getInt("KEY_STRING_FIND_PWD_SMS_CODE");
		long cd_time = prefs.getLong("KEY_STRING_FIND_PWD_SMS_CODE_TIME");
		if (cd > 0 && cd < 60) {
			lastTickMillis = System.currentTimeMillis();
			if (lastTickMillis / 1000 < cd_time) {
				startCountdown((int) (cd_time - lastTickMillis / 1000));
			}
		}
	}

	@OnClick({R.id.iv_back, R.id.btn_scode, R.id.tv_submit_blue})
	public void onclick(final View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			closeFragment();
			break;
		case R.id.btn_scode:
			// The request is sent only for a non-empty phone that passes RegexUtils.isMobileNO.
			String phone = mEtPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToastShort(activity, getString(R.string.phone_is_null));
				return;
			} else if (!RegexUtils.isMobileNO(phone)) {
				ToastUtils.showToastShort(activity, getString(R.string.phone_is_wrong));
				return;
			}
			// The countdown starts only in onSuccess, so a failed request leaves the button
			// usable.
			httpPost(ApiUrls.sendSmsUrl, new NetIncomeGetSmsCodeBean(mEtPhone.getText()
					.toString().trim(), "owner_find_password"), new RequestCallback<Object>(activity) {
				@Override
				protected void onStart() {
					super.onStart();
					doShowLoading();
				}

				@Override
				protected void onSuccess(Object result, String msg) {
					super.onSuccess(result, msg);
					prefs.putEncrypt("KEY_STRING_LOGIN_PHONE", mEtPhone.getText().toString()
							.trim());
					startCountdown(60);
				}

				@Override
				protected void onFinally() {
					super.onFinally();
					doDismissLoading();
				}
			});
			break;
		case R.id.tv_submit_blue:
			// Checks run in this order: empty phone, empty code, phone format, six-digit code. The
			// first failure shows a toast and stops.
			String findPhone = mEtPhone.getText().toString().trim();
			String sCode = mEtSmsCode.getText().toString().trim();
			if (TextUtils.isEmpty(findPhone)) {
				ToastUtils.showToastShort(activity, getString(R.string.phone_is_null));
				return;
			} else if (TextUtils.isEmpty(sCode)) {
				ToastUtils.showToastShort(activity, getString(R.string.sms_code_is_null));
				return;
			} else if (!RegexUtils.isMobileNO(findPhone)) {
				ToastUtils.showToastShort(activity, getString(R.string.phone_is_wrong));
				return;
			} else if (!RegexUtils.is6Num(sCode)) {
				ToastUtils.showToastShort(activity, getString(R.string.sms_code_is_wrong));
				return;
			}
			// The code is not checked with the server here; it is passed, ahead of the phone, to
			// the set-password step.
			if (activity instanceof LoginActivity) {
				LoginActivity loginActivity = (LoginActivity) activity;
				loginActivity.displaySetPwdFragment(true, sCode, findPhone);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onBackPressed() {
		closeFragment();
		return true;
	}

	/**
	 * Sends the first tick at once, so the button is disabled immediately.
	 */
	private void startCountdown(int seconds) {
		countdownSeconds = seconds;
		countdownHandler.sendEmptyMessage(0);
	}

	/**
	 * Writes the remaining seconds and their expiry (now in epoch seconds plus seconds) for
	 * initData to resume from.
	 */
	protected void saveSmsCodeState(int seconds) {
		prefs.put("KEY_STRING_FIND_PWD_SMS_CODE", seconds);
		prefs.put("KEY_STRING_FIND_PWD_SMS_CODE_TIME", System.currentTimeMillis() / 1000
				+ seconds);
	}

	/**
	 * True enables the button with the get-code text; false disables it and shows secondsLeft in
	 * the wait text.
	 */
	private void updateSendButton(boolean isFirstCheck, int secondsLeft) {
		mBtnGetSmsCode.setEnabled(isFirstCheck);
		if (!isFirstCheck) {
			mBtnGetSmsCode.setText(String.format(getString(R.string.public_text_wait_seconds),
					secondsLeft));
		} else {
			mBtnGetSmsCode.setText(R.string.public_text_get_safe_code);
		}
	}

	/**
	 * With a host other than LoginActivity, this does nothing.
	 */
	private void closeFragment() {
		if (activity instanceof LoginActivity) {
			LoginActivity loginActivity = ((LoginActivity) activity);
			loginActivity.displayFindPwdFragment(false);
		}
	}
}
