/*
 * Loads and lists the house charge data for one year and month. The fragment takes year and month
 * strings from its saved state or its arguments and shows them as the title. It then posts them
 * with communityId to the property-fee list URL and hands the response to a HouseListAdapter
 * inside a RefreshRecyclerView. When the host is a ChargeActivity, the formatted year-month string
 * is also stored on it. In that case both the back icon and the back key call that activity's
 * displayChargeOrderFragment(false, "", "").
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.adapter.HouseListAdapter;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.charge.model.bean.income.NetIncomeMealOrderHouseAllBean;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealOrderHouseAllBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class ChargeOrderListFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rl_title_item)
    RelativeLayout mRlTitleItem;
    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    private HouseListAdapter orderAdapter;
    /**
     * Year and month as plain strings, used both for the title and for the request body.
     */
    private String year;
    private String month;

    /**
     * Only the back icon is bound to this handler, and it takes the same path as the back key.
     */
    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * Pair this with createArgs. The bundle becomes the fragment's arguments, which initView reads
     * when there is no saved state.
     */
    public static ChargeOrderListFragment newInstance(Bundle args) {
        ChargeOrderListFragment fragment = new ChargeOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These key strings must match the ones in onSaveInstanceState and initView, or year and month
     * come back null.
     */
    public static Bundle createArgs(String year, String month) {
        Bundle args = new Bundle();
        args.putString("EXTRA_STRING_DATE_YEAR", year);

        args.putString("EXTRA_STRING_DATE_MONTH", month);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ll_home;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the arguments, so initView reads either bundle the same
        // way.
        outState.putString("EXTRA_STRING_DATE_MONTH", month);
        outState.putString("EXTRA_STRING_DATE_YEAR", year);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {


        // Saved state wins over arguments, so after recreation the last saved values are used.
        // With neither bundle, year and month keep their current values, which are null on a new
        // instance.
        if (savedInstanceState != null) {
            year = savedInstanceState.getString("EXTRA_STRING_DATE_YEAR");
            month = savedInstanceState.getString("EXTRA_STRING_DATE_MONTH");
        } else if (getArguments() != null) {
            year = getArguments().getString("EXTRA_STRING_DATE_YEAR");
            month = getArguments().getString("EXTRA_STRING_DATE_MONTH");
        }

    }

    @Override
    protected void initData(View rootView) {
        // The adapter is built before loadOrderList runs because the success callback writes into
        // it.
        orderAdapter = new HouseListAdapter(activity);
        // Formats the year_month_format resource with year, then month. The same string becomes
        // the title and, for a ChargeActivity host, the activity's yearMonth.
        String yearMonth = String.format(getString(R.string.year_month_format),year,month);
        if (isActivityOfClass(ChargeActivity.class)){
             ((ChargeActivity) activity).yearMonth = yearMonth;
        }
        mTvTitle.setText(yearMonth);

        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(orderAdapter);
        // Pull-to-refresh is switched off, so the loadOrderList call below is the only request
        // this method starts.
        mRecyclerView.setRefreshAble(false);
        loadOrderList();
    }

    private void loadOrderList() {
        // Posts year, month and communityId. The result is passed on to the adapter.
        httpPost(ApiUrls.propertyFeeListUrl,
                 new NetIncomeMealOrderHouseAllBean(year, month, communityId), new RequestCallback<NetOutMealOrderHouseAllBean>(
                        activity) {

                    @Override
                    protected void onSuccess(NetOutMealOrderHouseAllBean result, String Msg) {
                       // Delegates to handleOrderList, where the base success handling runs before
                       // the adapter is updated.
                       handleOrderList(result, Msg);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // The loading indicator shown here is dismissed in onFinally.
                        ChargeOrderListFragment.this.doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        ChargeOrderListFragment.this.doDismissLoading();
                    }

                    protected void handleOrderList(NetOutMealOrderHouseAllBean result,
                                    String Msg) {

                        super.onSuccess(result, Msg);
                        // The whole response bean goes to the adapter, then a full refresh is
                        // signalled because no per-item change is known.
                        orderAdapter.setData(result);
                        orderAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true whether or not the host is a ChargeActivity. Only that host is asked to
        // switch fragments.
        if (isActivityOfClass(ChargeActivity.class)) {
            ((ChargeActivity) activity).displayChargeOrderFragment(false,"","");
        }
        return true;
    }
}
