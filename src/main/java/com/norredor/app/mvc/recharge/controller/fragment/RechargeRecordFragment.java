/*
 * Shows the user's recharge history as a paged list. initData wires the refresh layout and then
 * loads page 1. Pull-to-refresh resets to page 1, load-more advances pageIndex, and both go
 * through loadRecordList. Its callback replaces or appends rows in the shared records list, which
 * the adapter reads directly, and it rolls pageIndex back when a later page fails.
 */
package com.norredor.app.mvc.recharge.controller.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.bean.RechargeRecordBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.recharge.model.bean.income.NetIncomeGetRechargeRecordListBean;
import com.norredor.app.mvc.recharge.model.bean.out.OutRechargeRecordListBean;
import com.norredor.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录：下拉刷新、上拉加载更多，每页10条
 */
public class RechargeRecordFragment extends BaseFragment {

    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title_item)
    RelativeLayout mRlTitleItem;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    @BindView(R.id.ll_course_list)
    LinearLayout mLlCourseList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private RecordListAdapter adapter;
    private List<RechargeRecordBean> records;
    /**
     * Raised before a load-more request and lowered again if that request does not reach
     * onSuccess.
     */
    private int pageIndex;//当前页号
    /**
     * Set once a page returns fewer than 10 rows and cleared only by pull-to-refresh; while true,
     * load-more shows a toast instead of requesting.
     */
    private boolean noMoreData;//不足10条时为true

    /**
     * Returns an empty Bundle, since this screen takes no arguments.
     */
    public static Bundle createArgs() {
        Bundle bundle = new Bundle();

        return bundle;
    }

    public static RechargeRecordFragment newInstance(Bundle args) {
        RechargeRecordFragment fragment = new RechargeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the hosting activity rather than popping the fragment.
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.my_recharge_recode);
        records = new ArrayList<>();
        adapter = new RecordListAdapter();
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the reload when the fragment is no longer attached, because the request
                // callback works with activity and the views.
                if (isAdded()) {
                    pageIndex = 1;
                    // Refresh clears the end-of-list flag so load-more works again if new records
                    // have appeared.
                    noMoreData = false;
                    loadRecordList();
                }
            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!noMoreData) {
                    pageIndex++;
                    loadRecordList();
                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    // The loading indicator must be cleared here, because no request is made whose
                    // onFinally would clear it.
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // Shows the spinner for the first load; onFinally turns it off.
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        loadRecordList();
    }

    private void loadRecordList() {
        httpPost(ApiUrls.rechargeRecordUrl, new NetIncomeGetRechargeRecordListBean(pageIndex),
                new RequestCallback<OutRechargeRecordListBean>(activity) {
                    // Records whether onSuccess ran, so onFinally can tell a failed page from a
                    // successful one.
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(OutRechargeRecordListBean out, String message) {
                        super.onSuccess(out, message);
                        succeeded = true;
                        List<RechargeRecordBean> recordList = out.getRecordList();
                        // A short page marks the end: 7 rows on page 3 sets noMoreData, and the
                        // next load-more only shows a toast. A page of exactly 10 does not, so the
                        // next load-more still requests and may get 0 rows, which then sets the
                        // flag. recordList is used without a null check, so the response must
                        // include it.
                        if (recordList.size() < 10) noMoreData = true;
                        // Page 1 replaces the rows so a refresh does not duplicate them; later
                        // pages append.
                        if (pageIndex == 1) records.clear();
                        records.addAll(recordList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // Rolls back a failed load-more: if page 3 fails, pageIndex returns to 2
                        // and the next load-more asks for 3 again. Page 1 is never lowered to 0.
                        if (!succeeded && pageIndex > 1) pageIndex--;
                        rlSearchCourses.setRefreshing(false);
                        rlSearchCourses.setLoading(false);
                        // The empty view reflects every row held, not just the last page, so a
                        // failed load-more keeps it hidden.
                        mTvNoData.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 充值记录列表适配器
     */
    class RecordListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when one is given, but the child views are looked up by id on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.unit_view_list_item_recharge_record, parent, false);
            }
            RechargeRecordBean record = records.get(position);
            ((TextView) convertView.findViewById(R.id.tv_record_title)).setText(record.orderTitle);
            ((TextView) convertView.findViewById(R.id.tv_record_phone)).setText(record.orderPhone);
            ((TextView) convertView.findViewById(R.id.tv_record_desc)).setText(record.getRecordDesc());
            ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(StringUtils.formatTime(record.orderCreateTime));
            return convertView;
        }
    }
}
