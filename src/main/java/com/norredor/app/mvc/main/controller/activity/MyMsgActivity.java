/*
 * Hosts the personal information screen. initData puts the profile fragment in fl_content and
 * copies the stored name, birthday, sex, nickname, phone and id card from preferences into public
 * fields. Each display method slides an editor panel in over the profile and can hide it again.
 * onBackPressed sends Back to the first visible editor and lets the activity handle Back only when
 * none is visible.
 */
package com.norredor.app.mvc.main.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.main.controller.fragment.MyMsgEditUserBirthdayFragment;
import com.norredor.app.mvc.main.controller.fragment.MyMsgEditUserIdCardFragment;
import com.norredor.app.mvc.main.controller.fragment.MyMsgEditUserNameFragment;
import com.norredor.app.mvc.main.controller.fragment.MyMsgEditUserNickNameFragment;
import com.norredor.app.mvc.main.controller.fragment.MyMsgEditUserSexFragment;
import com.norredor.app.mvc.main.controller.fragment.MyMsgFragment;
import com.norredor.app.mvc.main.controller.fragment.PersonalSetPwdFragment;

/**
 * 我的信息界面
 */
public class MyMsgActivity extends AbsActivity {

    private MyMsgFragment myMsgFragment;

    /**
     * The support fragment manager, set in initData; the display methods use it to remove old
     * editor instances, so they must not run before initData.
     */
    private FragmentManager fragmentManager;

    /**
     * Editor panels, each null until its display method first shows it; onBackPressed checks for
     * null before asking whether a panel is hidden.
     */
    private MyMsgEditUserNameFragment editUserNameFragment;
    private MyMsgEditUserBirthdayFragment editUserBirthdayFragment;
    private MyMsgEditUserSexFragment editUserSexFragment;
    private MyMsgEditUserNickNameFragment editUserNickNameFragment;
    private MyMsgEditUserIdCardFragment editUserIdCardFragment;
    private PersonalSetPwdFragment setPwdFragment;

    @BindView(R.id.v_statusbar)
    View mVStatusbar;

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Profile values read once in initData; they are public, and this class never writes them back
     * to preferences.
     */
    public String userName;
    public long birthday;
    public int sex;
    public String nickName;
    public String tel;
    public String idCard;


