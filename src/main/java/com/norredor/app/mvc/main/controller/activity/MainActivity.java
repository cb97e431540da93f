/*
 * Runs the app's two-tab main screen, lays detail screens over it, and drives a Bluetooth LE
 * door-unlock flow plus the red-packet, authorization, recharge and open-record network calls. A
 * tap on the unlock button checks that openable doors are known, that the adapter is on and that
 * location permission is granted. It then starts an LE scan guarded by a 5-second timeout task; a
 * matching device is connected through the bound BluetoothLeService. The service's result
 * broadcast stops the animation, caches the MAC and uploads the open record. The scan callback,
 * the timeout task and the receiver share the door map, the cached and current MAC, the success
 * flag and the handler. The service and receiver are bound in onResume and released in onPause,
 * and later methods rely on the handler, door map and tab arrays that initData builds.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.mvc.LocationInitializer;
import com.norredor.app.mvc.bluetooth.controller.utils.BluetoothLeService;
import com.norredor.app.mvc.bluetooth.controller.utils.TrudianDeviceFilter;
import com.norredor.app.mvc.empower.model.bean.income.NetIncomeEmPowerBean;
import com.norredor.app.mvc.empower.model.bean.out.NetOutGetEmPowerScanCodeBean;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.TabSwitchCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.NetworkUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.net.RootJson;
import com.norredor.app.mvc.global.view.TmpAuthCodeDialog;
import com.norredor.app.mvc.main.controller.fragment.AbortMeFragment;
import com.norredor.app.mvc.main.controller.fragment.EntranGuardRecordDetailsFragment;
import com.norredor.app.mvc.main.controller.fragment.EntranGuardRecordListFragment;
import com.norredor.app.mvc.main.controller.fragment.HelpCenterFragment;
import com.norredor.app.mvc.main.controller.fragment.HomePageFragment;
import com.norredor.app.mvc.main.controller.fragment.MoreSettingFragment;
import com.norredor.app.mvc.main.controller.fragment.MyPointRecordFragment;
import com.norredor.app.mvc.main.controller.fragment.MyWyHouseFragment;
import com.norredor.app.mvc.main.controller.fragment.NoYzFragment;
import com.norredor.app.mvc.main.controller.fragment.PersonFragment;
import com.norredor.app.mvc.main.controller.fragment.QrCodeScanFragment;
import com.norredor.app.mvc.main.controller.fragment.ShareAppFragment;
import com.norredor.app.mvc.main.controller.fragment.YzCommunityListFragment;
import com.norredor.app.mvc.main.controller.fragment.YzHomePageFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPowerMeListFragment;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeBaseBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeGetTempAuthCodeListBean;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeUploadeAcLogBean;
import com.norredor.app.mvc.main.model.bean.other.CommunityMsgEvent;
import com.norredor.app.mvc.main.model.bean.out.NetOutEntranGuardRecordListBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetNeweaseCommunityMsgBean;
import com.norredor.app.mvc.main.model.bean.out.NetOutGetTempAuthCodeListBean;
import com.norredor.app.mvc.main.model.bean.out.OutUserPointsBean;
import com.norredor.app.mvc.main.model.bean.table.OutAcListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutDoorOpenRecordTable;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketDialogFragment;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketResultDetailsFragment;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketResultListFragment;
import com.norredor.app.mvc.redpacket.model.bean.income.NetIncomeActivieRedPacketBean;
import com.norredor.app.mvc.redpacket.model.bean.income.NetIncomeGetRedPacketListBean;
import com.norredor.app.mvc.redpacket.model.bean.out.NetPostRedPacketBean;
import com.norredor.app.mvc.redpacket.model.bean.out.OutRedPacketBean;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AbsActivity implements TabSwitchCallback {

    /**
     * Index into fragments and tabButtons of the tab now shown: 0 is home and 1 is person; it
     * starts at 0 to match the home fragment that initData leaves visible.
     */
    private int currentTabIndex;    //当前tab的下标
    /**
     * Tab index chosen by the last onTabClicked; a view id that matches neither tab leaves it
     * unchanged.
     */
    private int selectedTab;     //点击tab的下标
    private HelpCenterFragment helpCenterFragment;

    private boolean isFirstLogin;//是否首次登陆
    /**
     * Role read from prefs in initData. The code treats 0 as having no community, gives 1 red
     * packets and person refreshes, and skips red-packet activation and log upload for 2.
     */
    private int roleId;
    private List<OutCommunityListItemInfoTable> communityList;

    private RedPacketDialogFragment redPacketDialogFragment;
    private RedPacketResultDetailsFragment redPacketResultDetailsFragment;
    private RedPacketResultListFragment redPacketResultListFragment;
    /**
     * While true, the next successful red-packet query only refreshes the badge count and clears
     * this flag instead of popping the draw dialog; initData and onCommunityChanged set it.
     */
    private boolean needRefreshRedPacket;

    private List<OutRedPacketBean.HongbaoListBean> redPacketList;
    public int notPostRedPacketCount;//未开启的红包数量
    /**
     * Keys are door app ids from the door table and values are "nodeId,acId" strings, which the
     * success receiver splits back apart.
     */
    private Map<String, String> doorAcMap;/**可以开门的门口机的ap地址与设备编号*/

    /**
     * Set in onPause and cleared in onStart, onRestart and onResume; setUnlockLoading reads it to
     * skip vibrating while the activity is paused.
     */
    private boolean isPaused;
    private YzCommunityListFragment yzCommunityListFragment;

    private NoYzFragment noYzFragment;
    /**
     * Index of the current community in communityList, loaded from prefs and passed to the chooser
     * so it can mark the selected row.
     */
    private int communityNamePosition;
    private MoreSettingFragment moreSettingFragment;
    private ShareAppFragment shareAppFragment;
    private AbortMeFragment abortMeFragment;
    private QrCodeScanFragment qrCodeScanFragment;
    private YzPowerMeListFragment powerMeYzFragment;

    private MyWyHouseFragment myWyHouseFragment;
    private MyPointRecordFragment myPointRecordFragment;
    private EntranGuardRecordListFragment entranceGuardListFragment;
    private EntranGuardRecordDetailsFragment entranceGuardDetailsFragment;
    private boolean doorFound;//是否找到门口机
    private String currentBleMac;//当前连接的mac
    private String cachedBleMac;//上一次成功连接mac
    /**
     * Record taken from the success broadcast and filled in with the door's node and ac ids before
     * it is saved or uploaded.
     */
    private OutDoorOpenRecordTable openRecord;

    /**
     * Null until onServiceConnected and set back to null in onPause, so every use is null-checked.
     */
    private BluetoothLeService bluetoothLeService;//蓝牙连接服务
    /**
     * Cleared before each unlock attempt and set by the success broadcast; the timeout task reads
     * it to decide whether to tear down.
     */
    private boolean openSucceeded;//开门结果
    private BluetoothAdapter bluetoothAdapter;//本地蓝牙适配器
    /**
     * Created in initData; carries the open timeout and the short delayed tasks (door load, scan
     * result, red-packet re-query).
     */
    private Handler handler;
    /**
     * Start and end times are used only to log how long an unlock took.
     */
    private long openStartTime;
    private long openEndTime;
    @BindView(R.id.tv_lock_bluetooth)
    TextView tvLockBluetooth;
    @BindView(R.id.nav_owner_unlock_loading)
    ImageView ivNavUnlockLoading;
    @BindView(R.id.v_statusbar)
    View mVStatusbar;

    // 不需要状态保存的对象
    private FragmentManager fragmentManager;
    /**
     * Index 0 is the home fragment and 1 the person fragment, in the same order as tabButtons.
     */
    private Fragment[] fragments;
    private Button[] tabButtons;
    private Fragment homeFragment;
    private Fragment personFragment;


    /**
     * Posted 5000 ms after an unlock starts, and removed when a result broadcast arrives or in
     * onPause. When it runs with no success recorded, it stops the scan, drops the GATT link, ends
     * the animation and shows a timeout toast.
     */
    private Runnable openTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Tag and message go only to the debug log.
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(run<183>):执行超时函数");
            // The receiver normally removes this task first; the check still guards a success that
            // arrived without that removal taking effect.
            if (!openSucceeded) {
                setLeScanning(false);
                //超时断开
                disconnectDoor();
                setUnlockLoading(false);//停止动画
                ToastUtils.showToastShort(MainActivity.this, getString(R.string.open_door_time_out));
                //删除上次缓存的地址
                if (!TextUtils.isEmpty(cachedBleMac)) {
                    sharedPrefs.getEditor().remove("KEY_STRING_USER_BLE_MAC").apply();
                    cachedBleMac = "";
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(run<333>):删除了缓存地址");
                }
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(run<350>):超时关闭的");
                // Cleared so the success comparison in the receiver does not reuse the address
                // from the failed attempt.
                currentBleMac = "";
            }
        }
    };

    /**
     * Sets a reconnect count of 5 on the service before asking it to connect to the MAC; if the
     * service is not bound yet or was released in onPause, the request is only logged and no
     * connection is tried.
     */
    private void connectDoor(String address) {
        if (bluetoothLeService != null) {
            bluetoothLeService.setReconnectCount(5);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onResume<271>):Connect request result=" + bluetoothLeService.connect(address));
        } else {
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(connectDoor<350>):服务没开");
        }
    }

    /**
     * Does nothing when the service is unbound, so a timeout after onPause cannot reach a released
     * service.
     */
    private void disconnectDoor() {
        if (bluetoothLeService != null) {
            bluetoothLeService.disconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is fetched on every resume and can be null on hardware without Bluetooth;
        // checkBleSupport rejects that case before scanning.
        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        isPaused = false;
        Intent intent = new Intent(this, BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed; the instance arrives later in
        // serviceConnection, so bluetoothLeService can still be null right after this call. The
        // two prints only mark whether the bind request was accepted.
        if (bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            System.out.println("---------------");
        } else {
            System.out.println("===============");
        }
        // Registered on every resume and unregistered in onPause, so registrations stay paired one
        // to one.
        registerReceiver(bleReceiver, createGattIntentFilter());
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX_CURRENT", "MainActivity(onResume<363>):重新绑定");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        isPaused = false;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX_CURRENT", "MainActivity(onRestart<369>):");
    }

    @Override
    protected void onStart() {
        super.onStart();
        isPaused = false;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX_CURRENT", "MainActivity(onStart<374>):");
        // onStart runs each time the screen becomes visible, and EventBus throws if a subscriber
        // registers twice, hence the check; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the launch intent with the first-login flag that initData reads when no saved state
     * exists.
     */
    public static Intent getIntent(Context context, boolean isFirstLogin) {
        Intent intent = IntentUtils.getIntent(context, MainActivity.class);
        intent.putExtra("EXTRA_STRING_IS_FIRST_LOGIN", isFirstLogin);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // On recreation initData reads the flag from this bundle rather than from the launch
        // intent.
        outState.putBoolean("EXTRA_STRING_IS_FIRST_LOGIN", isFirstLogin);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_ll_app_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable-Bluetooth prompt started from onClick. A cancel shows a
        // toast and any other result starts opening at once, without going through the
        // location-permission check.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            ToastUtils.showToastShort(this, getString(R.string.ble_lose));
        } else if (requestCode == 1) {
            doOpenDoor();
        }
    }

    /**
     * Stamps the start time, then on the UI thread confirms LE support and enters the opening
     * state. When support is missing, checkBleSupport shows its own toast and this method shows a
     * second one.
     */
    private void doOpenDoor() {
        openStartTime = System.currentTimeMillis();
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(doOpenDoor<359>):开始开门" + openStartTime);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (checkBleSupport()) {
                    setOpeningState(true);
                } else {
                    ToastUtils.showToastShort(MainActivity.this, getString(R.string.ble_no_use));
                }
            }
        });
    }

    /**
     * 设置正在开门的状态，等待开启或者超时后结束状态
     * @param open 是否是打开状态
     */
    private void setOpeningState(boolean open) {
        if (open) {
            // The timeout is posted before the scan starts, so any attempt, including one that
            // never finds a device, is cut off after 5 seconds.
            handler.postDelayed(openTimeoutTask, 5000);
            setLeScanning(true);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(scanLeDevice<545>):启动动画");
            setUnlockLoading(true);//启动动画
        } else {
            // The off branch neither cancels the timeout nor disconnects; onPause removes the
            // timeout itself right after this call.
            setLeScanning(false);
            setUnlockLoading(false);//停止动画
        }
    }

    /**
     * Uses the same callback instance for start and stop so stopLeScan can match the running scan;
     * it reads bluetoothAdapter directly and so depends on the adapter having been obtained.
     */
    private void setLeScanning(boolean s) {
        if (s) {
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * 设置开门动画显示效果
     * @param loading true为显示动画
     */
    private void setUnlockLoading(boolean loading) {
        if (loading) {
            tvLockBluetooth.setEnabled(false);
            ivNavUnlockLoading.setVisibility(View.VISIBLE);
            Animation translate = AnimationUtils.loadAnimation(MainActivity.this, R.anim.unlock_loading);
            ivNavUnlockLoading.startAnimation(translate);
        } else {
            tvLockBluetooth.setEnabled(true);
            ivNavUnlockLoading.clearAnimation();
            // Every end of loading, whether from success, failure, timeout or pause, calls
            // setInNeedReConnect(false) on the bound service.
            if (null != bluetoothLeService) {
                bluetoothLeService.setInNeedReConnect(false);
            }
            ivNavUnlockLoading.setVisibility(View.GONE);
            // onPause sets isPaused before it calls setOpeningState(false), so stopping on pause
            // ends the animation without vibrating.
            if (!isPaused) {
                GlobalMethods.vibrator(MainActivity.this);//震动
            }
        }
    }

    /**
     * 设备是否支持低功耗蓝牙
     */
    private boolean checkBleSupport() {
        // Fails when either the system lacks the LE feature or no adapter was obtained, and shows
        // a toast before returning false.
        boolean result = true;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || null == bluetoothAdapter) {
            ToastUtils.showToastShort(this, getString(R.string.current_device_no_use));
            result = false;
        }
        return result;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Reads prefs and the stored community table, builds the two tab fragments, and sets up
        // the handler that the unlock and red-packet code later depend on.
        LocationInitializer.getInstance().doInitLocationInfo();
        doorAcMap = new HashMap<>();
        communityNamePosition = sharedPrefs.getInt("PUBLIC_STRING_COMMUNITY_NAME_POSITION");
        // A non-empty cached MAC makes the scan callback connect straight to that address on the
        // first scan result.
        cachedBleMac = sharedPrefs.getString("KEY_STRING_USER_BLE_MAC");
        sharedPrefs.put("PUBLIC_KEY_STRING_IS_LOGINED", true);
        handler = new Handler();
        // The door table is read 200 ms later, so an unlock tap inside that window finds doorAcMap
        // empty and shows the no-door toast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDoorList();
            }
        }, 200);
        needRefreshRedPacket = true;
        Beta.checkUpgrade(false,false);
        // Saved state wins over the intent extra; a fresh launch without the extra counts as not
        // first login.
        if (savedInstanceState != null) {
            isFirstLogin = savedInstanceState.getBoolean("EXTRA_STRING_IS_FIRST_LOGIN");
        } else {
            isFirstLogin = getIntent().getBooleanExtra("EXTRA_STRING_IS_FIRST_LOGIN", false);
        }
        roleId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID");
        communityList = OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class);
        // First login forces community 0 and saves it as current; communityList.get(0) needs at
        // least one stored community.
        if (isFirstLogin) {//初次登陆
            communityNamePosition = 0;//当前小区为第一个
            GlobalMethods.saveYzCommunityInfo(communityList.get(0), sharedPrefs, communityNamePosition);
            setCommunityId(communityList.get(0).getCommunityID());//把当前点击的社区ID保存在本地
            // A user with a role and more than one community gets the chooser; with exactly one,
            // nothing is shown. Role 0 gets the no-community screen instead.
            if (roleId != 0) {//我有小区
                if (communityList.size() > 1) {
                    displayYzChooseCommunityFragment(true, null, 0);//选择小区fragment
                }
            } else {//我无小区
                displayNoYzFragment(true, communityList, null);
            }
        }
        // Roles 0 and 1 get the Yz home and person fragments and any other role gets the plain
        // ones. Later casts to YzHomePageFragment and YzPersonFragment rely on this split.
        if (sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID") == 1 || sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID") == 0) {
            //声明fragment对象
            homeFragment = YzHomePageFragment.newInstance(YzHomePageFragment.createArgs());
            personFragment = YzPersonFragment.newInstance(YzPersonFragment.createArgs());
        }else {
            //声明fragment对象
            homeFragment = HomePageFragment.newInstance(HomePageFragment.createArgs());
            personFragment = PersonFragment.newInstance(PersonFragment.createArgs());
        }
        //声明fragmentManager
        fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[]{homeFragment, personFragment};
        // Both tabs are added up front with person hidden, so tab switches only hide and show;
        // home stays visible to match currentTabIndex 0.
        fragmentManager.beginTransaction().add(R.id.fl_content, homeFragment).add(R.id.fl_content, personFragment).hide(personFragment).commit();
        tabButtons = new Button[2];
        tabButtons[0] = (Button) findViewById(R.id.btn_home);
        tabButtons[1] = (Button) findViewById(R.id.btn_person);
        tabButtons[0].setSelected(true);
        // needRefreshRedPacket is already true here, so this first result only sets the badge
        // count and does not pop the draw dialog.
        if (roleId == 1) {
            requestRedPacketList(false);//查询待开启红包
        }
    }

    @SuppressWarnings("unchecked")
    private void loadDoorList() {
        try {
            List<OutAcListItemInfoTable> doorList = (List<OutAcListItemInfoTable>) OutAcListItemInfoTable.listAll(OutAcListItemInfoTable.class);
            if (doorList == null) {
                doorList = new ArrayList<>();
            }
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onClick<691>):可以开的门口机" + JSON.toJSONString(doorList));
            for (int i = 0; i < doorList.size(); i++) {
                doorAcMap.put(doorList.get(i).getAcAPPID(), doorList.get(i).getAcNodeID() + "," + doorList.get(i).getAcID());
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(initData<662> testNow):" + doorList.get(i).getAcNodeID() + "," + doorList.get(i).getAcID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新首页未打开红包数量
     */
    private void updateRedPacketCount(int count) {
        // The home badge is refreshed only when the count crosses zero compared with the stored
        // value. For example, stored 0 and count 3 updates the badge, while stored 2 and count 3
        // does not; this method only reads the stored value and never writes it.
        int notOpen = sharedPrefs.getInt("KEY_STRING_HAS_RED_PACKET_NO_OPEN_COUNT");
        notPostRedPacketCount = count;
        if ((notOpen > 0 && count <= 0) || (notOpen <= 0 && count > 0)) {
            if (homeFragment != null && homeFragment instanceof YzHomePageFragment && homeFragment.isAdded()) {
                ((YzHomePageFragment) homeFragment).updateRedPackStyle(count);
            }
        }
    }

    /**
     * fragment实现TabSwitchCallback接口的方法，在fragment里的某些操作需要此回调
     * @param switchTab //切换的tab，可以用位标记来切换多个tab
     */
    @Override
    public void onSwitchTab(int switchTab) {
        // The argument is a bit mask: bit 1 selects home and bit 2 selects person. A value of 3
        // clicks home and then person, so the person tab ends up shown.
        if ((switchTab & 1) > 0) {
            onTabClicked(tabButtons[0]);
        }
        if ((switchTab & 2) > 0) {
            onTabClicked(tabButtons[1]);
        }
        // The same mask is then passed on to every tab fragment that also implements the callback.
        for (Fragment fragment : fragments) {
            if (fragment instanceof TabSwitchCallback) {
                ((TabSwitchCallback) fragment).onSwitchTab(switchTab);
            }
        }
    }

    /**
     * 点击首页导航按钮
     */
    public void onTabClicked(View view) {
        int targetTab;
        // Maps the clicked view to a 0-based tab index for the arrays and a 1-based order number
        // (home 1, person 2) that setTabAnimation compares against.
        switch (view.getId()) {
            case R.id.fl_home:
            case R.id.btn_home:
                selectedTab = 0;//切换到首页
                targetTab = 1;
                break;
            case R.id.fl_person:
            case R.id.btn_person:
                targetTab = 2;
                selectedTab = 1;//切换到个人中心
                break;
            default:
                targetTab = 1;
                break;
        }
        // Clicking the tab already shown does nothing, so no transaction or refresh happens.
        if (currentTabIndex != selectedTab) {//切换到了其他tab
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // initData adds both tabs, so this add normally does not happen; it covers a fragment
            // that is not attached.
            if (!fragments[selectedTab].isAdded()) {//没有加载到fragment
                transaction.add(R.id.fl_content, fragments[selectedTab]);
            }
            setTabAnimation(transaction, currentTabIndex, targetTab);
            transaction.hide(fragments[currentTabIndex]);//隐藏当前的fragment，显示下一个
            // commitAllowingStateLoss lets a switch go through even after the state is saved, at
            // the cost that such a switch may not survive recreation.
            transaction.show(fragments[selectedTab]).commitAllowingStateLoss();
            tabButtons[currentTabIndex].setSelected(false);
            //把当前tab设为选中状态
            tabButtons[selectedTab].setSelected(true);
            currentTabIndex = selectedTab;
            // Moving to the person tab reloads its data for the current community;
            // refreshPersonFragment only acts for role 1.
            if (selectedTab == 1) {//刷新页面数据
                refreshPersonFragment(communityId);
            }
        }
    }

    /**
     * 设置fragment切换时的动画
     * @param current 当前tab的下标
     * @param index 目标tab的序号（首页为1，个人中心为2）
     */
    private void setTabAnimation(FragmentTransaction transaction, int current, int index) {
        // Converts the current 0-based index to the same 1-based order as the target. For example,
        // current 0 becomes 1, and with target 2 the new screen slides in from the right; current
        // 1 becomes 2, and with target 1 it slides in from the left.
        switch (current) {
            case 0:
                current = 1;
                break;
            case 1:
                current = 2;
                break;
            default:
                current = 1;
                break;
        }
        // Equal orders set no custom animation, so the default transition applies.
        if (current > index) {
            transaction.setCustomAnimations(R.anim.translate_slide_in_from_left, R.anim.translate_slide_out_to_right);
        } else if (current < index) {
            transaction.setCustomAnimations(R.anim.translate_slide_in_from_right, R.anim.translate_slide_out_to_left);
        }
    }


    @OnClick(R.id.tv_lock_bluetooth)
    void onClick(View v) {
        // The unlock path runs in stages: no known doors shows a toast, a disabled adapter starts
        // the enable prompt (its result comes back to onActivityResult), and otherwise location
        // permission is checked before opening.
        switch (v.getId()) {
            case R.id.tv_lock_bluetooth://开门
                if (doorAcMap.size() == 0) {
                    ToastUtils.showToastShort(MainActivity.this, getString(R.string.no_door_can_open));
                } else {
                    if (!bluetoothAdapter.isEnabled() && !bluetoothAdapter.isEnabled()) {
                        //请求打开蓝牙，请求码为1
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    } else {
                        // Location permission is required for LE scan results on Android 6 and
                        // later. When it is already granted, the attempt starts at once with the
                        // success flag reset.
                        checkPermissions(PermissionHelper.getLoctation(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionsGranted() {
                                openSucceeded = false;
                                doOpenDoor();//开始开门
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {

                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This handles request code 1 as the location request, separate from the request code 1
        // that onActivityResult receives; only the first permission in the result is checked.
        if (requestCode == 1 && permissions.length > 0) {//定位权限
            handlePermissionResult(permissions[0], grantResults, getLocationPermissions(), new PermissionHelper.PermissionResultListener() {
                @Override
                public void success() {//发放权限允许
                    // A grant here starts the same attempt as the already-granted path in onClick.
                    openSucceeded = false;
                    doOpenDoor();
                }

                @Override
                public void denied() {//被拒绝

                }

                @Override
                public void disabled() {//已禁止提示
                }
            }, new RedPacketDialogFragment.OnRedPacketClickListener() {
                @Override
                public void onClickLeft() {
                }

                @Override
                public void onClickRight() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPaused must be set before setOpeningState(false) so the stop does not vibrate. The
        // timeout is removed so it cannot fire and disconnect while paused.
        isPaused = true;
        setOpeningState(false);//停止扫描和动画
        handler.removeCallbacks(openTimeoutTask);
        // The receiver and connection fields are final and initialized, so these checks pass and
        // the unregister and unbind undo what onResume did.
        if (null != bleReceiver) {
            unregisterReceiver(bleReceiver);
        }
        if (null != serviceConnection) {
            unbindService(serviceConnection);
        }
        // Nulled right away instead of waiting for onServiceDisconnected, so connectDoor and
        // disconnectDoor skip the service until the next onResume binds it again.
        bluetoothLeService = null;
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX_CURRENT", "MainActivity(onPause<738>):");
    }


    /**
     * @param isShow true：显示fragment
     */
    public void displayYzChooseCommunityFragment(boolean isShow, OutCommunityListItemInfoTable info, int position) {
        // Each show builds a fresh chooser instance, so the isAdded test is false and the add
        // branch runs. Hiding needs an earlier show to have set the field.
        if (isShow) {
            yzCommunityListFragment = YzCommunityListFragment.newInstance(YzCommunityListFragment.createArgs(communityList, communityNamePosition));
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (!yzCommunityListFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, yzCommunityListFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(yzCommunityListFragment).commitAllowingStateLoss();
            }
        } else {
            // Closing records the chosen position. Passing info makes that community current and
            // refreshes the screens; a null info just hides the chooser.
            communityNamePosition = position;
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (yzCommunityListFragment.isAdded()) {
                newSlideInTransaction().hide(yzCommunityListFragment).commitAllowingStateLoss();
            }
            if (null != info) {
                GlobalMethods.saveYzCommunityInfo(info, sharedPrefs, position);
                setCommunityId(info.getCommunityID());
                onCommunityChanged(info.getCommunityID());
            }
        }
    }

    /**
     * Pushes the new community id into the Yz home (first updating its id, then refreshing it) and
     * the Yz person fragment when attached. It then re-queries red packets with the flag set, so
     * the result only updates the badge.
     */
    private void onCommunityChanged(String communityId) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(refreshMsg<947>):" + communityId);
        //更新小区id
        if (homeFragment.isAdded() && homeFragment instanceof YzHomePageFragment) {
            ((YzHomePageFragment) homeFragment).updateCommityId(communityId);
        }
        if (homeFragment.isAdded() && homeFragment instanceof YzHomePageFragment) {
            ((YzHomePageFragment) homeFragment).onRefresh(communityId);
        }
        if (personFragment.isAdded() && personFragment instanceof YzPersonFragment) {
            ((YzPersonFragment) personFragment).onRefresh(communityId);
        }
        needRefreshRedPacket = true;
        requestRedPacketList(false);
    }

    /**
     * 显示无业主身份时的 主界面
     */
    public void displayNoYzFragment(boolean isShow, List<OutCommunityListItemInfoTable> communityLisList, OutCommunityListItemInfoTable info) {
        // Works like the chooser; closing with info saves it at the current communityNamePosition,
        // since no position is passed in.
        if (isShow) {
            noYzFragment = NoYzFragment.newInstance(NoYzFragment.createArgs(communityLisList));
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (!noYzFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, noYzFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(noYzFragment).commitAllowingStateLoss();
            }
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (noYzFragment.isAdded()) {
                newSlideInTransaction().hide(noYzFragment).commitAllowingStateLoss();
            }
            if (null != info) {
                GlobalMethods.saveYzCommunityInfo(info, sharedPrefs, communityNamePosition);
                setCommunityId(info.getCommunityID());
                onCommunityChanged(info.getCommunityID());
            }
        }
    }

    public void displayScanFragment(boolean isShow, final String scanResult) {
        // Closing removes the scanner instead of hiding it and nulls the field, so onBackPressed
        // stops routing to it.
        if (isShow) {
            qrCodeScanFragment = QrCodeScanFragment.newInstance(QrCodeScanFragment.createArgs());
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (!qrCodeScanFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, qrCodeScanFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(qrCodeScanFragment).commitAllowingStateLoss();
            }
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (qrCodeScanFragment.isAdded()) {
                newSlideInTransaction().remove(qrCodeScanFragment).commitAllowingStateLoss();
            }
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "EmpowerActivity(displayScanFragment<287>):" + scanResult);
            qrCodeScanFragment = null;
            // A non-empty result is handed to scanSuccessBack after 300 ms on the handler; an
            // empty result only closes the scanner.
            if (!TextUtils.isEmpty(scanResult)) {
                //扫码成功返回
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanSuccessBack(scanResult);
                    }
                }, 300);
            }
        }
    }

    public void displayRedPacketListRecordFragment(boolean isShow) {
        // Shows the red status bar color while the list is up and restores the normal color on
        // close.
        if (isShow) {
            redPacketResultListFragment = RedPacketResultListFragment.newInstance(RedPacketResultListFragment.createArgs());
            applyStatusBarStyle(mVStatusbar, R.color.red_redpacket);
            if (!redPacketResultListFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, redPacketResultListFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(redPacketResultListFragment).commitAllowingStateLoss();
            }
        } else {
            //初始化状态栏样式
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (redPacketResultListFragment.isAdded()) {
                newSlideInTransaction().hide(redPacketResultListFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayMyPointRecordFragment(boolean isShow) {
        if (isShow) {
            myPointRecordFragment = MyPointRecordFragment.newInstance(MyPointRecordFragment.createArgs());
            if (!myPointRecordFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, myPointRecordFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(myPointRecordFragment).commitAllowingStateLoss();
            }
        } else {
            if (myPointRecordFragment.isAdded()) {
                newSlideInTransaction().hide(myPointRecordFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * @param action 1：结束后到红包记录 2：继续查询待开启红包
     */
    public void displayRedPacketResultDetailsFragment(boolean isShow, final NetPostRedPacketBean newRedPacketBean, final int action) {
        // Opening takes the not-yet-opened count from the bean, refreshes the badge and slides the
        // detail screen up from below.
        if (isShow) {
            notPostRedPacketCount = newRedPacketBean.getNotPostHongbaoCount();
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(displayRedPacketResultDetailsFragment<1034>):点击打开红包时的红包数：" + notPostRedPacketCount);
            updateRedPacketCount(notPostRedPacketCount);
            redPacketResultDetailsFragment = RedPacketResultDetailsFragment.newInstance(RedPacketResultDetailsFragment.createArgs());
            redPacketResultDetailsFragment.setOutRedPacketNoOpenTable(newRedPacketBean);
            redPacketResultDetailsFragment.setIsSingleRedPacket(newRedPacketBean.getNotPostHongbaoCount());
            applyStatusBarStyle(mVStatusbar, R.color.red_redpacket);
            if (!redPacketResultDetailsFragment.isAdded()) {
                newSlideUpTransaction().add(R.id.fl_content_background, redPacketResultDetailsFragment).commitAllowingStateLoss();
            } else {
                newSlideUpTransaction().show(redPacketResultDetailsFragment).commitAllowingStateLoss();
            }
        } else {
            //初始化状态栏样式
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (redPacketResultDetailsFragment.isAdded()) {
                newSlideUpTransaction().hide(redPacketResultDetailsFragment).commitAllowingStateLoss();
            }
            updateRedPacketCount(notPostRedPacketCount);
            // After closing, action 1 opens the red-packet record list and action 2 re-queries
            // pending packets after 180 ms. That query pops the dialog for the first one unless
            // needRefreshRedPacket is still set; any other action only closes.
            switch (action) {
                case 1://打开红包后到红包列表
                    displayRedPacketListRecordFragment(true);
                    break;
                case 2:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestRedPacketList(false);
                        }
                    }, 180);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Queries with a loading indicator; if nothing is waiting, the query result opens the
     * red-packet record list.
     */
    public void handlerRedPacketEvent() {//从红包列表
        requestRedPacketList(true);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to the service's local binder. A failed initialize is only logged
            // and the service stays stored.
            bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onServiceConnected<294>):蓝牙初始话服务");
            if (!bluetoothLeService.initialize()) {
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onServiceConnected<194>):Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothLeService = null;
        }
    };

    /**
     * 处理开门结果广播
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        // Every action in createGattIntentFilter lands here. Each one ends loading, vibrates and
        // cancels the timeout before the action is checked.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            String toastMsg = intent.getStringExtra("EXTRA_DATA_STRING_TOAST_MSG");
            setUnlockLoading(false);
            GlobalMethods.vibrator(MainActivity.this);// 震动
            handler.removeCallbacks(openTimeoutTask);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onReceive<214>):" + action);
            // Only this action counts as a successful open; every other action at most shows the
            // toast text the service sent along.
            if (action.equals("ble.ACTION_GATT_SERVICES_DISCOVERED_SUCCESS")) {//当得到成功的回应
                openSucceeded = true;
                openRecord = (OutDoorOpenRecordTable) intent.getSerializableExtra("PUBLIC_STRING_BLE_OPEN_SUCCESS_RECORD");
                // 从可开的门口机中取得节点id和门口机id
                String ids = doorAcMap.get(openRecord.getDoorAppId());
                if (ids != null) {
                    // The stored value is "nodeId,acId"; for example "12,34" gives node id 12 and
                    // ac id 34.
                    String[] split = ids.split(",");
                    openRecord.setDoorAcId(split[1]);
                    openRecord.setDoorAcNodeId(split[0]);//得到当前记录门口机id和节点id
                }
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onReceive<359>):testNow" + doorAcMap.get(openRecord.getDoorAppId()));
                // 将该地址最近一次使用地址保存
                if (!currentBleMac.equals(cachedBleMac)) {
                    // 若不是上次地址则替换
                    sharedPrefs.put("KEY_STRING_USER_BLE_MAC", currentBleMac);
                    cachedBleMac = currentBleMac;
                }
                openEndTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(toastMsg)) {
                    ToastUtils.showToastShort(MainActivity.this, toastMsg);
                }
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onReceive<208>):开门花时" + (openEndTime - openStartTime));
                // Roles other than 2 report the open. Offline, the record is only saved locally.
                // Online, a red packet is activated, every stored record is resent, and then the
                // current one is uploaded.
                if (roleId != 2) {
                    //发上传红包抽奖请求
                    if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {//无网络
                        openRecord.save();//把开门记录存到本地
                    } else {//有网络
                        activateRedPacket();//激活红包
                        // Backlog records go up with isFromBack true, so each is deleted only
                        // after the server confirms it.
                        for (OutDoorOpenRecordTable record : OutDoorOpenRecordTable.listAll(OutDoorOpenRecordTable.class)) {
                            uploadOpenRecord(record, true);//补传开锁记录
                        }
                        uploadOpenRecord(openRecord, false);//上传开锁日志
                    }
                }
            } else if (!TextUtils.isEmpty(toastMsg)) {
                ToastUtils.showToastShort(MainActivity.this, toastMsg);
            }
        }
    };


    private  BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        //方法为掉入回调->setLeScanning方法->gatt连接->开门成功->发广播->onReceive。->接receive->结束
        //搜到周围设备
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Handling moves to the UI thread, where the MAC fields, prefs and the service are
            // touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 直接连接曾经使用过最近一次成功开门的设备
                    if (!TextUtils.isEmpty(cachedBleMac)) {
                        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(run<416>):找到目标，停止扫描"  + (System.currentTimeMillis() - openStartTime));
                        doorFound = true;
                        setLeScanning(false);
                        currentBleMac = cachedBleMac;
                        TrudianDeviceFilter.getInstance().isTrudianDevice(device, doorAcMap.keySet());//交给过滤器可开的门口机
                        connectDoor(currentBleMac);
                    } else if (Math.abs(rssi) < 60) {
                        boolean isTrudianDevice = TrudianDeviceFilter.getInstance().isTrudianDevice(device, doorAcMap.keySet());
                        if (isTrudianDevice) {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(run<323>):找到目标，停止扫描" + device.getAddress() + (System.currentTimeMillis() - openStartTime));
                            doorFound = true;
                            setLeScanning(false);
                            currentBleMac = device.getAddress();
                            sharedPrefs.put("KEY_STRING_USER_BLE_MAC", currentBleMac);
                            connectDoor(currentBleMac);
                        }
                    }
                }
            });
        }
    };

    /**
     * Registers the service's success and failure actions plus two data actions. Only the success
     * action gets special handling in bleReceiver.
     */
    private static IntentFilter createGattIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE");
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_SUCCESS");
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF6");
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF5");
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_FFF0");
        intentFilter.addAction("ble.ACTION_GATT_SERVICES_DISCOVERED_LOSE_NO_TIME");
        intentFilter.addAction("com.choicemmed.bledemo.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.choicemmed.bledemo.EXTRA_DATA");
        return intentFilter;
    }


    @Override
    public void onBackPressed() {
        // Back goes to the first overlay in this fixed order that exists and is not hidden, and
        // the activity's own handleBackPress runs only when none matches. Overlays are hidden
        // rather than removed, so isHidden tells which one is open.
        if (shareAppFragment != null && !shareAppFragment.isHidden()) {//分享应用
            shareAppFragment.onBackPressed();
        } else if (qrCodeScanFragment != null && !qrCodeScanFragment.isHidden()) {  //二维码扫码
            qrCodeScanFragment.onBackPressed();
        } else if (noYzFragment != null && !noYzFragment.isHidden()) {//选择小区
            noYzFragment.onBackPressed();
        } else if (helpCenterFragment != null && !helpCenterFragment.isHidden()) {
            helpCenterFragment.onBackPressed();
        } else if (abortMeFragment != null && !abortMeFragment.isHidden()) {
            abortMeFragment.onBackPressed();
        } else if (moreSettingFragment != null && !moreSettingFragment.isHidden()) {//更多设置
            moreSettingFragment.onBackPressed();
        } else if (myWyHouseFragment != null && !myWyHouseFragment.isHidden()) {//住户
            myWyHouseFragment.onBackPressed();
        } else if (powerMeYzFragment != null && !powerMeYzFragment.isHidden()) {//授权
            powerMeYzFragment.onBackPressed();
        }  else if (entranceGuardDetailsFragment != null && !entranceGuardDetailsFragment.isHidden()) {//门禁记录详情
            entranceGuardDetailsFragment.onBackPressed();
        } else if (entranceGuardListFragment != null && !entranceGuardListFragment.isHidden()) {//门禁记录
            entranceGuardListFragment.onBackPressed();
        } else if (myPointRecordFragment != null && !myPointRecordFragment.isHidden()) {//积分记录
            myPointRecordFragment.onBackPressed();
        } else if (redPacketResultDetailsFragment != null && !redPacketResultDetailsFragment.isHidden()) {
            redPacketResultDetailsFragment.onBackPressed();
        } else if (redPacketResultListFragment != null && !redPacketResultListFragment.isHidden()) {
            redPacketResultListFragment.onBackPressed();
        } else if (yzCommunityListFragment != null && !yzCommunityListFragment.isHidden()) {
            yzCommunityListFragment.onBackPressed();
        } else {
            handleBackPress();
        }
    }

    /**
     * 通过社区id请求业主可用待开启红包=》抽奖
     */
    private void requestRedPacketList(final boolean fromRedPacketList) {
        // Posts the current community id. The loading indicator appears only when the call comes
        // from the red-packet list screen.
        httpPost(ApiUrls.notPostHongbaoListUrl, new NetIncomeGetRedPacketListBean(communityId), new RequestCallback<OutRedPacketBean>(MainActivity.this) {
            @Override
            protected void onStart() {
                super.onStart();
                if (fromRedPacketList) {
                    doShowLoading();
                }
            }
            @Override
            protected void onFinally() {
                super.onFinally();
                if (fromRedPacketList) {
                    doDismissLoading();
                }
            }


            @Override
            protected void onSuccess(OutRedPacketBean outRedPacketBean, String resp) {
                super.onSuccess(outRedPacketBean, resp);
                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onSuccess<869>):" + outRedPacketBean);
                redPacketList = outRedPacketBean.getHongbaoList();
                // A non-empty list updates the badge with its size. Then either the refresh flag
                // is consumed with no dialog, or the first waiting packet is shown. For example,
                // at startup with two waiting, the badge becomes 2 and no dialog appears, but a
                // later query pops the first one.
                if (redPacketList != null && redPacketList.size() > 0) {
                    updateRedPacketCount(redPacketList.size());
                    if (needRefreshRedPacket) {
                        needRefreshRedPacket = false;
                    } else {
                        OutRedPacketBean.HongbaoListBean data = redPacketList.get(0);//只显示一条待开启红包
                        showRedPacketDialog(true, data);
                    }
                } else {//没有待开启红包
                    // With nothing waiting, the count is zeroed. A request from the list screen
                    // then opens the record list so the user still gets a screen.
                    needRefreshRedPacket = false;
                    updateRedPacketCount(0);
                    notPostRedPacketCount = 0;
                    if (fromRedPacketList) {
                        displayRedPacketListRecordFragment(true);
                    }
                }
            }
        });
    }

    /**
     * 显示抽奖Dialog
     */
    private void showRedPacketDialog(boolean isShow, OutRedPacketBean.HongbaoListBean data) {
        // A false argument does nothing. Each call builds a new dialog from the packet's slogan,
        // advertiser name and logo, and any exception from showing it is printed and swallowed.
        if (isShow) {
            redPacketDialogFragment = RedPacketDialogFragment.newInstance(RedPacketDialogFragment.createArgs());
            redPacketDialogFragment.setTip(data.getHongbaoAdvertiseSlogan());
            redPacketDialogFragment.setName(data.getHongbaoAdvertiserName());
            redPacketDialogFragment.setIcon(data.getHongbaoAdvertiserLogo());
            redPacketDialogFragment.setOutRedPacketTable(data);
            try {
                redPacketDialogFragment.showAfterRemoveOther(getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开门成功后激活红包
     */
    private void activateRedPacket() {
        // Called only after a successful open while online. A bean with a non-empty id sets the
        // badge to one and pops the dialog, and onUnCatchStatus is overridden with an empty body.
        httpPost(ApiUrls.activateHongbaoByUnlockUrl, new NetIncomeActivieRedPacketBean(communityId), new RequestCallback<OutRedPacketBean.HongbaoListBean>(MainActivity.this, ApiUrls.activateHongbaoByUnlockUrl) {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onUnCatchStatus(int code, String url, String message) {
            }

            @Override
            protected void onSuccess(OutRedPacketBean.HongbaoListBean bean, String resp) {
                super.onSuccess(bean, resp);
                if (bean != null && !TextUtils.isEmpty(bean.getHongbaoID())) {
                    updateRedPacketCount(1);
                    showRedPacketDialog(true, bean);
                }
            }
        });
    }

    /**
     * 上传开门记录 false:来自快捷开门  true:补传开锁记录
     */
    private void uploadOpenRecord(final OutDoorOpenRecordTable openRecord, final boolean isFromBack) {
        // The request carries the record's node and ac ids, the owner id and the creation time as
        // text. Both overloads of the callback route failures to the same rule: the current open
        // is saved for later, while a backlog record stays stored until it succeeds.
        httpPost(ApiUrls.uploadUnlockLogUrl, new NetIncomeUploadeAcLogBean(openRecord.getDoorAcNodeId(), openRecord.getDoorAcId(), businessOwnerId, String.valueOf(openRecord.getCreateTime())), new RequestCallback<Object>(ApiUrls.uploadUnlockLogUrl) {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onFinally() {
                super.onFinally();
            }

            @Override
            protected void onRootSuccess(String json) {
                super.onRootSuccess(json);
                RootJson rootInfo = JSON.parseObject(json, RootJson.class);
                //根据rcode判断成功或失败
                switch (rootInfo.getRcode()) {
                    case 10000:// 成功代码
                        refreshPersonFragment(communityId);
                        if (isFromBack) {
                            openRecord.delete();
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onRootSuccess<897>):本地数据上传成功");
                        }
                        break;
                    default://失败
                        if (!isFromBack) {//否则是当次
                            openRecord.save();
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onRootSuccess<859>):table saved");
                        }
                        break;
                }
            }

            @Override
            protected void onUnCatchStatus(int code, String url, String message) {
            }

            @Override
            protected void onException(Exception e, String message) {
                // A network exception is handled the same way: the current record is saved, and a
                // backlog record is left in the table.
                if (!isFromBack) {
                    openRecord.save();
                }
            }
        });
    }

    private void refreshPersonFragment(final String communityId) {
        // Only role 1 refreshes, and initData gives that role a YzPersonFragment, which the cast
        // relies on. The call is posted to the UI thread because it comes from network callbacks.
        if (roleId == 1 && personFragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((YzPersonFragment) personFragment).onRefresh(communityId);
                }
            });
        }
    }

    /**
     * 话费充值
     */
    public void handlerPhoneRechargeEvent() {
        // Fetches the owner's points and opens recharge with mode 2 and the available points
        // narrowed to int as the limit; loading shows for the whole request.
        httpPost(ApiUrls.boPointsInfoUrl, new NetIncomeBaseBean(), new RequestCallback<OutUserPointsBean>(MainActivity.this) {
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

            @Override
            protected void onSuccess(OutUserPointsBean outUserPointsBean, String resp) {
                super.onSuccess(outUserPointsBean, resp);
                int maxPoints = (int) outUserPointsBean.getBusinessOwnerAvailablePoints();
                startActivity(RechargeActivity.getIntent(MainActivity.this, 2, maxPoints));
            }
        });
    }

    /**
     * 获取临时授权码
     */
    public void sendGetAuthCodePost() {
        // Fetches temporary authorization codes for the current community and shows them in a
        // dialog, with loading shown during the request.
        httpPost(ApiUrls.tempAuthCodeUrl, new NetIncomeGetTempAuthCodeListBean(communityId), new RequestCallback<NetOutGetTempAuthCodeListBean>(MainActivity.this) {
            @Override
            protected void onSuccess(NetOutGetTempAuthCodeListBean netOutGetTempAuthCodeListBean, String resp) {
                super.onSuccess(netOutGetTempAuthCodeListBean, resp);
                showAuthCodeDialog(MainActivity.this, netOutGetTempAuthCodeListBean.getTmpAuthoCodeList());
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

    /**
     * The dialog cannot be dismissed with back, since it is non-cancelable; the returned dialog is
     * not kept by the caller.
     */
    private Dialog showAuthCodeDialog(Activity context, List<NetOutGetTempAuthCodeListBean.TmpAuthoCodeListBean> list) {
        TmpAuthCodeDialog dialog = new TmpAuthCodeDialog(context);
        dialog.setData(list);
        dialog.setCancelable(false);
        dialog.showDialog();
        return dialog;
    }

    public void displayEntranceGuardListFragment(boolean isShow) {
        // Each show builds a new instance, so the add branch runs; closing hides the last instance
        // created.
        if (isShow) {
            entranceGuardListFragment = EntranGuardRecordListFragment.newInstance(EntranGuardRecordListFragment.createArgs());
            if (!entranceGuardListFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, entranceGuardListFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(entranceGuardListFragment).commitAllowingStateLoss();
            }
        } else {
            if (entranceGuardListFragment.isAdded()) {
                newSlideInTransaction().hide(entranceGuardListFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 门禁记录详情
     */
    public void displayEntranceGuardDetailsFragment(boolean isShow, NetOutEntranGuardRecordListBean.UnlockLogListBean earlyDetailBean) {
        // The detail screen is rebuilt from the given log entry on every show; closing hides the
        // last one.
        if (isShow) {
            entranceGuardDetailsFragment = EntranGuardRecordDetailsFragment.newInstance(EntranGuardRecordDetailsFragment.createArgs(earlyDetailBean));
            if (!entranceGuardDetailsFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, entranceGuardDetailsFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(entranceGuardDetailsFragment).commitAllowingStateLoss();
            }
        } else {
            if (entranceGuardDetailsFragment.isAdded()) {
                newSlideInTransaction().hide(entranceGuardDetailsFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayPowerMeYzFragment(boolean isShow) {
        // Same fresh-instance pattern as the other detail screens; closing needs an earlier show.
        if (isShow) {
            powerMeYzFragment = YzPowerMeListFragment.newInstance(YzPowerMeListFragment.createArgs());
            if (!powerMeYzFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, powerMeYzFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(powerMeYzFragment).commitAllowingStateLoss();
            }
        } else {
            if (powerMeYzFragment.isAdded()) {
                newSlideInTransaction().hide(powerMeYzFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayMyWyFragment(boolean isShow) {
        // Same fresh-instance pattern; closing needs an earlier show to have set the field.
        if (isShow) {
            myWyHouseFragment = MyWyHouseFragment.newInstance(MyWyHouseFragment.createArgs());
            if (!myWyHouseFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, myWyHouseFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(myWyHouseFragment).commitAllowingStateLoss();
            }
        } else {
            if (myWyHouseFragment.isAdded()) {
                newSlideInTransaction().hide(myWyHouseFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayHelpCenterFragment(boolean isShow) {
        // Unlike the screens above, help center is created once and reused, so a show after a hide
        // takes the show branch.
        if (helpCenterFragment == null) {
            helpCenterFragment = HelpCenterFragment.newInstance(HelpCenterFragment.createArgs());
        }
        if (isShow) {
            if (!helpCenterFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, helpCenterFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(helpCenterFragment).commitAllowingStateLoss();
            }
        } else {
            if (helpCenterFragment.isAdded()) {
                newSlideInTransaction().hide(helpCenterFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayMoreSettingFragment(boolean isShow) {
        // Created once and reused across shows, like help center.
        if (moreSettingFragment == null) {
            moreSettingFragment = MoreSettingFragment.newInstance(MoreSettingFragment.createArgs());
        }
        if (isShow) {
            if (!moreSettingFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, moreSettingFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(moreSettingFragment).commitAllowingStateLoss();
            }
        } else {
            if (moreSettingFragment.isAdded()) {
                newSlideInTransaction().hide(moreSettingFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayShareAppFragment(boolean isShow) {
        // Created once and reused; the first creation is logged.
        if (shareAppFragment == null) {
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(displayShareAppFragment<1533>):");
            shareAppFragment = ShareAppFragment.newInstance(ShareAppFragment.createArgs());
        }
        if (isShow) {
            if (!shareAppFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, shareAppFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(shareAppFragment).commitAllowingStateLoss();
            }
        } else {
            if (shareAppFragment.isAdded()) {
                newSlideInTransaction().hide(shareAppFragment).commitAllowingStateLoss();
            }
        }
    }

    public void displayAbortMeFragment(boolean isShow) {
        // Created once and reused across shows.
        if (abortMeFragment == null) {
            abortMeFragment = AbortMeFragment.newInstance(AbortMeFragment.createArgs());
        }
        if (isShow) {
            if (!abortMeFragment.isAdded()) {
                newSlideInTransaction().add(R.id.fl_content_background, abortMeFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().show(abortMeFragment).commitAllowingStateLoss();
            }
        } else {
            if (abortMeFragment.isAdded()) {
                newSlideInTransaction().hide(abortMeFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * @param scanResult 被扫到码
     */
    public void scanSuccessBack(String scanResult) {
        // The code must have four '&'-separated key=value parts in the order owner id, community
        // id, house id and code. For example "a=1&b=2&c=3&d=4" gives 1, 2, 3 and 4; any other part
        // count shows the data error toast.
        String[] data = scanResult.split("&");
        if (data.length != 4) {
            ToastUtils.showToastShort(this, getString(R.string.error_data));
        } else {
            NetOutGetEmPowerScanCodeBean bean = new NetOutGetEmPowerScanCodeBean();
            try {
                // Each value is the text between the first and second '='. A part without '='
                // throws, which is caught and turned into the error toast.
                bean.setAutBoID(data[0].split("=")[1]);
                bean.setCommunityID(data[1].split("=")[1]);
                bean.setHouseID(data[2].split("=")[1]);
                bean.setAuthoCode(data[3].split("=")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastShort(this, getString(R.string.error_data));
                return;
            }
            // Scanning one's own code is refused. Otherwise the house id and code are sent to
            // apply for authorization, and the community id is parsed but not sent.
            if (businessOwnerId.equals(bean.getAutBoID())) {
                ToastUtils.showToastShort(this, getString(R.string.em_power_myself));
            } else {
                httpPost(ApiUrls.applyAuthorizeUrl, new NetIncomeEmPowerBean(bean.getHouseID(), bean.getAuthoCode()), new RequestCallback<Object>(MainActivity.this) {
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

                    @Override
                    protected void onSuccess(Object o, String resp) {
                        super.onSuccess(o, resp);
                        ToastUtils.showToastShort(MainActivity.this, getString(R.string.success_em_power));
                    }
                });
            }

        }
    }

    @Subscribe
    public void onEventMainThread(CommunityMsgEvent communityMsgEvent) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onEventMainThread<333>):onEventMainThread收到了消息：" + communityMsgEvent.getType());
        // Only event type 1 does anything: it reloads the owner's communities and doors from the
        // server and rebuilds the local tables and screens.
        if (communityMsgEvent.getType() == 1) {
            httpPost(ApiUrls.boDetailUrl, new NetIncomeBaseBean(), new RequestCallback<NetOutGetNeweaseCommunityMsgBean>(MainActivity.this) {

                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                protected void onUnCatchStatus(int code, String url, String message) {
                }

                @Override
                protected void onFinally() {
                    super.onFinally();
                }

                @Override
                protected void onSuccess(NetOutGetNeweaseCommunityMsgBean communityMsgBean, String resp) {
                    super.onSuccess(communityMsgBean, resp);
                    // Tables are replaced only when both lists are present; each delete is guarded
                    // on its own so one failure does not stop the other.
                    if (communityMsgBean != null && communityMsgBean.getCommunityList() != null  && communityMsgBean.getAcList() != null) {
                        try {
                            OutCommunityListItemInfoTable.deleteAll(OutCommunityListItemInfoTable.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            OutAcListItemInfoTable.deleteAll(OutAcListItemInfoTable.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<NetOutGetNeweaseCommunityMsgBean.CommunityListBean> communitys = communityMsgBean.getCommunityList();

                        if (communitys != null && communitys.size() > 0) {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<435>):把社区信息保存数据表");
                            for (int i = 0; i < communitys.size(); i++) {
                                NetOutGetNeweaseCommunityMsgBean.CommunityListBean communityListBean = communityMsgBean.getCommunityList().get(i);
                                OutCommunityListItemInfoTable communityInfo = new OutCommunityListItemInfoTable(communitys.get(i).getCommunityAddress(), communitys.get(i).getCommunityID(), communityListBean.getCommunityShortName(), communityListBean.getCommunityPhone());
                                communityInfo.save();
                            }
                        }
                        // Reloaded from the table, so communityList holds what was just saved.
                        communityList = OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class);
                        List<NetOutGetNeweaseCommunityMsgBean.AcListBean> doors = communityMsgBean.getAcList();
                        // The door rows are saved and doorAcMap is rebuilt only when the server
                        // sent at least one door.
                        if (doors != null && doors.size() > 0) {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "LoginFragment(onSuccess<459>):保存用户可以使用的门口机信息数据");
                            for (int i = 0; i < doors.size(); i++) {
                                NetOutGetNeweaseCommunityMsgBean.AcListBean acListBean = doors.get(i);
                                OutAcListItemInfoTable doorInfo = new OutAcListItemInfoTable(acListBean.getAcAPPID(), acListBean.getAcNodeID(), acListBean.getAcID());
                                doorInfo.save();
                            }
                            try {
                                LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "MainActivity(onClick<691>):可以开的门口机" + JSON.toJSONString(doors));
                                doorAcMap.clear();
                                for (int i = 0; i < doors.size(); i++) {
                                    doorAcMap.put(doors.get(i).getAcAPPID(), doors.get(i).getAcNodeID() + "," + doors.get(i).getAcID());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Role is read before any change so a move from no community to owning one
                        // can be detected below.
                        int oldRoleId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_ID");
                            /*命令fragment关闭掉自已*/
                        if (noYzFragment != null && !noYzFragment.isHidden()) {
                            // A visible no-community screen is closed without info, so it changes
                            // no community itself.
                            displayNoYzFragment(false, null, null);
                        }
                            /*命令fragment当前展示的社区*/
                        displayYzChooseCommunityFragment(true, null, communityNamePosition);
                            /*判断是否当前没小区变有小区*/
                        if (oldRoleId == 0) {
                            sharedPrefs.put("PUBLIC_STRING_ROLE_ID", 1);
                            sharedPrefs.put("PUBLIC_STRING_COMMUNITY_ID", communityList.get(0).getCommunityID());
                            sharedPrefs.put("PUBLIC_STRING_COMMUNITY_NAME", communityList.get(0).getCommunityShortName());
                            ((YzHomePageFragment)homeFragment).onRefresh(communityList.get(0).getCommunityID());
                        }
                    }
                }
            });
        }
    }
}
