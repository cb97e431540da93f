/*
 * Shows a single scan button and turns a scanned string into an authorization request. Tapping the
 * button asks the hosting EmpowerActivity to display its scan fragment. scanSuccessBack receives a
 * scanned string and reads four "key=value" parts from it by position. If the first value matches
 * the current businessOwnerId, it shows a toast and stops. Otherwise it posts the house ID and
 * AuthoCode to applyAuthorizeUrl, shows a loading indicator while the request runs and shows a
 * toast on success.
 */
package com.norredor.app.mvc.empower.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeEmPowerBean;
import com.norredor.app.mvc.empower.model.bean.out.NetOutGetEmPowerScanCodeBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;

public class EmPowerScanFragment extends BaseFragment {
    @BindView(R.id.tv_scan)
    TextView mTvScan;

    @OnClick({R.id.tv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // The cast below runs only when isActivityOfClass passes for EmpowerActivity, so
                // in any other host the tap does nothing.
                if (isActivityOfClass(EmpowerActivity.class))
                    ((EmpowerActivity) activity).displayScanFragment(true, "");
                break;
        }
    }

    /**
     * No arguments are read by this fragment, so the bundle stays empty.
     */
    public static Bundle createArgs() {
        return new Bundle();
    }

    public static EmPowerScanFragment newInstance(Bundle args) {
        EmPowerScanFragment emPowerScanFragment = new EmPowerScanFragment();
        emPowerScanFragment.setArguments(args);
        return emPowerScanFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {

    }

    /**
     * The result is parsed by position only, and the keys are never checked. For example,
     * "a=1&b=2&c=3&d=4" gives AutBoID "1", CommunityID "2", HouseID "3" and AuthoCode "4".
     */
    public void scanSuccessBack(String result) {
        String[] split = result.split("&");
        // String.split drops trailing empty strings, so "a=1&b=2&c=3&d=4&" still counts as four
        // parts. Three or five real parts are rejected here.
        if (split.length != 4) {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        } else {
            NetOutGetEmPowerScanCodeBean netOutGetEmPowerScanCodeBean = new NetOutGetEmPowerScanCodeBean();
            // A part with no value, such as "a" or "a=", leaves split("=") with a single element,
            // so index 1 throws. The catch then shows the same error toast and returns before
            // anything is sent. In "a=1=2" the value read is "1".
            try {
                netOutGetEmPowerScanCodeBean.setAutBoID(split[0].split("=")[1]);
                netOutGetEmPowerScanCodeBean.setCommunityID(split[1].split("=")[1]);
                netOutGetEmPowerScanCodeBean.setHouseID(split[2].split("=")[1]);
                netOutGetEmPowerScanCodeBean.setAuthoCode(split[3].split("=")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastShort(activity, getString(R.string.error_data));
                return;
            }
            // Scanning a code whose first value equals the user's own businessOwnerId only shows a
            // toast, and no request is made.
            if (businessOwnerId.equals(netOutGetEmPowerScanCodeBean.getAutBoID()))
                ToastUtils.showToastShort(activity, getString(R.string.em_power_myself));
            else {
                // Only HouseID and AuthoCode are sent. AutBoID serves only for the check above,
                // and CommunityID is parsed but not used.
                httpPost(ApiUrls.applyAuthorizeUrl,
                        new NetIncomeEmPowerBean(netOutGetEmPowerScanCodeBean.getHouseID(), netOutGetEmPowerScanCodeBean.getAuthoCode()),
                        new RequestCallback<Object>(activity) {
                            @Override
                            protected void onStart() {
                                super.onStart();

                                // The loading indicator shown here is dismissed in onFinally.
                                doShowLoading();
                            }

                            @Override
                            protected void onFinally() {
                                super.onFinally();

                                doDismissLoading();
                            }

                            @Override
                            protected void onSuccess(Object o, String message) {
                                super.onSuccess(o, message);

                                ToastUtils.showToastShort(EmPowerScanFragment.this.activity, getString(R.string.success_em_power));
                            }
                        });
            }
        }
    }
}