    public static Intent getIntent(Context context) {
        return IntentUtils.getIntent(context, MyMsgActivity.class);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        fragmentManager = getSupportFragmentManager();
        myMsgFragment = MyMsgFragment.newInstance(MyMsgFragment.createArgs());
        // Uses replace, not add, so the profile fragment is the only fragment in fl_content at the
        // start; this is a plain commit, unlike the display methods, which allow state loss.
        fragmentManager.beginTransaction().replace(R.id.fl_content, myMsgFragment).commit();
        // commit only queues the transaction, so these fields are set before the profile
        // fragment's transaction runs on a later main-thread pass.
        userName= sharedPrefs.getString("PERSON_MESSAGE_STRING_NAME");
         birthday= sharedPrefs.getLong("PERSON_MESSAGE_STRING_BIRTHDAY");
         sex= sharedPrefs.getInt("PERSON_MESSAGE_STRING_SEX");
         nickName=sharedPrefs.getString("PERSON_MESSAGE_STRING_NICK_NAME");
       tel=sharedPrefs.getString("PERSON_MESSAGE_STRING_TEL");
        idCard=sharedPrefs.getString("PERSON_MESSAGE_STRING_ID_CARD");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }
    @Override
    public void onBackPressed() {
        // Back goes to the first visible editor in this order: name, birthday, sex, nickname, id
        // card, password.
        if (null != editUserNameFragment && !editUserNameFragment.isHidden()) {
            editUserNameFragment.onBackPressed();
        } else if (null != editUserBirthdayFragment && !editUserBirthdayFragment.isHidden()) {
            editUserBirthdayFragment.onBackPressed();
        } else if (null != editUserSexFragment && !editUserSexFragment.isHidden()) {
            editUserSexFragment.onBackPressed();
        } else if (null != editUserNickNameFragment && !editUserNickNameFragment.isHidden()) {
            editUserNickNameFragment.onBackPressed();
        } else if (null != editUserIdCardFragment && !editUserIdCardFragment.isHidden()) {
            editUserIdCardFragment.onBackPressed();
        } else if (null != setPwdFragment && !setPwdFragment.isHidden()) {
            setPwdFragment.onBackPressed();
        }
         else
        {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mVStatusbar and mFlContent through MyMsgActivity_ViewBinding after super.onCreate
        // has run.
        ButterKnife.bind(this);
    }

    public void updatePersonMsg() {
        // Skipped when the profile fragment is missing or hidden, so a refresh request then has no
        // effect.
        if (myMsgFragment != null && !myMsgFragment.isHidden()) {
            myMsgFragment.updateMsg();
        }
    }

    /**
     * 编辑姓名Fragment
     * @param isShow
     */
    public void displayMyMsgEditUserNameFragment(boolean isShow) {
        // Each show removes the previous instance and adds a new one filled from the current
        // values. Hiding acts on the latest instance, and the field is null until the first show.
        if (isShow) {
            // The removal uses a plain transaction with no slide animation and is queued ahead of
            // the add below.
            if (editUserNameFragment != null)
                fragmentManager.beginTransaction().remove(editUserNameFragment).commitAllowingStateLoss();
            editUserNameFragment = MyMsgEditUserNameFragment.newInstance(MyMsgEditUserNameFragment.createArgs());
            // A fresh fragment is not yet added, so this branch adds it; the show branch applies
            // only if newInstance returns an instance already in the manager.
            if (!editUserNameFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, editUserNameFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(editUserNameFragment).commitAllowingStateLoss();
        } else {
            if (editUserNameFragment.isAdded())
                newSlideInTransaction().hide(editUserNameFragment).commitAllowingStateLoss();
        }
    }
    /**
     * 编辑性别Fragment
     * @param isShow
     */
    public void displayMyMsgEditUserSexFragment(boolean isShow) {
        // Same pattern as the name editor: each show replaces the last instance, and hide needs an
        // earlier show.
        if (isShow) {
            if (editUserSexFragment != null)
                fragmentManager.beginTransaction().remove(editUserSexFragment).commitAllowingStateLoss();
            editUserSexFragment = MyMsgEditUserSexFragment.newInstance(MyMsgEditUserSexFragment.createArgs());
            if (!editUserSexFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, editUserSexFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(editUserSexFragment).commitAllowingStateLoss();
        } else {
            if (editUserSexFragment.isAdded())
                newSlideInTransaction().hide(editUserSexFragment).commitAllowingStateLoss();
        }
    }
    /**
     * 编辑生日信息Fragment
     * @param isShow
     */
    public void displayMyMsgEditUserBirthdayFragment(boolean isShow) {
        // Same pattern: each show replaces the last instance, and hide needs an earlier show.
        if (isShow) {
            if (editUserBirthdayFragment != null)
                fragmentManager.beginTransaction().remove(editUserBirthdayFragment).commitAllowingStateLoss();
            editUserBirthdayFragment = MyMsgEditUserBirthdayFragment.newInstance(MyMsgEditUserBirthdayFragment.createArgs());
            if (!editUserBirthdayFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, editUserBirthdayFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(editUserBirthdayFragment).commitAllowingStateLoss();
        } else {
            if (editUserBirthdayFragment.isAdded())
                newSlideInTransaction().hide(editUserBirthdayFragment).commitAllowingStateLoss();
        }
    }
    /**
     * 编辑昵称Fragment
     * @param isShow
     */
    public void displayMyMsgEditUserNickNameFragment(boolean isShow) {
        // Same pattern: each show replaces the last instance, and hide needs an earlier show.
        if (isShow) {
            if (editUserNickNameFragment != null)
                fragmentManager.beginTransaction().remove(editUserNickNameFragment).commitAllowingStateLoss();
            editUserNickNameFragment = MyMsgEditUserNickNameFragment.newInstance(MyMsgEditUserNickNameFragment.createArgs());
            if (!editUserNickNameFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, editUserNickNameFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(editUserNickNameFragment).commitAllowingStateLoss();
        } else {
            if (editUserNickNameFragment.isAdded())
                newSlideInTransaction().hide(editUserNickNameFragment).commitAllowingStateLoss();
        }
    }
    /**
     * Same pattern: each show replaces the last instance, and hide needs an earlier show.
     */
    public void displaySetPwdFragment(boolean isShow) {
        if (isShow) {
            if (setPwdFragment != null)
                fragmentManager.beginTransaction().remove(setPwdFragment).commitAllowingStateLoss();
            // Unlike the other editors, its arguments come from createArges, which takes no values
            // here.
            setPwdFragment = PersonalSetPwdFragment.newInstance(PersonalSetPwdFragment.createArges());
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
     * 编辑证件信息Fragment
     * @param isShow
     */
    public void displayIdCardFragment(boolean isShow) {
        // Same pattern: each show replaces the last instance, and hide needs an earlier show.
        if (isShow) {
            if (editUserIdCardFragment != null)
                fragmentManager.beginTransaction().remove(editUserIdCardFragment).commitAllowingStateLoss();
            editUserIdCardFragment = MyMsgEditUserIdCardFragment.newInstance(MyMsgEditUserIdCardFragment.createArgs());
            if (!editUserIdCardFragment.isAdded())
                newSlideInTransaction().add(R.id.fl_content, editUserIdCardFragment).commitAllowingStateLoss();
            else
                newSlideInTransaction().show(editUserIdCardFragment).commitAllowingStateLoss();
        } else {
            if (editUserIdCardFragment.isAdded())
                newSlideInTransaction().hide(editUserIdCardFragment).commitAllowingStateLoss();
        }
    }
}
