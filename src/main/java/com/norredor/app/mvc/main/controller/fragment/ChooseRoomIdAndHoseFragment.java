/*
 * Lists the user's house node paths and returns the tapped one to the host activity. The list
 * comes only from the arguments built by createArgs and is read in initView; initData then
 * attaches the adapter. A row tap passes the row's path and house ID as strings straight to
 * returnSelectedHouse, with no delay or confirmation, while the back icon and the back key pass
 * two empty strings. returnSelectedHouse notifies a FragmentNavigator host, or else a
 * ChargeActivity host.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.FragmentNavigator;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.model.bean.out.OutGetUserRoomMsgListBean;

import java.io.Serializable;
import java.util.List;

public class ChooseRoomIdAndHoseFragment extends BaseFragment implements BackPressedCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;
    /**
     * Points at the holder the adapter created last, not at the tapped row.
     */
    HouseNodeViewHolder latestViewHolder;

    private ChooseRoomIdAndHoseFragment.HouseNodeAdapter adapter;
    /**
     * -1 means no row is highlighted; set on a tap and compared on each bind.
     */
    private int selectedPosition;
    private List<OutGetUserRoomMsgListBean.HouseNodePathListBean> houseNodePaths;

    public static Bundle createArgs(List<OutGetUserRoomMsgListBean.HouseNodePathListBean> houseNodePaths) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) houseNodePaths);
        return args;
    }

    public static ChooseRoomIdAndHoseFragment newInstance(Bundle args) {
        ChooseRoomIdAndHoseFragment fragment = new ChooseRoomIdAndHoseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves nothing of its own; the list is restored from the fragment arguments, which the
     * framework keeps across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance with createArgs; otherwise this throws NullPointerException.
        houseNodePaths = (List<OutGetUserRoomMsgListBean.HouseNodePathListBean>) getArguments().getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData(View itemView) {
        tvTitle.setText(R.string.choose_room_and_hose);
        ivMore.setVisibility(View.GONE);
        // Reset on every initData, so a rebuilt view starts with nothing highlighted.
        selectedPosition = -1;
        adapter = new ChooseRoomIdAndHoseFragment.HouseNodeAdapter();
        rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvImage.setBackgroundResource(R.color.white);
        rvImage.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Two empty strings tell the host that nothing was chosen.
                returnSelectedHouse("", "");
                break;
            case R.id.iv_more:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        returnSelectedHouse("", "");
        return false;
    }

    /**
     * FragmentNavigator is checked first, so a host implementing it never reaches the
     * ChargeActivity branch. A host matching neither gets no callback.
     */
    private void returnSelectedHouse(String selectedNode, String selectedHouseId) {
        // Rebinds the rows so the highlight reflects selectedPosition before the host is told.
        adapter.notifyDataSetChanged();
        if (activity instanceof FragmentNavigator) {
            ((FragmentNavigator) activity).displayChooseRoomIdAndHoseFragment(false, selectedNode, selectedHouseId);
        } else if (isActivityOfClass(ChargeActivity.class)) {
            ((ChargeActivity) activity).displayChooseHouseFragment(false, selectedNode, selectedHouseId);
        }
    }

    private class HouseNodeAdapter extends RecyclerView.Adapter<ChooseRoomIdAndHoseFragment.HouseNodeViewHolder> {
        @Override
        public ChooseRoomIdAndHoseFragment.HouseNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            latestViewHolder = new ChooseRoomIdAndHoseFragment.HouseNodeViewHolder(parent);
            return latestViewHolder;
        }

        @Override
        public void onBindViewHolder(final ChooseRoomIdAndHoseFragment.HouseNodeViewHolder holder, final int position) {
            holder.houseNodePathView.setTag(position);
            // Both branches set the selection state, because recycled holders may carry a previous
            // row's state.
            if (position == selectedPosition) {
                holder.houseNodePathView.setSelected(true);
            } else {
                holder.houseNodePathView.setSelected(false);
            }
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                    "ListRecyclerAdapter(onBindViewHolder<189>):" + position + ":" + holder.houseNodePathView.getId() + ":" + holder.houseNodePathView.toString());
            // The click listener below goes on the row container and captures this bind's
            // position.
            holder.setData(houseNodePaths.get(position));
            ((View) holder.houseNodePathView.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No notifyDataSetChanged is needed here, because returnSelectedHouse calls it
                    // before handing the choice back.
                    selectedPosition = position;
                    holder.houseNodePathView.setSelected(true);
                    ((View) holder.houseNodePathView.getParent()).setSelected(true);
                    String selectedNode = houseNodePaths.get(position).getHouseNodePath();
                    // The house ID becomes text through String.valueOf, so 42 becomes "42"; it is
                    // passed alongside the path shown in the row.
                    String selectedHouseId = String.valueOf(houseNodePaths.get(position).getHouseID());
                    returnSelectedHouse(selectedNode, selectedHouseId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the argument list, which must be non-null when the adapter is
            // attached.
            return houseNodePaths.size();
        }
    }

    public class HouseNodeViewHolder extends BaseViewHolder<OutGetUserRoomMsgListBean.HouseNodePathListBean> {
        private TextView houseNodePathView;

        public HouseNodeViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // The room-id row layout reuses the ID tv_person_msg for its only text view.
            this.houseNodePathView = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(OutGetUserRoomMsgListBean.HouseNodePathListBean data) {
            super.setData(data);
            this.houseNodePathView.setText(data.getHouseNodePath());
        }

        @Override
        public void onItemViewClick(OutGetUserRoomMsgListBean.HouseNodePathListBean data) {
            super.onItemViewClick(data);
        }
    }
}
