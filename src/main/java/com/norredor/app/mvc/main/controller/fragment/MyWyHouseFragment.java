/*
 * Shows the user's houses across all locally stored communities as a flat list of "community name
 * house name" lines. initView creates the backing list. initData sets up the recycler view and
 * then calls loadHouseList. That method joins every stored community ID into one comma-separated
 * string, posts it, and rebuilds the list from the response while a loading indicator is shown.
 * The back button and system back ask MainActivity to close the screen.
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
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetWyHouseListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetWyHouseListBean;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主模块：我的住房（各小区下的房屋列表）
 */
public class MyWyHouseFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;

    /**
     * 每行为“小区名 房屋名”
     */
    private List<String> houseList;
    /**
     * Kept in a field so the request callback can notify it after rebuilding houseList.
     */
    private HouseAdapter adapter;

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    public static MyWyHouseFragment newInstance(Bundle args) {
        MyWyHouseFragment fragment = new MyWyHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created in initView so it already exists when initData attaches the adapter that reads
        // it.
        houseList = new ArrayList<>();
    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.my_wy_house);
        mIvMore.setVisibility(View.GONE);
        adapter = new HouseAdapter();
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mItemRecyclerView.setBackgroundResource(R.color.white);
        mItemRecyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so the notify in the callback refreshes a list
        // that is on screen.
        loadHouseList();
    }

    /**
     * 按本人所有小区的ID（逗号分隔）获取房屋列表
     */
    private void loadHouseList() {
        // Example: stored communities with IDs 3, 8 and 12 give "3,8,12". With none stored, an
        // empty string is sent.
        StringBuilder communityIds = new StringBuilder();
        for (OutCommunityListItemInfoTable community : OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class)) {
            // A comma goes in only before the second and later IDs, so there is never a leading or
            // trailing comma.
            if (communityIds.length() > 0) {
                communityIds.append(",");
            }
            communityIds.append(community.getCommunityID());
        }
        httpPost(ApiUrls.houseListUrl, new NetIncomeGetWyHouseListBean(communityIds.toString()),
                new RequestCallback<NetOutGetWyHouseListBean>(activity) {
                    @Override
                    protected void onSuccess(NetOutGetWyHouseListBean result, String msg) {
                        super.onSuccess(result, msg);
                        // Cleared first, so a repeated load replaces the rows instead of
                        // duplicating them.
                        houseList.clear();
                        // A null community list leaves houseList empty. The adapter is still
                        // notified below, so old rows are removed.
                        if (result.getCommunityHouseList() != null) {
                            for (NetOutGetWyHouseListBean.CommunityHouseListBean community : result.getCommunityHouseList()) {
                                // A community whose house list is null adds no rows, while the
                                // others are still processed.
                                if (community.getHouseDataList() == null) {
                                    continue;
                                }
                                for (NetOutGetWyHouseListBean.CommunityHouseListBean.HouseDataListBean house : community.getHouseDataList()) {
                                    // Two spaces separate the parts. For example, community "A"
                                    // with house "101" gives "A  101", and the list keeps the
                                    // response's order.
                                    houseList.add(community.getCommunityName() + "  " + house.getHouseName());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading indicator starts with the request, and onFinally below
                        // dismisses it.
                        doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        doDismissLoading();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Only MainActivity is asked to hide the screen. Under any host, true is returned.
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayMyWyFragment(false);
        }
        return true;
    }

    /**
     * Uses the same row layout as the payment list and only sets the line's text. It adds no click
     * handling of its own.
     */
    public class HouseViewHolder extends BaseViewHolder<String> {
        private TextView houseView;

        public HouseViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            houseView = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            houseView.setText(data);
        }
    }

    private class HouseAdapter extends RecyclerView.Adapter<HouseViewHolder> {
        @Override
        public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HouseViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(HouseViewHolder holder, int position) {
            // Rows map one-to-one to houseList entries by position.
            holder.setData(houseList.get(position));
        }

        @Override
        public int getItemCount() {
            return houseList.size();
        }
    }
}
