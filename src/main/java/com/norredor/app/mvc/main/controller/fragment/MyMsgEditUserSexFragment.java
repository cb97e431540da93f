/*
 * Lets the user pick a sex while hosted in MyMsgActivity. Tapping either option sets selectedSex
 * and posts it at once, with no separate confirm step. On success the callback stores the value in
 * the activity and in prefs, refreshes the profile and hides this editor through
 * displayMyMsgEditUserSexFragment(false). The back icon takes the same hide path without sending
 * anything.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalSexMsgBean;

public class MyMsgEditUserSexFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_sex_boy)
    TextView mTvSexBoy;
    @BindView(R.id.tv_sex_girl)
    TextView mTvSexGirl;
    private MyMsgActivity myMsgActivity;
    /**
     * Holds 0 for the boy option and 1 for the girl option. The value is sent unchanged and later
     * stored in the activity and prefs.
     */
    private int selectedSex;

    @OnClick({R.id.iv_back, R.id.tv_sex_boy, R.id.tv_sex_girl})
    public void onclick(View view) {
        // Each option tap starts its own request. Tapping both options in quick succession sends
        // two posts, and each callback reads whatever selectedSex holds when its response arrives.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sex_boy:
                selectedSex = 0;
                sendChangMsgPost();
                break;
            case R.id.tv_sex_girl:
                selectedSex = 1;
                sendChangMsgPost();
                break;
        }
    }

    public static MyMsgEditUserSexFragment newInstance(Bundle args) {
        MyMsgEditUserSexFragment fragment = new MyMsgEditUserSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_sex;
    }

    @Override
    public boolean onBackPressed() {
        // The back press is reported as handled (true) even when the host is not MyMsgActivity and
        // nothing is hidden.
        if (isActivityOfClass(MyMsgActivity.class))
            ((MyMsgActivity) activity).displayMyMsgEditUserSexFragment(false);
        return true;
    }

    @Override
    protected void initView(Bundle args) {

    }

    @Override
    protected void initData(View rootView) {
        if (isActivityOfClass(MyMsgActivity.class)) myMsgActivity = (MyMsgActivity) activity;
        mIvMore.setImageResource(R.drawable.icon_sumbit);
        // The submit icon is hidden because choosing an option already submits. It is also left
        // out of @OnClick, so it never reaches onclick.
        mIvMore.setVisibility(View.GONE);
        mTvTitle.setText(R.string.change_sex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void sendChangMsgPost() {
        // The request body carries only the chosen code. The loading indicator from onStart is
        // removed in onFinally.
        httpPost(ApiUrls.updateBoInfoUrl, new NetIncomeChangePersonalSexMsgBean(selectedSex), new RequestCallback<Object>(activity) {
            @Override
            protected void onStart() {
                super.onStart();
                doShowLoading();
            }

            @Override
            protected void onSuccess(Object body, String successMsg) {
                super.onSuccess(body, successMsg);
                // The activity's sex is set before updatePersonMsg, and prefs keeps the same
                // integer under its key. The editor closes last.
                myMsgActivity.sex = selectedSex;
                prefs.put("PERSON_MESSAGE_STRING_SEX", selectedSex);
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
