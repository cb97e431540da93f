/*
 * Shows a paged, pull-to-refresh list of repair conversations for one community and passes badge
 * counts back to the hosting activity. createArgs and newInstance pack the community, status and
 * role ids into arguments, and initView reads them back, preferring saved state. initData then
 * wires the RefreshLayout listeners and starts the first load. Each load posts the current pageNo
 * through requestRepairList, whose callback replaces or extends conversationList, the list that
 * RepairListAdapter and Holder read when drawing rows. pageNo and noMoreData are shared by the
 * refresh, load-more and response paths, so every refresh resets both before it requests.
 */
package com.norredor.app.mvc.repair.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeRepairListBean;
import com.norredor.app.mvc.repair.model.bean.out.YzRepairListBean;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障报修列表fragment
 */
public class RepairListAllFragment extends BaseFragment implements RefreshCallback {


    private RepairListAdapter adapter;

    /**
     * Backing data for the adapter. It is created in initData, cleared only when a page-1 response
     * arrives, and appended to on every successful response.
     */
    private List<YzRepairListBean.ConversationInfoListBean> conversationList;
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    /**
     * 没有更多数据
     */
    private boolean noMoreData;
    /**
     * 分页页码
     */
    private int pageNo;
    /**
     * Made visible in onFinally when conversationList is empty after a response, and hidden
     * otherwise.
     */
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    /**
     * Community id sent with every list request, read under the PUBLIC_STRING_COMMUNITY_ID key.
     */
    private String communityId5;
    /**
     * Role id that picks the request URL through GlobalMethods.getLoadingRepairListUrl and gates
     * the long-press dialog in Holder.
     */
    private int roleId2;
    /**
     * 故障状态id
     */
    private int statusId;

    /**
     * 创建Bundle
     *
     * @param communityId 社区Id
     * @param statusId  故障状态Id
     * @return 构造好的Bundle
     */
    public static Bundle createArgs(String communityId, int statusId, int roleId) {
        // These keys must match the ones read in initView and written in onSaveInstanceState, or
        // the values come back as null and 0.
        Bundle args = new Bundle();
        args.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
        args.putInt("statusID", statusId);
        args.putInt("PUBLIC_STRING_ROLE_ID", roleId);
        return args;
    }

    /**
     * 构造FragmentInstance
     *
     * @param args 构造参数：请使用{@link #createArgs(String, int, int)}创建。
     */
    public static RepairListAllFragment newInstance(Bundle args) {
        RepairListAllFragment fragment = new RepairListAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved state takes priority over the arguments, so a statusId changed by a row click survives
     * recreation. With neither source, the fields keep their defaults (null community, ids 0) and
     * only a toast reports it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.communityId5 = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
            this.statusId = savedInstanceState.getInt("statusID");
            this.roleId2 = savedInstanceState.getInt("PUBLIC_STRING_ROLE_ID");
        } else if (getArguments() != null) {
            this.communityId5 = getArguments().getString("PUBLIC_STRING_COMMUNITY_ID");
            this.statusId = getArguments().getInt("statusID");
            this.roleId2 = getArguments().getInt("PUBLIC_STRING_ROLE_ID");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PUBLIC_STRING_COMMUNITY_ID", this.communityId5);
        outState.putInt("statusID", this.statusId);
        outState.putInt("PUBLIC_STRING_ROLE_ID", this.roleId2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initData(View view) {
        // The list and adapter must exist before refreshData runs below, because the response
        // callback writes into both.
        conversationList = new ArrayList<>();
        adapter = new RepairListAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00, R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        rlSearchCourses
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The reload is skipped when the fragment is not attached to an activity.
                        if (isAdded()) {
                            // A swipe restarts from page 1 and clears the end-of-data flag, so
                            // load-more works again.
                            pageNo = 1;
                            noMoreData = false;
                            requestRepairList();
                        }
                    }
                });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // 在这里调用获取更多数据的代码
                if (!noMoreData) {
                    // pageNo is advanced before the request, and the failure handlers roll it
                    // back. For example, page 2 becomes 3, and a failed call returns it to 2.
                    pageNo++;

                    requestRepairList();
                } else {
                    // No request is made once the data is exhausted, so no onFinally runs. The
                    // loading state has to be cleared here instead.
                    ToastUtils
                            .showToastShort(activity, getString(R.string.load_more_finish));
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // The first load shows the refresh indicator while page 1 is fetched.
        refreshData();
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Does the same reset as the swipe path, but also turns the indicator on, because no
        // gesture did so.
        rlSearchCourses.setRefreshing(true);
        pageNo = 1;
        noMoreData = false;
        requestRepairList();
    }


