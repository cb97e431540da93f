/*
 * Lets the user edit the ID card number held by the hosting MyMsgActivity and submit it. The
 * submit icon trims the input and rejects empty text or text that RegexUtils.isOnlyEnglishWord
 * turns down. Otherwise it posts the value with a loading indicator shown while the request runs.
 * On success the activity's idCard field, a preference entry and the activity's display are
 * updated, and the fragment then hides itself the same way as the back button.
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
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalIdCardMsgBean;

/**
 * 更换个人信息-身份证
 */
public class MyMsgEditUserIdCardFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The ID card input is bound from the view with id et_user_nick_name, so the layout must
     * contain that id.
     */
    @BindView(R.id.et_user_nick_name)
    EditText mEtUserIdcard;
    private MyMsgActivity myMsgActivity;
    /**
     * Set on each submit click and read by sendChangMsgPost and its success callback, so posting
     * depends on that click having set it first.
     */
    private String idCardText;

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static MyMsgEditUserIdCardFragment newInstance(Bundle bundle) {
        MyMsgEditUserIdCardFragment fragment = new MyMsgEditUserIdCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_id_card_num;
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                idCardText = mEtUserIdcard.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim above; for example,
                // three spaces become an empty string and show the empty-input toast.
                if (TextUtils.isEmpty(idCardText)) {
                    ToastUtils.showToastShort(activity, getString(R.string.id_card_is_null));
                } else {
                    if (!RegexUtils.isOnlyEnglishWord(idCardText)) {
                        ToastUtils.showToastShort(activity, getString(R.string.id_card_wrong));
                        // This break leaves the switch, so a rejected value shows its toast and no
                        // request is sent.
                        break;
                    }
                    sendChangMsgPost();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, consuming the back press; the fragment is hidden only when the host
        // is a MyMsgActivity.
        if (isActivityOfClass(MyMsgActivity.class)) {
            ((MyMsgActivity) activity).displayIdCardFragment(false);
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
        mTvTitle.setText(R.string.change_id_card);
        // Prefills the input with the activity's current idCard so the user edits the existing
        // value.
        mEtUserIdcard.setText(myMsgActivity.idCard);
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
                new NetIncomeChangePersonalIdCardMsgBean(idCardText),
                new RequestCallback<Object>(activity) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        MyMsgEditUserIdCardFragment.this.doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        MyMsgEditUserIdCardFragment.this.doDismissLoading();
                    }

                    @Override
                    protected void onSuccess(Object data, String info) {
                        super.onSuccess(data, info);
                        // The activity field changes before updatePersonMsg so the refresh reads
                        // the new number; the same value is put under the
                        // PERSON_MESSAGE_STRING_ID_CARD preference key.
                        myMsgActivity.idCard = idCardText;
                        prefs.put("PERSON_MESSAGE_STRING_ID_CARD", idCardText);
                        myMsgActivity.updatePersonMsg();
                        MyMsgEditUserIdCardFragment.this.onBackPressed();
                    }
                });
    }
}
