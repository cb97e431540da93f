/*
 * Lists notices page by page with swipe-to-refresh and load-more. initData, swipe, load-more and
 * onRefresh each reset or advance pageIndex and noMoreData before calling loadNotices. The request
 * callback then fills noticeList, which the adapter reads directly, and shows the empty label when
 * nothing is loaded. A failed load-more steps pageIndex back so that page is requested again.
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

public class NoticeListSqNewFragment extends BaseFragment implements RefreshCallback {

    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * The adapter and Holder read this list by position without copying it. It is created in
     * initData before the adapter is attached.
     */
    private List<OutNoticeListBean.NoticeListBean> noticeList;

    private NoticeListSqNewAdapter noticeAdapter;

    /**
     * Becomes true when a response holds fewer than 10 notices. It stops further load-more
     * requests until a reset to page 1.
     */
    private boolean noMoreData;
    /**
     * The 1-based page number. Load-more raises it before requesting, and a failed request lowers
     * it again.
     */
    private int pageIndex;

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static NoticeListSqNewFragment newInstance(Bundle args) {
        NoticeListSqNewFragment fragment = new NoticeListSqNewFragment();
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

    @Override
    protected void initData(View rootView) {
        noticeList = new ArrayList<>();
        noticeAdapter = new NoticeListSqNewAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(noticeAdapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00, R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);

        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored once the fragment is detached.
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;
                    loadNotices();
                }
            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!noMoreData) {
                    pageIndex += 1;
                    loadNotices();
                } else {
                    // With noMoreData set, no request is made, so the footer is hidden here rather
                    // than in onFinally. Example: after a 4-item page, the next pull only shows
                    // the toast.
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    rlSearchCourses.setLoading(false);
                }
            }
        });

        // Called after the listeners are set, so the first page loads on display.
        refreshList();
    }

    /**
     * Shows the refresh spinner and reloads page 1; like the swipe handler, this clears
     * noMoreData.
     */
    private void refreshList() {
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        noMoreData = false;
        loadNotices();
    }

    /**
     * Requests page pageIndex for communityId. handleNoticeList decides whether to replace or
     * append from pageIndex as it stands when the response arrives.
     */
    private void loadNotices() {
        NetIncomeGetNewestNoticeListBean noticeListBean = new NetIncomeGetNewestNoticeListBean(communityId, pageIndex, 6);
        // The page this request asked for; onFinally uses it to undo a failed load-more.
        final int requestedPage = pageIndex;
        httpPost(ApiUrls.boNoticeListUrl, noticeListBean, new RequestCallback<OutNoticeListBean>(activity) {
            // True only after onSuccess has run, so a failed request leaves it false.
            private boolean loaded;

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(OutNoticeListBean data, String msg) {
                loaded = true;
                handleNoticeList(data, msg);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // Example: load-more moved pageIndex to 2 and the request failed, so pageIndex
                // goes back to 1 and the next load-more requests 2 again. A failed page 1 is left
                // alone, and so is a pageIndex that has moved on.
                if (!loaded && requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                // Stops the spinner and the load-more footer. The empty label is then shown only
                // while noticeList is empty.
                stopLoadingUi();
                if (noticeList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
            }

            protected void handleNoticeList(OutNoticeListBean data, String msg) {
                // The base success handling runs before the list changes.
                super.onSuccess(data, msg);
                // A page with fewer than 10 notices marks the end of the list.
                if (data.getNoticeList().size() < 10) noMoreData = true;
                // On page 1 the list is replaced; any later page is appended.
                if (pageIndex == 1) {
                    if (noticeList.size() > 0) noticeList.clear();
                }
                noticeList.addAll(data.getNoticeList());
                noticeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void stopLoadingUi() {
        // The view updates run on the UI thread, regardless of which thread calls onFinally.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlSearchCourses.setRefreshing(false);
                rlSearchCourses.setLoading(false);

                noticeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter over the fragment's noticeList; changes to the list appear after
     * notifyDataSetChanged.
     */
    public class NoticeListSqNewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public NoticeListSqNewAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return noticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Only a fresh row is inflated and bound. A recycled row brings its Holder back from
            // the tag.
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

        public Holder() {

        }

        public void setData(int position) {
            final OutNoticeListBean.NoticeListBean notice = noticeList.get(position);
            mTvContent.setText(notice.getNoticeTitle());
            ImageLoaderUtils.showRepairPic(notice.getNoticeHumbnailsUrl(), mIvAvatar);
            // The 1000L literal keeps the multiplication in long arithmetic, avoiding int
            // overflow.
            mTvRecordTime.setText(DateTimeUtils.doFormatTimeToYMDDateStr(notice.getNoticeTime() * 1000L));
            mTvRepairStatus.setText(GlobalMethods.getStringNoticeCategoryId(notice.getNoticeCategoryID()));
            // The listener is replaced on every bind, so the final notice captured here matches
            // the row's current position.
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(WebActivity.getIntent(activity, activity.getString(R.string.notice), notice.getNoticeUrl()));
                }
            });
        }
    }

    @Override
    public void onRefresh(int refreshType) {
        if (!isAdded()) {
            return;
        }
        // Bits 1 and 2 trigger a reload: 1, 2 or 3 reload, while 4 or 8 alone do nothing.
        if ((refreshType & (1 | 2)) > 0) {
            refreshList();
        }
    }
}
