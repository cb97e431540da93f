/*
 * Lets the user change their nickname while hosted in MyMsgActivity. initData fills the input from
 * the activity's nickName. Tapping the submit icon trims and checks the text, and sendChangMsgPost
 * posts it. On success the callback writes the value back into the activity, saves it in prefs and
 * refreshes the profile, then hides this editor. The back icon and the system back path both end
 * in displayMyMsgEditUserNickNameFragment(false).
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
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalNickNameMsgBean;

public class MyMsgEditUserNickNameFragment extends BaseFragment implements BackPressedCallback {
    private MyMsgActivity myMsgActivity;
    /**
     * Holds the trimmed text from the last submit tap. onSuccess reads it again when the response
     * arrives, so a later tap made before then changes what gets stored.
     */
    private String nickName;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_user_nick_name)
    EditText mEtUserNickName;

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                // Example: "  Tom " becomes "Tom". Input made only of spaces becomes empty and is
                // rejected below with a toast, and no request is sent.
                nickName = mEtUserNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showToastShort(activity, getString(R.string.nick_name_is_null));
                    break;
                }
                sendChangMsgPost();
                break;
        }
    }

    public static MyMsgEditUserNickNameFragment newInstance(Bundle args) {
        MyMsgEditUserNickNameFragment fragment = new MyMsgEditUserNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_nick_name;
    }

    @Override
    public boolean onBackPressed() {
        // The editor is hidden through the activity only when the host is MyMsgActivity. True is
        // returned in both cases.
        if (isActivityOfClass(MyMsgActivity.class))
            ((MyMsgActivity) activity).displayMyMsgEditUserNickNameFragment(false);
        return true;
    }

    @Override
    protected void initView(Bundle args) {

    }

    @Override
    protected void initData(View rootView) {
        if (isActivityOfClass(MyMsgActivity.class))
            myMsgActivity = (MyMsgActivity) activity;
        // The shared title bar's right icon becomes a visible submit button here. The sex editor
        // hides the same icon.
        mIvMore.setImageResource(R.drawable.icon_sumbit);
        mIvMore.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_nick_name);
        // This relies on myMsgActivity having been assigned just above. That assignment happens
        // only when the host is MyMsgActivity.
        mEtUserNickName.setText(myMsgActivity.nickName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields and wires onclick against the root view that
        // BaseFragment inflated from getLayoutId.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void sendChangMsgPost() {
        // The request body carries only the new nickname. The loading indicator shown in onStart
        // is dismissed in onFinally.
        httpPost(ApiUrls.updateBoInfoUrl, new NetIncomeChangePersonalNickNameMsgBean(nickName), new RequestCallback<Object>(
                activity) {
            @Override
            protected void onStart() {
                super.onStart();
                doShowLoading();
            }

            @Override
            protected void onSuccess(Object body, String successMsg) {
                super.onSuccess(body, successMsg);
                // The activity field and prefs are updated first, so updatePersonMsg runs with the
                // new nickname already in place. Only then does onBackPressed close the editor.
                myMsgActivity.nickName = nickName;
                prefs.put("PERSON_MESSAGE_STRING_NICK_NAME", nickName);
                myMsgActivity.updatePersonMsg();
                onBackPressed();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                doDismissLoading();
            }
        });
    }
}
