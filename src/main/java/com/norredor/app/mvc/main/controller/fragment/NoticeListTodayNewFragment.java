/*
 * Shows a paged list of the community's notices in a pull-to-refresh list and opens a tapped
 * notice in WebActivity. initData builds the list, adapter and listeners and starts the first
 * load. A swipe or RefreshCallback.onRefresh resets to page 1, while onLoad asks for the next
 * page. Every load goes through loadNotices: its callback replaces the list on page 1 or appends
 * to it, then stops the indicators and toggles the empty-data text. The listeners, the request
 * callback and the adapter all share page, noMoreData and notices.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetNewestNoticeListBean;
import com.norredor.app.mvc.main.model.bean.out.OutNoticeListBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListTodayNewFragment extends BaseFragment implements RefreshCallback {

    /**
     * Bound from R.id.rl_refrsh, this view carries the list adapter plus both the refresh and the
     * load-more states.
     */
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;

    private TodayNoticeAdapter adapter;
    /**
     * The backing data for the adapter and Holder. It is created in initData, so nothing may read
     * it before that runs.
     */
    private List<OutNoticeListBean.NoticeListBean> notices;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static NoticeListTodayNewFragment newInstance(Bundle args) {
        NoticeListTodayNewFragment fragment = new NoticeListTodayNewFragment();
        fragment.setArguments(args);
        return fragment;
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
        return R.layout.fragment_refresh_list;
    }

    private void loadNotices() {

        // Posts the community id, the current page and the value 4 to the notice list endpoint.
        // The anonymous callback below receives the parsed OutNoticeListBean.
        httpPost(ApiUrls.boNoticeListUrl, new NetIncomeGetNewestNoticeListBean(communityId, page, 4), new RequestCallback<OutNoticeListBean>(activity) {
            // Set only when onSuccess ran, so onFinally can tell a failed request from a good one.
            private boolean loaded;

            @Override
            protected void onSuccess(OutNoticeListBean data, String msg) {
                loaded = true;
                handleNotices(data, msg);

            }

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // A failed load-more gives its page back. If page 3 fails, page returns to 2, so
                // the next load asks for 3 again. Page 1 is never lowered.
                if (!loaded && page > 1) page--;
                stopLoading();

                // onFinally runs after success and after failure, so the empty-data text matches
                // the list as it stands, including a first load that failed.
                if (notices.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);


                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
            }


            // Runs the base onSuccess, then merges the returned page into notices.
            protected void handleNotices(OutNoticeListBean data, String msg) {
                super.onSuccess(data, msg);

                // a short page means there is nothing more to load
                if (data.getNoticeList().size() < 10) noMoreData = true;


                // Page 1 replaces the list and later pages append. A first page of 10 and then a
                // second page of 7 give 17 rows, and because 7 is under 10, noMoreData is set.
                if (page == 1 && notices.size() > 0) notices.clear();
                notices.addAll(data.getNoticeList());
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Becomes true once a page came back with fewer than 10 notices. From then on onLoad only
     * shows a toast until a refresh resets the flag.
     */
    private boolean noMoreData;
    /**
     * The 1-based number of the last page requested. refresh and a swipe set it to 1, and onLoad
     * raises it before each load.
     */
    private int page;

    @Override
    protected void initData(View rootView) {

        // The list must exist before the adapter is attached, because getCount reads it.
        notices = new ArrayList<>();

        adapter = new TodayNoticeAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Skips the load when the fragment is no longer attached, since loading uses the
                // hosting activity.
                if (!isAdded()) return;
                // The swipe gesture already shows the spinner, so this only resets the paging
                // state before reloading.
                page = 1;
                noMoreData = false;


                loadNotices();

            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // When the last page was short, no request is sent, so this branch must clear the
                // loading state itself instead of leaving it to onFinally.
                if (!noMoreData) {
                    page++;

                    loadNotices();

                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // Starts the first load as soon as the view is set up.
        refresh();
    }

    private void refresh() {
        // Unlike a swipe, a refresh from code has to turn the spinner on itself.
        rlSearchCourses.setRefreshing(true);
        page = 1;
        noMoreData = false;


        loadNotices();

    }

    private void stopLoading() {
        // Posts to the UI thread so callers on any thread can use this. It clears both indicators
        // and redraws the list.
        activity.runOnUiThread(new Runnable() {

            public void run() {

                rlSearchCourses.setRefreshing(false);
                rlSearchCourses.setLoading(false);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onRefresh(int type) {
        if (!isAdded()) return;
        // Reacts only when bit 1 or bit 2 of type is set. Type 2 gives 2 & 3 = 2 and refreshes;
        // type 4 gives 0 and is ignored.
        if ((type & (1 | 2)) > 0) {
            refresh();
        }
    }

    /**
     * Reads the fragment's notices list directly, so changes to that list appear after
     * notifyDataSetChanged.
     */
    public class TodayNoticeAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public TodayNoticeAdapter(Activity activity) {

            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids follow row positions, not notices.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated and bound once, and its Holder is stored in the tag so that
            // recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_item_home_notice_content, null);

                holder = new Holder();
                ButterKnife.bind(holder, convertView);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.setData(position);
            return convertView;
        }

    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, which happens in
     * getView before setData is called.
     */
    class Holder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_repair_status)
        TextView mTvRepairStatus;
        @BindView(R.id.tv_record_time)
        TextView mTvRecordTime;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;


        public void setData(int position) {

            final OutNoticeListBean.NoticeListBean notice = notices.get(position);

            mTvContent.setText(notice.getNoticeTitle());

            ImageLoaderUtils.showRepairPic(notice.getNoticeHumbnailsUrl(), mIvAvatar);
            // Scales the notice time by 1000 before formatting, so 1500000000 becomes
            // 1500000000000. The L suffix keeps the product in long arithmetic, so it cannot wrap
            // as an int.
            mTvRecordTime.setText(DateTimeUtils.doFormatTimeToYMDDateStr(notice.getNoticeTime() * 1000L));
            mTvRepairStatus.setText(GlobalMethods.getStringNoticeCategoryId(notice.getNoticeCategoryID()));
            // The listener is replaced on every bind and captures this row's notice, so a recycled
            // row opens the URL of the notice it now shows.
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(WebActivity.getIntent(activity, activity.getString(R.string.notice), notice.getNoticeUrl()));
                }
            });
        }
    }


}
