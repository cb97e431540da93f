/*
 * Shows a paged list of repair conversations for one community, fetched from a URL that
 * GlobalMethods picks from the role id, with pull-to-refresh and load-more on a RefreshLayout.
 * initView restores the community id, status id and role id from saved state or arguments, and
 * initData wires the adapter and listeners and starts the first load. Every load goes through
 * loadRepairList, whose callback replaces or appends rows in the shared conversations list and
 * updates the paging flags. The Adapter and Holder inner classes read that same list, and row taps
 * hand the conversation to the host RepairListActivity, while onRefresh(int) lets a caller force a
 * reload from page one.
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

public class RepairListWaitPayFragment extends BaseFragment implements RefreshCallback {
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Backing list for the adapter and every holder; it is created in initData, so no load may run
     * before initData. A page 1 response replaces its contents and later pages append to it.
     */
    private List<YzRepairListBean.ConversationInfoListBean> conversations;

    /**
     * 1-based page number sent with each request: reset to 1 on refresh, raised by load-more, and
     * stepped back on failure so the failed page is requested again.
     */
    private int pageIndex;
    /**
     * Set once a response holds fewer than 10 rows; load-more then only shows a toast until a
     * refresh clears the flag.
     */
    private boolean noMoreData;

    private Adapter adapter;

    private String communityId9;
    private int roleId6;

    /**
     * Read from the arguments or saved state, overwritten by each row tap and written back in
     * onSaveInstanceState; the list request does not send it.
     */
    private int statusId;

    /**
     * These keys must match the ones read in initView and written in onSaveInstanceState;
     * statusCode is stored under statusID.
     */
    public static Bundle createArgs(String communityID, int statusCode, int roleId) {
        Bundle args = new Bundle();
        args.putString("PUBLIC_STRING_COMMUNITY_ID", communityID);
        args.putInt("statusID", statusCode);
        args.putInt("PUBLIC_STRING_ROLE_ID", roleId);

        return args;
    }

    public static RepairListWaitPayFragment newInstance(Bundle args) {
        RepairListWaitPayFragment fragment = new RepairListWaitPayFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // Saved state wins over the arguments, so a recreated fragment keeps the values of its
        // last save, including a statusId changed by a row tap. With neither source only a toast
        // is shown, and the fields keep null and 0.
        if (savedInstanceState != null) {
            communityId9 = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = savedInstanceState.getInt("statusID");
            roleId6 = savedInstanceState.getInt("PUBLIC_STRING_ROLE_ID");
        } else if (getArguments() != null) {
            communityId9 = getArguments().getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = getArguments().getInt("statusID");
            roleId6 = getArguments().getInt("PUBLIC_STRING_ROLE_ID");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("PUBLIC_STRING_COMMUNITY_ID", communityId9);
        outState.putInt("statusID", statusId);
        outState.putInt("PUBLIC_STRING_ROLE_ID", roleId6);
    }

    @Override protected void initData(View view) {
        conversations = new ArrayList<YzRepairListBean.ConversationInfoListBean>();

        // The list is created first because the adapter's getCount reads it.
        adapter = new Adapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The reload is skipped when the fragment is no longer attached to its activity.
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;

                    loadRepairList();
                }
            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override public void onLoad() {
                // Load-more asks for the next page only while more data is expected.
                if (!noMoreData) {
                    pageIndex++;
                    loadRepairList();
                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    // The footer is turned off here because no request runs, so no onFinally will
                    // reset it.
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // Shows the spinner for the first load; finishRefresh clears it when the request ends.
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        loadRepairList();
    }

    private void loadRepairList() {
        // Posts the community id, the current page and a fixed 3 to the role's list URL; the hooks
        // below update paging state and the view.
        httpPost(GlobalMethods.getLoadingRepairListUrl(roleId6), new NetIncomeRepairListBean(communityId9, pageIndex, 3), new RequestCallback<YzRepairListBean>(activity) {
            @Override
            protected void onSuccess(YzRepairListBean result, String tips) {
                // onSuccess forwards to handleResponse, which still calls the base onSuccess
                // first.
                handleResponse(result, tips);
            }

            @Override protected void onStart() {
                super.onStart();
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "RepairListAllFragment(onStart<117>):" + "onStart");
            }

            protected void handleResponse(YzRepairListBean result, String tips) {
                super.onSuccess(result, tips);

                // Fewer than 10 rows is taken as the last page: a response of 7 rows sets
                // noMoreData, while exactly 10 keeps load-more on, and the next request may then
                // return 0 rows.
                if (result.getConversationInfoList().size() < 10) {
                    noMoreData = true;
                }

                // On page 1 the old rows are dropped only now, after a successful response, so a
                // failed refresh leaves the previous list on screen.
                if (pageIndex == 1 && conversations.size() > 0) {
                    conversations.clear();
                }
                conversations.addAll(result.getConversationInfoList());
                adapter.notifyDataSetChanged();

                // Passes the four per-status counts from the response to the host activity's
                // badges.
                updateRedDot(result.getAssignCount(), result.getProcessingCount(), result.getPrepayCount(), result.getPrecommentCount());

                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "RepairListAllFragment(onSuccess<123>):" + result.getConversationInfoList().size() + ":" + conversations.size());
            }

            @Override protected void onUnCatchStatus(int statusCode, String tips, String data) {
                super.onUnCatchStatus(statusCode, tips, data);
                // A failed load-more is stepped back so the next one retries the same page: a
                // failure on page 3 leaves pageIndex at 2, and the next onLoad asks for 3 again.
                // Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override protected void onFinally() {
                super.onFinally();

                // The empty-state text is decided from the whole list, not from this response, so
                // a failed load-more with earlier rows keeps it hidden.
                if (conversations.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }

                finishRefresh();
            }

            @Override protected void onException(Exception e, String dataError) {
                super.onException(e, dataError);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "RepairListAllFragment(onException<158>):" + e);
                // Same rollback as for an unhandled status, so an exception on a later page also
                // lets that page be retried.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    private void updateRedDot(final int repairReleaseCount,
                              final int repairHandlingCount,
                              final int repairPrePayCount,
                              final int repairCommentCount
    ) {
        // Posted with runOnUiThread; the badges are updated only when the host is a
        // RepairListActivity, and any other activity gets no update.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (activity instanceof RepairListActivity) {
                    ((RepairListActivity) activity).doUpdateRedDot(repairReleaseCount, repairHandlingCount, repairPrePayCount, repairCommentCount);
                }
            }
        });
    }

    private void finishRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Both the pull spinner and the load-more footer are cleared, since either gesture
                // may have started this request.
                rlSearchCourses.setRefreshing(false);
                rlSearchCourses.setLoading(false);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override public void onRefresh(int type) {
        // 1 | 0x10 is 0x11, so the reload runs when bit 0 or bit 4 of type is set: type 0x10 gives
        // 0x10 and reloads, while type 2 gives 0 and is ignored. The fragment must also be
        // attached.
        if (isAdded() && (type & (1 | 0x10)) > 0) {
            rlSearchCourses.setRefreshing(true);
            pageIndex = 1;
            noMoreData = false;
            loadRepairList();
        }
    }

    /**
     * Reads the outer conversations list directly, so a notifyDataSetChanged call after each
     * change to that list is what keeps the ListView in step.
     */
    public class Adapter extends BaseAdapter {
        private LayoutInflater inflater;

        public Adapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override public int getCount() {
            return conversations.size();
        }

        @Override public Object getItem(int position) {
            return conversations.get(position);
        }

        /**
         * Ids are plain positions, so they shift when rows move after a refresh.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row is inflated and bound once, with its Holder stored as the tag; recycled
            // rows reuse that holder and are only refilled by setData.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_unit_item_repair, null);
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
     * ButterKnife.bind fills these fields through RepairListWaitPayFragment$Holder_ViewBinding.
     * setData must reset every view because rows are recycled.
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

        public void setData(final int position) {
            final YzRepairListBean.ConversationInfoListBean conversationInfoListBean = conversations.get(position);

            // The first attachment's thumb is the row image. With no attachments or an empty thumb
            // the default picture is shown, which also replaces any image left from a recycled
            // row.
            if (conversationInfoListBean.getConversationAffixInfoList().size() == 0) {
                ivAvatar.setImageResource(R.drawable.default_thumb_160);
            } else {
                String avatar = conversationInfoListBean.getConversationAffixInfoList().get(0).getThumb();
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoaderUtils.showRepairPic(avatar, ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.default_thumb_160);
                }
            }

            if (!TextUtils.isEmpty(conversationInfoListBean.getConversationContent())) {
                tvContent.setText(conversationInfoListBean.getConversationContent());
            } else {
                // The text is set to empty rather than skipped, so a recycled row does not keep
                // the previous text.
                tvContent.setText("");
            }

            if (!TextUtils.isEmpty(conversationInfoListBean.getHouseNodePath())) {

            }
            tvAddress.setText(conversationInfoListBean.getHouseNodePath());

            // The status text and its look come from GlobalMethods for the conversation's status
            // id.
            GlobalMethods.setRepairStatusView(activity, tvRepairStatus, conversationInfoListBean.getConversationStatusID());

            tvRecordTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(conversationInfoListBean.getConversationCreateTime()));

            // Both listeners are replaced on every bind and capture this row's position, so they
            // act on the row currently shown.
            mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    if (roleAdId != 3) {
                        // The dialog is shown only with roleId6 equal to 2, and it gets the row's
                        // status, id, phone and name; otherwise the long press is consumed with no
                        // action.
                        if (roleId6 == 2) {
                            ((RepairListActivity) activity).doDisplayRisingDialog(conversationInfoListBean.getConversationStatusID(),
                                    String.valueOf(conversations.get(position).getConversationID()),
                                    conversations.get(position).getConversationContactPhone(),
                                    conversations.get(position).getConversationContactName());
                        }
                    }
                    // Returning true consumes the long press, so the view does not also deliver
                    // the click afterwards.
                    return true;
                }
            });

            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Overwrites the fragment's statusId with the tapped row's status, which
                    // onSaveInstanceState later saves, and then asks the host for that
                    // conversation's details.
                    statusId = conversations.get(position).getConversationStatusID();
                    if (activity instanceof RepairListActivity) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "Holder(onClick<255>):" + statusId);
                        ((RepairListActivity) activity).sendGetRepairDetailsMsgPost(statusId, String.valueOf(conversations.get(position).getConversationID()));
                    }
                }
            });
        }
    }
}
