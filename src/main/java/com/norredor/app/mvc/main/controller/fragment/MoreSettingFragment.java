/*
 * Shows a settings screen with share, upgrade check, about and cache-clearing entries.
 * onCreateView binds the views after the base class builds the content view, initData sets the
 * title, and onclick dispatches by view id. The share, about and back entries act only when the
 * host is MainActivity, asking it to show or hide the matching fragment.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.beta.Beta;

/**
 * 更多设置
 */
public class MoreSettingFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_clear_cach)
    TextView mTvClearCach;
    @BindView(R.id.rl_title_item)
    RelativeLayout mRlTitleItem;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.tv_about_me)
    TextView mTvAboutMe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_setting;
    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static MoreSettingFragment newInstance(Bundle args) {
        MoreSettingFragment fragment = new MoreSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(View contentView) {
        mTvTitle.setText(R.string.more_setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because that call supplies the view tree in
        // which the ids are looked up.
        ButterKnife.bind(MoreSettingFragment.this, contentView);
        return contentView;
    }

    @OnClick({R.id.iv_back, R.id.tv_share, R.id.tv_update, R.id.tv_about_me, R.id.tv_clear_cach})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow reuses the system back path, so both close the screen the same
                // way.
                onBackPressed();
                break;
            case R.id.tv_share:  //分享APP
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayShareAppFragment(true);
                    break;
                }
                //不在MainActivity中时继续执行升级检查
            case R.id.tv_update:  //升级
                Beta.checkUpgrade();
                break;
            case R.id.tv_about_me: //关于我们
                // Outside MainActivity this entry does nothing.
                if (isActivityOfClass(MainActivity.class)) {
                    ((MainActivity) activity).displayAbortMeFragment(true);
                }
                break;
            case R.id.tv_clear_cach:  //清除缓存
                // Both the memory and disk image caches are cleared before the toast, and the
                // toast is shown without checking either result.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                ToastUtils.showToastShort(activity, getString(R.string.clear_cace_success));
                break;
        }
    }

    /**
     * 返回上一个Fragment
     */
    @Override
    public boolean onBackPressed() {
        // Returns true even when the host is not MainActivity, in which case nothing is hidden.
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayMoreSettingFragment(false);
        }
        return true;
    }
}
