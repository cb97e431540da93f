/*
 * Drives the startup screen: it records the screen size on first launch, asks for permissions and,
 * once they are granted, picks where to go from a stored login mode and a stored version code.
 * ensureMsgDialog is the branch point. A changed version runs clearOldDataAndNavigate, which wipes
 * three local tables and the preferences before showing the login form. An unchanged version posts
 * a delayed message to the handler, which either opens the login form or starts another activity
 * and finishes this one. Login panels are stacked in fl_content and shown or hidden, and
 * onBackPressed routes Back to whichever one is visible.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.norredor.app.R;
import com.norredor.app.activity.baoan.HomeActivity;
import com.norredor.app.mvc.global.AppConfig;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.PermissionHelper;
import com.norredor.app.mvc.main.controller.fragment.AppGuideDisplayFragment;
import com.norredor.app.mvc.main.controller.fragment.FindPwdFragment;
import com.norredor.app.mvc.main.controller.fragment.LoginFragment;
import com.norredor.app.mvc.main.controller.fragment.LoginManagerFragment;
import com.norredor.app.mvc.main.controller.fragment.RegisterFragment;
import com.norredor.app.mvc.main.controller.fragment.SetPwdFragment;
import com.norredor.app.mvc.main.model.bean.table.OutAcListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutDoorOpenRecordTable;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketDialogFragment;
import com.norredor.app.utils.ActivityUtils;

import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends AbsActivity {
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_translate_3f)
    ImageView mIvTranslate3f;
    /**
     * Register, find-password and set-password panels are created on each show by their display
     * methods and stay null until then, which onBackPressed checks before asking whether they are
     * hidden.
     */
    private RegisterFragment registerFragment;
    private FindPwdFragment findPwdFragment;
    private LoginManagerFragment loginManagerFragment;
    private SetPwdFragment setPwdFragment;
    /**
     * The fragment last placed by goToLoginFragment or goToGuideDisplayFragment; null means no
     * fragment has been shown yet and the splash image is still expected.
     */
    private Fragment currentFragment;
    /**
     * Stored login mode read in initData: 2 and 1 lead to other activities after one second, and
     * any other value leads to the login form.
     */
    private int loginedMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData may already have added the login form (auto-login after an update); the splash then stays hidden
        if (currentFragment == null) {
            mIvTranslate3f.setVisibility(View.VISIBLE);
        }
        mIvTranslate3f.setBackgroundResource(R.drawable.app_screen);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed navigation messages so none can start an activity or call
        // finish after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * init data
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        loginedMode = sharedPrefs.getInt("PUBLIC_STRING_LOGINED_MODE");
        // A stored height of 0 counts as not yet recorded, so the size is measured once and kept
        // for later launches.
        int kEY_STRING_SCREEN_HEIGHT = sharedPrefs.getInt("KEY_STRING_SCREEN_HEIGHT");
        // 首次启动时记录屏幕尺寸
        if (kEY_STRING_SCREEN_HEIGHT == 0) {
            // px
            DisplayMetrics dm = new DisplayMetrics();
            // Pixel size of the default display as reported by the window manager.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            sharedPrefs.put("KEY_STRING_SCREEN_HEIGHT", screenHeight);
            sharedPrefs.put("width", screenWidth);
            LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ALEX",
                    "LoginActivity(initData<177>):\u8bbe\u5907\u5c4f\u5e55\u5bbd\u5e45\uff1a" + screenWidth
                    + "\u9ad8\uff1a" + screenHeight);
        }
        // Navigation starts only from a grant, either here or later from
        // onRequestPermissionsResult; a denial does nothing here, so the splash stays with nothing
        // scheduled.
        checkPermissions(getAllPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                ensureMsgDialog();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> showDeniedList) {

            }
        });
    }

    /**
     * Chooses the next step. For example, with an unchanged version, mode 2 posts message 6, so
     * one second later the handler opens a screen chosen by role and finishes. Mode 1 posts 7,
     * which opens MainActivity. Mode 0 or any other value posts 1, the login form.
     */
    private void ensureMsgDialog() {
        if (isVersionChanged()) {
            clearOldDataAndNavigate();
        } else {
            if (loginedMode == 2) {
                handler.sendEmptyMessageDelayed(6, 1000);
            } else if (loginedMode == 1) {
                handler.sendEmptyMessageDelayed(7, 1000);
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * 版本变更后清除旧数据，再进入登录
     */
    private synchronized void clearOldDataAndNavigate() {
        // Each table is deleted in its own try block, so a failure in one still lets the others be
        // cleared and navigation continue.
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

        try {
            OutDoorOpenRecordTable.deleteAll(OutDoorOpenRecordTable.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the mode again from preferences rather than using the field, and does so, like the
        // credential reads below, before the preferences are cleared at the end.
        int loginedMode = sharedPrefs.getInt("PUBLIC_STRING_LOGINED_MODE");
        switch (loginedMode) {
            case 1:
                String userTel = sharedPrefs.getStringEncrypt("KEY_STRING_LOGIN_PHONE");
                String userPwd = sharedPrefs.getStringEncrypt("KEY_STRING_LOGIN_PWD");
                // Only a saved password pre-fills the login form; an empty one falls back to the
                // plain form after one second, the same as every mode other than 1.
                if (!TextUtils.isEmpty(userPwd)) {
                    goToLoginFragment(userTel, userPwd);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            default:
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
        // Clears every stored preference, then writes the current version code so that the next
        // launch sees no change and skips this cleanup.
        sharedPrefs.getEditor().clear().commit();
        sharedPrefs.put("KEY_STRING_USER_VERSION_CODE", AppConfig.versionCode);
    }

    /**
     * 已保存的版本号与当前版本不同
     */
    private boolean isVersionChanged() {
        // Example: no stored code, as on first install or right after a clear, yields true; a
        // stored code equal to AppConfig.versionCode yields false; any other stored value yields
        // true.
        String userVersionCodeString = sharedPrefs.getString("KEY_STRING_USER_VERSION_CODE");
        return TextUtils.isEmpty(userVersionCodeString) || !userVersionCodeString.equals(AppConfig.versionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first permission name is passed along with
        // all the results; either a success or the left button of the dialog restarts the flow
        // through ensureMsgDialog.
        if (requestCode == 1 && permissions.length > 0) {
            handlePermissionResult(permissions[0], grantResults, getAllPermissions(), new PermissionHelper.PermissionResultListener() {
                @Override
                public void success() {
                    ensureMsgDialog();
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
                    ensureMsgDialog();
                }

                @Override
                public void onClickRight() {

                }
            });

        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; the delayed messages from ensureMsgDialog and clearOldDataAndNavigate arrive
     * here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    goToGuideDisplayFragment();
                    break;
                case 1:
                    goToLoginFragment();
                    break;
                case 6:
                    // Mode 2 branches on a stored role id: 4 opens HomeActivity, 6 opens nothing,
                    // and any other value opens MainActivity; the activity finishes in every case.
                    int roleAdId = sharedPrefs.getInt("PUBLIC_STRING_ROLE_AD_ID");
                    switch (roleAdId) {
                        case 4:
                            ActivityUtils.jumpTo(LoginActivity.this,
                                    HomeActivity.class);
                            break;
                        case 6:
                            break;
                        default:
                            startActivity(MainActivity.getIntent(LoginActivity.this, false));
                            break;
                    }

                    finish();
                    break;
                case 7:
                    startActivity(MainActivity.getIntent(LoginActivity.this, false));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    public void goToLoginFragment() {
        // Adds the login form on top of whatever is already in fl_content and gives the status bar
        // view the primary colour.
        currentFragment = LoginFragment.newInstance(LoginFragment.createArgs());
        applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        showCurrentFragment();
    }

    public void goToLoginFragment(String account, String password) {
        // Same as the no-argument form, but the new fragment gets the account and password as
        // arguments; clearOldDataAndNavigate uses this after a version change.
        currentFragment = LoginFragment.newInstance(LoginFragment.createArgs(account, password));
        applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        showCurrentFragment();
    }

    public void goToGuideDisplayFragment() {
        currentFragment = AppGuideDisplayFragment.newInstance(AppGuideDisplayFragment.createArgs());
        showCurrentFragment();
        applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
    }

    public void displayLoginManagerFragment(boolean isShow) {
        // Unlike the other panels, this one is created once and reused, so later calls show or
        // hide the same instance.
        if (null == loginManagerFragment) {
            loginManagerFragment = LoginManagerFragment.newInstance(LoginManagerFragment.createArgs());
        }
        if (isShow) {
            applyStatusBarStyle(mVStatusbar, R.color.login_yellow);
            if (!loginManagerFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, loginManagerFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(loginManagerFragment).commitAllowingStateLoss();
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
            if (loginManagerFragment.isAdded())
                newSlideInTransaction().hide(loginManagerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Uses add rather than replace, so a second call stacks another fragment over the first;
     * hiding the splash image here is how it disappears once any fragment is shown.
     */
    private void showCurrentFragment() {
        newSlideInTransaction()
                .add(R.id.fl_content, currentFragment)
                .commitAllowingStateLoss();
        mIvTranslate3f.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the first visible panel in this order: set password, register, login
        // manager, find password, then the current fragment if it handles Back itself; otherwise
        // handleBackPress decides.
        if (null != setPwdFragment && !setPwdFragment.isHidden()) {
            setPwdFragment.onBackPressed();
        } else if (null != registerFragment && !registerFragment.isHidden()) {
            registerFragment.onBackPressed();
        } else if (null != loginManagerFragment && !loginManagerFragment.isHidden()) {
            loginManagerFragment.onBackPressed();
        } else if (null != findPwdFragment && !findPwdFragment.isHidden()) {
            findPwdFragment.onBackPressed();
        } else if (currentFragment instanceof BackPressedCallback && !currentFragment.isHidden()) {
            ((BackPressedCallback) currentFragment).onBackPressed();
        } else {
            handleBackPress();
        }
    }

    /**
     * @param isShow
     */
    public void displayFindPwdFragment(boolean isShow) {
        if (isShow) {
            // A new instance is made on every show, and an earlier one is not removed from
            // fl_content; hiding acts only on the latest instance and needs a show first, since
            // the field starts null.
            findPwdFragment = FindPwdFragment.newInstance(FindPwdFragment.createArgs());
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);

            if (!findPwdFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, findPwdFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(findPwdFragment).commitAllowingStateLoss();
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
            if (findPwdFragment.isAdded())
                newSlideInTransaction().hide(findPwdFragment).commitAllowingStateLoss();
        }
    }

    /**
     * @param isShow
     */
    public void displaySetPwdFragment(boolean isShow, String userName, String userAddress) {
        if (isShow) {
            // Name and address go to the new panel as arguments; unlike the other panels, this one
            // leaves the status bar colour unchanged. Hiding needs an earlier show.
            setPwdFragment = SetPwdFragment.newInstance(SetPwdFragment.createArges(userName, userAddress));
            if (!setPwdFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, setPwdFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(setPwdFragment).commitAllowingStateLoss();
        } else {
            if (setPwdFragment.isAdded())
                newSlideInTransaction().hide(setPwdFragment).commitAllowingStateLoss();
        }
    }

    /**
     * @param isShow
     */
    public void displayRegisterFragment(boolean isShow) {
        if (isShow) {
            // Works like the find-password panel: a new instance on each show, and hiding needs an
            // earlier show.
            registerFragment = RegisterFragment.newInstance(RegisterFragment.createArgs());
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimaryDark);
            if (!registerFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, registerFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(registerFragment).commitAllowingStateLoss();
        } else {
            applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
            if (registerFragment.isAdded())
                newSlideInTransaction().hide(registerFragment).commitAllowingStateLoss();
        }
    }
}
