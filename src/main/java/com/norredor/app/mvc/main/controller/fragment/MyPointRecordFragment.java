/*
 * Shows the user's point total and a paged list of point records that supports pull-to-refresh and
 * load-more. initData creates the empty list and adapter, wires the two swipe listeners and calls
 * refreshPoints. Swipe, load-more and the RefreshCallback all lead to loadPoints, which posts the
 * current page and, on success, updates the total and adds rows. page, lastPage and pointsList are
 * state shared between these listeners and the request callback. page is moved before a request
 * and moved back in onFinally if that request produced no result.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetPointListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetPointListBean;

import java.util.ArrayList;
import java.util.List;

public class MyPointRecordFragment extends BaseFragment implements BackPressedCallback, RefreshCallback {
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_point)
    TextView mTvCurrentPoint;
    @BindView(R.id.tv_wait_pay_title)
    TextView mTvWaitPayTitle;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    /**
     * Bound to rl_refrsh. This RefreshLayout hosts the list adapter and both the refresh and
     * load-more listeners.
     */
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;

    public static MyPointRecordFragment newInstance(Bundle args) {
        MyPointRecordFragment myPointFragment = new MyPointRecordFragment();
        myPointFragment.setArguments(args);
        return myPointFragment;
    }

    /**
     * Returns an empty Bundle, and nothing in this fragment reads its arguments.
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_point;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Created in initData, and both the adapter and Holder read this list directly. page counts
     * from 1. Once lastPage is true, load-more stops sending requests.
     */
    private List<NetOutGetPointListBean.PointsListBean> pointsList;
    private PointRecordAdapter adapter;
    private int page;
    private boolean lastPage;

    /**
     * The request body is built from the current page. Each call creates a new callback, so its
     * loaded flag starts false for every request.
     */
    private void loadPoints() {
        // 网络获取放这里
        httpPost(ApiUrls.pointsRecordListUrl, new NetIncomeGetPointListBean(page), new RequestCallback<NetOutGetPointListBean>(activity) {

            // Set only on the success path. onFinally reads it to decide whether to undo a page
            // increment.
            private boolean loaded;

            @Override
            protected void onSuccess(NetOutGetPointListBean responseBean, String text) {
                onPointsLoaded(responseBean, text);
            }

            // Calls the base onSuccess first, then records success. A response with fewer than 10
            // entries marks the last page. For example, 7 entries sets lastPage and the next
            // load-more only shows a toast, while exactly 10 entries allows another request that
            // may return none.
            protected void onPointsLoaded(NetOutGetPointListBean responseBean, String text) {
                super.onSuccess(responseBean, text);
                loaded = true;

                final Double totalPoints = responseBean.getTotalPoints();
                // The total is formatted with the small_num_format string resource.
                mTvCurrentPoint.setText(String.format(activity.getString(R.string.small_num_format), totalPoints));

                if(responseBean.getPointsList().size() < 10){
                    lastPage = true;
                }

                // Page 1 means a refresh, so old rows are replaced. Later pages are appended after
                // the existing rows.
                if(page == 1 && pointsList.size() >0){
                    pointsList.clear();
                }

                pointsList.addAll(responseBean.getPointsList());

                adapter.notifyDataSetChanged();

            }

            @Override
            protected void onStart() {
                super.onStart();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onStart<117>):onStart");
            }

            @Override
            protected void onUnCatchStatus(int code, String text, String throwableError) {
                super.onUnCatchStatus(code, text, throwableError);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // Example: load-more moved page from 2 to 3 and the request failed, so page goes
                // back to 2 and the next load-more asks for page 3 again. Page 1 is never
                // decremented.
                if (!loaded && page > 1) {
                    page--;
                }
                stopRefreshing();
                // The no-data label is shown only when the list is still empty after the request
                // ends.
                if(pointsList.size() == 0){
                    mTvNoData.setVisibility(View.VISIBLE);
                }else{
                    mTvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onException(Exception exception, String source) {
                super.onException(exception, source);
            }
        });

    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.my_point);

        pointsList = new ArrayList<>();
        adapter = new PointRecordAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);

        rlSearchCourses.setColorSchemeResources(
                R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00, R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the reload if the fragment is no longer attached to its activity.
                if (isAdded()) {
                    page = 1;
                    lastPage = false;
                    loadPoints();
                }
            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // On the last page, shows a toast and clears the loading spinner without sending a
                // request.
                if(lastPage){
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    rlSearchCourses.setLoading(false);
                }else {
                    // page is advanced before loadPoints reads it, and onFinally moves it back if
                    // the request fails.
                    page++;
                    loadPoints();
                }
            }
        });

        refreshPoints();
    }

    /**
     * Shows the refresh spinner and reloads from page 1; lastPage is reset.
     */
    private  void refreshPoints(){
        rlSearchCourses.setRefreshing(true);
        page = 1;
        lastPage = false;
        loadPoints();
    }

    /**
     * Posts to the UI thread because it is called from the request callback. It stops both
     * spinners and redraws the list.
     */
    private void stopRefreshing() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlSearchCourses.setRefreshing(false);
                rlSearchCourses.setLoading(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(int from) {
        if (isAdded()) {
            if ((from & (1 | 2)) > 0) {
                refreshPoints();
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Asks MainActivity, if that is the host, to hide this fragment. Returns true in every case.
     */
    @Override
    public boolean onBackPressed() {
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayMyPointRecordFragment(false);
        }
        return true;
    }

    /**
     * An inner class, so it reads the enclosing fragment's pointsList and showPoints. One Holder
     * is kept as the tag of each inflated row.
     */
    class Holder {
        @BindView(R.id.tv_title_blue)
        TextView mTvTitleBlue;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_point_msg)
        TextView mTvPointMsg;
        Holder() {
        }

        /**
         * Reads the entry at position when the row is bound, so the list must still contain that
         * index.
         */
        public void setData(int position) {
            NetOutGetPointListBean.PointsListBean pointsListBean = pointsList.get(position);
            String title = pointsListBean.getPointsLogDescription();
            long date = pointsListBean.getPointsLogTime();
            Double money = pointsListBean.getPointsLogPoints();

            mTvTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(date));
            mTvTitleBlue.setText(title);
            showPoints(money, mTvPointMsg);
        }
    }

    /**
     * Positive amounts use big_num_format in green; zero and negative amounts use small_num_format
     * in red. For example, 5.0 is shown green and -3.0 or 0 red.
     */
    private void showPoints(Double money, TextView repairIncome) {
        if (money > 0) {
            repairIncome.setText(String.format(activity.getString(R.string.big_num_format), money));
            repairIncome.setTextColor(activity.getResources().getColor(R.color.repair_item_green));
        } else {
            repairIncome.setText(String.format(activity.getString(R.string.small_num_format), money));
            repairIncome.setTextColor(activity.getResources().getColor(R.color.repair_item_red));
        }
    }

    /**
     * Its count and items come straight from pointsList, and getItemId uses the position as the
     * ID.
     */
    public class PointRecordAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public PointRecordAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            // A new row is inflated, bound and tagged once. A reused row gets its Holder back from
            // the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_unit_item_my_point_record, null);
                holder = new Holder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.setData(position);
            return convertView;
        }

        @Override
        public int getCount() {
            return pointsList.size();
        }

        @Override
        public Object getItem(int position) {
            return pointsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
