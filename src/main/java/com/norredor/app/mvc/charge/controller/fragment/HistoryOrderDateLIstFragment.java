/*
 * Shows the list of history bill dates for the inherited community id. initData sets the title and
 * list, then posts one request and gives the reply to the adapter. Both the back arrow and the
 * system back key ask ChargeActivity to leave this list through
 * displayChargeDateListFragment(false, "", ""). The arguments bundle is empty and initView reads
 * nothing, so the fragment needs no input beyond what BaseFragment provides.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.charge.controller.adapter.HistoryDateAdapter;
import com.norredor.app.mvc.charge.model.bean.income.NetIncomeMealHistoryDateListBean;
import com.norredor.app.mvc.charge.model.bean.out.NetOutMealHistoryDateListBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class HistoryOrderDateLIstFragment extends BaseFragment implements BackPressedCallback {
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
    /**
     * Created in initData and refilled on each successful reply; it receives the whole reply bean.
     */
    private HistoryDateAdapter historyAdapter;

    /**
     * Only the back arrow is bound to this handler.
     */
    @OnClick(R.id.iv_back)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回当前订单
                backToDateList();
                break;
        }
    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static HistoryOrderDateLIstFragment newInstance(Bundle args) {
        HistoryOrderDateLIstFragment fragment = new HistoryOrderDateLIstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ll_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View view) {
        historyAdapter = new HistoryDateAdapter(activity);
        mTvTitle.setText(R.string.history_order);
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(historyAdapter);
        // Refresh is disabled, so the dates load only once per initData call.
        mRecyclerView.setRefreshAble(false);

        loadHistoryDates();
    }

    private void loadHistoryDates() {
        // The loading view is shown in onStart and dismissed in onFinally, so it closes whether
        // the request succeeds or fails.
        httpPost(ApiUrls.propertyFeeHistoryUrl, new NetIncomeMealHistoryDateListBean(communityId),
                new RequestCallback<NetOutMealHistoryDateListBean>(activity) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        HistoryOrderDateLIstFragment.this.doShowLoading();
                    }

                    @Override
                    protected void onSuccess(NetOutMealHistoryDateListBean data, String message) {
                        // handleHistoryDates calls super.onSuccess itself, keeping the base
                        // callback's success handling.
                        handleHistoryDates(data, message);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        HistoryOrderDateLIstFragment.this.doDismissLoading();
                    }

                    // 处理数据更新UI
                    protected void handleHistoryDates(NetOutMealHistoryDateListBean bean, String message) {
                        super.onSuccess(bean, message);
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "HistoryOrderDateLIstFragment(onSuccess<105>):");
                        // 更新列表信息
                        historyAdapter.setData(bean);
                        historyAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class inflates the layout; initData relies on these
        // fields being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        backToDateList();
        return true;
    }

    /**
     * The cast is guarded, so under any other host activity this method has no effect.
     */
    private void backToDateList() {
        if (isActivityOfClass(ChargeActivity.class)) {
            ((ChargeActivity) activity).displayChargeDateListFragment(false, "", "");
        }
    }
}
