/*
 * Shows the signed-in user's red-packet record list with paging, pull-to-refresh and load-more.
 * Each onResume and each refresh reset paging to page one and call loadRecords, which posts the
 * page number and, on success, shows the total points and appends or replaces rows in hongbaoList.
 * The adapter and its row Holder read that same list, so every change to it is followed by
 * notifyDataSetChanged. Back arrow and system back both ask MainActivity to show the record list
 * fragment instead.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.redpacket.model.bean.income.NetIncomeGetRedPacketRecordListBean;
import com.norredor.app.mvc.redpacket.model.bean.out.OutGetRedPacketRecordListBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Returning true from onBackPressed tells the BackPressedCallback caller that this fragment
 * handled back.
 */
public class RedPacketResultListFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_fragment_title)
    RelativeLayout mRlFragmentTitle;
    @BindView(R.id.iv_red_packet_user_avatar)
    CircleImageView mIvRedPacketUserAvatar;
    @BindView(R.id.tv_red_packet_user_name)
    TextView mTvRedPacketUserName;
    @BindView(R.id.tv_red_packet_point)
    TextView mTvRedPacketPoint;
    @BindView(R.id.tv_red_packet_tip)
    TextView mTvRedPacketTip;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.rl_refrsh)
    RefreshLayout mRlRefrsh;

    /**
     * Shared between the paging code and the adapter; hongbaoList is the adapter's only data
     * source and is created in initData before any load.
     */
    private ResultListAdapter adapter;
    private List<OutGetRedPacketRecordListBean.HongbaoListBean> hongbaoList;
    /**
     * One-based page to request next; load-more increments it and a failed load-more steps it
     * back.
     */
    private int pageIndex;
    /**
     * Set once a page comes back with fewer than 10 records, and cleared by refresh and onResume.
     */
    private boolean noMoreData;

    @OnClick({R.id.iv_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backToRecordList();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the host is not MainActivity, so back is then swallowed without
     * navigation.
     */
    private void backToRecordList() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).displayRedPacketListRecordFragment(false);
        }
    }

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static RedPacketResultListFragment newInstance(Bundle bundle) {
        RedPacketResultListFragment f = new RedPacketResultListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_result_list;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only warns; the view still builds and loads data, since no argument is read anywhere in
        // this class.
        if (savedInstanceState == null && getArguments() == null) {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    protected void initData(View view) {
        // Runs before onResume, so adapter and list exist by the first loadRecords call.
        mIvMore.setVisibility(View.GONE);
        mRlFragmentTitle.setBackgroundResource(R.color.red_redpacket);
        hongbaoList = new ArrayList<>();
        adapter = new ResultListAdapter(getActivity());
        mRlRefrsh.setListViewAdapter(adapter);
        mRlRefrsh.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        // Pull-to-refresh restarts from page one; isAdded guards against a refresh firing after
        // the fragment left its activity.
        mRlRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;
                    loadRecords();
                }
            }
        });
        // At the last page the loading indicator is turned off here directly, because no request
        // is made that would reach finishRefresh.
        mRlRefrsh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!noMoreData) {
                    pageIndex++;
                    loadRecords();
                } else {
                    ToastUtils.showToastShort(activity,
                            getString(R.string.load_more_finish));
                    mRlRefrsh.setLoading(false);
                }
            }
        });

        //设置登录账户头像、姓名等信息
        String avatar = prefs.getString("PERSON_MESSAGE_STRING_AVATAR");
        String name = prefs.getString("PERSON_MESSAGE_STRING_NAME");
        // The avatar and name come from stored preferences, not from the record response, so they
        // show before any request returns.
        ImageLoaderUtils.showDefaultUserAdminAvatar(avatar, mIvRedPacketUserAvatar, sex);
        mTvTitle.setText(R.string.my_red_packet);
        mTvRedPacketUserName.setText(name);
    }

    /**
     * Each return to the fragment reloads page one, which replaces any pages gathered by earlier
     * load-more calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        noMoreData = false;
        loadRecords();
    }

    private void loadRecords() {
        // Captured so onFinally can tell whether pageIndex still points at the page this request
        // asked for, even if a refresh has since reset it.
        final int requestedPage = pageIndex;
        httpPost(ApiUrls.hongbaoRecordListUrl,
                new NetIncomeGetRedPacketRecordListBean(pageIndex),
                new RequestCallback<OutGetRedPacketRecordListBean>(activity) {
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(OutGetRedPacketRecordListBean outData, String outMsg) {
                        succeeded = true;
                        handleSuccess(outData, outMsg);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // A load-more that did not succeed steps back so the same page is asked for again.
                        if (!succeeded && requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex = requestedPage - 1;
                        }
                        // Runs whether the request succeeded or failed, so both refresh and
                        // load-more indicators always stop.
                        finishRefresh();
                    }

                    protected void handleSuccess(OutGetRedPacketRecordListBean outData, String outMsg) {
                        super.onSuccess(outData, outMsg);
                        String totalPoints = outData.getTotalPoints();
                        mTvRedPacketPoint.setText(totalPoints);
                        List<OutGetRedPacketRecordListBean.HongbaoListBean> records = outData.getHongbaoList();
                        // Pages are taken to hold 10 records: for 7 records offset is -3, so
                        // noMoreData becomes true, while exactly 10 keeps paging open.
                        int offset = records.size() - 10;
                        if (offset < 0) {
                            noMoreData = true;
                        }
                        // Page one replaces the list rather than appending, so a refresh or resume
                        // does not duplicate rows; later pages are appended.
                        if ((pageIndex == 1) && (hongbaoList.size() > 0)) {
                            hongbaoList.clear();
                        }
                        hongbaoList.addAll(records);
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }

    @Override
    public boolean onBackPressed() {
        backToRecordList();
        return true;
    }


    /**
     * Inner class so it can read the fragment's hongbaoList directly; getItemId is just the
     * position.
     */
    public class ResultListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ResultListAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return hongbaoList.size();
        }

        @Override
        public Object getItem(int position) {
            return hongbaoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row and binds a Holder only when no recycled view is offered; recycled rows
         * reuse the Holder stored in the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_item_red_packet_list_details, null);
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
     * Non-static so setData can reach hongbaoList and prefs of the enclosing fragment.
     */
    class Holder {
        @BindView(R.id.ci_red_packet_avatar)
        CircleImageView mCiRedPacketAvatar;
        @BindView(R.id.tv_red_packet_user_name)
        TextView mTvRedPacketUserName;
        @BindView(R.id.tv_red_packet_point_count)
        TextView mTvRedPacketPointCount;

        public void setData(int position) {
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                    "Holder(setData<295>):" + roleId + ":" + roleAdId);
            OutGetRedPacketRecordListBean.HongbaoListBean record = hongbaoList.get(position);
            String advLogo = record.getHongbaoAdvertiserLogo();
            String advName = record.getHongbaoAdvertiserName();
            String points = record.getHongbaoPoints();
            // With no advertiser logo, a fixed default image is set so a recycled row never keeps
            // the previous row's picture.
            if (TextUtils.isEmpty(advLogo)) {
                mCiRedPacketAvatar.setImageResource(R.drawable.icon_default_user_avatar);
            } else {
                ImageLoaderUtils.showDefaultUserAdminAvatar(advLogo, mCiRedPacketAvatar, prefs.getInt("PERSON_MESSAGE_STRING_SEX"));
            }
            mTvRedPacketUserName.setText(advName);
            mTvRedPacketPointCount.setText(points);
        }
    }

    /**
     * Posts to the UI thread because it is called from the request callback, and also refreshes
     * the list once more after the indicators stop.
     */
    private void finishRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRlRefrsh.setRefreshing(false);
                mRlRefrsh.setLoading(false);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
