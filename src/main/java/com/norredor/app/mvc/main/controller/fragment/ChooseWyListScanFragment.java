/*
 * Shows a vertical list of houses passed in through the arguments and reports the user's choice to
 * EmpowerActivity. Tapping a row records its position, highlights it and sends that house. The
 * back arrow and the system back key both send null instead. In every case the list is redrawn
 * first, so the highlight follows selectedPosition. Nothing is reported when the host is a
 * different activity.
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
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.empower.model.bean.out.OutGetEmPowerHouseListBean;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class ChooseWyListScanFragment extends BaseFragment implements BackPressedCallback{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.item_recycler_view)
    RecyclerView rvImage;
    private RoomAdapter roomAdapter;
    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    private RoomViewHolder roomViewHolder;
    private List<OutGetEmPowerHouseListBean.HouseListBean> houseList;
    /**
     * Index of the tapped row, or -1 when none is tapped. initData resets it to -1 each time the
     * view is set up.
     */
    private int selectedPosition;

    public static Bundle createArgs(List<OutGetEmPowerHouseListBean.HouseListBean> houseList) {
        Bundle args = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) houseList);
        return args;
    }

    public static ChooseWyListScanFragment newInstance(Bundle args) {
        ChooseWyListScanFragment fragment = new ChooseWyListScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment has to be built through newInstance with
        // createArgs. A missing key leaves houseList null, which getItemCount then dereferences.
        houseList = (List<OutGetEmPowerHouseListBean.HouseListBean>) getArguments().getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initData(View view) {
        tvTitle.setText(R.string.choose_wy);
        // Hiding ivMore means its bound click never arrives in practice.
        ivMore.setVisibility(View.GONE);
        selectedPosition = -1;
        roomAdapter = new RoomAdapter();
        rvImage.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvImage.setBackgroundResource(R.color.white);
        rvImage.setAdapter(roomAdapter);
    }

    @OnClick({R.id.iv_more, R.id.iv_back})
    void onClick(View view) {
        // iv_more is also bound to this method but has no case here, so a click on it does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onRoomSelected(null);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true after reporting that no house was chosen.
        onRoomSelected(null);
        return true;
    }

    private void onRoomSelected(OutGetEmPowerHouseListBean.HouseListBean houseListBean) {
        // Redraws every row so each bind reapplies selectedPosition before the host switches
        // fragments.
        roomAdapter.notifyDataSetChanged();
        if (isActivityOfClass(EmpowerActivity.class)) {
            ((EmpowerActivity) activity).displayChooseWyPowerFragment(false, null, houseListBean);
        }
    }

    public class RoomViewHolder extends BaseViewHolder<OutGetEmPowerHouseListBean.HouseListBean> {
        private TextView tvPersonMsg;

        public RoomViewHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_choose_room_id);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            tvPersonMsg = (TextView) findViewById(R.id.tv_person_msg);
        }

        @Override
        public void setData(OutGetEmPowerHouseListBean.HouseListBean data) {
            super.setData(data);
            tvPersonMsg.setText(data.getHouseName());
        }

        @Override
        public void onItemViewClick(OutGetEmPowerHouseListBean.HouseListBean data) {
            super.onItemViewClick(data);
        }
    }

    private class RoomAdapter extends RecyclerView.Adapter<RoomViewHolder> {
        public RoomAdapter() {
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            roomViewHolder = new RoomViewHolder(parent);
            return roomViewHolder;
        }

        @Override
        public void onBindViewHolder(final RoomViewHolder holder, final int position) {
            holder.tvPersonMsg.setTag(position);
            // Recycled holders keep their old selected flag, so each bind sets it explicitly from
            // selectedPosition.
            if (position == selectedPosition) {
                holder.tvPersonMsg.setSelected(true);
            } else {
                holder.tvPersonMsg.setSelected(false);
            }
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_KAI", "ListRecyclerAdapter(onBindViewHolder<189>):" + position + ":" + holder.tvPersonMsg.getId() + ":" + holder.tvPersonMsg.toString());
            // setData writes the house name into the row's label.
            holder.setData(houseList.get(position));
            ((View) holder.tvPersonMsg.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //记录选中位置，重新绑定时据此恢复选中状态
                    selectedPosition = position;
                    // Highlights the row at once. The redraw in onRoomSelected then rebinds it
                    // from selectedPosition. For example, tapping row 2 sets selectedPosition to
                    // 2, and after the redraw only the holder bound at position 2 stays selected.
                    holder.tvPersonMsg.setSelected(true);
                    ((View) holder.tvPersonMsg.getParent()).setSelected(true);
                    onRoomSelected(houseList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // houseList must be non-null here. An empty list simply shows no rows.
            return houseList.size();
        }
    }
}
