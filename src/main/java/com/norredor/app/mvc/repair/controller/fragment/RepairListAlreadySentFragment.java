/*
 * Shows a paged list of repair orders for one community, fetched over HTTP and displayed through
 * an adapter inside a pull-to-refresh layout. The community id, status id and role id arrive in
 * arguments built by createArgs, are read in initView, and are kept across recreation by
 * onSaveInstanceState. initData builds the list and adapter, wires pull-to-refresh and load-more,
 * and then requests page 1. loadRepairList posts the page request, and its callback merges the
 * results into the shared conversations list, updates counters on the host activity and stops the
 * spinners. Row clicks and long clicks pass the chosen order on to the host RepairListActivity.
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

public class RepairListAlreadySentFragment extends BaseFragment implements RefreshCallback {

    @BindView(R.id.rl_refrsh) RefreshLayout rlSearchCourses;
    @BindView(R.id.rl_no_data) View rlNoData;
    @BindView(R.id.tv_no_data) TextView tvNoData;
    /**
     * Current page, starting at 1. A refresh resets it to 1, and it is stepped back when a later
     * page fails.
     */
    private int pageIndex;
    /**
     * Backing list shared by the adapter and the holders. It is created in initData, so
     * loadRepairList and the adapter need initData to have run first.
     */
    private List<YzRepairListBean.ConversationInfoListBean> conversations;
    RepairListAdapter adapter;
    private String communityId6;
    /**
     * Set once a page returns fewer than 10 items. It stops load-more until a refresh clears it.
     */
    boolean noMoreData;
    /**
     * Comes from arguments or saved state, and is overwritten with the clicked row's status on
     * each row click.
     */
    private int statusId;
    private int roleId3;

    public RepairListAlreadySentFragment() {}

    // 构造传递数据
    public static Bundle createArgs(String communityId, int statusId, int roleId3) {
        // These keys must match the ones read in initView and written in onSaveInstanceState, or
        // the values are lost.
        Bundle args = new Bundle();
        args.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
        args.putInt("statusID", statusId);
        args.putInt("PUBLIC_STRING_ROLE_ID", roleId3);
        return args;
    }

    public static RepairListAlreadySentFragment newInstance(Bundle args) {
        RepairListAlreadySentFragment fragment = new RepairListAlreadySentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** 读取社区、状态和角色参数 */
    @Override protected void initView(Bundle savedInstanceState) {
        // Saved state takes priority over arguments, so values changed after creation, such as
        // statusId after a row click, are the ones restored.
        if (savedInstanceState != null) {
            communityId6 = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = savedInstanceState.getInt("statusID");
            roleId3 = savedInstanceState.getInt("PUBLIC_STRING_ROLE_ID");
        } else if (getArguments() != null) {
            communityId6 = getArguments().getString("PUBLIC_STRING_COMMUNITY_ID");
            statusId = getArguments().getInt("statusID");
            roleId3 = getArguments().getInt("PUBLIC_STRING_ROLE_ID");
        } else {
            // With neither source, the fields keep their defaults (a null community and zero ids),
            // and only a toast reports the problem.
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PUBLIC_STRING_COMMUNITY_ID", communityId6);
        outState.putInt("statusID", statusId);
        outState.putInt("PUBLIC_STRING_ROLE_ID", roleId3);
    }

    /** 获得当前布局的id */
    @Override protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    /** * 加载数据 */
    private void loadRepairList() {
        // The request carries the community id and the current page index, and the URL is chosen
        // from roleId3.
        httpPost(GlobalMethods.getLoadingRepairListUrl(roleId3),
                new NetIncomeRepairListBean(communityId6, pageIndex, 2),
                new RequestCallback<YzRepairListBean>(activity) {
                    @Override protected void onSuccess(YzRepairListBean object, String msg) {
                        handleSuccess(object, msg);
                    }

                    @Override protected void onStart() {
                        super.onStart();
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                                "RepairListAllFragment(onStart<117>):onStart");
                    }

                    // Page 1 replaces the list and later pages append to it. Example: a refresh
                    // returning 10 items clears the list and leaves 10; the next load-more
                    // returning 7 items makes 17 and sets noMoreData.
                    protected void handleSuccess(YzRepairListBean bean, String msg) {
                        super.onSuccess(bean, msg);
                        if (bean.getConversationInfoList().size() < 10) {
                            noMoreData = true;
                        }
                        if (pageIndex == 1) {
                            if (conversations.size() > 0) {
                                conversations.clear();
                            }
                        }
                        conversations.addAll(bean.getConversationInfoList());
                        adapter.notifyDataSetChanged();
                        updateRedDot(
                                bean.getAssignCount(),//已派单
                                bean.getProcessingCount(),//处理中
                                bean.getPrepayCount(),//待支付
                                bean.getPrecommentCount());//待评价
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                                "RepairListAllFragment(onSuccess<123>):" +
                                        bean.getConversationInfoList().size()+
                                        ":"+
                                        conversations.size());
                    }

                    @Override
                    protected void onUnCatchStatus(int status,
                            String msg,
                            String fullUrl) {
                        super.onUnCatchStatus(status, msg, fullUrl);
                        // A failed page after the first is undone, so the next load-more retries
                        // the same page. Page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override protected void onFinally() {
                        super.onFinally();
                        // The empty message follows the final list size, and both spinners are
                        // stopped whatever the request outcome was.
                        if (conversations.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                        refreshFinished();

                    }

                    @Override protected void onException(Exception e, String fullUrl) {
                        super.onException(e, fullUrl);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                                "RepairListAllFragment(onException<158>):" + e);
                    }
                });
    }
    /** 更新首页工单红点数据 * */
    private void updateRedDot(final int assignCount,final int processingCount,
                              final int prepayCount,final int precommentCount) {
        // The update is posted to the UI thread so the activity's counters are touched there.
        // Nothing happens if the host is some other activity.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (activity instanceof RepairListActivity) {
                    ((RepairListActivity) activity).doUpdateRedDot(
                            assignCount,processingCount,
                            prepayCount,precommentCount);
                }
            }
        });
    }
    @Override protected void initData(View rootView) {
        conversations = new ArrayList<>();
        adapter = new RepairListAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
        //刷新监听
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Skips the reload when the fragment is not attached to an activity.
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;
                    loadRepairList();
                }
            }
        });
        //加载更多监听
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override public void onLoad() {
                // Each load-more advances the page before requesting it. When the end is already
                // known, it only shows a toast and hides the load indicator itself, because no
                // request will run to clear it.
                if (!noMoreData) {
                    pageIndex++;
                    loadRepairList();
                } else {
                    //没有更多数据了
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        // The first page is requested at once with the spinner showing, so the views must already
        // be bound and the arguments read before this point.
        rlSearchCourses.setRefreshing(true);
        pageIndex = 1;
        loadRepairList();
    }

    /** * 刷新完毕 */
    private void refreshFinished() {
        // Also re-notifies the adapter so the list shows its final contents once loading ends.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                rlSearchCourses.setRefreshing(false);
                rlSearchCourses.setLoading(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Per-row view cache, created once for each inflated row and reused through the view tag.
     * ButterKnife.bind fills its fields, and setData reads the fragment's conversations list by
     * position.
     */
    class Holder {
        @BindView(R.id.iv_avatar) public ImageView ivAvatar;
        @BindView(R.id.tv_content) public TextView tvContent;
        @BindView(R.id.tv_address) public TextView tvAddress;
        @BindView(R.id.tv_repair_status) public TextView tvRepairStatus;
        @BindView(R.id.tv_record_time) public TextView tvRecordTime;
        @BindView(R.id.ll_repair_list_item) LinearLayout mLlItem;

        public void setData(final int position) {
            final YzRepairListBean.ConversationInfoListBean conversation =
                    conversations.get(position);
            // A row with no attachments, or whose first attachment has an empty thumbnail, shows
            // the default image. Only the first attachment is ever used.
            if (conversation.getConversationAffixInfoList().size() == 0) {
                ivAvatar.setImageResource(R.drawable.default_thumb_160);
            } else {
                YzRepairListBean.ConversationInfoListBean.ConversationAffixInfoBean picBean =
                        conversation.getConversationAffixInfoList().get(0);
                String repairPicUrl = picBean.getThumb();
                if (!TextUtils.isEmpty(repairPicUrl)) {
                    ImageLoaderUtils.showRepairPic(repairPicUrl, ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.default_thumb_160);
                }
            }
            if (!TextUtils.isEmpty(conversation.getConversationContent())) {
                tvContent.setText(conversation.getConversationContent());
            } else {
                // The text is cleared explicitly because a reused row would otherwise keep the
                // previous item's content.
                tvContent.setText("");
            }
            if (!TextUtils.isEmpty(conversation.getHouseNodePath())) {
            }
            tvAddress.setText(conversation.getHouseNodePath());
            // 显示工单状态
            GlobalMethods.setRepairStatusView(activity, tvRepairStatus,conversation.getConversationStatusID());
            tvRecordTime.setText(DateTimeUtils
                    .doFormatDateToYMDHmSs(conversation.getConversationCreateTime()));
            // Listeners are replaced on every bind, so each one captures the current position and
            // conversation instead of those from the row's earlier use.
            mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // The dialog is offered only for this role combination. The long press is
                    // consumed in every case by returning true, so no click follows it.
                    if (roleAdId != 3 && roleId3 == 2) {
                        ((RepairListActivity) activity).doDisplayRisingDialog(
                                conversation.getConversationStatusID(),
                                String.valueOf(conversations.get(position).getConversationID()),
                                conversations.get(position).getConversationContactPhone(),
                                conversations.get(position).getConversationContactName());
                    }
                    return true;
                }
            });
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The clicked row's status is stored in the fragment field, which
                    // onSaveInstanceState also saves, and is then sent along with the details
                    // request.
                    statusId = conversations.get(position).getConversationStatusID();
                    if (activity instanceof RepairListActivity) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                                "Holder(onClick<255>):" +statusId);
                        ((RepairListActivity) activity).sendGetRepairDetailsMsgPost(
                                statusId, String
                                        .valueOf(conversations.get(position).getConversationID()));
                    }
                }
            });
        }
    }

    public class RepairListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public RepairListAdapter(Activity context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override public int getCount() {
            return conversations.size();
        }

        @Override public Object getItem(int i) {
            return conversations.get(i);
        }

        /**
         * Positions double as ids, so an id changes whenever the list contents shift.
         */
        @Override public long getItemId(int i) {
            return i;
        }

        @Override public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            // New rows are inflated and bound once, then reused from the tag. Inflating with a
            // null parent means the layout root's own layout params are not applied.
            if (view == null) {
                view = inflater.inflate(R.layout.view_unit_item_repair, null);
                holder = new Holder();
                ButterKnife.bind(holder, view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.setData(position);
            return view;
        }
    }

    /**
     * 通用刷新回调：重新加载第一页
     */
    @Override public void onRefresh(int operationCode) {
        if (!isAdded()) return;
        // Only codes with flag value 1 or 8 set trigger a reload. For example, 8 or 9 reload,
        // while 2 or 4 are ignored.
        if ((operationCode & (1 | 8)) > 0) {
            rlSearchCourses.setRefreshing(true);
            pageIndex = 1;
            noMoreData = false;
            loadRepairList();
        }
    }
}
