/*
 * Startup guide: initData builds one IntroductionBean for each drawable in GUIDE_PAGES and gives
 * them, with the pager, to GuidePagerAdapter. A page-change listener shows the start button only
 * on the last page. The button asks LoginActivity to switch to the login fragment; in any other
 * host the click does nothing.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.IntroductionBean;
import com.norredor.app.mvc.global.controller.adapter2.GuidePagerAdapter;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.view.JazzyViewPager;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页：左右滑动浏览，最后一页点击“立即体验”进入登录
 */
public class AppGuideDisplayFragment extends BaseFragment {

    @BindView(R.id.vp_guide)
    JazzyViewPager mVpGuide;
    @BindView(R.id.tv_start_app)
    TextView mTvStartApp;

    /**
     * Page order; the last entry is the page that shows the start button.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static AppGuideDisplayFragment newInstance(Bundle args) {
        AppGuideDisplayFragment fragment = new AppGuideDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(View rootView) {
        final List<IntroductionBean> items = new ArrayList<>();
        for (int i = 0; i < GUIDE_PAGES.length; i++) {
            IntroductionBean bean = new IntroductionBean();
            // The page id is the index in GUIDE_PAGES.
            bean.setPageId(i);
            bean.setPageResId(GUIDE_PAGES[i]);
            items.add(bean);
        }
        mVpGuide.setAdapter(new GuidePagerAdapter(activity, items, mVpGuide));
        // onPageSelected does not fire for the first page shown, so its visibility is set here;
        // with a single page the button shows at once.
        mTvStartApp.setVisibility(items.size() == 1 ? View.VISIBLE : View.GONE);
        mVpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //最后一页才显示进入按钮
                mTvStartApp.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_start_app})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_app:
                // The activity is cast only after its type is checked.
                if (isActivityOfClass(LoginActivity.class)) {
                    ((LoginActivity) activity).goToLoginFragment();
                }
                break;
        }
    }
}
