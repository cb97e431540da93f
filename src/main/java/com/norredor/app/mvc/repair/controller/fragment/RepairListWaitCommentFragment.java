/*
 * Shows a paged, pull-to-refresh list of repair conversations fetched over HTTP for one community
 * and role, and forwards row taps and long presses to RepairListActivity. Setup runs through
 * initView, which restores the ids, then initData, which creates conversationList and the adapter,
 * wires the swipe-refresh and load-more listeners and requests page 1. Each request callback
 * replaces or appends rows, rolls pageIndex back on failure, pushes counts to the activity and
 * finally toggles the empty view and stops both spinners. The adapter and Holder read
 * conversationList directly, so that list is state shared by the request code and the rows.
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

public class RepairListWaitCommentFragment extends BaseFragment implements RefreshCallback {
  /**
   * Filled by the view binding and must be bound before initData runs, since initData calls into
   * the refresh layout directly.
   */
  @BindView(R.id.rl_refrsh)
  RefreshLayout rlSearchCourses;
  private RepairListAdapter adapter;
  private List<YzRepairListBean.ConversationInfoListBean> conversationList;
  private String communityId;
  private int statusId;
  private int roleId;
  /**
   * Set once a page returns fewer entries than a full page, and cleared only by a refresh that
   * restarts at page 1; while set, load-more sends no request.
   */
  private boolean noMoreData;
  /**
   * The 1-based page to request next; onLoad increments it before the request and the failure
   * handlers step it back, so after a failed page 3 it returns to 2.
   */
  private int pageIndex;
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;

  /**
   * The keys here must match those read in initView and written in onSaveInstanceState; roleId
   * later selects the request url.
   */
  public static Bundle createArgs(String communityId, int statusId, int roleId) {
    Bundle args = new Bundle();
    args.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
    args.putInt("statusID", statusId);
    args.putInt("PUBLIC_STRING_ROLE_ID", roleId);
    return args;
  }

  public static RepairListWaitCommentFragment newInstance(Bundle args) {
    RepairListWaitCommentFragment fragment = new RepairListWaitCommentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Saved state wins over the arguments. With neither present, only a toast is shown,
    // communityId stays null and both ints stay 0.
    if (savedInstanceState != null) {
      communityId = savedInstanceState.getString("PUBLIC_STRING_COMMUNITY_ID");
      statusId = savedInstanceState.getInt("statusID");
      roleId = savedInstanceState.getInt("PUBLIC_STRING_ROLE_ID");
    } else if (getArguments() != null) {
      communityId = getArguments().getString("PUBLIC_STRING_COMMUNITY_ID");
      statusId = getArguments().getInt("statusID");
      roleId = getArguments().getInt("PUBLIC_STRING_ROLE_ID");
    } else {
      ToastUtils.showToastShort(activity, getString(R.string.error_data));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("PUBLIC_STRING_COMMUNITY_ID", communityId);
    outState.putInt("statusID", statusId);
    outState.putInt("PUBLIC_STRING_ROLE_ID", roleId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_refresh_list;
  }

  /**
   * Runs after initView, so communityId and roleId are set before the first request;
   * conversationList is created here and must exist before any callback or adapter call reads it.
   */
  @Override
  protected void initData(View convertView) {
    conversationList = new ArrayList<>();
    adapter = new RepairListAdapter(getActivity());
    rlSearchCourses.setListViewAdapter(adapter);
    rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00,
        R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
    rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Ignored when the fragment is not attached; otherwise restarts at page 1 and clears
        // noMoreData so load-more works again.
        if (isAdded()) {
          pageIndex = 1;
          noMoreData = false;
          loadRepairList();
        }
      }
    });
    rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        // Example: page 1 returns 10 rows, so pulling up requests page 2. A shorter page sets
        // noMoreData, and the next pull only shows a toast and hides the loading indicator itself,
        // because no request will reach finishRefreshing.
        if (!noMoreData) {
          pageIndex++;
          loadRepairList();
        } else {
          ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
          rlSearchCourses.setLoading(false);
        }
      }
    });
    // The spinner is shown before the first request, and this class's onFinally handler hides it
    // through finishRefreshing.
    rlSearchCourses.setRefreshing(true);
    pageIndex = 1;
    loadRepairList();
  }

  private void loadRepairList() {
    // Requests page pageIndex (1-based) of status 7; the page size is the bean's default 10.
    String url = GlobalMethods.getLoadingRepairListUrl(roleId);
    NetIncomeRepairListBean requestEntity = new NetIncomeRepairListBean(
        communityId, pageIndex, 7
    );
    httpPost(url, requestEntity, new RequestCallback<YzRepairListBean>(activity) {
      @Override
      protected void onSuccess(YzRepairListBean result, String message) {
        onRepairListSuccess(result, message);
      }

      @Override
      protected void onStart() {
        super.onStart();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onStart<117>):" + "onStart");
      }

      @Override
      protected void onUnCatchStatus(int code, String message, String result) {
        super.onUnCatchStatus(code, message, result);
        if (pageIndex > 1) {
          pageIndex--;
        }
      }

      // On page 1 existing rows are replaced, so a refresh does not duplicate them; later pages
      // are appended, e.g. pages 1 and 2 of 10 rows each give 20 rows.
      protected void onRepairListSuccess(YzRepairListBean result, String message) {
        super.onSuccess(result, message);
        // fewer than 10 entries means there is no further page
        if (result.getConversationInfoList().size() < 10) {
          noMoreData = true;
        }
        if (pageIndex == 1 && conversationList.size() > 0) {
          conversationList.clear();
        }
        conversationList.addAll(result.getConversationInfoList());
        adapter.notifyDataSetChanged();
        updateRedDot(result.getAssignCount(), result.getProcessingCount(),
            result.getPrepayCount(), result.getPrecommentCount());
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM",
            "RepairListAllFragment(onSuccess<123>):" + result.getConversationInfoList().size() + ":" + conversationList.size());
      }

      @Override
      protected void onException(Exception exception, String msg) {
        super.onException(exception, msg);
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "RepairListAllFragment(onException<158>):" + exception);
        if (pageIndex > 1) {
          pageIndex--;
        }
      }

      @Override
      protected void onFinally() {
        super.onFinally();
        // Reflects the whole list rather than the last response, so a failed page 2 keeps the rows
        // already shown.
        if (conversationList.size() == 0) {
          mTvNoData.setVisibility(View.VISIBLE);
        } else {
          mTvNoData.setVisibility(View.GONE);
        }
        finishRefreshing();
      }
    });
  }

  /**
   * Posts to the UI thread, so the call works whichever thread the callback runs on; nothing
   * happens when the host is not a RepairListActivity.
   */
  private void updateRedDot(int assignCount, int processingCount, int prepayCount, int precommentCount) {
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
   * Stops both the swipe spinner and the load-more indicator, since either one may have started
   * the request, and redraws the list on the UI thread.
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
  public void onRefresh(int messageID) {
    if (!isAdded()) {
      return;
    }
    // Only bits 1 and 8 trigger a reload: messageID 8 or 9 restarts at page 1, while 2 or 4 is
    // ignored.
    if ((messageID & (1 | 8)) > 0) {
      rlSearchCourses.setRefreshing(true);
      pageIndex = 1;
      noMoreData = false;
      loadRepairList();
    }
  }

  /**
   * Holds one row's views; it is bound once per inflated row and reused through the view's tag,
   * and setData reads the fragment's conversationList by position.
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
      YzRepairListBean.ConversationInfoListBean info = conversationList.get(position);
      // Shows the first attachment's thumbnail; with no attachments or an empty thumb path the
      // default image is set, so a recycled row never keeps an earlier picture.
      if (info.getConversationAffixInfoList().size() == 0) {
        ivAvatar.setImageResource(R.drawable.default_thumb_160);
      } else {
        String thumb = info
            .getConversationAffixInfoList()
            .get(0)
            .getThumb();
        if (!TextUtils.isEmpty(thumb)) {
          ImageLoaderUtils.showRepairPic(thumb, ivAvatar);
        } else {
          ivAvatar.setImageResource(R.drawable.default_thumb_160);
        }
      }
      // Explicitly clearing the text keeps a recycled row from showing the previous row's content.
      if (!TextUtils.isEmpty(info.getConversationContent())) {
        tvContent.setText(info.getConversationContent());
      } else {
        tvContent.setText("");
      }
      if (!TextUtils.isEmpty(info.getHouseNodePath())) ;
      tvAddress.setText(info.getHouseNodePath());
      // The status label and its look come from GlobalMethods, keyed by the row's status id.
      GlobalMethods.setRepairStatusView(activity, tvRepairStatus, info.getConversationStatusID());
      tvRecordTime.setText(DateTimeUtils.doFormatDateToYMDHmSs(info.getConversationCreateTime()));
      mLlItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Overwrites the fragment's statusId with the tapped row's status, which
          // onSaveInstanceState then saves in place of the value from the arguments.
          statusId = conversationList.get(position).getConversationStatusID();
          if (activity instanceof RepairListActivity) {
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "Holder(onClick<255>):" + statusId);
            ((RepairListActivity) activity).sendGetRepairDetailsMsgPost(statusId, String.valueOf(conversationList.get(position).getConversationID()));
          }
        }
      });
      mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          if (roleAdId != 3 && roleId == 2) {
            ((RepairListActivity) activity).doDisplayRisingDialog(info.getConversationStatusID(), String.valueOf(conversationList.get(position).getConversationID()),
                conversationList.get(position).getConversationContactPhone(), conversationList.get(position).getConversationContactName());
          }

          // Returning true consumes the long press, so the view does not also deliver
          // the click afterwards.
          return true;
        }
      });
    }
  }

  /**
   * A list adapter backed directly by the fragment's conversationList; it holds no copy, so
   * notifyDataSetChanged must follow every change to that list.
   */
  public class RepairListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public RepairListAdapter(Activity activity) {
      this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
      return conversationList.size();
    }

    @Override
    public Object getItem(int position) {
      return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The id is the position, so ids are not stable across a refresh that replaces rows.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder;
      // Rows are inflated and bound only once; recycled views reuse the Holder stored in their
      // tag, and setData rewrites each field, so nothing from an earlier row stays visible.
      if (null == convertView) {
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
}
