/*
 * Registration screen that checks the entered nickname, real name, password, repeated password,
 * phone and SMS code in turn. When all of them pass, it posts them to the register endpoint and,
 * on success, hands the phone and password to the login screen of a LoginActivity host. A second
 * button posts the phone to the SMS endpoint and starts a per-second countdown driven by
 * timerHandler, which keeps that button disabled and relabelled until the count drops below zero.
 * If the fragment is gone when a tick arrives, the remaining seconds and an end time in epoch
 * seconds go to prefs. initData resumes the countdown from them on the next open.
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
import com.norredor.app.mvc.main.model.bean.income.NetIncomeRegisterBean;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_repeat)
    EditText mEtPwdRepeat;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_scode)
    Button mBtnGetSmsCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_submit_blue)
    TextView mTvSubmitBlue;

    // 获取验证码的倒计时
    private int countdown = 60;
    // 启动时的时间（毫秒）
    private long smsStartTime;
    /**
     * Each message is one tick. While the host is alive and the fragment attached, a count of zero
     * or more is shown on the disabled button, decremented, and the next tick is scheduled one
     * second later. Below zero, the button is re-enabled and ticks stop. Starting at 60, the label
     * runs 60, 59 … 0, so the button unlocks on the 62nd message, about 61 seconds after the
     * start. If the fragment is gone, the current count is saved instead and no further tick is
     * scheduled.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!activity.isFinishing() && isAdded()) {
                    if (countdown < 0) {
                        updateSmsButton(true, countdown);
                    } else {
                        updateSmsButton(false, countdown);
                        countdown--;
                        timerHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // This branch runs when a pending tick arrives after the screen closed, so the
                    // saved count is whatever remained at that moment.
                    saveCountdown(countdown);
                }
            }
        }
    };

    // ================================================================================
    // === FragmentArgs <- filed keys -> preferences field keys
    // ================================================================================
    public static Bundle createArgs() {
        // No arguments are read by this fragment, so the bundle is returned empty.
        Bundle args = new Bundle();
        return args;
    }

    public static RegisterFragment newInstance(Bundle args) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // ================================================================================
    // === Override
    // ================================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(View view) {
        // 设置标题
        mTvTitle.setText(R.string.register_titlebar_text);
        // 隐藏标题栏drawable
        mIvMore.setVisibility(View.GONE);
        // 提交按钮文本
        mTvSubmitBlue.setText(R.string.confirm);

        // 读取上次发送验证码的时间 及剩余时间
        int smsCode = prefs.getInt("KEY_STRING_REGISTER_SMS_CODE");
        // Both values come from saveCountdown: the seconds left and the epoch second at which they
        // would run out.
        long smsTime = prefs.getLong("KEY_STRING_REGISTER_SMS_CODE_TIME");
        // A countdown resumes only for a saved count of 1 to 59. A count of 0, or of 60 and above,
        // leaves the button as the layout defines it.
        if (smsCode > 0 && smsCode < 60) {
            smsStartTime = (System.currentTimeMillis());
            // Millis are divided by 1000 to compare with the stored end time in seconds. Example:
            // a count of 40 saved at second 1000 stores 1040, and reopening at second 1010 resumes
            // with 1040 - 1010 = 30. Once the end time has passed, nothing resumes.
            if (smsStartTime / 1000 < smsTime) {
                startCountdown((int) (smsTime - smsStartTime / 1000));
            }
        }
    }

    /**
     * Returns true in every case after asking a LoginActivity host to hide this screen.
     */
    @Override
    public boolean onBackPressed() {
        hideRegisterFragment();
        return true;
    }

    @OnClick({R.id.tv_submit_blue, R.id.btn_scode, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_blue://注册按钮

                // Every field is trimmed, so input made only of spaces counts as empty.
                String nickName = mEtNickName.getText().toString().trim();
                String realName = mEtRealName.getText().toString().trim();
                // pwd and phone are final because the success callback below reads them after the
                // request completes.
                final String pwd = mEtPwd.getText().toString().trim();
                String pwdRepeat = mEtPwdRepeat.getText().toString().trim();
                final String phone = mEtPhone.getText().toString().trim();
                String smsCode = mEtSmsCode.getText().toString().trim();
                // Checks run in this order and stop at the first failure with one toast; the
                // request is sent only when all of them pass. The format rules for password, phone
                // and SMS code live in RegexUtils.
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showToastShort(activity, getString(R.string.nick_name_is_null));

                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showToastShort(activity, getString(R.string.real_name_is_null));

                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToastShort(activity, getString(R.string.pwd_is_null));

                } else if (!RegexUtils.isPasswordNum(pwd)) {
                    ToastUtils.showToastShort(activity, getString(R.string.new_pwd_is_wrong));

                } else if (!pwd.equals(pwdRepeat)) {
                    ToastUtils.showToastShort(activity, getString(R.string.new_pwd_twice_is_wrong));

                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastShort(activity, getString(R.string.phone_is_null));

                } else if (!RegexUtils.isMobileNO(phone)) {
                    ToastUtils.showToastShort(activity, getString(R.string.phone_is_wrong));

                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToastShort(activity, getString(R.string.sms_code_is_null));

                } else if (!RegexUtils.is6Num(smsCode)) {
                    ToastUtils.showToastShort(activity, getString(R.string.sms_code_is_wrong));

                } else {
                    // On success, a LoginActivity host is sent to its login screen with the phone
                    // and password just registered; any other host gets no navigation.
                    httpPost(ApiUrls.registUrl, new NetIncomeRegisterBean(phone, nickName, realName, pwd, smsCode), new RequestCallback<Object>(activity) {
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

                        @Override
                        protected void onSuccess(Object response, String msg) {
                            super.onSuccess(response, msg);
                            if (activity instanceof LoginActivity) {
                                ((LoginActivity) activity).goToLoginFragment(phone, pwd);
                            }
                        }
                    });
                }
                break;
            case R.id.btn_scode://获取验证码

                // Requesting a code needs only the phone, which passes the same empty and format
                // checks as registration.
                String getPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(getPhone)) {
                    ToastUtils.showToastShort(activity, getString(R.string.phone_is_null));

                } else if (!RegexUtils.isMobileNO(getPhone)) {
                    ToastUtils.showToastShort(activity, getString(R.string.phone_is_wrong));

                } else {
                    // The phone is read again from the field and sent together with the fixed
                    // value owner_register.
                    httpPost(ApiUrls.sendSmsUrl, new NetIncomeGetSmsCodeBean(mEtPhone.getText().toString().trim(), "owner_register"), new RequestCallback<Object>(activity) {

                        @Override
                        protected void onStart() {
                            super.onStart();
                            doShowLoading();
                        }

                        @Override
                        protected void onSuccess(Object response, String msg) {
                            super.onSuccess(response, msg);
                            // After a successful send, the phone is stored under
                            // KEY_STRING_LOGIN_PHONE through putEncrypt, and a full 60-second
                            // countdown starts, disabling the button.
                            prefs.putEncrypt("KEY_STRING_LOGIN_PHONE", mEtPhone.getText().toString().trim());
                            // 开始倒计时
                            startCountdown(60);
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            doDismissLoading();
                        }
                    });
                }
                break;
            case R.id.iv_back:
                hideRegisterFragment();
                break;
        }
    }

    // ================================================================================
    // === Self Method
    // ================================================================================

    /**
     * 开始计时
     */
    private void startCountdown(int countdown) {
        // Sets the shared count and sends an immediate tick, so the button updates at once rather
        // than after a second.
        this.countdown = countdown;
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * 保存 获取验证码的数据
     */
    protected void saveCountdown(int countdown) {
        // Stores the remaining seconds and the epoch second at which they run out. For example, 25
        // left at second 2000 stores 25 and 2025; initData reads both back.
        prefs.put("KEY_STRING_REGISTER_SMS_CODE", countdown);
        prefs.put("KEY_STRING_REGISTER_SMS_CODE_TIME", System.currentTimeMillis() / 1000 + countdown);
    }

    /**
     * 同步更改按钮显示和可用状态
     */
    private void updateSmsButton(boolean isEnabled, int countdown) {
        // When enabled, the button shows the get-code text; when disabled, it shows the seconds
        // filled into the wait-seconds format string.
        mBtnGetSmsCode.setEnabled(isEnabled);
        if (isEnabled) {
            mBtnGetSmsCode.setText(R.string.public_text_get_safe_code);
        } else {
            mBtnGetSmsCode.setText(String.format(getString(R.string.public_text_wait_seconds), countdown));
        }
    }

    /**
     * 隐藏注册界面
     */
    private void hideRegisterFragment() {
        // Hiding is delegated to the LoginActivity host; under any other host nothing happens.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).displayRegisterFragment(false);
        }
    }

}
