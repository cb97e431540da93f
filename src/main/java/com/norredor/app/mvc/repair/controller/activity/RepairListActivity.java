/*
 * Shows a user's repair orders in five swipeable status tabs (all, wait handling, already sent,
 * wait pay, wait comment) and handles what starts from them: creating a repair, opening an order's
 * details, calling an owner and refreshing the lists. initData builds the tabs and pager once the
 * views are bound. Fragments reach back through the public methods doUpdateRedDot,
 * doDisplayRisingDialog and sendGetRepairDetailsMsgPost. onRefresh fans a reload out to every
 * created tab fragment, and it runs after a child screen returns RESULT_OK or after an EventBus
 * repair event of type 1.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.RefreshCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DialogFactory;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.RisingFromBottomDialog;
import com.norredor.app.mvc.global.view.TitleIndicator;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetHouseNodePathListBean;
import com.norredor.app.mvc.main.model.bean.other.RisingFromBottomDialogBuilderBean;
import com.norredor.app.mvc.main.model.bean.out.OutGetUserRoomMsgListBean;
import com.norredor.app.mvc.repair.controller.fragment.RepairListAllFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListAlreadySentFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListWaitCommentFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListWaitHandlerFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListWaitPayFragment;
import com.norredor.app.mvc.repair.model.bean.income.NetIncomeRepairDetailsBean;
import com.norredor.app.mvc.repair.model.bean.other.RepairMsgEvent;
import com.norredor.app.mvc.repair.model.bean.out.OutRepairDetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class RepairListActivity extends AbsActivity implements ViewPager.OnPageChangeListener, RefreshCallback {


    @BindView(R.id.tv_title)
    TextView tvTitle;//导航标题title

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回箭头


    @BindView(R.id.iv_more)
    ImageView ivMore;//新建按钮
    @BindView(R.id.vp_pager_c)
    ViewPager vpPager;

    @BindView(R.id.ti_tab_bar_c)
    TitleIndicator tiPagerIndicator;

    private TitleIndicator.TabPagerAdapter pagerAdapter;
    private List<TitleIndicator.TabBean> tabs;

    /**
     * Never assigned in this class, so it keeps the default 0 and the pager opens on the first
     * (all) tab.
     */
    private int currentTab;

    /**
     * Read from shared preferences in initData; 0 or 1 also decides the title, whether the
     * new-repair button shows and, through GlobalMethods, which details URL is used.
     */
    private int roleId;

    /**
     * Community id passed to every tab fragment and to the house-node and new-repair requests.
     */
    private String communityId3;

    private TitleIndicator.TabBean tabAll;
    private TitleIndicator.TabBean tabWaitHandler;
    private TitleIndicator.TabBean tabAlreadySent;
    private TitleIndicator.TabBean tabWaitPay;
    private TitleIndicator.TabBean tabWaitComment;

    @Override
    protected int getLayoutId() {
        return R.layout.main_unit_ll_tab_view_pager;
    }

    /**
     * Registration sits in onStart, which can run many times per instance, so the isRegistered
     * check keeps EventBus from being asked to register the same subscriber twice, which it
     * rejects.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering only in onDestroy keeps events arriving while the activity is stopped in the
     * background, for example while a child screen is open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.v_statusbar)
    View vStatus;

    @Override
    protected void initData(Bundle parameter) {
        // Builds the UI; ButterKnife.bind must come before any bound view is touched, otherwise
        // tvTitle and ivMore are still null.
        tabs = new ArrayList<>();

        ButterKnife.bind(this);

        roleId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID");

        // The new-repair button stays hidden unless the role is 0 or 1.
        if (roleId == 1 || roleId == 0) {
            tvTitle.setText(R.string.repair);
            ivMore.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.repair_order);
        }

        communityId3 = sharedPrefs.getString("PUBLIC_STRING_COMMUNITY_ID");

        // Each TabBean's id equals its position in tabs (0 to 4), and doUpdateRedDot addresses
        // tabs by that position, not by the status value given to createArgs.
        tabAll = new TitleIndicator.TabBean(0, getString(R.string.state_all), RepairListAllFragment.class);
        tabAll.setArgs(RepairListAllFragment.createArgs(communityId3, 0, roleId));

        tabWaitHandler = new TitleIndicator.TabBean(1, getString(R.string.state_wait_handler), RepairListWaitHandlerFragment.class);
        tabWaitHandler.setArgs(RepairListWaitHandlerFragment.createArgs(communityId3, 1, roleId));

        tabAlreadySent = new TitleIndicator.TabBean(2, getString(R.string.state_aleady_sent), RepairListAlreadySentFragment.class);
        tabAlreadySent.setArgs(RepairListAlreadySentFragment.createArgs(communityId3, 2, roleId));

        tabWaitPay = new TitleIndicator.TabBean(3, getString(R.string.state_wait_pay), RepairListWaitPayFragment.class);
        tabWaitPay.setArgs(RepairListWaitPayFragment.createArgs(communityId3, 3, roleId));

        // 7 は待評価
        tabWaitComment = new TitleIndicator.TabBean(4, getString(R.string.state_wait_comment), RepairListWaitCommentFragment.class);
        tabWaitComment.setArgs(RepairListWaitCommentFragment.createArgs(communityId3, 7, roleId));

        tabs.add(tabAll);
        tabs.add(tabWaitHandler);
        tabs.add(tabAlreadySent);
        tabs.add(tabWaitPay);
        tabs.add(tabWaitComment);


        pagerAdapter = new TitleIndicator.TabPagerAdapter(this, getSupportFragmentManager(), tabs);

        vpPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, all five pages stay alive when off screen, so
        // their fragments are not torn down between swipes.
        vpPager.setOffscreenPageLimit(tabs.size());

        tiPagerIndicator.init(currentTab, tabs, vpPager);
        tiPagerIndicator.setOnPageChangeListener(this);
        tiPagerIndicator.setCurrentTab(currentTab);
    }

    /**
     * Request code 1 comes from the new-repair flow in ensureMsgDialog and 2 from the details
     * screen; either one returning RESULT_OK reloads every tab with mode 1, while other codes or a
     * cancelled result change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == RESULT_OK) {
                    onRefresh(1);
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Loading is shown here and again in the request's onStart; onFinally hides it whether
            // the request succeeds or fails.
            case R.id.iv_more:
                doShowLoading();
                ensureMsgDialog();
                break;
        }
    }


    /**
     * Fetches the user's house node paths for the community, and only when at least one exists
     * does it open NeedRepairActivity with request code 1, whose OK result triggers a refresh.
     */
    private void ensureMsgDialog() {
        httpPost(ApiUrls.boHouseNodePathUrl, new NetIncomeGetHouseNodePathListBean(communityId3), new RequestCallback<OutGetUserRoomMsgListBean>(this) {
            @Override
            protected void onSuccess(OutGetUserRoomMsgListBean data, String msg) {
                showHouseNodeList(data, msg);
            }

            @Override
            protected void onStart() {
                super.onStart();
                RepairListActivity.this.doShowLoading();
            }

            // Still runs the base onSuccess first; an empty or null path list ends with a toast
            // and no new screen.
            protected void showHouseNodeList(OutGetUserRoomMsgListBean data, String msg) {
                super.onSuccess(data, msg);
                if (data.getHouseNodePathList() == null || data.getHouseNodePathList().size() == 0) {
                    ToastUtils.showToastShort(RepairListActivity.this, RepairListActivity.this.getString(R.string.no_hose));
                    return;
                }
                RepairListActivity.this.startActivityForResult(NeedRepairActivity.getIntent(RepairListActivity.this, 0,
                                NeedRepairActivity.createBundle(data.getHouseNodePathList(), communityId3)
                        ),
                        1);
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                RepairListActivity.this.doDismissLoading();
            }
        });
    }


    /**
     * Public so tab fragments and the rising dialog can open an order; the endpoint comes from the
     * current role, and a successful response opens RepairDetailsActivity with request code 2.
     */
    public void sendGetRepairDetailsMsgPost(final int type, String repairId) {//获取报修详情并打开详情页

        httpPost(GlobalMethods.getLoadingRepairDetailsUrl(roleId), new NetIncomeRepairDetailsBean(repairId), new RequestCallback<OutRepairDetailsBean>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                RepairListActivity.this.doShowLoading();
            }

            @Override
            protected void onSuccess(OutRepairDetailsBean data, String msg) {
                showRepairDetails(data, msg);
            }

            // Server-side status failures show the server's own message, while transport or
            // parsing exceptions show a generic error_data text instead.
            @Override
            protected void onUnCatchStatus(int statusCode, String msg, String flag) {
                super.onUnCatchStatus(statusCode, msg, flag);
                ToastUtils.showToastShort(RepairListActivity.this, msg);
            }

            @Override
            protected void onException(Exception e, String ex) {
                super.onException(e, ex);
                ToastUtils.showToastShort(RepairListActivity.this, RepairListActivity.this.getString(R.string.error_data));
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                RepairListActivity.this.doDismissLoading();
            }

            protected void showRepairDetails(OutRepairDetailsBean data, String msg) {
                super.onSuccess(data, msg);
                data.getConversationStatusID();

                RepairListActivity.this.startActivityForResult(RepairDetailsActivity.getIntent(RepairListActivity.this, 0, data), 2);

            }
        });
    }


    /**
     * Page changes need no handling in this activity; these exist because it is registered as the
     * indicator's page listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Counts map to tab positions 1 to 4 (wait handler, already sent, wait pay, wait comment); the
     * all tab at 0 gets no badge. Work goes through runOnUiThread so callers on any thread can
     * update the indicator.
     */
    public void doUpdateRedDot(final int waitHandlerCount, final int alreadySentCount, final int waitPayCount, final int waitCommentCount) {

        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "TitleIndicator(doUpdateChildTips<256>):" + waitPayCount + ":" + waitCommentCount);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tiPagerIndicator.doUpdateChildTips(1, waitHandlerCount);
                tiPagerIndicator.doUpdateChildTips(2, alreadySentCount);
                tiPagerIndicator.doUpdateChildTips(3, waitPayCount);
                tiPagerIndicator.doUpdateChildTips(4, waitCommentCount);
            }
        });
    }

    /**
     * Forwards the refresh mode to each tab whose fragment exists and implements RefreshCallback;
     * tabs with no fragment yet are skipped rather than failing.
     */
    @Override
    public void onRefresh(int mode) {
        for (TitleIndicator.TabBean bean : tabs) {
            if (bean.getFragment() == null) {
                continue;
            } else {
                if (bean.getFragment() instanceof RefreshCallback) {
                    ((RefreshCallback) bean.getFragment()).onRefresh(mode);
                }
            }
        }
    }

    /**
     * Built once on first use and then reused for every order.
     */
    private Dialog risingDialog;

    // 弹窗按钮使用的当前报修单数据，每次显示时更新
    private String dialogRepairId;
    private String dialogTel;

    /**
     * The listener is created only on the first call, so it reads dialogRepairId and dialogTel
     * from fields set at the top of each call instead of capturing parameters, which would freeze
     * the first order's values. tel is the number dialled, while telNumber only fills the first
     * button's label. The second button, which fetches that order's details, shows only when type
     * is 1.
     */
    public void doDisplayRisingDialog(int type, final String repairId, final String tel, String telNumber) {
        dialogRepairId = repairId;
        dialogTel = tel;
        if (risingDialog == null) {
            RisingFromBottomDialogBuilderBean builderBean = new RisingFromBottomDialogBuilderBean();
            builderBean.setType(12);
            builderBean.setVisibleBtnThird(false);
            builderBean.setBtnFirstText(getString(R.string.contact_yz));
            builderBean.setBtnSecondText(getString(R.string.already_sent_work));

            // The same 12 goes to the factory and to the builder bean, so the dialog returned can
            // be cast to RisingFromBottomDialog below.
            risingDialog = DialogFactory.getInstance().getDlg(12, this);
            ((RisingFromBottomDialog) risingDialog).builder(builderBean, new RisingFromBottomDialog.RisingFromBottomDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    super.onCancel(dialog);

                }

                @Override
                public void onClickBtnFirst(Dialog dialog) {
                    super.onClickBtnFirst(dialog);
                    callRepairTel(dialogTel);
                }

                @Override
                public void onClickBtnSecond(Dialog dialog) {
                    super.onClickBtnSecond(dialog);
                    sendGetRepairDetailsMsgPost(1, dialogRepairId);
                }
            });
        }

        if (type == 1) {
            ((RisingFromBottomDialog) risingDialog).setBtnSecondVisible(true);
        } else {
            ((RisingFromBottomDialog) risingDialog).setBtnSecondVisible(false);
        }
        ((RisingFromBottomDialog) risingDialog).setBtnFirstText(String.format(getString(R.string.repair_contact_tel_tip), telNumber));

        risingDialog.show();
    }

    /**
     * 事件总线
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(RepairMsgEvent event) {
        // Only events of type 1 cause a reload; every other type is just logged.
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "REpairActivity(onEventMainThread<333>):onEventMainThread收到了消息：" + event.getType());
        if (event.getType() == 1) {
            onRefresh(1);
        }

    }

    /**
     * Dials through GlobalMethods.openTel with the number saved for the dialog's current order.
     */
    private void callRepairTel(String tel) {
        GlobalMethods.openTel(this, tel);
    }
}
