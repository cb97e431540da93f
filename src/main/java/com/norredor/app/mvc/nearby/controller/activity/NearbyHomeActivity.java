/*
 * Hosts the nearby home screen in one fragment container, with a search fragment slid over it on
 * demand. On start it adds the home fragment and, 300 ms later on the UI thread, asks for location
 * permission; a grant puts a visible home fragment into its permission state and starts a location
 * lookup whose district, street and coordinates go back to that fragment. Public methods let
 * fragments drive the activity: header button taps and popup backdrop changes are forwarded to the
 * home fragment only while it is visible, and back presses go to whichever fragment is showing,
 * search first.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.utils.BDLocationUtils;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.nearby.controller.fragment.NearbyHomeFragment;
import com.norredor.app.mvc.nearby.controller.fragment.NearbySearchFragment;
import com.norredor.app.mvc.nearby.model.bean.income.NetIncomeSubFilterValueBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketDialogFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Nearby首页Activity
 */
public class NearbyHomeActivity extends AbsActivity {


    /**
     * Builds an explicit Intent with no extras; the caller starts it.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, NearbyHomeActivity.class);
    }

    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private NearbyHomeFragment homeFragment;
    private NearbySearchFragment searchFragment;
    /**
     * Created in initData and cancelled in onDestroy, which discards the pending permission check
     * if the activity goes away within the delay.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mVStatusbar.setVisibility(View.GONE);
        timer = new Timer();
        // The home fragment is created before the delayed check is scheduled, so homeFragment is
        // already set when checkPermission runs.
        switchHomeFragment(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the permission request
                // is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkPermission(0);
                    }
                });
            }
        };
        // Runs once after 300 ms; nothing reschedules it.
        timer.schedule(task, 300);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * locationType only matters in the callbacks: on grant type 1 and every other type act alike,
     * but on denial type 1 tells a visible home fragment the permission was denied while any other
     * type starts locating anyway.
     */
    public void checkPermission(final int locationType) {
        checkPermissions(PermissionHelper.getLoctation(), new PermissionHelper.PermissionCallback() {



            @Override
            public void onPermissionsGranted() {
                // Both cases do the same thing: locating starts only when the home fragment is
                // visible, so a grant while it is hidden starts nothing.
                switch (locationType) {
                    case 1:
                        if (homeFragment != null && !homeFragment.isHidden()) {
                            homeFragment.permissionLoc();
                            startLocation(locationType);
                        }
                        break;
                    default:
                        if (homeFragment != null && !homeFragment.isHidden()) {
                            homeFragment.permissionLoc();
                            startLocation(locationType);
                        }
                        break;

                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                switch (locationType) {
                    case 1:
                        if (homeFragment != null && !homeFragment.isHidden()) {
                            homeFragment.permissionLocDenied();
                        }
                        break;
                    default:
                        // Unlike type 1, this path attempts a lookup without the permission and
                        // whether or not the home fragment is visible.
                        startLocation(locationType);
                        break;

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with at least one permission is handled, and only the first
        // permission is checked; on success locating starts with type 0, while the denied,
        // disabled and dialog callbacks do nothing.
        if (requestCode == 1 && permissions.length > 0) {
            handlePermissionResult(permissions[0], grantResults, getLocationPermissions(), new PermissionHelper.PermissionResultListener() {
                @Override
                public void success() {
                    startLocation(0);
                }

                @Override
                public void denied() {

                }

                @Override
                public void disabled() {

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

    /**
     * Starts a lookup through the shared BDLocationUtils instance; locationType is not read inside
     * the callback.
     */
    public void startLocation(final int locationType) {
        BDLocationUtils.getInstance(this).startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // The location callback can arrive off the UI thread, so the handling is posted
                // back. A null location (no fix before the timeout) ends the "locating" state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bdLocation == null) {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "NearbyHomeFragment(run<610>):定位失败");
                            if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isHidden()) homeFragment.permissionLocDenied();
                        } else {
                            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX", "NearbyHomeFragment(onReceiveLocation<606>):" + JSON.toJSONString(bdLocation));

                            String area = bdLocation.getDistrict();//区
                            String stress = bdLocation.getStreet();//街道
                            // District and street are joined with no separator, e.g. "A" and "B"
                            // give "AB"; a null part becomes the text "null" through string
                            // concatenation.
                            String mAddress = area + stress;
                            if (homeFragment != null && homeFragment.isAdded() && !homeFragment.isHidden()) {
                                // Coordinates are passed as strings built with + "", so they use
                                // Java's default double formatting.
                                homeFragment.updateLocationMsg(mAddress, bdLocation.getLatitude() + "", bdLocation.getLongitude() + "");
                            }
                        }
                    }
                });

            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
    }


    /**
     * show true always builds a new home fragment and puts it in fl_content; show false hides the
     * current one, so homeFragment must already be set.
     */
    private void switchHomeFragment(boolean show) {
        if (show) {
            homeFragment = NearbyHomeFragment.newInstance(NearbyHomeFragment.createArgs());
            mVStatusbar.setVisibility(View.GONE);
            if (homeFragment.isAdded()) {
                newTransaction().show(homeFragment).commitAllowingStateLoss();
            } else {
                newTransaction().add(R.id.fl_content, homeFragment).commitAllowingStateLoss();
            }
        } else {
            newTransaction().hide(homeFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Each show removes an already added search fragment and then adds a new one built from the
     * filter value, selected text and id, and shop home data, so only one search fragment sits in
     * the container; hiding needs an earlier show because searchFragment starts null.
     */
    public void displayNearByHomeSearchFragment(boolean show, NetIncomeSubFilterValueBean data, String selectText, String selectID, NetOutGetShopHomeBean shopHomeData) {
        if (show) {
            if (searchFragment != null && searchFragment.isAdded()) {
                // The removal is a plain transaction, without the slide-in animation used when
                // adding.
                getSupportFragmentManager().beginTransaction().remove(searchFragment).commitAllowingStateLoss();
            }
            searchFragment = NearbySearchFragment.newInstance(NearbySearchFragment.createArgs(data, selectText, selectID, shopHomeData));
            mVStatusbar.setVisibility(View.GONE);
            if (searchFragment.isAdded()) {
                newSlideInTransaction().show(searchFragment).commitAllowingStateLoss();
            } else {
                newSlideInTransaction().add(R.id.fl_content, searchFragment).commitAllowingStateLoss();
            }
        } else {
            newSlideInTransaction().hide(searchFragment).commitAllowingStateLoss();
        }
    }

    //点击搜索框下方的
    public void clickHeaderShopCategoryBtn(int shopCategory) {
        if (homeFragment != null && !homeFragment.isHidden()) {
            homeFragment.clickHeaderShopCategoryBtn(shopCategory);
        }
    }

    public void clickHeaderCategoryBtn(String areaId, String classifyId) {
        if (homeFragment != null && !homeFragment.isHidden()) {
            homeFragment.clickHeaderCateGoryBtn(areaId, classifyId);
        }
    }

    /**
     * Search is checked before home, so an open search panel handles back first; the default
     * behaviour runs only when neither fragment is visible.
     */
    @Override
    public void onBackPressed() {
        if (searchFragment != null && !searchFragment.isHidden()) {
            searchFragment.onBackPressed();
        } else if (homeFragment != null && !homeFragment.isHidden()) {
            homeFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * shopId must be a decimal integer or Integer.parseInt throws NumberFormatException; e.g. "42"
     * puts 42 under SHOP_ID, which NearbyShopDetailsActivity reads with a default of 1.
     */
    public Intent getJumpShopDetailsIntent(Context c, String shopId) {
        Intent intent = new Intent(c, NearbyShopDetailsActivity.class);
        intent.putExtra("SHOP_ID", Integer.parseInt(shopId));
        return intent;
    }

    /**
     * Ignored unless the home fragment exists and is visible.
     */
    public void displayPop(boolean show) {
        if (homeFragment != null && !homeFragment.isHidden()) {
            homeFragment.displayPopBackGround(show);
        }
    }
}
