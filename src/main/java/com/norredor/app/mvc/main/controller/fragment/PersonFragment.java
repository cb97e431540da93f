/*
 * Shows the personal page: the stored person name, a default avatar, and rows for more settings
 * and for leaving the app. initData fills the bound views from prefs, and onclick routes the row
 * taps. The exit row opens a confirm dialog. Its positive button runs GlobalMethods.appExit and
 * then restarts at the login screen in a fresh task.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人
 */
public class PersonFragment extends BaseFragment implements RefreshCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;//返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.iv_more)
    ImageView mIvMore;//更多设置
    @BindView(R.id.ci_avatar)
    CircleImageView mCiAvatar;//头像
    @BindView(R.id.tv_person_msg)
    TextView mTvPersonMsg;//个人信息
    @BindView(R.id.tv_msg_person)
    TextView mTvMsgPerson;//个人通讯息
    @BindView(R.id.rl_more_setting)
    RelativeLayout mRlMoreSetting;//更多设置
    @BindView(R.id.rl_exit_app)
    RelativeLayout mRlExitApp;//退出程序

    public PersonFragment() {
    }

    /**
     * Returns an empty bundle; nothing in this fragment reads its arguments back.
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static PersonFragment newInstance(Bundle args) {
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ll_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initData(View view) {
        // The name is read from prefs on each initData call, so it shows the value stored at that
        // moment and not later changes.
        mTvTitle.setText(R.string.person);
        mIvBack.setVisibility(View.GONE);
        mIvMore.setVisibility(View.GONE);
        mIvMore.setImageResource(R.drawable.icon_menu);//设置图片源
        //设置内容
        mTvPersonMsg.setText(prefs.getString("PERSON_MESSAGE_STRING_NAME"));//名称
        //设置默认头像
        mCiAvatar.setImageResource(R.drawable.icon_default_user_avatar);
    }


    /**
     * One handler serves three ids, but the iv_more case has no branch, so a tap on the menu icon
     * does nothing here.
     */
    @OnClick({R.id.rl_more_setting, R.id.rl_exit_app, R.id.iv_more})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_more_setting://更多设置
                // Only a MainActivity host can show the settings fragment; under any other host
                // the tap is ignored.
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayMoreSettingFragment(true);
                }
                break;
            case R.id.rl_exit_app://退出程序
                // The text and listener are set before doShowMsgDialog, so the dialog opens
                // already configured for this exit question.
                setMsgDialogMsg(getString(R.string.sure_exit));
                setMsgDialogListener(new DialogClickCallback() {

                    @Override
                    public void onClickNegativeBtn(Dialog dialog) {
                        doDismissMsgDialog();
                    }

                    @Override
                    public void onClickPositiveBtn(Dialog dialog) {
                        doDismissMsgDialog();
                        // appExit runs with prefs before navigation, so whatever it changes is
                        // done before the login screen starts.
                        GlobalMethods.appExit(prefs);
                        //跳转到登录界面
                        Intent intent = new Intent();
                        intent.setClass(activity, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so
                        // back from the login screen cannot return here; finish also ends the host
                        // explicitly.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
                doShowMsgDialog();
                break;
        }
    }

    /**
     * Refresh requests are accepted but have no effect on this page.
     */
    @Override
    public void onRefresh(int refreshType) {
    }
}
