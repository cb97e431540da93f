/*
 * Shows a sign-in form for administrators and signs them in. initData fills the account and
 * password fields from encrypted preferences, and a saved password also selects the remember
 * toggle. The login click trims and checks both fields, then posts them. The request callback
 * shows a loading indicator while the request runs. On success it stores or clears the saved
 * credentials according to the toggle, sets push alias and tags, saves the returned community and
 * Ac lists as table rows, saves the login data and replaces the host activity with MainActivity.
 * The back button and the system back press both ask a LoginActivity host to hide this fragment.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.NCommunityInfoBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeAdLoginBean;
import com.norredor.app.mvc.main.model.bean.table.OutAcListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;
import com.norredor.app.utils.StringUtils;

import java.util.List;

/**
 * 管理员从这儿登录
 */
public class LoginManagerFragment extends BaseFragment implements BackPressedCallback {
    /**
     * Read in initData only to prefill the form; the login flow reads the text fields, not these.
     */
    private String savedAccount, savedPassword;
    /**
     * The view bound to btn_back is stored as mBtnMrgLogin; clicks on it reach the btn_back case
     * in onclick.
     */
    @BindView(R.id.btn_back)
    TextView mBtnMrgLogin;
    @BindView(R.id.iv_tru_log)
    ImageView mIvTruLog;
    @BindView(R.id.et_login_account)
    EditText mEtLoginAccount;
    @BindView(R.id.login_del_phone)
    ImageView mLoginDelPhone;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    /**
     * Its selected state is the remember-password flag: set from preferences in initData, flipped
     * on tap and read when login succeeds.
     */
    @BindView(R.id.tv_remmber_passward)
    TextView mTvRemmberPassward;
    @BindView(R.id.find_password)
    TextView mFindPassword;
    @BindView(R.id.linearLayout_save_passwd)
    RelativeLayout mLinearLayoutSavePasswd;
    @BindView(R.id.login)
    TextView mLogin;

