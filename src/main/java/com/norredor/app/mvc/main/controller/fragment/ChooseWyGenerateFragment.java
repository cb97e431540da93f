/*
 * Lets the user pick a house and then shows a QR code that grants access to it. Tapping the
 * community label posts a house-list request. A non-empty result goes to EmpowerActivity to open
 * the house chooser, and an empty one shows a toast. Once a house is chosen, generateScanCodePost
 * writes the house name into the label, requests the authorization data for that house and draws a
 * QR image from it. Both requests show a loading indicator from start until they finish.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeGetEmPowerHouseListBean;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeGetEmPowerScanCodeBean;
import com.norredor.app.mvc.empower.model.bean.out.NetOutGetEmPowerScanCodeBean;
import com.norredor.app.mvc.empower.model.bean.out.OutGetEmPowerHouseListBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;

import java.util.List;

public class ChooseWyGenerateFragment extends BaseFragment {

    @BindView(R.id.tv_choose_community)
    TextView mTvChooseCommunity;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;

    public ChooseWyGenerateFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_wy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public static Bundle createArgs() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    public static ChooseWyGenerateFragment newInstance(Bundle args) {
        ChooseWyGenerateFragment fragment = new ChooseWyGenerateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {

    }

    /**
     * Only the community label is routed here, and each tap sends a fresh house-list request.
     */
    @OnClick({R.id.tv_choose_community})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_community:
                // The request is keyed by the communityId and businessOwnerId values in scope at
                // the moment of the tap.
                NetIncomeGetEmPowerHouseListBean netIncomeGetEmPowerHouseListBean = new NetIncomeGetEmPowerHouseListBean(communityId, businessOwnerId);
                httpPost(ApiUrls.authorizeHouseListUrl, netIncomeGetEmPowerHouseListBean, new RequestCallback<OutGetEmPowerHouseListBean>(activity) {
                    @Override
                    protected void onSuccess(OutGetEmPowerHouseListBean bean, String msg) {
                        handleSuccess(bean, msg);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        doShowLoading(activity);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading(activity);
                    }

                    // Forwards to the base onSuccess before reading the list.
                    protected void handleSuccess(OutGetEmPowerHouseListBean outGetEmPowerHouseListBean, String msg) {
                        super.onSuccess(outGetEmPowerHouseListBean, msg);
                        List<OutGetEmPowerHouseListBean.HouseListBean> houseList = outGetEmPowerHouseListBean.getHouseList();
                        // A null list and an empty list are treated the same: both end in the
                        // toast rather than opening the chooser.
                        if (houseList != null && houseList.size() > 0) {
                            // If the fragment sits in any other activity, a non-empty list is
                            // dropped and nothing is shown.
                            if (isActivityOfClass(EmpowerActivity.class)) {
                                ((EmpowerActivity) activity).displayChooseWyPowerFragment(true, houseList, null);
                            }
                        } else {
                            ToastUtils.showToastShort(activity, getString(R.string.wy_noting));
                        }
                    }
                });
                break;
        }
    }

    //此时应该已经选择了房号了，
    public void generateScanCodePost(OutGetEmPowerHouseListBean.HouseListBean houseListBean) {
        // houseListBean must not be null. Its name goes into the label before the request starts,
        // so the label shows the choice even if the request later fails.
        mTvChooseCommunity.setText(houseListBean.getHouseName());
        // Only the house ID is sent. The community ID in the QR text comes from this fragment, not
        // from the response.
        NetIncomeGetEmPowerScanCodeBean netIncomeGetEmPowerScanCodeBean = new NetIncomeGetEmPowerScanCodeBean(houseListBean.getHouseID());
        httpPost(ApiUrls.authorizeQrcodeContentUrl, netIncomeGetEmPowerScanCodeBean, new RequestCallback<NetOutGetEmPowerScanCodeBean>(activity) {
            @Override
            protected void onSuccess(NetOutGetEmPowerScanCodeBean bean, String msg) {
                handleSuccess(bean, msg);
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

            protected void handleSuccess(NetOutGetEmPowerScanCodeBean netOutGetEmPowerScanCodeBean, String msg) {
                super.onSuccess(netOutGetEmPowerScanCodeBean, msg);
                //aut_bo_id=[授权业主ID]&com_id=[小区ID]&house_id=[房号ID]&aut_code=[授权码]
                StringBuilder builder = new StringBuilder();
                // With owner ID 7, communityId 3, house ID 12 and code AB9, the text is
                // aut_bo_id=7&com_id=3&house_id=12&aut_code=AB9. Values are appended as they are,
                // with no URL encoding.
                builder.append("aut_bo_id=").append(netOutGetEmPowerScanCodeBean.getAutBoID()).append("&")
                        .append("com_id=").append(communityId).append("&")
                        .append("house_id=").append(netOutGetEmPowerScanCodeBean.getHouseID()).append("&")
                        .append("aut_code=").append(netOutGetEmPowerScanCodeBean.getAuthoCode());
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_KAI", "ChooseWyGenerateFragment(onSuccess<135>):house_id=" + netOutGetEmPowerScanCodeBean.getHouseID());
                // The edge length is 250dp passed through dip2px for the activity, so the size is
                // set in density-independent units.
                Bitmap qrcodeBitmap = GlobalMethods.doGenerateQRCode(builder.toString(), GlobalMethods.dip2px(activity, 250.0F));
                // Replaces any code shown before, so choosing another house swaps the image in
                // place.
                mIvScan.setImageBitmap(qrcodeBitmap);
            }
        });
    }
}
