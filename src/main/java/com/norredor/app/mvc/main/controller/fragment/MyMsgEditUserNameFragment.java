/*
 * Lets the user edit the real name held by the hosting MyMsgActivity and submit it to the server.
 * The submit icon trims the text and refuses empty input with a toast; otherwise it posts the
 * name. A loading indicator is shown when the request starts and dismissed when it finishes. On
 * success the activity's userName field, a preference entry and the activity's display are
 * updated, and the fragment then hides itself through the same path as the back button.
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
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalTrueNameMsgBean;

/**
 * 更换个人信息-真实姓名
 */
public class MyMsgEditUserNameFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    /**
     * Filled on each submit click and read by sendChangMsgPost and its success callback, so
     * posting relies on that click having run first.
     */
    private String trueNameText;
    private MyMsgActivity myMsgActivity;

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static MyMsgEditUserNameFragment newInstance(Bundle bundle) {
        MyMsgEditUserNameFragment fragment = new MyMsgEditUserNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_name;
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                trueNameText = mEtUserName.getText().toString().trim();
                // The trim above makes whitespace-only input empty too; for example, two spaces
                // show the empty-name toast and send nothing.
                if (TextUtils.isEmpty(trueNameText)) {
                    ToastUtils.showToastShort(activity, getString(R.string.real_name_is_null));
                } else {
                    sendChangMsgPost();
                }
                break;
        }

    }


    @Override
    public boolean onBackPressed() {
        // Returns true in every case, so the back press is consumed; hiding happens only when the
        // host is a MyMsgActivity.
        if (isActivityOfClass(MyMsgActivity.class)) {
            ((MyMsgActivity) activity).displayMyMsgEditUserNameFragment(false);
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View rootView) {
        if (isActivityOfClass(MyMsgActivity.class)) {
            myMsgActivity = (MyMsgActivity) activity;
        }
        mIvMore.setImageResource(R.drawable.icon_sumbit);
        mIvMore.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_user_name);
        // Prefills the input with the activity's current userName so the user edits the existing
        // value.
        mEtUserName.setText(myMsgActivity.userName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void sendChangMsgPost() {
        httpPost(ApiUrls.updateBoInfoUrl,
                new NetIncomeChangePersonalTrueNameMsgBean(trueNameText),
                new RequestCallback<Object>(activity) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        MyMsgEditUserNameFragment.this.doShowLoading();


                    }

                    // Pairs with onStart: the loading indicator shown there is dismissed here.
                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        MyMsgEditUserNameFragment.this.doDismissLoading();
                    }

                    @Override
                    protected void onSuccess(Object data, String info) {
                        super.onSuccess(data, info);
                        // userName is set before updatePersonMsg so the refresh shows the new
                        // name, and the value is also put under the PERSON_MESSAGE_STRING_NAME
                        // preference key.
                        myMsgActivity.userName = trueNameText;
                        prefs.put("PERSON_MESSAGE_STRING_NAME", trueNameText);
                        myMsgActivity.updatePersonMsg();
                        // Leaving through onBackPressed reuses the back button's path, which hides
                        // this fragment through the activity.
                        MyMsgEditUserNameFragment.this.onBackPressed();
                    }
                });
    }
}
