/*
 * Shows a paged list of repair conversations for one community, loading pages over HTTP and
 * refreshing by pull-down, by load-more at the bottom, or by an outside refresh signal. The
 * community id, status id and role id come from the arguments or from saved state. initData builds
 * the list and adapter, hooks the refresh layout's listeners and requests page 1. loadRepairList
 * posts the current pageIndex and, on success, replaces or appends to conversationList, which the
 * adapter and each Holder read by position. Failed later pages roll pageIndex back, and the
 * request's finally callback hides the refresh and loading indicators.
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
 * List of repair requests waiting to be handled, with pull-to-refresh and paged loading.
 */
public class RepairListWaitHandlerFragment extends BaseFragment implements RefreshCallback {

    private RepairListAdapter adapter;

    /**
     * Status id of the list; it is also overwritten with the status of the row last tapped, and
     * saved with the instance state.
     */
    private int statusId;

    private String communityId8;
    private int roleId5;
    /**
     * One-based number of the last page requested; each refresh resets it to 1 and each load-more
     * advances it.
     */
    private int pageIndex;
    /**
     * Set once a page comes back with fewer than 10 items; while it is true, load-more requests no
     * further pages.
     */
    private boolean loadFinished;

    /**
     * Rows shown by the adapter, in the order the server returns them; page 1 replaces the
     * contents and later pages append.
     */
    private List<YzRepairListBean.ConversationInfoListBean> conversationList;

    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * The keys written here must match those read back in initView and onSaveInstanceState, or the
     * values fall back to null and 0.
     */
    public static Bundle createArgs(String communityId, int statusId, int roleId) {
        Bundle args = new Bundle();
        args.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
        args.putInt("statusID", statusId);
        args.putInt("PUBLIC_STRING_ROLE_ID", roleId);
        return args;
    }

