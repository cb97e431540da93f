/*
 * Runs a login screen with two modes: phone plus password, and phone plus SMS code. initView
 * restores an account and password from saved state or arguments. initData then selects password
 * mode, resumes any SMS countdown stored in prefs, and either logs in at once or prefills
 * remembered credentials. A successful login saves the returned communities and access-control
 * entries as table rows, records the login state and role, and opens MainActivity. The countdown
 * Handler, startCountdown and saveSmsCountdown share countdownSeconds, and onExitCleanup persists
 * it so a later instance can resume the wait.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.NetHelper;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomGetDemoCommunityListBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetSmsCodeBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeYzLoginBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetDemoCommunityListBean;
import com.norredor.app.mvc.main.model.bean.out.OutYzLoginMsgBean;
import com.norredor.app.mvc.main.model.bean.table.OutAcListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Fragment hosted by an activity that forwards back presses through BackPressedCallback;
 * navigation to other login screens works only when that host is a LoginActivity.
 */
public class LoginFragment extends BaseFragment implements BackPressedCallback {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.login_del_phone)
    ImageView mLoginDelPhone;
    @BindView(R.id.switch_account)
    TextView mSwitchAccount;
    @BindView(R.id.switch_phone)
    TextView mSwitchPhone;
    @BindView(R.id.tv_remmber_passward)
    TextView mTvRemmberPassward;
    @BindView(R.id.btn_scode)
    Button mBtnGetSmsCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.iv_tru_log)
    ImageView mIvTruLog;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.find_password)
    TextView mFindPassword;
    @BindView(R.id.tv_bottom_version)
    TextView mTvBottomVersion;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.btn_mrg_login)
    TextView mBtnMrgLogin;
    @BindView(R.id.linearLayout_save_passwd)
    RelativeLayout mLinearLayoutSavePasswd;

    /**
     * Wall-clock milliseconds taken in initData, divided by 1000 to compare with the countdown end
     * time that saveSmsCountdown stores in epoch seconds.
     */
    private long lastCountdownMillis;
    private String account, password;
    /**
     * Seconds left before the send-code button re-enables; the handler counts it down to -1, and
     * this value is also what gets persisted on exit.
     */
    private int countdownSeconds = 60;
    /**
     * 1 means password login and 2 means SMS-code login; it is set through switchLoginType and
     * sent unchanged in the login request.
     */
    private int loginType = 1;

    /**
     * Built without an explicit Looper, so it runs on the thread that constructs the fragment; a
     * chain of delayed messages drives the one-second countdown.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only one used: startCountdown posts it once and each tick re-posts
            // it a second later.
            if (msg.what == 0) {
                // Once the host is finishing or the fragment is detached, the views can't be
                // updated, so the remaining seconds are saved and no further message is posted,
                // which ends the chain.
                if (activity.isFinishing() || !isAdded()) {
                    saveSmsCountdown(countdownSeconds);
                    return;
                }
                // Trace for startCountdown(60): the label shows 60, 59 … 0 on successive ticks,
                // the count then reaches -1, and on that tick the button is re-enabled without
                // re-posting, about 61 seconds after start.
                if (countdownSeconds < 0) {
                    updateSendCodeButton(true, countdownSeconds);
                } else {
                    updateSendCodeButton(false, countdownSeconds);
                    countdownSeconds--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    };

    /**
     * true enables the button with its get-code label and ignores seconds; false disables it and
     * formats seconds into the wait label.
     */
    private void updateSendCodeButton(boolean isUpdate, int seconds) {
        mBtnGetSmsCode.setEnabled(isUpdate);
        if (isUpdate) {
            mBtnGetSmsCode.setText(
                    R.string.public_text_get_safe_code);
        } else {
            mBtnGetSmsCode.setText(String.format(
                    getString(R.string.public_text_wait_seconds), seconds));
        }
    }

    /**
     * Pass a Bundle from one of the createArgs overloads; its keys are the ones initView reads.
     */
    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs() {
        return new Bundle();
    }

    /**
     * A non-empty password here makes initData fill the fields and call login() without user
     * input.
     */
    public static Bundle createArgs(String account, String password) {
        Bundle args = new Bundle();
        args.putString("EXTRA_STRING_ACCOUNT", account);
        args.putString("EXTRA_STRING_PWD", password);
        return args;
    }

    /**
     * Saves the fields restored by initView rather than the current text of the edit fields, so a
     * recreated fragment repeats the same auto-login decision.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_STRING_ACCOUNT", account);
        outState.putString("EXTRA_STRING_PWD", password);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restore account and password from saved state or arguments
        if (savedInstanceState != null) {
            // Saved state takes precedence over arguments; if neither exists both fields stay null
            // and no auto login happens.
            account = savedInstanceState.getString("EXTRA_STRING_ACCOUNT");
            password = savedInstanceState.getString("EXTRA_STRING_PWD");
        } else if (getArguments() != null) {
            account = getArguments().getString("EXTRA_STRING_ACCOUNT");
            password = getArguments().getString("EXTRA_STRING_PWD");
        }
    }

    @Override
    protected void initData(View rootView) {
        // Password mode is set before any auto login so that login() validates a password rather
        // than an SMS code.
        switchLoginType(1);
        String versionTip = String.format(getString(R.string.version_tip), getString(R.string.app_version));
        mTvBottomVersion.setText(versionTip);
        // Resume timer
        int second = prefs.getInt("KEY_STRING_LOGIN_SMS_CODE");
        long ms = prefs.getLong("KEY_STRING_LOGIN_SMS_CODE_TIME");

        // A wait resumes only when the stored count is strictly between 0 and 60 and its end time
        // is still ahead. Example: 40 saved at epoch second 1000 gives an end of 1040; reopening
        // at 1010 calls startCountdown(30), while reopening at 1050 leaves the button enabled.
        if (second > 0 && second < 60) {
            lastCountdownMillis = System.currentTimeMillis();
            if (lastCountdownMillis / 1000 < ms) {
                startCountdown((int) (ms - lastCountdownMillis / 1000));
            }
        }

        // If use account to auto login
        if (!TextUtils.isEmpty(password)) {
            mEtPhone.setText(account);
            mEtPwd.setText(password);
            login();
        } else {
            String phone = prefs.getStringEncrypt("KEY_STRING_LOGIN_PHONE");
            String pwd = prefs.getStringEncrypt("KEY_STRING_LOGIN_PWD");
            if (!TextUtils.isEmpty(pwd)) {
                mEtPhone.setText(phone);
                mEtPwd.setText(pwd);
                mTvRemmberPassward.setSelected(true);
            } else if (!TextUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so the host treats the back press as handled here; exiting is left
        // to the double-back logic.
        exitOnDoubleBack();
        return true;
    }

    @Override
    protected void onExitCleanup() {
        super.onExitCleanup();
        // If no countdown ever ran the value is 60, and a finished countdown leaves -1; initData
        // resumes neither because it needs a count below 60 and above 0.
        saveSmsCountdown(countdownSeconds);
    }


    @OnClick({R.id.btn_scode, R.id.switch_account, R.id.switch_phone, R.id.login_del_phone,
            R.id.tv_remmber_passward, R.id.find_password, R.id.login, R.id.register, R.id.btn_mrg_login})
    public void onClick(View v) {
        // One handler for all annotated views, dispatched by view id.
        switch (v.getId()) {
            case R.id.switch_account:
                switchLoginType(1);
                break;
            case R.id.switch_phone:
                switchLoginType(2);
                break;
            case R.id.login_del_phone:
                mEtPhone.setText("");
                break;
            case R.id.tv_remmber_passward:
                mTvRemmberPassward.setSelected(!mTvRemmberPassward.isSelected());
                break;
            case R.id.find_password:
                // Find-password, register and manager-login navigation are delegated to
                // LoginActivity; with any other host the click does nothing.
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)
                            activity).displayFindPwdFragment(true);
                }
                break;
            case R.id.login:
                login();
                break;
            case R.id.register:
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)
                            activity).displayRegisterFragment(true);
                }
                break;
            case R.id.btn_mrg_login:
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)
                            activity).displayLoginManagerFragment(true);
                }
                break;
            case R.id.btn_scode:
                // A valid number requests a code and, on success, stores the phone as the
                // remembered phone and starts a 60-second wait. An empty field and a malformed
                // number each get their own toast and send nothing.
                if (RegexUtils.isMobileNO(mEtPhone.getText().toString())) {
                    httpPost(ApiUrls.sendSmsUrl,
                            new NetIncomeGetSmsCodeBean(mEtPhone.getText().toString().trim(), "owner_login"), new RequestCallback<Object>(activity) {
                                @Override
                                protected void onStart() {
                                    super.onStart();
                                    doShowLoading();
                                }

                                @Override
                                protected void onSuccess(Object result, String msg) {
                                    super.onSuccess(result, msg);
                                    prefs.putEncrypt("KEY_STRING_LOGIN_PHONE", mEtPhone.getText().toString().trim());
                                    startCountdown(60);
                                }

                                @Override
                                protected void onFinally() {
                                    super.onFinally();
                                    doDismissLoading();
                                }
                            });
                }
                else if(TextUtils.isEmpty(mEtPhone.getText().toString())){
                    ToastUtils.showToastShort(activity,getString(R.string.phone_is_null));
                }else{
                    ToastUtils.showToastShort(activity,getString(R.string.phone_is_wrong));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in order: phone empty, phone format, then the mode-specific field. Password
        // mode needs a non-empty password; SMS mode needs a non-empty code that passes is6Num.
        // Both pwd and smsCode are sent whatever the mode, together with loginType.
        final String phone = mEtPhone.getText().toString();
        String smsCode = mEtSmsCode.getText().toString();
        final String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showToastShort(activity,
                    getString(R.string.account_is_null));
        } else if (!RegexUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
            ToastUtils.showToastShort(activity ,
                    getString(R.string.account_is_wrong));
        } else {
            if (loginType == 1) {
                if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
                    ToastUtils.showToastShort(activity,
                            getString(R.string.pwd_is_null));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(mEtSmsCode.getText().toString().trim())) {
                    ToastUtils.showToastShort(activity ,
                            getString(R.string.sms_code_is_null));
                    return;
                }
                if (!RegexUtils.is6Num(mEtSmsCode.getText().toString().trim())) {
                    ToastUtils.showToastShort(activity ,
                            getString(R.string.sms_code_is_wrong));
                    return;
                }
            }
            //登录
            NetHelper.getInstance().httpPost(ApiUrls.ownerLoginUrl, new NetIncomeYzLoginBean(loginType, pwd, smsCode, phone)
                    , new RequestCallback<OutYzLoginMsgBean>(activity) {
                        @Override
                        protected void onSuccess(OutYzLoginMsgBean result, String msg) {
                            super.onSuccess(result, msg);
                            // Registers the push alias and tags from the returned owner fields
                            // before any local data is written.
                            GlobalMethods.setJpushAliasAndTags(result.getBusinessOwnerAPPID(), result.getBusinessOwnerJpTag());
                            //2.如果由社区列表，将社区列表、用户可以使用的门口机列表保存起来
                            List<OutYzLoginMsgBean.CommunityListBean> communityLists = result.getCommunityList();
                            // Each returned community becomes a table row carrying its owner
                            // counts, and an analytics event is logged with the community ID as
                            // the event id.
                            if (communityLists != null && communityLists.size() > 0) {
                                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<435>):把社区信息保存数据表");
                                for (int i = 0; i < communityLists.size(); i++) {
                                    OutYzLoginMsgBean.CommunityListBean communityListBean = result.getCommunityList().get(i);
                                    OutCommunityListItemInfoTable outCommunityList = new OutCommunityListItemInfoTable
                                            (communityLists.get(i).getCommunityAddress(),
                                                    communityLists.get(i).getCommunityID(),
                                                    communityListBean.getCommunityName(),
                                                    communityListBean.getCommunityPhone());
                                    outCommunityList.setOwnerAcCount(communityListBean.getOwnerAcCount());
                                    outCommunityList.setOwnerAcLogCount(communityListBean.getOwnerAcLogCount());
                                    outCommunityList.setOwnerChildCount(communityListBean.getOwnerChildCount());
                                    outCommunityList.setOwnerHouseCount(communityListBean.getOwnerHouseCount());
                                    outCommunityList.setOwnerParentCount(communityListBean.getOwnerParentCount());
                                    outCommunityList.setOwnerRepairCount(communityListBean.getOwnerRepairCount());
                                    MobclickAgent.onEvent(activity,communityListBean.getCommunityID());
                                    outCommunityList.save();
                                }
                            }
                            //3.保存门口机可以使用的门口机列表
                            List<OutYzLoginMsgBean.AcListBean> acListBeen = result.getAcList();
                            // Each access-control entry is saved with its app id, node id and id,
                            // so later screens can read the entries the user may use.
                            if (acListBeen != null && acListBeen.size() > 0) {
                                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<459>):保存用户可以使用的门口机信息数据");
                                for (int i = 0; i < acListBeen.size(); i++) {
                                    OutYzLoginMsgBean.AcListBean acListBean = acListBeen.get(i);
                                    OutAcListItemInfoTable outAcListItemInfo = new OutAcListItemInfoTable
                                            (acListBean.getAcAPPID(), acListBean.getAcNodeID(), acListBean.getAcID());
                                    outAcListItemInfo.save();
                                }
                            }
                            //5.切换用户登录状态，判断是否保存用户信息
                            prefs.put("PUBLIC_STRING_LOGINED_MODE", 1);
                            GlobalMethods.saveYzLoginMsg(result, prefs);
                            // With remember selected, the trimmed phone and the untrimmed password
                            // are stored encrypted. Otherwise only the password is cleared, so
                            // initData later prefills just the phone.
                            if (mTvRemmberPassward.isSelected()) {
                                //保存密码
                                String userName = mEtPhone.getText().toString().trim();
                                String psd = mEtPwd.getText().toString();
                                prefs.putEncrypt("KEY_STRING_LOGIN_PHONE", userName);
                                prefs.putEncrypt("KEY_STRING_LOGIN_PWD", psd);
                            } else {
                                prefs.putEncrypt("KEY_STRING_LOGIN_PWD", "");
                            }
                            //如果没有社区列表，加载DEMO社区列表,并把加载的社区列表信息保存数据库
                            if(communityLists==null || communityLists.size()==0){
                                prefs.put("PUBLIC_STRING_ROLE_ID", 0);
                                httpPost(ApiUrls.demoCommunityListUrl, new NetIncomGetDemoCommunityListBean()
                                        , new RequestCallback<NetOutGetDemoCommunityListBean>(activity) {
                                            @Override
                                            protected void onSuccess(NetOutGetDemoCommunityListBean result, String msg) {
                                                super.onSuccess(result, msg);
                                                List<NetOutGetDemoCommunityListBean.CommunityListBean>
                                                        communityLists = result.getCommunityList();
                                                // Demo communities are stored with their short name
                                                // in the name column and no owner counts.
                                                for (int i = 0; i < communityLists.size(); i++) {
                                                    NetOutGetDemoCommunityListBean.CommunityListBean
                                                            communityListBean = communityLists.get(i);
                                                    OutCommunityListItemInfoTable outCommunityList = new OutCommunityListItemInfoTable
                                                            (communityListBean.getCommunityAddress(),
                                                                    communityListBean.getCommunityID(),
                                                                    communityListBean.getCommunityShortName(),
                                                                    communityListBean.getCommunityPhone());
                                                    outCommunityList.save();
                                                }
                                                openMainActivity();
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
                            }else{
                                // With at least one real community the role is 1 and the main
                                // screen opens at once.
                                prefs.put("PUBLIC_STRING_ROLE_ID", 1);
                                openMainActivity();
                            }

                        }

                        @Override
                        protected void onUnCatchStatus(int statusCode, String overview, String msg) {
                            super.onUnCatchStatus(statusCode, overview, msg);
                        }

                        @Override
                        protected void onException(Exception e, String overview) {
                            super.onException(e, overview);
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            doDismissLoading();
                        }

                        @Override
                        protected void onStart() {
                            super.onStart();
                            doShowLoading();
                        }
                    });
        }
    }

    /**
     * Finishes the host activity after starting MainActivity, so going back does not return to the
     * login screen.
     */
    private void openMainActivity(){
        startActivity(MainActivity.getIntent(activity, true));
        activity.finish();
    }

    /**
     * Sets the starting count and posts the first tick immediately, so the button is disabled and
     * shows the full count at once.
     */
    private void startCountdown(int count) {
        countdownSeconds = count;
        countdownHandler.sendEmptyMessage(0);
    }

    /**
     * 切换登录方式
     *
     * @param loginType 1字段表示账号密码登录，2字段表示手机登录
     */
    private void switchLoginType(int loginType) {
        // Mode 1 hides the code field and send button and shows the password field; mode 2 does
        // the reverse and also shows the phone clear icon. The active tab gets the selected text
        // color.
        this.loginType = loginType;
        if (loginType == 1) {
            mSwitchPhone.setSelected(true);
            mSwitchAccount.setSelected(false);
            mEtSmsCode.setVisibility(View.GONE);
            mBtnGetSmsCode.setVisibility(View.GONE);
            mSwitchAccount.setTextColor(
                    getResources().getColor(R.color.login_account_type_sel));
            mSwitchPhone.setTextColor(
                    getResources().getColor(R.color.login_account_type_unsel));
            mEtPwd.setVisibility(View.VISIBLE);
        } else {
            mSwitchPhone.setSelected(false);
            mSwitchAccount.setSelected(true);
            //编辑框删除键
            mLoginDelPhone.setVisibility(View.VISIBLE);
            mEtSmsCode.setVisibility(View.VISIBLE);
            mBtnGetSmsCode.setVisibility(View.VISIBLE);
            mSwitchPhone.setTextColor(
                    getResources().getColor(R.color.login_account_type_sel));
            mSwitchAccount.setTextColor(
                    getResources().getColor(R.color.login_account_type_unsel));
            mEtPwd.setVisibility(View.GONE);
        }
        // Attaches listeners whose bodies are empty; each call adds another text watcher.
        mEtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Stores the seconds left and the end moment in epoch seconds. Example: 40 seconds left at
     * epoch second 1000 stores 40 and 1040, which initData turns back into a 30-second wait when
     * reopened at 1010.
     */
    protected void saveSmsCountdown(int second) {
        prefs.put("KEY_STRING_LOGIN_SMS_CODE", second);
        prefs.put("KEY_STRING_LOGIN_SMS_CODE_TIME",
                (System.currentTimeMillis() / 1000) + second);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife then binds the @BindView fields and
        // @OnClick handler to it, and those fields are null until this runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
