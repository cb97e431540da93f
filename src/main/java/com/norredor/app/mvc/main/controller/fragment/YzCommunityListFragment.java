/*
 * Shows the community list passed in as a vertical list of short names and highlights the row at
 * clickPosition. Tapping a row records its position and item, rebinds the list to move the
 * highlight, and queues a handler message. About 100 ms later that message hands the item and
 * position to MainActivity's displayYzChooseCommunityFragment. The back icon and the back key hand
 * over null with the unchanged position. The list and position come from saved state when it
 * exists, otherwise from the arguments, and onSaveInstanceState stores them again. The adapter,
 * the row click and the handler all share the communityList, clickPosition and selectedCommunity
 * fields.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区列表
 * EXTRA_STRING_COMMUNITY_LIST：小区列表
 * EXTRA_INT_CLICK_POSITION：点击位置
 * <br>
 */
public class YzCommunityListFragment extends BaseFragment implements BackPressedCallback
    {

  /**
   * Stays an empty list when there are neither saved state nor arguments, so the adapter then
   * shows no rows.
   */
  private List<OutCommunityListItemInfoTable> communityList;
  /**
   * Index of the highlighted row, updated on each tap and passed back to the host; a value outside
   * 0 to size-1 highlights no row.
   */
  private int clickPosition;
  private CommunityAdapter adapter;
  /**
   * Set on each tap and read when the delayed message runs, so the host receives the most recently
   * tapped item.
   */
  private OutCommunityListItemInfoTable selectedCommunity;
  private CommunityViewHolder currentHolder;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_more)
  ImageView mIvMore;
  @BindView(R.id.item_recycler_view)
  RecyclerView mItemRecyclerView;

  @OnClick(
      { R.id.iv_back})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        //未选择小区，直接返回
        showChooseCommunity(null, clickPosition);
        break;
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_yz_choose_community;
  }

  /**
   * Creates the arguments.
   *
   * @param communityList the community list
   * @param clickPosition the click position
   * @return the arguments
   */
  public static Bundle createArgs(List<OutCommunityListItemInfoTable> communityList, int clickPosition) {
    Bundle args = new Bundle();
    args.putInt("EXTRA_INT_CLICK_POSITION", clickPosition);
    // The cast needs a List that is Serializable, such as ArrayList; any other List throws
    // ClassCastException here.
    args.putSerializable("EXTRA_STRING_COMMUNITY_LIST", (Serializable) communityList);
    return args;
  }

  /**
   * Instantiates a new instance.
   *
   * @param args the args
   * @return the instance
   */
  public static YzCommunityListFragment newInstance(Bundle args) {
    YzCommunityListFragment fragment = new YzCommunityListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so a recreated fragment restores the same list and highlight from saved state instead
    // of reading the arguments again.
    outState.putInt("EXTRA_INT_CLICK_POSITION", clickPosition);
    outState.putSerializable("EXTRA_STRING_COMMUNITY_LIST", (Serializable) communityList);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    communityList = new ArrayList<>();
    // Saved state takes precedence over the arguments.
    if (savedInstanceState!=null){
      clickPosition = savedInstanceState.getInt("EXTRA_INT_CLICK_POSITION");
      communityList = (List<OutCommunityListItemInfoTable>) savedInstanceState.getSerializable("EXTRA_STRING_COMMUNITY_LIST");
    }else{
      if (getArguments() != null) {
        clickPosition = getArguments().getInt("EXTRA_INT_CLICK_POSITION");
        communityList = (List<OutCommunityListItemInfoTable>) getArguments().getSerializable("EXTRA_STRING_COMMUNITY_LIST");
      }
    }

  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void initData(View view) {
    // 初始化数据

    mTvTitle.setText(R.string.choose_community);
    mIvMore.setVisibility(View.GONE);
    adapter = new CommunityAdapter();
    mItemRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
    mItemRecyclerView.setBackgroundResource(R.color.white);
    mItemRecyclerView.setAdapter(adapter);
  }



  /**
   * 捕捉返回事件按钮
   */
  @Override
  public boolean onBackPressed() {
    //未选择小区，直接返回
    showChooseCommunity(null,clickPosition);
    return false;
  }

  private void showChooseCommunity(OutCommunityListItemInfoTable communityInfo, int clickPosition){
    // Only a MainActivity host is notified; under any other host, taps and back presses hand
    // nothing over.
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).displayYzChooseCommunityFragment(false, communityInfo,clickPosition);
    }
  }

  /**
   * Row holder that shows an item's short name in tv_person_msg. The adapter reads personMsgView
   * directly to set the selected state and to find the row it attaches the click to.
   */
  public class CommunityViewHolder extends BaseViewHolder<OutCommunityListItemInfoTable> {

    private TextView personMsgView;

    /**
     * Instantiates a new community view holder.
     *
     * @param parent the parent
     */
    public CommunityViewHolder(ViewGroup parent) {
      super(parent, R.layout.view_item_choose_room_id);
    }

    @Override
    public void onInitializeView() {
      super.onInitializeView();
      personMsgView = (TextView) findViewById(R.id.tv_person_msg);

    }

    @Override
    public void setData(OutCommunityListItemInfoTable data) {
      super.setData(data);
      personMsgView.setText(data.getCommunityShortName());
    }


    /**
     * 点击每个 itemView 的回调
     * @param data - 列表数据项
     */
    @Override
    public void onItemViewClick(OutCommunityListItemInfoTable data) {
      super.onItemViewClick(data);
    }
  }


  private class CommunityAdapter extends RecyclerView.Adapter<CommunityViewHolder> {


    public CommunityAdapter() {

    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      currentHolder = new CommunityViewHolder(parent);
      return currentHolder;
    }

    @Override
    public void onBindViewHolder(final CommunityViewHolder holder, final int position) {
      holder.personMsgView.setTag(position);

      // Holders are recycled, so every bind sets the selected state explicitly; for example, with
      // clickPosition 2 and five items, only the row at position 2 is selected.
      if(position==clickPosition){
        holder.personMsgView.setSelected(true);
      }else{
        holder.personMsgView.setSelected(false);
      }
      LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "ListRecyclerAdapter(onBindViewHolder<189>):" + position + ":" +
          holder.personMsgView.getId() + ":" + holder.personMsgView.toString());
      holder.setData(communityList.get(position));
      ((View) holder.personMsgView.getParent()).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickPosition = position;
          holder.personMsgView.setSelected(true);
          // Rebinding every row lets the check above clear the previous highlight and select the
          // new one.
          adapter.notifyDataSetChanged();
          ((View) holder.personMsgView.getParent()).setSelected(true);
          selectedCommunity = communityList.get(position);
          // Each tap queues its own message, and each message sends whatever selectedCommunity and
          // clickPosition hold when it runs.
          messageHandler.sendEmptyMessageDelayed(1, 100);
        }
      });
    }


    @Override
    public int getItemCount() {
      return communityList.size();
    }
  }

  /**
   * Created without a Looper argument, so it uses the looper of the thread that constructs the
   * fragment, and handleMessage runs on that thread.
   */
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:        //选择完成后返回，更新当前选择的tv和清单中选择的位置
          showChooseCommunity(selectedCommunity,clickPosition);
          break;
      }
    }
  };

}
