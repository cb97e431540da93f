/*
 * Lets the user change the account password, with the title bar's menu icon shown as a submit
 * button. A tap on submit checks the three fields in turn, and the first failure stops with a
 * short toast. If all checks pass, it posts the old and new passwords with the stored phone number
 * to the modify-password endpoint. A loading indicator shows from onStart to onFinally, and
 * success finishes the whole host activity. The back icon and the system back key both go through
 * closeSetPwd, which hides this fragment only when the host is MyMsgActivity.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePwdBean;

public class PersonalSetPwdFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_again)
    EditText mEtNewPwdAgain;
    private String firstValue;
    private String secondValue;

    public static Bundle createArges() {
        return new Bundle();
    }

    public static PersonalSetPwdFragment newInstance(Bundle bundle) {
        PersonalSetPwdFragment fragment = new PersonalSetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_new_pwd;
    }

    /**
     * Bound to both the back and submit icons; the view id decides which action runs.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                closeSetPwd();
                break;
            case R.id.iv_more://提交
                // Inputs are trimmed before the checks, so a field holding only spaces counts as
                // empty and surrounding spaces never reach the request.
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String newPwd = mEtNewPwd.getText().toString().trim();
                String newPwdAgain = mEtNewPwdAgain.getText().toString().trim();
                // Checks run in this order: old empty, new empty, rule check, match. For example,
                // old "abc" with new "" stops at the second check with new_pwd_is_null.
                if (TextUtils.isEmpty(oldPwd)) {//旧密码为空
                    ToastUtils.showToastShort(activity,getString(R.string.old_pwd_is_null));
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {//新密码为空
                    ToastUtils.showToastShort(activity,getString(R.string.new_pwd_is_null));
                    return;
                }
                if (!RegexUtils.isPasswordNum(newPwd)) {//密码不符合规则
                    ToastUtils.showToastShort(activity,getString(R.string.new_pwd_is_wrong));
                    return;
                }
                // The repeat field has no empty check of its own, so a filled new password with an
                // empty repeat fails here as a mismatch.
                if (!newPwd.equals(newPwdAgain)) {//校对两次密码不相同
                    ToastUtils.showToastShort(activity,getString(R.string.new_pwd_twice_is_wrong));
                    return;
                }
                // The phone number is read from prefs at submit time and sent alongside both
                // passwords.
                String tel = prefs.getString("PERSON_MESSAGE_STRING_TEL");
                httpPost(ApiUrls.modifyPasswordUrl, new NetIncomeChangePwdBean(oldPwd, newPwd,tel), new RequestCallback<Object>(activity) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Loading is dismissed in onFinally rather than in onSuccess, so hiding it
                        // does not depend on the success path alone.
                        doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }

                    @Override
                    protected void onSuccess(Object result, String msg) {
                        super.onSuccess(result, msg);
                        ToastUtils.showToastShort(PersonalSetPwdFragment.this.activity,
                                PersonalSetPwdFragment.this.getString(R.string.change_success));
                        // Finishing the host activity, not calling closeSetPwd, removes the whole
                        // screen after a successful change.
                        PersonalSetPwdFragment.this.activity.finish();
                    }
                });
                break;
        }
    }

    //关闭修改密码界面
    private void closeSetPwd() {
        // Under any other host the fragment stays visible and the call does nothing.
        if (activity instanceof MyMsgActivity) {
            ((MyMsgActivity) activity).displaySetPwdFragment(false);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {
        mTvTitle.setText(R.string.change_pwd);//设置标题
        mIvMore.setVisibility(View.VISIBLE);
        mIvMore.setImageResource(R.drawable.icon_sumbit);//设置图片
    }

    @Override
    public boolean onBackPressed() {
        closeSetPwd();
        // Returning true marks the back key as consumed even when closeSetPwd did nothing.
        return true;
    }

    /**
     * 更新数据
     */
    public void updateData(String firstValue,String secondValue){
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class before it is handed
        // back.
        ButterKnife.bind(this, view);
        return view;
    }
}