    /**
     * 拉取报修列表
     */
    private void requestRepairList() {
        // Sends communityId5 and the current pageNo to a URL chosen by roleId2. The callbacks
        // below update pageNo, noMoreData and conversationList from the outcome.
        httpPost(GlobalMethods.getLoadingRepairListUrl(roleId2), new NetIncomeRepairListBean(communityId5, pageNo,0), new RequestCallback<YzRepairListBean>(activity) {

            @Override
            protected void onSuccess(YzRepairListBean o, String sourceJson) {
                // Hands off to handleSuccess, which runs the base onSuccess first and then applies
                // the page.
                handleSuccess(o, sourceJson);
            }

            @Override
            protected void onStart() {
                super.onStart();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX","RepairListAllFragment(onStart<117>):onStart");
            }

            // Called from onSuccess with the result; it does not override anything in the
            // base callback.
            protected void handleSuccess(YzRepairListBean result, String sourceJson) {
                super.onSuccess(result, sourceJson);
                // A page shorter than 10 rows marks the end. With 7 rows on page 3, noMoreData
                // becomes true, and the next onLoad only shows the finish toast.
                if (result.getConversationInfoList().size() < 10) {
                    // 当返回数据小于默认分页数目，我们就认为服务器已经没有更多的数据了。
                    noMoreData = true;
                }

                // Page 1 replaces the list instead of extending it. Clearing here, after a
                // response has arrived, keeps the old rows on screen if a refresh fails.
                if ((pageNo == 1) && (conversationList.size() > 0)) {
                    conversationList.clear();
                }


                conversationList.addAll(result.getConversationInfoList());
                adapter.notifyDataSetChanged();
                //通知RepairListActivity更新徽章显示
                updateRedDot(result.getAssignCount(),result.getProcessingCount(),result.getPrepayCount(),result.getPrecommentCount());

                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RepairListAllFragment(onSuccess<123>):"+result.getConversationInfoList().size()+":"+conversationList.size());
            }


            @Override
            protected void onUnCatchStatus(int status, String sourceJson, String msg) {
                super.onUnCatchStatus(status, sourceJson, msg);
                // Undoes the increment made in onLoad, so the same page is requested next time.
                // Page 1 is never lowered to 0.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // Stops both the refresh and load indicators. It then shows the empty-state text
                // only when no rows are held.
                stopRefreshing();

                if (conversationList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onException(Exception exception, String errorMsg) {
                super.onException(exception, errorMsg);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RepairListAllFragment(onException<158>):"+exception);
                // Applies the same page rollback as for an unhandled status.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

        });
    }

    /**
     * 更新徽章显示
     *
     * @param assignCount     待分配
     * @param processingCount 處理中
     * @param prepayCount     待付费
     * @param precommentCount 待评论
     */
    private void updateRedDot(final int assignCount, final int processingCount, final int prepayCount, final int precommentCount) {
        // Posted to the UI thread, and delivered only when the host is a RepairListActivity. Any
        // other host gets no badge update.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof RepairListActivity) {
                    ((RepairListActivity) activity).doUpdateRedDot(assignCount, processingCount, prepayCount, precommentCount);
                }
            }
        });
    }


    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // Posted to the UI thread because it touches views. It also notifies the adapter once more
        // after the indicators stop.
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
    public void onRefresh(int msg) {
        // Reloads only when either of the two lowest bits of msg is set. For example, msg 2 gives
        // 2 & 3 = 2 and reloads, while msg 4 gives 4 & 3 = 0 and is ignored.
        if (isAdded() && ((msg & (1 | 2)) > 0)) {
            refreshData();
        }
    }

    //构造holder
    class Holder {
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_repair_status)
        public TextView tvRepairStatus;
        @BindView(R.id.tv_record_time)
        public TextView tvRecordTime;

        @BindView(R.id.ll_repair_list_item)
        LinearLayout mLlItem;

        /**
         * Rebinds a possibly recycled row to the item at position. Both listeners are replaced on
         * every call, so they capture the current position.
         */
        public void setData(final int position) {

            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX","Holder(setData<295>):"+roleId2+":"+roleAdId);


            final YzRepairListBean.ConversationInfoListBean bean = conversationList.get(position);
            //显示rapainPic
            if (bean.getConversationAffixInfoList().size()==0){
                ivAvatar.setImageResource(R.drawable.default_thumb_160);
            }else{
                // Only the first attachment's thumbnail is shown. An empty attachment list or an
                // empty thumb falls back to the default image.
                String thumb = bean.getConversationAffixInfoList().get(0).getThumb();
                if (!TextUtils.isEmpty(thumb)) {
                   ImageLoaderUtils.showRepairPic(thumb, ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.default_thumb_160);
                }
            }



            // Blank content is set explicitly, so a recycled row does not keep the previous item's
            // text.
            if (!TextUtils.isEmpty(bean.getConversationContent())) {
                tvContent.setText(bean.getConversationContent());
            } else {
                tvContent.setText("");
            }

            if (!TextUtils.isEmpty(bean.getHouseNodePath())) {
            }

            tvAddress.setText(bean.getHouseNodePath());

            // GlobalMethods renders the status view from the conversation's status id.
            GlobalMethods.setRepairStatusView(activity, tvRepairStatus, bean.getConversationStatusID());

            tvRecordTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(bean.getConversationCreateTime()));

            // A long press opens the rising dialog only when roleAdId is not 3 and roleId2 is 2.
            // It returns true either way, so the press is consumed and no click follows.
            mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (roleAdId!=3 && roleId2== 2) {
                        ((RepairListActivity) activity).doDisplayRisingDialog(bean.getConversationStatusID(),
                                String.valueOf(conversationList.get(position).getConversationID()),
                                conversationList.get(position).getConversationContactPhone(),
                                conversationList.get(position).getConversationContactName() );
                    }
                    return true;
                }
            });

            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the clicked row's status into the fragment-wide statusId, which
                    // onSaveInstanceState then persists. The activity receives that status
                    // together with the conversation id as a string.
                    statusId = conversationList.get(position).getConversationStatusID();
                    if (activity instanceof RepairListActivity) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "Holder(onClick<255>):"+statusId);
                        ((RepairListActivity) activity).sendGetRepairDetailsMsgPost(statusId, String.valueOf(conversationList.get(position).getConversationID()));
                    }

                }
            });

        }
    }

    //适配器
    public class RepairListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public RepairListAdapter(Activity activity) {
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // The adapter reads the shared list directly, so every change to it must be followed
            // by notifyDataSetChanged.
            return conversationList.size();
        }

        @Override
        public Object getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id can point to a different item after a refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RepairListAllFragment.Holder holder;
            // A row is inflated and bound by ButterKnife only when no recycled view is offered.
            // Its Holder is stored in the view's tag, so later reuse skips the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_unit_item_repair, null);
                holder = new RepairListAllFragment.Holder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);

            } else {
                holder = (RepairListAllFragment.Holder) (convertView.getTag());
            }

            holder.setData(position);
            return convertView;
        }
    }
}