    public static RepairListWaitHandlerFragment newInstance(Bundle args) {
        RepairListWaitHandlerFragment fragment = new RepairListWaitHandlerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state wins over the arguments, so values changed while running, such as statusId
        // after a row tap, survive recreation. If neither source is present, a toast is shown and
        // the fields keep their defaults.
        if (savedInstanceState != null) {
            communityId8 = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = savedInstanceState.getInt("statusID");
            roleId5 = savedInstanceState.getInt("PUBLIC_STRING_ROLE_ID");
        } else if (getArguments() != null) {
            communityId8 = getArguments().getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = getArguments().getInt("statusID");
            roleId5 = getArguments().getInt("PUBLIC_STRING_ROLE_ID");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PUBLIC_STRING_COMMUNITY_ID", communityId8);
        outState.putInt("statusID", statusId);
        outState.putInt("PUBLIC_STRING_ROLE_ID", roleId5);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    private void loadRepairList() {
        String url = GlobalMethods.getLoadingRepairListUrl(roleId5);
        NetIncomeRepairListBean incomeRepairListBean
                = new NetIncomeRepairListBean(communityId8, pageIndex, 1);
        // Captures the page this request is for, so the callbacks can tell whether the fragment
        // has since moved to another page.
        final int requestPage = pageIndex;
        httpPost(url, incomeRepairListBean, new RequestCallback<YzRepairListBean>(activity) {
            @Override
            protected void onSuccess(YzRepairListBean repairListBean, String msg) {
                super.onSuccess(repairListBean, msg);
                // A response for a page other than the current one is no longer wanted.
                if (requestPage != pageIndex) {
                    // For example, if page 2 is still loading when a pull-down resets pageIndex to
                    // 1, the page 2 response is dropped here instead of being appended to the
                    // fresh page 1 rows.
                    return;
                }
                // A short page means the server has no more rows: a page 3 holding 7 items sets
                // loadFinished, and the next load-more only shows the finished toast.
                if (repairListBean.getConversationInfoList().size() < 10) {
                    loadFinished = true;
                }

                // Clearing only on page 1 makes a refresh replace the rows, while later pages
                // append to the rows already shown.
                if (pageIndex == 1 && conversationList.size() > 0) {
                    conversationList.clear();
                }
                conversationList.addAll(repairListBean.getConversationInfoList());
                adapter.notifyDataSetChanged();
                // Passes the four counts from the response on to the hosting activity's badges.
                updateRedDot(repairListBean.getAssignCount(), repairListBean.getProcessingCount(),
                        repairListBean.getPrepayCount(), repairListBean.getPrecommentCount());
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onSuccess<123>):"
                                + repairListBean.getConversationInfoList().size() + ":" + conversationList.size());

            }

            @Override
            protected void onUnCatchStatus(int code, String data, String msg) {
                super.onUnCatchStatus(code, data, msg);
                // A failed later page gives its number back. If page 3 fails, pageIndex returns to
                // 2 and the next load-more asks for page 3 again. Page 1 is never decremented, so
                // pageIndex stays at least 1, and a stale request leaves the current page alone.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            protected void onException(Exception e, String ex) {
                super.onException(e, ex);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onException<158>):" + e);
                // Same rollback as for an unhandled status code.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                // The no-data text shows whenever the list is empty at this point, including after
                // a failed first page.
                if (conversationList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
                finishRefreshing();
            }

            @Override
            protected void onStart() {
                super.onStart();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onStart<117>):" + "onStart");
            }
        });
    }


    /**
     * Does nothing unless the host is a RepairListActivity; it runs on the UI thread so the
     * activity can update its views.
     */
    private void updateRedDot(final int assignCount, final int processingCount, final int prepayCount, final int precommentCount) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof RepairListActivity) {
                    ((RepairListActivity) activity).doUpdateRedDot(assignCount, processingCount, prepayCount, precommentCount);

                }
            }
        });
    }

    @Override
    protected void initData(View view) {
        // The list must exist before the adapter is set, since the adapter reads its size.
        conversationList = new ArrayList<>();
        adapter = new RepairListAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(
                R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444
        );
        rlSearchCourses.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Skips the reload if the fragment is no longer attached, since the
                        // request callbacks use the activity and the views.
                        if (!isAdded())
                            return;
                        // A pull-down restarts paging at page 1 and allows load-more again.
                        pageIndex = 1;
                        loadFinished = false;
                        loadRepairList();
                    }
                }
        );
        rlSearchCourses.setOnLoadListener(
                new RefreshLayout.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        // pageIndex is advanced before the request so loadRepairList asks for the
                        // next page; the rollback in the failure callbacks undoes this.
                        if (!loadFinished) {
                            pageIndex++;
                            loadRepairList();
                        } else {
                            ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                            // Stops the loading indicator here because no request will run to
                            // finish it.
                            rlSearchCourses.setLoading(false);
                        }
                    }
                }
        );

        // First load: shows the spinner and requests page 1, while loadFinished still holds its
        // default of false.
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        loadRepairList();
    }

    /**
     * Hides both the pull-down and load-more indicators and redraws the list. It posts to the
     * activity's UI thread, so it does not matter which thread calls it.
     */
    private void finishRefreshing() {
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
    public void onRefresh(int type) {
        if (!isAdded())
            return;
        // Reacts to any type with bit value 1 or 4 set: type 5 or 6 reloads, while type 2 is
        // ignored.
        if ((type & (1 | 4)) > 0) {
            rlSearchCourses.setRefreshing(true);
            pageIndex = 1;
            loadFinished = false;
            loadRepairList();
        }
    }

    /**
     * Row view holder; ButterKnife.bind in getView fills its fields, and setData renders one
     * conversation.
     */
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
         * Reads the row at position from conversationList and fills in the thumbnail, content,
         * address, status and creation time.
         */
        public void setData(final int position) {
            final YzRepairListBean.ConversationInfoListBean conversationInfoListBean
                    = conversationList.get(position);
            // Uses the default thumbnail when there is no attachment or the first attachment's
            // thumb URL is null or empty; only the first attachment is ever shown.
            if (conversationInfoListBean.getConversationAffixInfoList().size() == 0) {
                ivAvatar.setImageResource(R.drawable.default_thumb_160);
            } else {
                String url = conversationInfoListBean.getConversationAffixInfoList()
                        .get(0).getThumb();
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderUtils.showRepairPic(url, ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.default_thumb_160);
                }
            }
            // Empty content is written as an empty string, so a recycled row does not keep the
            // previous row's text.
            if (!TextUtils.isEmpty(conversationInfoListBean.getConversationContent())) {
                tvContent.setText(conversationInfoListBean.getConversationContent());
            } else {
                tvContent.setText("");
            }
            if (!TextUtils.isEmpty(conversationInfoListBean.getHouseNodePath())) {

            }
            tvAddress.setText(conversationInfoListBean.getHouseNodePath());
            GlobalMethods.setRepairStatusView(activity, tvRepairStatus
                    , conversationInfoListBean.getConversationStatusID());
            tvRecordTime.setText(DateTimeUtils
                    .doFormatDateToYMDHmSs(conversationInfoListBean.getConversationCreateTime()));

            // The listeners are set on each bind so they carry this row's position. When the row
            // is tapped, the handler reads it from conversationList and sends its status and
            // conversation id to the activity.
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusId = conversationList.get(position).getConversationStatusID();
                    if (activity instanceof RepairListActivity) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "Holder(onClick<255>):" + statusId);
                        ((RepairListActivity) activity).sendGetRepairDetailsMsgPost(statusId
                                , String.valueOf(conversationList.get(position).getConversationID()));
                    }
                }
            });
            mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The rising dialog opens only when roleAdId is not 3 and roleId5 is 2; any
                    // other combination still consumes the long press without acting.
                    if (roleAdId != 3) {
                        if (roleId5 == 2) {
                            ((RepairListActivity) activity).doDisplayRisingDialog(conversationInfoListBean.getConversationStatusID()
                                    , String.valueOf(conversationList.get(position).getConversationID()),
                                    conversationList.get(position).getConversationContactPhone(),
                                    conversationList.get(position).getConversationContactName());
                        }
                    }
                    // Returning true consumes the long press, so the view does not also deliver
                    // the click afterwards.
                    return true;
                }
            });
        }
    }

    /**
     * Adapter over conversationList; positions double as item ids.
     */
    public class RepairListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public RepairListAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public Object getItem(int i) {
            return conversationList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A fresh row view is inflated and bound once, and its Holder is kept in the view's
            // tag, so recycled views skip the lookup.
            if (view == null) {
                view = inflater.inflate(R.layout.view_unit_item_repair, null);
                holder = new Holder();
                ButterKnife.bind(holder, view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Every call rebinds, since a recycled view may still show another row's data.
            holder.setData(i);
            return view;
        }
    }
}
