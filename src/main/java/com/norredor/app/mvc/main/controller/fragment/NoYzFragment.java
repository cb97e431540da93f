/*
 * Lists demo communities for a user who owns none. initView copies the list from the arguments.
 * initData sets up the title bar and the list, and fetches from the server only when that copy is
 * empty. Each fetched entry is saved locally and appended to communityList, which the adapter
 * reads directly. Tapping a row and pressing back both go through showChooseCommunity, with the
 * chosen community or null. The more icon asks MainActivity for the scan screen.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomGetDemoCommunityListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetDemoCommunityListBean;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 无业主身份（没有小区）时的主界面：列出示例小区供体验，右上角扫码申请授权。
 * EXTRA_STRING_COMMUNITY_LIST：示例小区列表，为空时从服务器获取
 */
public class NoYzFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;

    /**
     * The one list that CommunityAdapter reads. It is filled in place and never replaced after
     * initView, so additions show up after a notify.
     */
    private List<OutCommunityListItemInfoTable> communityList;
    private CommunityAdapter adapter;

    /**
     * The cast needs a Serializable list at runtime, such as an ArrayList; another List type
     * throws ClassCastException here. A null list passes the cast, and initView then treats it as
     * empty.
     */
    public static Bundle createArgs(List<OutCommunityListItemInfoTable> communityList) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_STRING_COMMUNITY_LIST", (Serializable) communityList);
        return args;
    }

    public static NoYzFragment newInstance(Bundle args) {
        NoYzFragment fragment = new NoYzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A fresh ArrayList gets the argument entries copied in, so later additions do not change
        // the list held in the arguments. Example: arguments with three communities give three
        // rows and no request.
        communityList = new ArrayList<>();
        if (getArguments() != null && getArguments().getSerializable("EXTRA_STRING_COMMUNITY_LIST") != null) {
            communityList.addAll((List<OutCommunityListItemInfoTable>) getArguments().getSerializable("EXTRA_STRING_COMMUNITY_LIST"));
        }
    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.demo_community);
        mIvBack.setVisibility(View.GONE);
        mIvMore.setImageResource(R.drawable.icon_owner_autho);
        adapter = new CommunityAdapter();
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mItemRecyclerView.setBackgroundResource(R.color.white);
        mItemRecyclerView.setAdapter(adapter);
        // Example: with no arguments the list is empty, so the demo list is requested; with two
        // passed entries nothing is requested.
        if (communityList.size() == 0) {
            loadDemoCommunityList();
        }
    }

    /**
     * 获取示例小区列表并保存到数据表
     */
    private void loadDemoCommunityList() {
        // onStart shows the loading view and onFinally hides it. onSuccess converts, saves and
        // appends each server entry, then refreshes the list once.
        httpPost(ApiUrls.demoCommunityListUrl, new NetIncomGetDemoCommunityListBean(),
                new RequestCallback<NetOutGetDemoCommunityListBean>(activity) {
                    @Override
                    protected void onSuccess(NetOutGetDemoCommunityListBean result, String msg) {
                        super.onSuccess(result, msg);
                        for (NetOutGetDemoCommunityListBean.CommunityListBean bean : result.getCommunityList()) {
                            // The table row takes address, id, short name and phone in this order.
                            // It is saved before being added, so a stored copy exists for every
                            // row shown.
                            OutCommunityListItemInfoTable community = new OutCommunityListItemInfoTable(bean.getCommunityAddress(),
                                    bean.getCommunityID(), bean.getCommunityShortName(), bean.getCommunityPhone());
                            community.save();
                            communityList.add(community);
                        }
                        // One refresh after the loop, so all fetched rows appear together.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }
                });
    }

    @OnClick({R.id.iv_more})
    void onClick(View view) {
        // Only the more icon is routed here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_more:
                //扫描业主的授权二维码，申请授权
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).displayScanFragment(true, null);
                }
                break;
        }
    }

    /**
     * 捕捉返回事件：不选小区，关闭本界面（首页显示当前小区）
     */
    @Override
    public boolean onBackPressed() {
        // Passes null, meaning no community was chosen. Returns true for every back press.
        showChooseCommunity(null);
        return true;
    }

    /**
     * Does nothing when the host activity is not a MainActivity. Otherwise it calls
     * displayNoYzFragment with false and the given community.
     */
    private void showChooseCommunity(OutCommunityListItemInfoTable communityInfo) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).displayNoYzFragment(false, null, communityInfo);
        }
    }

    /**
     * An inner, non-static class, so a row tap can call the fragment's showChooseCommunity.
     */
    public class CommunityViewHolder extends BaseViewHolder<OutCommunityListItemInfoTable> {
        private TextView communityView;

        public CommunityViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData writes to this view, so it must be found here before any data is bound.
            communityView = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(OutCommunityListItemInfoTable data) {
            super.setData(data);
            // Each row shows only the community's short name.
            communityView.setText(data.getCommunityShortName());
        }

        @Override
        public void onItemViewClick(OutCommunityListItemInfoTable data) {
            // The base behaviour runs first, then the tapped community is handed on.
            super.onItemViewClick(data);
            //选择示例小区后进入该小区首页
            showChooseCommunity(data);
        }
    }

    /**
     * Has a single view type; the row count always equals communityList's size.
     */
    private class CommunityAdapter extends RecyclerView.Adapter<CommunityViewHolder> {
        @Override
        public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommunityViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(CommunityViewHolder holder, int position) {
            // The position indexes communityList directly, so the list and the notify calls must
            // stay in step.
            holder.setData(communityList.get(position));
        }

        @Override
        public int getItemCount() {
            return communityList.size();
        }
    }
}