    /**
     * Supplies the layout that must contain every id the binding class looks up; a missing id
     * makes binding throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_login;
    }

    /**
     * Takes no options; the bundle is always empty and exists only to be handed to newInstance.
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static LoginManagerFragment newInstance(Bundle args) {
        LoginManagerFragment fragment = new LoginManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(View contentView) {
        // Both values are read with getStringEncrypt under the same keys that onLoginSuccess
        // writes with putEncrypt, so the key strings must stay in step.
        savedAccount = prefs.getStringEncrypt("KEY_STRING_MANAGER_ACCOUNT");
        savedPassword = prefs.getStringEncrypt("KEY_STRING_MANAGER_PWD");
        if (!TextUtils.isEmpty(savedAccount)) {
            mEtLoginAccount.setText(savedAccount);
        }
        // Only a non-empty password selects the toggle. After a login with the toggle off, the
        // saved password is empty, so the account is prefilled but the toggle stays off.
        if (!TextUtils.isEmpty(savedPassword)) {
            mEtLoginPwd.setText(savedPassword);
            mTvRemmberPassward.setSelected(true);
        }
    }


    @OnClick({R.id.login_del_phone, R.id.tv_remmber_passward, R.id.login, R.id.btn_back, R.id.find_password})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.login_del_phone:   //删除账户
                mEtLoginAccount.setText("");
                break;
            case R.id.tv_remmber_passward: //小点
                mTvRemmberPassward.setSelected(!mTvRemmberPassward.isSelected());
                break;
            case R.id.login:  //登录
                //请求网络
                String accountNum = mEtLoginAccount.getText().toString().trim();
                String password = mEtLoginPwd.getText().toString().trim();
                if (StringUtils.isEmptyString(accountNum)) {
                    ToastUtils.showToastShort(activity, getString(R.string.input_account_please));
                    break;
                }
                if (StringUtils.isEmptyString(password)) {
                    ToastUtils.showToastShort(activity, getString(R.string.input_pwd_please));
                    break;
                }
                // NetIncomeAdLoginBean takes the password first and the account second.
                NetHelper.getInstance().httpPost(ApiUrls.adminLoginUrl, new NetIncomeAdLoginBean(password, accountNum),
                        new RequestCallback<NCommunityInfoBean>(activity) {
                            // Success is routed to onLoginSuccess, which itself calls the base
                            // onSuccess, so the base behaviour still runs once before credentials
                            // and tables are saved.
                            @Override
                            protected void onSuccess(NCommunityInfoBean bean, String msg) {
                                onLoginSuccess(bean, msg);
                            }

                            @Override
                            protected void onStart() {
                                // The super calls run before the loading indicator changes, which
                                // keeps the base callback's own start and finish steps; onFinally
                                // dismisses what onStart showed.
                                super.onStart();
                                LoginManagerFragment.this.doShowLoading();
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();
                                LoginManagerFragment.this.doDismissLoading();
                            }

                            protected void onLoginSuccess(NCommunityInfoBean bean, String msg) {
                                super.onSuccess(bean, msg);
                                // The toggle is read when the response arrives, so flipping it
                                // while the request is running decides what gets saved.
                                if (mTvRemmberPassward.isSelected()) {
                                    String acc = mEtLoginAccount.getText().toString();
                                    String pwd = mEtLoginPwd.getText().toString();
                                    LoginManagerFragment.this.prefs.putEncrypt("KEY_STRING_MANAGER_ACCOUNT", acc);
                                    LoginManagerFragment.this.prefs.putEncrypt("KEY_STRING_MANAGER_PWD", pwd);
                                } else {
                                    // Only the password is cleared; an account saved by an earlier
                                    // remembered login stays and is prefilled next time.
                                    LoginManagerFragment.this.prefs.putEncrypt("KEY_STRING_MANAGER_PWD", "");
                                }
                                //设置别名alias
                                GlobalMethods.setJpushAliasAndTags(bean.getAdminAPPID(), bean.getAdminJpTag());
                                //把社区信息保存数据表
                                List<NCommunityInfoBean.CommunityListBean> communityBeanList = bean.getCommunityList();
                                // A null or empty list skips this step. Otherwise one
                                // OutCommunityListItemInfoTable is built and saved for each entry,
                                // carrying the address, id, name, phone and the
                                // getCommunityACCount value.
                                if (communityBeanList != null && communityBeanList.size() > 0) {
                                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<435>):" + "把社区信息保存数据表");
                                    for (int i = 0; i < communityBeanList.size(); i++) {
                                        NCommunityInfoBean.CommunityListBean com = bean.getCommunityList().get(i);
                                        OutCommunityListItemInfoTable info = new OutCommunityListItemInfoTable
                                                (communityBeanList.get(i).getCommunityAddress(), communityBeanList.get(i).getCommunityID(),
                                                        com.getCommunityName(), com.getCommunityPhone());
                                        info.setOwnerAcCount(com.getCommunityACCount());
                                        info.setCommunityID(com.getCommunityID());
                                        info.save();
                                    }
                                }
                                List<NCommunityInfoBean.AcListBean> acBeanList = bean.getAcList();
                                // The same rule applies to the Ac list: each entry becomes one
                                // OutAcListItemInfoTable holding its APPID, node id and id, saved
                                // in list order.
                                if (acBeanList != null && acBeanList.size() > 0) {
                                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<459>):" + "保存用户可以使用的门口机信息数据");
                                    for (int i = 0; i < acBeanList.size(); i++) {
                                        NCommunityInfoBean.AcListBean ac = acBeanList.get(i);
                                        OutAcListItemInfoTable acListItemInfoTable = new OutAcListItemInfoTable(ac.getAcAPPID(), ac.getAcNodeID(), ac.getAcID());
                                        acListItemInfoTable.save();
                                    }
                                }
                                GlobalMethods.saveManagerLoginMsg(bean, LoginManagerFragment.this.prefs);
                                //1.跳转界面
                                LoginManagerFragment.this.activity.startActivity(MainActivity.getIntent(LoginManagerFragment.this.activity, false));
                                //2.结束当前activity
                                LoginManagerFragment.this.activity.finish();
                            }
                        });
                break;
            case R.id.btn_back:
                //删除当前fragment返回来自的activity的布局
                hideLoginManagerFragment();
                break;
        }
    }

    /**
     * 返回LoginActivity布局代码
     */
    private void hideLoginManagerFragment() {
        // When the host is any other activity this does nothing, and the fragment stays visible.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).displayLoginManagerFragment(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        hideLoginManagerFragment();
        // Always returns true, whatever the host type, after running the same hide step as the
        // back button.
        return true;
    }
}
