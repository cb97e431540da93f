/*
 * About screen hosted in MainActivity. initData sets the title and fills the version template with
 * app_version. The back arrow and the help-center row both arrive through onclick, and navigation
 * is handed to MainActivity's display methods. In any other host both clicks change nothing,
 * though back is still reported as handled.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.main.controller.activity.MainActivity;

/**
 * 关于我们：应用名、版本号，可进入帮助中心
 */
public class AbortMeFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;

    /**
     * The fragment reads no arguments, so the bundle stays empty.
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static AbortMeFragment newInstance(Bundle args) {
        AbortMeFragment fragment = new AbortMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_abort_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(View contentView) {
        mTvTitle.setText(R.string.about_me);
        // version_tip is a format string whose placeholder receives the app_version text.
        mTvVersion.setText(String.format(getString(R.string.version_tip), getString(R.string.app_version)));
    }

    @OnClick({R.id.iv_back, R.id.tv_help_center})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_help_center:  //帮助中心
                // The activity is cast only after its type is checked.
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayHelpCenterFragment(true);
                }
                break;
        }
    }

    /**
     * 返回上一个Fragment
     */
    @Override
    public boolean onBackPressed() {
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayAbortMeFragment(false);
        }
        // Always returns true, so the host never handles back itself, even outside MainActivity.
        return true;
    }
}
