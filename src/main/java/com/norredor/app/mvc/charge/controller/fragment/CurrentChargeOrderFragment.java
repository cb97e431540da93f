/*
 * Shows the current month's fee bill for one house. It takes a house id from saved state or
 * arguments and sets up the title and list. It then posts one request for the current bill and
 * fills the status text, house label and order list from the reply. Clicks either close the
 * activity, ask ChargeActivity to show the history or house-choice screens, or dial the community
 * phone. The fields communityPhone, feeBean and dueAmount are set only by a successful reply, and
 * when the bill has arrears the house id and amount are also copied onto ChargeActivity.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.adapter.CurrentMealOrderAdapter;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.charge.model.bean.income.NetIncomeMealOrderCurrentBean;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderCurrentBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class CurrentChargeOrderFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_charge_status)
    TextView mTvChargeStatus;
    @BindView(R.id.tv_charge_house)
    TextView mTvChargeHouse;
    @BindView(R.id.tv_change_room)
    TextView mTvChangeRoom;
    @BindView(R.id.rc_choose_price)
    RefreshRecyclerView mRcChoosePrice;
    @BindView(R.id.iv_charge_loading)
    ImageView mIvChargeLoading;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.ll_tip_bottom)
    LinearLayout mLlTipBottom;
    @BindView(R.id.tv_wait_pay_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_charge_status_unit)
    TextView tvStatusUnit;
    /**
     * Formatted text of the current month, shown as the title and also written to
     * ChargeActivity.yearMonth.
     */
    private String currentMonth;
    private String communityPhone; // 小区电话
    private String houseId;  // 当前房屋id
    private String dueAmount; // 待支付金额
    private CurrentMealOrderAdapter orderAdapter; // 当前待支付月的订单适配器
    /**
     * Set from each successful reply, before updateChargeStatus runs, because case 2 of that
     * switch reads the due amount and house id from it.
     */
    private NetOutMealOrderCurrentBean.FeeBean feeBean; // 当前实时订单的房屋信息...


    /**
     * One handler serves four views; the activity-dependent actions run only when the host is
     * ChargeActivity, so under another host those clicks do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_more, R.id.tv_change_room, R.id.ll_tip_bottom})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_more: // 点击 历史账单
                if (isActivityOfClass(ChargeActivity.class)) {
                    ((ChargeActivity) activity).displayChargeDateListFragment(true, "", "");
                }
                break;
            case R.id.tv_change_room: // 切换房屋...
                if (isActivityOfClass(ChargeActivity.class)) {
                    ((ChargeActivity) activity).displayChooseHouseFragment(true, "", "");
                }
                break;
            case R.id.ll_tip_bottom: // 打电话
                // communityPhone stays null until a reply arrives, so tapping the tip before then
                // does nothing.
                if (!TextUtils.isEmpty(communityPhone)) GlobalMethods.openTel(activity, communityPhone);
                break;
        }
    }

    /**
     * The key must match the one read in initView and written in onSaveInstanceState, or the house
     * id is lost.
     */
    public static Bundle createArgs(String houseId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_STRING_HOSE_ID", houseId);
        return args;
    }

    public static CurrentChargeOrderFragment newInstance(Bundle args) {
        CurrentChargeOrderFragment fragment = new CurrentChargeOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wy_charge;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists houseId, which may have been replaced by the server's house id in
        // updateChargeStatus, so a recreated fragment requests that house.
        outState.putString("EXTRA_STRING_HOSE_ID", houseId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state wins over arguments; with neither present houseId stays null when
        // loadCurrentOrder sends it.
        if (savedInstanceState != null) {
            houseId = savedInstanceState.getString("EXTRA_STRING_HOSE_ID");
        } else if (getArguments() != null) {
            houseId = getArguments().getString("EXTRA_STRING_HOSE_ID");
        }
    }

    @Override
    protected void initData(View view) {
        // 设置初始化时间状态
        currentMonth = DateTimeUtils.doFormatDateToYyyyMmWithText(System.currentTimeMillis());
        if (isActivityOfClass(ChargeActivity.class))
            ((ChargeActivity) activity).yearMonth = currentMonth;
        mTvTitle.setText(currentMonth);
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setText(R.string.history_order);

        orderAdapter = new CurrentMealOrderAdapter(activity);
        // Pull-to-refresh is switched off below, so the list is filled only by the one
        // loadCurrentOrder call.
        mRcChoosePrice.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRcChoosePrice.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRcChoosePrice.setAdapter(orderAdapter);
        mRcChoosePrice.setRefreshAble(false);

        // 加载当前月份的待支付订单数据...
        loadCurrentOrder();
    }

    private void loadCurrentOrder() {
        // The request carries the inherited communityId and houseId; the loading view is shown in
        // onStart and dismissed in onFinally, so it closes on success and on failure alike.
        httpPost(ApiUrls.currentPropertyFeeUrl, new NetIncomeMealOrderCurrentBean(communityId, houseId),
                new RequestCallback<NetOutMealOrderCurrentBean>(activity) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        CurrentChargeOrderFragment.this.doShowLoading();
                    }

                    @Override
                    protected void onSuccess(NetOutMealOrderCurrentBean data, String message) {
                        // Delegates to handleCurrentOrder, which calls super.onSuccess itself so
                        // the base callback's success handling still runs.
                        handleCurrentOrder(data, message);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        CurrentChargeOrderFragment.this.doDismissLoading();
                    }

                    // 处理数据更新UI
                    protected void handleCurrentOrder(NetOutMealOrderCurrentBean bean, String message) {
                        super.onSuccess(bean, message);
                        feeBean = bean.getFee(); // 从服务器返回的数据提取当前待支付订单的总金额信息
                        // 设置欠费和无欠费的 状态布局...
                        updateChargeStatus(feeBean.getFeeStatus());
                        // 只有用户关联有多个房屋，才显示切换按钮...
                        if (feeBean.getHouseCount() > 1)
                            mTvChangeRoom.setVisibility(View.VISIBLE);
                        // 设置小区电话信息，存储至外部全局变量中备用...
                        communityPhone = bean.getFee().getCommunityPhone();
                        String communityName = feeBean.getCommunityName(); // 小区名称
                        String houseNum = feeBean.getHouseNum(); //房号
                        // Name and number are joined with no separator, e.g. "A" and "101" give
                        // "A101".
                        mTvChargeHouse.setText(communityName + houseNum);
                        // 更新列表信息
                        orderAdapter.setData(bean);
                        orderAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 更新当前房间支付金额
    private void updateChargeStatus(int feeStatus) {
        // 0 means the bill is not yet issued, 1 means issued with nothing owed, and 2 means money
        // is owed; any other value leaves every view unchanged.
        switch (feeStatus) {
            case 0: // 本期账单未出
                mTvChargeStatus.setText(R.string.had_not_paid);
                // Only the not-issued case hides the list and shows the loading image and the
                // call-the-community tip.
                mRcChoosePrice.setVisibility(View.GONE);
                mIvChargeLoading.setVisibility(View.VISIBLE);
                mLlTipBottom.setVisibility(View.VISIBLE);
                break;
            case 1: // 本期账单已出 - 没有欠费
                mTvChargeStatus.setText(R.string.had_paid_clear);
                break;
            case 2: // 本期账单已出 - 有欠费
                // 设置标题内容...
                mTvChargeStatus.setText(feeBean.getDueAmount());
                dueAmount = feeBean.getDueAmount();
                houseId = feeBean.getHouseID();
                // 存储当前支付选中的房间id号
                if (isActivityOfClass(ChargeActivity.class)) {
                    ((ChargeActivity) activity).houseId = houseId;
                    ((ChargeActivity) activity).orderMoney = dueAmount; // 待支付订单金额
                }
                tvStatusTitle.setVisibility(View.VISIBLE);
                tvStatusUnit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

}
