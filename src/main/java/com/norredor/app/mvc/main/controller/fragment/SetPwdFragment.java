/*
 * Screen for setting a new password: it holds a phone and SMS code handed in by the host, checks
 * the new password and its repeat, and posts all three to the reset-password endpoint. On success,
 * a LoginActivity host is sent to its login screen with the phone and the new password. initView
 * takes the phone and code from saved state first and from arguments second. updateData can
 * replace them later when the host reuses the instance.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.norredor.app.mvc.main.model.bean.income.NetIncomSetPwdBean;

public class SetPwdFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    @BindView(R.id.tv_submit_blue)
    TextView mTvSubmitBlue;

    /**
     * Set in initView or updateData; read only when the reset request is built and in its success
     * callback.
     */
    private String phone;
    private String smsCode;

    // ================================================================================
    // === FragmentArgs <- filed keys -> preferences field keys
    // ================================================================================

    public static Bundle createArges(String smsCode, String phone) {
        // These keys match the ones read in initView; the parameters take the code first, then the
        // phone.
        Bundle args = new Bundle();
        args.putString("EXTRA_STRING_SMS_CODE", smsCode);
        args.putString("EXTRA_STRING_PHONE", phone);
        return args;
    }

    public static SetPwdFragment newInstance(Bundle args) {
        SetPwdFragment fragment = new SetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // ================================================================================
    // === Override
    // ================================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state is used only when it holds the phone key; otherwise the arguments supply
        // both values.
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_STRING_PHONE")) {
            smsCode = savedInstanceState.getString("EXTRA_STRING_SMS_CODE");
            phone = savedInstanceState.getString("EXTRA_STRING_PHONE");
        } else if (getArguments() != null) {
            smsCode = getArguments().getString("EXTRA_STRING_SMS_CODE");
            phone = getArguments().getString("EXTRA_STRING_PHONE");

        } else {
            // 错误
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
            // Without saved state or arguments, the error toast is followed by a return to the
            // login screen when the host is a LoginActivity, and phone and code stay null.
            if (activity instanceof LoginActivity) {
                ((LoginActivity) activity).goToLoginFragment();
            }
        }
    }

    @Override
    protected void initData(View view) {
        // 设置标题
        mTvTitle.setText(R.string.set_new_pwd);
        // 隐藏标题栏drawable
        mIvMore.setVisibility(View.GONE);
        // 提交按钮文本
        mTvSubmitBlue.setText(R.string.confirm);
        // 编辑密码，软键盘弹出设计
        mEtNewPwd.setFocusable(true);
        mEtNewPwd.setFocusableInTouchMode(true);
        mEtNewPwd.requestFocus();
    }

    /**
     * Returns true in every case after asking a LoginActivity host to hide this screen.
     */
    @Override
    public boolean onBackPressed() {
        hideSetPwdFragment();
        return true;
    }

    @OnClick({R.id.tv_submit_blue, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_blue:

                // newPwd is final for use in the success callback. Checks run in the order empty,
                // format, then match, and stop at the first failure with a toast.
                final String newPwd = mEtNewPwd.getText().toString().trim();
                String newPwdAgain = mEtNewPwdAgain.getText().toString().trim();
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToastShort(activity, getString(R.string.new_pwd_is_null));

                } else if (!RegexUtils.isPasswordNum(newPwd)) {
                    ToastUtils.showToastShort(activity, getString(R.string.new_pwd_is_wrong));

                } else if (!newPwd.equals(newPwdAgain)) {
                    ToastUtils.showToastShort(activity, getString(R.string.new_pwd_twice_is_wrong));

                } else {
                    // The request uses whichever phone and SMS code were set last, by initView or
                    // by updateData.
                    httpPost(ApiUrls.boResetPasswordUrl, new NetIncomSetPwdBean(phone, smsCode,
                            newPwd), new RequestCallback<Object>(activity) {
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
                                ((LoginActivity) activity).goToLoginFragment(phone, newPwd);
                            }
                        }
                    });
                }
                break;
            case R.id.iv_back:
                hideSetPwdFragment();
                break;
        }
    }

    // ================================================================================
    // === Self Method
    // ================================================================================

    /**
     * 隐藏 设置新密码界面
     */
    private void hideSetPwdFragment() {
        // Closes the screen through the host, passing empty strings for both the code and the
        // phone.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).displaySetPwdFragment(false, "", "");
        }
    }

    /**
     * 更新 数据
     */
    public void updateData(String smsCode, String phone) {
        // Replaces the values used by the next submit without touching the input fields; the
        // arguments take the code first, then the phone.
        this.smsCode = smsCode;
        this.phone = phone;
    }
}
