/*
 * Shows, in a pull-to-refresh list, the grantors returned for the current community, loading them
 * from the server page by page. initData builds the empty list and adapter, hooks swipe-refresh
 * and load-more, then starts the first load. Each load posts communityId and pageIndex and adds
 * the returned page to grantorList. That list is shared by the adapter, which sizes the ListView
 * from it, and by Holder, which fills each row from it. pageIndex and noMoreData must be reset
 * together before a reload from page one, as refreshList and the swipe listener do.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetGrantorListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetGrantorListBean;
import com.norredor.app.utils.ActivityUtils;
import com.norredor.app.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主模块：授权给我的人的列表
 */
public class YzPowerMeListFragment extends BaseFragment implements BackPressedCallback, RefreshCallback {

  @BindView(R.id.rl_title_item)
  RelativeLayout mRlTitleItem;
  @BindView(R.id.v_statusbar)
  View mVStatusbar;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.iv_title)
  ImageView mIvTitle;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.rl_refrsh)
  RefreshLayout rlSearchCourses;
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;
  @BindView(R.id.lv_content)
  ListView mLvContent;
  @BindView(R.id.ll_course_list)
  LinearLayout mLlCourseList;

  /**
   * Created in initData; it must exist before any request finishes, because the request callbacks
   * call notifyDataSetChanged on it.
   */
  private PowerMeAdapter adapter;
  /**
   * Set once a page shorter than ten items arrives; load-more then only shows a toast until a
   * refresh resets it.
   */
  private boolean noMoreData;
  private List<NetOutGetGrantorListBean.GrantorListBean> grantorList;
  /**
   * 1-based page number sent with each request; load-more raises it before sending, and a failed
   * load lowers it back.
   */
  private int pageIndex;

  public static Bundle createArgs() {
    Bundle args = new Bundle();
    return args;
  }

  public static YzPowerMeListFragment newInstance(Bundle args) {
    YzPowerMeListFragment fragment = new YzPowerMeListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_refresh_list_and_ad;
  }

  /**
   * Only the back arrow is handled here; it acts like the system back key.
   */
  @OnClick({R.id.iv_back})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      default:
        break;
    }
  }

  private void loadGrantorList() {
    httpPost(ApiUrls.grantorListUrl,
        new NetIncomeGetGrantorListBean(communityId, pageIndex),
        new RequestCallback<NetOutGetGrantorListBean>(activity) {
          // Each load builds a new callback, so this flag only tells onFinally whether this
          // particular request's page arrived.
          private boolean loaded;

          @Override
          protected void onSuccess(NetOutGetGrantorListBean t, String message) {
            handleGrantorList(t, message);
            loaded = true;
          }

          @Override
          protected void onStart() {
            super.onStart();
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RepairListAllFragment(onStart<117>):onStart");
          }

          /**
           * 处理获取授权人列表后更新界面
           */
          protected void handleGrantorList(NetOutGetGrantorListBean t,
                                           String message) {
            // 成功时
            super.onSuccess(t, message);
            // Page size is taken as ten: a page of 7 marks the end. A full page of 10 leaves
            // load-more enabled even if it was the last, so the next load gets an empty page and
            // marks the end then.
            if (t.getGrantorList().size() < 10) {
              noMoreData = true;
            }
            // A page-one result replaces the list, so a refresh does not append a second copy of
            // what was already shown.
            if (pageIndex == 1 && grantorList.size() > 0) {
              grantorList.clear();
            }
            grantorList.addAll(t.getGrantorList());
            //刷新数据
            adapter.notifyDataSetChanged();
          }

          @Override
          protected void onUnCatchStatus(int status, String message, String unCatchData) {
            super.onUnCatchStatus(status, message, unCatchData);
          }

          @Override
          protected void onFinally() {
            super.onFinally();
            // Undoes the increment made by load-more when the page did not arrive: if loading page
            // 3 fails, pageIndex goes back to 2 and the next pull asks for 3 again. Page 1 is
            // never lowered.
            if (!loaded && pageIndex > 1) {
              pageIndex--;
            }
            // Spinners are stopped and the empty-data text is set from the list as it now is,
            // whether or not this request loaded a page.
            finishRefreshing();
            if (grantorList.size() == 0) {
              mTvNoData.setVisibility(View.VISIBLE);
            } else {
              mTvNoData.setVisibility(View.GONE);
            }
          }

          @Override
          protected void onException(Exception e, String unCatchData) {
            super.onException(e, unCatchData);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "RepairListAllFragment(onException<158>):" + e);
          }
        });
  }

  @Override
  protected void initData(View rootView) {
    // grantorList and adapter are created before the listeners and refreshList are set up, since
    // every load callback touches both.
    mTvTitle.setText(R.string.power_me_yz);
    grantorList = new ArrayList<>();
    adapter = new PowerMeAdapter(getActivity());
    rlSearchCourses.setListViewAdapter(adapter);
    rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff, R.color.public_green_ff99cc00,
        R.color.public_orange_ffffbb33, R.color.public_red_ffff4444);
    rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Skips the load when the fragment is no longer attached, since the callback updates this
        // fragment's views.
        if (isAdded()) {
          pageIndex = 1;
          noMoreData = false;
          loadGrantorList();
        }
      }
    });
    rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        if (!noMoreData) {
          pageIndex++;
          loadGrantorList();
        } else {
          // At the end of the data no request runs to call finishRefreshing, so the load spinner
          // must be cleared here.
          ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
          rlSearchCourses.setLoading(false);
        }
      }
    });
    refreshList();
  }

  /********************************
   * 刷新相关
   ******** Start *****************/

  private void refreshList() {
    // Shows the spinner for the first load, which is not started by a swipe.
    rlSearchCourses.setRefreshing(true);
    pageIndex = 1;
    noMoreData = false;
    loadGrantorList();
  }

  /**
   * 完成刷新
   */
  private void finishRefreshing() {
    // Posted to the UI thread so it can be called from any callback thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // 结束刷新动画
        rlSearchCourses.setRefreshing(false);
        rlSearchCourses.setLoading(false);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onRefresh(int code) {
    if (isAdded()) {
      // 刷新自己
      if ((code & (1 | 2)) > 0) {
        refreshList();
      }
    }
  }

  /********************************
   * 刷新相关
   ******** End *****************/

  @Override
  public boolean onBackPressed() {
    // Returns true in every case, so back is always consumed here; the host hides this fragment
    // only when it is a MainActivity.
    if (isActivityOfClass(MainActivity.class)) {
      ((MainActivity) activity).displayPowerMeYzFragment(false);
    }
    return true;
  }


  /**
   * Row view holder; created once per inflated row, kept as the row's tag, then refilled for each
   * position that row shows.
   */
  class Holder {
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_user_role)
    ImageView mIvUserRole;
    @BindView(R.id.tv_user_nick_name)
    TextView mTvUserNickName;
    @BindView(R.id.tv_user_true_name)
    TextView mTvUserTrueName;
    @BindView(R.id.tv_wy_name)
    TextView mTvWyName;
    @BindView(R.id.tv_wy_name_bottom)
    TextView mTvWyNameBottom;
    @BindView(R.id.tv_wy_name_bottom_time)
    TextView mTvWyNameBottomTime;

    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;

    public void setData(int position) {
      // position comes straight from getView, so it must be within grantorList's current size.
      final NetOutGetGrantorListBean.GrantorListBean bean =
          grantorList.get(position);
      long grantTime = bean.getGrantTime();
      String grantorName = bean.getGrantorName();
      String grantorNickName = bean.getGrantorNickName();
      int grantorSex = bean.getGrantorSex();
      int grantorRoleID = bean.getGrantorRoleID();
      String grantorRoleName = bean.getGrantorRoleName();
      final String phone = bean.getGrantorPhone();
      String grantHouseName = bean.getGrantHouseName();
      String grantTimeStr = DateTimeUtils.doFormatTimeToYMDDateStr(grantTime);
      ImageLoaderUtils.showDefaultUserAdminAvatar(bean.getGrantorAvatar(),
          mIvUserAvatar, grantorSex);
      mTvWyName.setText("物业名字 " + grantHouseName);
      mIvUserRole.setBackgroundResource(GlobalMethods
          .getOwnerRoleDrawableId(grantorRoleID));
      mTvUserNickName.setText(grantorName);
      mTvUserTrueName.setText("(" + grantorNickName + ")");
      // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
      // size first; without that the sex icon would not appear.
      Drawable nav_up = activity.getResources().getDrawable(
          ActivityUtils.getOwnerSexDrawableId(grantorSex));
      nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
      mTvUserNickName.setCompoundDrawables(null, null, nav_up, null);
      mTvWyNameBottom.setText(grantorRoleName);
      mTvWyNameBottomTime.setText("于" + grantTimeStr + "授权");
      // A new listener replaces the old one on every refill, so a recycled row dials the phone of
      // the item it now shows; an empty phone number does nothing.
      mRlItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!TextUtils.isEmpty(phone)) {
            GlobalMethods.openTel(activity, phone);
          }
        }
      });
    }
  }


  public class PowerMeAdapter extends BaseAdapter {
    private LayoutInflater inflater;


    public PowerMeAdapter(Activity activity) {
      this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
      return grantorList.size();
    }

    @Override
    public Object getItem(int position) {
      return grantorList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id, so ids are not stable across reloads.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder;
      // Inflate and bind only for a new row; recycled rows reuse the Holder stored in their tag.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.view_item_yx_power_me, null);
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
