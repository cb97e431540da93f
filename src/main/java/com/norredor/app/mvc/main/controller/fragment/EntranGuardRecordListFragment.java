/*
 * Lists door-unlock records for the current community one page at a time, with pull-to-refresh,
 * load-more and a tap through to a details screen. initData creates the list and adapter,
 * registers the listeners and requests page 1. loadRecordList posts pageIndex and communityId. Its
 * callback replaces or extends recordList, then stops both spinners and toggles the empty-state
 * text. recordList, pageIndex and noMoreData are shared by the listeners, the callback and the
 * adapter.
 */
package com.norredor.app.mvc.main.controller.fragment;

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
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeEntranGuardRecordListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutEntranGuardRecordListBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主模块：门禁记录（当前小区的开门日志），点击进入详情
 */
public class EntranGuardRecordListFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.rl_title_item)
    RelativeLayout mRlTitleItem;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.ll_course_list)
    LinearLayout mLlCourseList;

    /**
     * pageIndex 从1开始；第1页替换列表，之后追加。不足10条时 noMoreData 停止加载更多。
     */
    private RecordAdapter adapter;
    /**
     * Cleared only by pull-to-refresh. While it is set, load-more shows a toast and sends no
     * request.
     */
    private boolean noMoreData;
    private List<NetOutEntranGuardRecordListBean.UnlockLogListBean> recordList;
    /**
     * Read by loadRecordList when it builds the request. Load-more raises it first, and onFinally
     * lowers it again if that request did not succeed.
     */
    private int pageIndex;

    /**
     * Carries no arguments; the community comes from communityId when the request is made.
     */
    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static EntranGuardRecordListFragment newInstance(Bundle args) {
        EntranGuardRecordListFragment fragment = new EntranGuardRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list_and_ad;
    }

    @OnClick({R.id.iv_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Reads pageIndex at call time, so callers set or raise it before calling.
     */
    private void loadRecordList() {
        httpPost(ApiUrls.unlockLogListUrl, new NetIncomeEntranGuardRecordListBean(pageIndex, communityId),
                new RequestCallback<NetOutEntranGuardRecordListBean>(activity) {
                    // A new callback object is created per request, so this flag describes only
                    // that request's outcome.
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(NetOutEntranGuardRecordListBean t, String message) {
                        super.onSuccess(t, message);
                        succeeded = true;
                        // Example: a page of 7 records sets noMoreData. A page of exactly 10
                        // leaves it clear, so the next load-more still asks for another page.
                        if (t.getUnlockLogList().size() < 10) {
                            noMoreData = true;
                        }
                        // Any page other than 1 only appends, so rows already shown keep their
                        // positions.
                        if (pageIndex == 1) {
                            recordList.clear();
                        }
                        recordList.addAll(t.getUnlockLogList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // Example: load-more from page 2 raises pageIndex to 3. If that request
                        // fails, it falls back to 2, so the next load-more asks for page 3 again.
                        // Page 1 is never lowered.
                        if (!succeeded && pageIndex > 1) pageIndex--;
                        rlSearchCourses.setRefreshing(false);
                        rlSearchCourses.setLoading(false);
                        // Evaluated after every request, so a failed first load also shows the
                        // no-data text.
                        mTvNoData.setVisibility(recordList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.door_record);
        // Created before the adapter, which reads recordList for its count and rows.
        recordList = new ArrayList<>();
        adapter = new RecordAdapter();
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores the gesture while the fragment is not attached to an activity.
                if (isAdded()) {
                    // Refresh restarts at page 1 and clears noMoreData so that load-more works
                    // again afterwards.
                    pageIndex = 1;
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
                    // No request is made in this branch, so the loading indicator is stopped here
                    // instead of in onFinally.
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // The first load shows the refresh spinner, and onFinally hides it when the request ends.
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        loadRecordList();
    }

    @Override
    public boolean onBackPressed() {
        // Only MainActivity is asked to close the list. The press is reported as consumed under
        // any host.
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayEntranceGuardListFragment(false);
        }
        return true;
    }

    /**
     * Reads recordList directly, so the callback calls notifyDataSetChanged after each change to
     * it.
     */
    public class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordList.size();
        }

        @Override
        public Object getItem(int position) {
            return recordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the records carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; a new row is inflated only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.view_item_home_notice_content, parent, false);
            }
            // Final so the click listener below can capture this row's record.
            final NetOutEntranGuardRecordListBean.UnlockLogListBean bean = recordList.get(position);
            ImageLoaderUtils.showDefaultUserAdminAvatar(bean.getUnlockBusinessOwnerAvatar(),
                    (ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getUnlockBusinessOwnerName() + "  " + bean.getUnlockAcNodeName());
            ((TextView) convertView.findViewById(R.id.tv_repair_status)).setText(bean.getUnlockTypeName());
            // unlockTime 为秒
            ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(DateTimeUtils.doFormatDateToYMDHmSs((long) bean.getUnlockTime()));
            // A new listener is set on each bind, so a recycled row always opens the record now at
            // its position, not the one it showed before.
            convertView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isActivityOfClass(MainActivity.class)) {
                        ((MainActivity) activity).displayEntranceGuardDetailsFragment(true, bean);
                    }
                }
            });
            return convertView;
        }
    }
}
