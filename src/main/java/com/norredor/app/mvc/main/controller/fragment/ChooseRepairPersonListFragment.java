/*
 * Lets the user pick a repairer from a list and hands the choice back to the host activity. The
 * list, a status code and a conversation id arrive through arguments built by createArgs, or
 * through saved state written under the same keys, and initView loads them before initData
 * attaches the adapter. A row tap stores the row in selectedRepairer and posts message 1 on the
 * handler after 100 ms. The handler either returns the choice at once or, for status 2, asks for
 * confirmation and sends an assignment request before returning it. The back icon and the back key
 * both return null through returnSelectedRepairer, which also drops any pending message.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeAssignConversationRepairBean;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairPersonListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements BackPressedCallback so that the host can forward the back key to onBackPressed.
 */
public class ChooseRepairPersonListFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;
    /**
     * The adapter reassigns this each time it creates a holder, so it refers to the most recently
     * created row holder, not to the selected one.
     */
    ChooseRepairPersonListFragment.RepairPersonViewHolder latestViewHolder;

    private RepairPersonAdapter adapter;
    /**
     * Adapter index of the highlighted row; -1 means none, so no bound row matches it.
     */
    private int selectedPosition;
    /**
     * Adapter data; getItemCount calls size() on it, so it must be non-null once the adapter is
     * attached to the RecyclerView.
     */
    private List<OutRepairPersonListBean.RepairerInfoListBean> repairerInfoList;
    /**
     * Only the value 2 routes the choice through the confirmation dialog and the assignment
     * request; any other value returns it directly.
     */
    private int status;
    private String conversationId;

    /**
     * The list is cast to Serializable, so its runtime type must implement that interface or the
     * cast throws ClassCastException. The three keys must match the ones read in initView.
     */
    public static Bundle createArgs(int status, List<OutRepairPersonListBean.RepairerInfoListBean> repairPersonArray, String conversationId) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) repairPersonArray);
        args.putInt("statusID", status);
        args.putString("PUBLIC_STRING_CONVERSATION_ID", conversationId);
        return args;
    }

    public static ChooseRepairPersonListFragment newInstance(Bundle args) {
        ChooseRepairPersonListFragment fragment = new ChooseRepairPersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current fields under the argument keys, so initView, which prefers saved
        // state, restores them after recreation.
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) this.repairerInfoList);
        outState.putInt("statusID", this.status);
        outState.putString("PUBLIC_STRING_CONVERSATION_ID", this.conversationId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes precedence over arguments because it holds the fields as they were at
        // save time. With neither, only a toast is shown: status stays 0, and conversationId and
        // repairerInfoList stay null.
        if (savedInstanceState != null) {
            this.status = savedInstanceState.getInt("statusID");
            this.conversationId = savedInstanceState.getString("PUBLIC_STRING_CONVERSATION_ID");
            this.repairerInfoList = (List<OutRepairPersonListBean.RepairerInfoListBean>) savedInstanceState.getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
        } else if (getArguments() != null) {
            Bundle args = getArguments();
            this.conversationId = args.getString("PUBLIC_STRING_CONVERSATION_ID");
            this.repairerInfoList = (List<OutRepairPersonListBean.RepairerInfoListBean>) args.getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
            this.status = args.getInt("statusID");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData(View itemView) {
        tvTitle.setText(R.string.choose_repair_person_list);
        ivMore.setVisibility(View.GONE);
        // Reset on every initData, so a rebuilt view starts with no row highlighted.
        selectedPosition = -1;
        adapter = new RepairPersonAdapter();
        rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvImage.setBackgroundResource(R.color.white);
        rvImage.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                returnSelectedRepairer(null);
                break;
            case R.id.iv_more:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        returnSelectedRepairer(null);
        return false;
    }

    private void returnSelectedRepairer(OutRepairPersonListBean.RepairerInfoListBean selectedRepairer) {
        // Cancels a queued selection message, so a tap made within the last 100 ms cannot fire
        // after the list has been left.
        handler.removeMessages(1);
        adapter.notifyDataSetChanged();
        // Only a RepairDetailsActivity host is told. It receives false, the status, the choice
        // (null when cancelled) and the unchanged conversation id; other hosts receive nothing.
        if (activity instanceof RepairDetailsActivity) {
            ((RepairDetailsActivity) activity).displayChooseRepairPersonListFragment(false, status, selectedRepairer, conversationId);
        }
    }

    private class RepairPersonAdapter extends RecyclerView.Adapter<ChooseRepairPersonListFragment.RepairPersonViewHolder> {
        @Override
        public ChooseRepairPersonListFragment.RepairPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            latestViewHolder = new ChooseRepairPersonListFragment.RepairPersonViewHolder(parent);
            return latestViewHolder;
        }

        @Override
        public void onBindViewHolder(final ChooseRepairPersonListFragment.RepairPersonViewHolder holder, final int position) {
            holder.personMsgView.setTag(position);
            // Selection is set on every bind, true or false, because holders are recycled; without
            // the else branch a reused row could keep another row's highlight.
            if (position == selectedPosition) {
                holder.personMsgView.setSelected(true);
            } else {
                holder.personMsgView.setSelected(false);
            }
            // The click listener goes on the name view's parent, the row container. It is replaced
            // on each bind so it captures that bind's position: a holder first bound at 0 and
            // rebound at 7 reports 7 when tapped.
            holder.setData(repairerInfoList.get(position));
            ((View) holder.personMsgView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap and rebinds every row, which clears the previous highlight;
                    // the setSelected calls mark this row immediately.
                    selectedPosition = position;
                    holder.personMsgView.setSelected(true);
                    adapter.notifyDataSetChanged();
                    // Kept in a field because the handler and the network callback read the chosen
                    // bean later, not the position.
                    selectedRepairer = repairerInfoList.get(position);
                    ((View) holder.personMsgView.getParent()).setSelected(true);
                    // the handler confirms the choice (if needed) and returns it a moment later
                    handler.removeMessages(1);
                    // Removing first keeps at most one message queued. Taps on row 2 and then row
                    // 5 within 100 ms leave a single message, and selectedRepairer is row 5 when
                    // it runs.
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            });
        }

        @Override
        public int getItemCount() {
            return repairerInfoList.size();
        }
    }

    public class RepairPersonViewHolder extends BaseViewHolder<OutRepairPersonListBean.RepairerInfoListBean> {
        private TextView personMsgView;
        private TextView orderTotalView;

        public RepairPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_repair_person);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            this.personMsgView = (TextView) findViewById(R.id.tv_person_msg);
            this.orderTotalView = (TextView) findViewById(R.id.tv_repair_person_order_total);
        }

        @Override
        public void setData(OutRepairPersonListBean.RepairerInfoListBean data) {
            super.setData(data);
            this.personMsgView.setText(data.getAdminNickName());
            // A count of 0 shows the no_busy text. Otherwise the repair_person_order_total format
            // receives the colour string "#E55959" and the count as text (for example "3"), and
            // the result is parsed as HTML so that any markup in that resource renders.
            if (data.getServicingTaskCount() == 0) {
                this.orderTotalView.setText(R.string.no_busy);
            } else
                this.orderTotalView.setText(Html.fromHtml(String.format(ChooseRepairPersonListFragment.this.getString(R.string.repair_person_order_total), "#E55959", data.getServicingTaskCount() + "")));
        }

        @Override
        public void onItemViewClick(OutRepairPersonListBean.RepairerInfoListBean data) {
            super.onItemViewClick(data);
        }
    }

    /**
     * Written by a row tap; read by the handler and by the assignment success callback.
     */
    private OutRepairPersonListBean.RepairerInfoListBean selectedRepairer;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment. Only message 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Status 2 requires confirmation; the dialog text and listener are set before
                    // doShowMsgDialog displays it.
                    if (status == 2) {
                        setMsgDialogMsg(getString(R.string.is_contain_change));
                        setMsgDialogListener(new DialogClickCallback() {
                            @Override
                            public void onClickNegativeBtn(Dialog dialog) {
                                // Cancelling only closes the dialog: the highlight stays and
                                // nothing is returned.
                                doDismissMsgDialog();
                            }

                            @Override
                            public void onClickPositiveBtn(Dialog dialog) {
                                // Closes the dialog, then posts the conversation id and the chosen
                                // repairer's admin ID to the assignment endpoint.
                                doDismissMsgDialog();
                                httpPost(ApiUrls.assignConversationRepairTaskUrl, new NetIncomeAssignConversationRepairBean(conversationId, selectedRepairer.getAdminID()),
                                        new RequestCallback<Object>(activity) {
                                            @Override
                                            protected void onSuccess(Object data, String requestId) {
                                                super.onSuccess(data, requestId);
                                                // In this callback the choice is handed back only
                                                // after a successful assignment.
                                                returnSelectedRepairer(selectedRepairer);
                                            }

                                            @Override
                                            protected void onStart() {
                                                super.onStart();
                                                // Shows the loading indicator that onFinally below
                                                // dismisses.
                                                ChooseRepairPersonListFragment.this.doShowLoading();
                                            }

                                            @Override
                                            protected void onFinally() {
                                                super.onFinally();
                                                ChooseRepairPersonListFragment.this.doDismissLoading();
                                            }
                                        });
                            }
                        });
                        doShowMsgDialog();
                    } else
                        returnSelectedRepairer(selectedRepairer);
                    break;
                default:
                    break;
            }
        }
    };
}
