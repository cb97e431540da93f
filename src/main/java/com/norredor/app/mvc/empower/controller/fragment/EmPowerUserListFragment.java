/*
 * Shows a paged, pull-to-refresh list of grantees for the current communityId. loadUserList posts
 * communityId and pageIndex to granteeListUrl. Page 1 replaces granteeList and later pages are
 * appended, and the adapter and Holder read that list directly. Pull-to-refresh restarts at page
 * 1, and load-more advances the page until a short page sets noMoreData. Each row can place a call
 * from its call icon. A long press opens one shared bottom dialog that can call or delete the
 * grantee, and a successful delete reloads from page 1.
 */
package com.norredor.app.mvc.empower.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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

import com.norredor.app.R;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeDelEmPowerUserBean;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeGetEmPowerUserListBean;
import com.norredor.app.mvc.empower.model.bean.out.NetOutGetEmPowerUserListBean;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DialogFactory;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.global.view.RisingFromBottomDialog;
import com.norredor.app.mvc.main.model.bean.other.RisingFromBottomDialogBuilderBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;
import com.norredor.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EmPowerUserListFragment extends BaseFragment implements RefreshCallback {
    private UserListAdapter adapter;

    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.ll_course_list)
    LinearLayout mLlCourseList;
    @BindView(R.id.rl_refrsh)
    RefreshLayout rlSearchCourses;

    /**
     * Becomes true once a page returns fewer than 10 entries. Only pull-to-refresh sets it back to
     * false.
     */
    private boolean noMoreData;
    /**
     * Pages start at 1, and the value in this field when loadUserList runs is the page requested.
     */
    private int pageIndex;
    /**
     * Created on the first long press and reused after that.
     */
    private Dialog dialog;
    /**
     * Created in initData before any load starts. Holds every page loaded so far, in order.
     */
    private List<NetOutGetEmPowerUserListBean.GranteeListBean> granteeList;

    /**
     * These three fields are written on each long press and read later by the dialog's buttons.
     */
    private String selectedPhone;
    private String selectedHouseId;
    private String selectedUserId;

    public static Bundle createArgs() {
        Bundle bundle = new Bundle();

        return bundle;
    }

    public static EmPowerUserListFragment newInstance(Bundle args) {
        EmPowerUserListFragment emPowerUserListFragment = new EmPowerUserListFragment();
        emPowerUserListFragment.setArguments(args);
        return emPowerUserListFragment;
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
        return R.layout.fragment_refresh_list;
    }

    /**
     * Callers set pageIndex before calling. Whether page 1 replaces the list or a later page is
     * appended is decided in handleUserList from the pageIndex current when the response arrives.
     */
    private void loadUserList() {
        httpPost(ApiUrls.granteeListUrl,
                new NetIncomeGetEmPowerUserListBean(communityId, pageIndex),
                new RequestCallback<NetOutGetEmPowerUserListBean>(activity) {
                    @Override
                    protected void onSuccess(NetOutGetEmPowerUserListBean o, String message) {
                        handleUserList(o, message);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();

                        // After both indicators are stopped, the empty label shows whenever
                        // granteeList has no rows, for example when the first page comes back
                        // empty.
                        stopRefreshing();

                        EmPowerUserListFragment.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (granteeList.size() == 0)
                                    mTvNoData.setVisibility(View.VISIBLE);
                                else mTvNoData.setVisibility(View.GONE);
                            }
                        });
                    }

                    // Called from onSuccess, so it calls super.onSuccess itself in place of that
                    // override.
                    protected void handleUserList(NetOutGetEmPowerUserListBean out, String message) {
                        super.onSuccess(out, message);

                        List<NetOutGetEmPowerUserListBean.GranteeListBean> granteeList = out.getGranteeList();
                        // The page size is taken to be 10. If page 3 returns 7 entries, the next
                        // load-more only shows load_more_finish. A page of exactly 10 leaves the
                        // flag false, so one more request is made, and it may return nothing.
                        if (granteeList.size() < 10) noMoreData = true;

                        // Page 1 clears the list before adding, so a refresh or a reload after a
                        // delete replaces the rows instead of duplicating them.
                        if (pageIndex == 1 && EmPowerUserListFragment.this.granteeList.size() > 0)
                            EmPowerUserListFragment.this.granteeList.clear();
                        EmPowerUserListFragment.this.granteeList.addAll(granteeList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initData(View view) {
        // The list and adapter must exist before refreshList below, because the request callbacks
        // and getCount read granteeList.
        granteeList = new ArrayList<>();
        adapter = new UserListAdapter(getActivity());
        rlSearchCourses.setListViewAdapter(adapter);
        rlSearchCourses.setColorSchemeResources(R.color.public_blue_ff00ddff,
                R.color.public_green_ff99cc00,
                R.color.public_orange_ffffbb33,
                R.color.public_red_ffff4444);
        rlSearchCourses.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skips the reload when the fragment is no longer attached, since the callback
                // uses activity and the views.
                if (isAdded()) {
                    pageIndex = 1;
                    noMoreData = false;
                    loadUserList();
                }
            }
        });
        rlSearchCourses.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Advances the page only while more data may exist.
                if (!noMoreData) {
                    pageIndex++;
                    loadUserList();
                } else {
                    ToastUtils.showToastShort(activity, getString(R.string.load_more_finish));
                    // No request is made on this path, so the load-more indicator is cleared here.
                    // Otherwise stopRefreshing would clear it.
                    rlSearchCourses.setLoading(false);
                }
            }
        });
        refreshList();
    }

    /**
     * Shows the refresh spinner and requests page 1. Unlike pull-to-refresh, it leaves noMoreData
     * as it is.
     */
    private void refreshList() {
        rlSearchCourses.setRefreshing(true);

        pageIndex = 1;
        loadUserList();
    }

    /**
     * Clears both the refresh and load-more indicators, whichever one started the request, and
     * redraws the list.
     */
    private void stopRefreshing() {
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
    public void onRefresh(int type) {
        if (!isAdded()) {
        }
    }

    /**
     * Bound to a recycled row view in getView. setData fills it from granteeList at the given
     * position.
     */
    class Holder {
        @BindView(R.id.iv_user_avatar)
        CircleImageView mIvUserAvatar;
        @BindView(R.id.iv_user_role)
        ImageView mIvUserRole;
        @BindView(R.id.tv_user_nickname)
        TextView mTvUserNickname;
        @BindView(R.id.iv_user_sex)
        ImageView mIvUserSex;
        @BindView(R.id.tv_user_true_name)
        TextView mTvUserTrueName;
        @BindView(R.id.tv_user_address)
        TextView mTvUserAddress;
        @BindView(R.id.tv_user_time)
        TextView mTvUserTime;
        @BindView(R.id.iv_call)
        ImageView mIvCall;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public void setData(int position) {
            final NetOutGetEmPowerUserListBean.GranteeListBean granteeListBean = granteeList.get(position);

            mTvUserNickname.setText(granteeListBean.getGranteeName());
            // The nickname appears in parentheses after the name.
            mTvUserTrueName.setText("(" + granteeListBean.getGranteeNickName() + ")");
            mTvUserAddress.setText(granteeListBean.getGrantHouseName());
            // Loads the avatar from its address when there is one. Otherwise it uses a drawable
            // chosen by the grantee's sex.
            if (!TextUtils.isEmpty(granteeListBean.getGranteeAvatar())) {
                ImageLoaderUtils.showDefaultUserAdminAvatar(granteeListBean.getGranteeAvatar(), mIvUserAvatar, granteeListBean.getGranteeSex());
            } else
                mIvUserAvatar.setImageResource(GlobalMethods.getOwnerAvatarDrawableId(granteeListBean.getGranteeSex()));
            mIvUserRole.setBackgroundResource(GlobalMethods.getOwnerRoleDrawableId(granteeListBean.getGranteeRoleID()));
            mIvUserSex.setImageResource(GlobalMethods.getOwnerSexDrawableId(granteeListBean.getGranteeSex()));
            // grantTime is multiplied by 1000 before formatting, so it is treated as seconds. For
            // example, 1,500,000,000 becomes 1,500,000,000,000 milliseconds.
            mTvUserTime.setText(granteeListBean.getGranteeRoleName() + "  于" + StringUtils.formatDate(granteeListBean.getGrantTime() * 1000L) + "授权");
            // Rows are recycled, so both listeners are replaced on every bind to capture the entry
            // for this position.
            mIvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAM", "Holder(onClick<302>):" + granteeListBean.getGranteePhone());
                    // openTel runs only when checkPermissionOrRequest returns true. Otherwise this
                    // tap dials nothing.
                    if (checkPermissionOrRequest(Manifest.permission.CALL_PHONE, 0))
                        GlobalMethods.openTel(activity, granteeListBean.getGranteePhone());
                }
            });
            rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Records this row's phone, house and user IDs and builds the dialog if
                    // needed. Returning true consumes the long press.
                    doDisplayRisingDialog(granteeListBean.getGranteePhone(), granteeListBean.getGrantHouseId(), granteeListBean.getGranteeID());
                    dialog.show();
                    return true;
                }
            });
        }
    }

    public void doDisplayRisingDialog(final String phone, final String houseId, final String userId) {
        // The dialog is built only once, so its buttons act on the most recently selected user
        selectedPhone = phone;
        selectedHouseId = houseId;
        selectedUserId = userId;
        // The third button is hidden. The first button calls the selected phone and the second
        // deletes the selected grant.
        if (dialog == null) {
            RisingFromBottomDialogBuilderBean builderBean = new RisingFromBottomDialogBuilderBean();
            builderBean.setType(12);
            builderBean.setVisibleBtnThird(false);
            builderBean.setBtnFirstText(getString(R.string.contact_user));
            builderBean.setBtnSecondText(getString(R.string.del_user));
            dialog = DialogFactory.getInstance().getDlg(12, activity);
            ((RisingFromBottomDialog) dialog).builder(builderBean, new RisingFromBottomDialog.RisingFromBottomDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    super.onCancel(dialog);
                }

                @Override
                public void onClickBtnFirst(Dialog dialog) {
                    super.onClickBtnFirst(dialog);

                    GlobalMethods.openTel(activity, selectedPhone);
                }

                @Override
                public void onClickBtnSecond(Dialog dialog) {
                    super.onClickBtnSecond(dialog);
                    deleteUser(selectedHouseId, selectedUserId);
                }
            });
        }
    }

    /**
     * Posts the house ID and user ID to delAuthorizeUrl. On success it reloads from page 1, which
     * replaces the list, while noMoreData keeps its current value.
     */
    private void deleteUser(String houseId, String userId) {
        httpPost(ApiUrls.delAuthorizeUrl,
                new NetIncomeDelEmPowerUserBean(houseId, userId),
                new RequestCallback<Object>(activity) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }

                    @Override
                    protected void onSuccess(Object o, String message) {
                        super.onSuccess(o, message);

                        pageIndex = 1;
                        loadUserList();
                    }
                });
    }

    /**
     * Has no list of its own and reads granteeList on every call, so each change to that list must
     * be followed by notifyDataSetChanged.
     */
    public class UserListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public UserListAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return granteeList.size();
        }

        @Override
        public Object getItem(int position) {
            return granteeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids are not stable once rows are inserted or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated and bound only when there is no view to recycle. A recycled
            // view brings back its Holder from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.unit_view_list_item_em_power_user,
                        null);
                holder = new Holder();
                // Fills the Holder's fields from the row view, so setData can use them.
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
