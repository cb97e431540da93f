/*
 * Hosts the repair flow in a single fl_content container, reading a jump action and a data Bundle
 * holding a room list and a community id from saved state or from the launching Intent, then
 * placing the main repair fragment. The FragmentNavigator methods slide a room picker, a contacts
 * picker or a submit-success screen in and out over that container, and values chosen in the
 * pickers are passed back into the main fragment. onBackPressed sends the back key to whichever
 * picker is showing before trying the current fragment and then the default handling. getIntent
 * and createBundle write the keys that initData reads back.
 */
package com.norredor.app.mvc.repair.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.callback.FragmentNavigator;
import com.norredor.app.mvc.global.controller.utils.IntentUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.fragment.ChooseContactsFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseRoomIdAndHoseFragment;
import com.norredor.app.mvc.main.model.bean.out.OutGetUserRoomMsgListBean;
import com.norredor.app.mvc.repair.controller.fragment.INeedRepairFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairSubmitSuccessFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 报修入口Activity
 */
public class NeedRepairActivity extends AbsActivity implements FragmentNavigator {
    //<editor-fold desc="Description 控件">
    /*控件*/
    @BindView(R.id.v_statusbar)
    View vStatus;
    //</editor-fold>

    //<editor-fold desc="Description 成员变量">
    /*成员变量*/
    private Bundle fromDataBundle;
    /**
     * -1 means no action was supplied, and 0 is the only value initData acts on.
     */
    private int jumpAction = -1;
    /**
     * Community id taken from the data Bundle and passed on to the main repair fragment's
     * arguments.
     */
    private String communityId2;
    /**
     * Room list from the data Bundle, used both for the main fragment and, on its first display,
     * for the room picker.
     */
    private List<OutGetUserRoomMsgListBean.HouseNodePathListBean> roomList;
    //</editor-fold>

    //<editor-fold desc="Description Fragment">
    /*Fragment*/
    private FragmentManager fragmentManager;
    /**
     * The base fragment placed in initData; pickers and the success screen are stacked over it and
     * tracked separately.
     */
    private Fragment currentFragment;
    /**
     * Holds whichever transaction was started last, and each display or hide call begins a new one
     * instead of reusing it.
     */
    private FragmentTransaction transaction;
    /**
     * Null until the first call to displayChooseRoomIdAndHoseFragment, after which the same
     * instance is reused.
     */
    private ChooseRoomIdAndHoseFragment roomFragment;
    /**
     * Replaced with a new instance on every display, so it always reflects the latest name and
     * mobile values.
     */
    private ChooseContactsFragment contactsFragment;
    /**
     * Created on first use and then kept for the life of the activity.
     */
    private RepairSubmitSuccessFragment submitSuccessFragment;
    //</editor-fold>

    //<editor-fold desc="Description 系统方法及回调">
    /*系统方法及回调*/
    @Override
    protected int getLayoutId() {
        // The layout must provide the fl_content container used by every transaction here and the
        // v_statusbar view bound to vStatus.
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        applyStatusBarStyle(vStatus, R.color.colorPrimaryDark);
        Intent intent = getIntent();
        // Saved state is checked first, so a recreated activity restores the action and Bundle
        // written in onSaveInstanceState instead of rereading the Intent.
        if (savedInstanceState != null) {
            jumpAction = savedInstanceState.getInt("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            fromDataBundle = savedInstanceState.getBundle("INTENT_KEY_STRING_FROM_DATA");
        } else if (intent == null) {
            ToastUtils.showToastShort(this, getString(R.string.error_data));
            return;
        } else {
            jumpAction = intent.getIntExtra("PUBLIC_KEY_STRING_JUMP_ACTION", -1);
            fromDataBundle = intent.getBundleExtra("INTENT_KEY_STRING_FROM_DATA");
        }

        // Unchecked cast of the list stored by createBundle under the same key; any other type
        // stored there would fail here with a ClassCastException.
        roomList = (List<OutGetUserRoomMsgListBean.HouseNodePathListBean>)
                fromDataBundle.getSerializable("KEY_STRING_USER_ROOM_LIST_BEAN");
        communityId2 = fromDataBundle.getString("PUBLIC_STRING_COMMUNITY_ID");

        fragmentManager = getSupportFragmentManager();

        // Only action 0 builds a fragment, made from the room list and community id read just
        // above.
        switch (jumpAction) {
            case 0:
                currentFragment = INeedRepairFragment.newInstance(INeedRepairFragment
                        .createArgs(roomList, communityId2));
                break;
            default:
                break;
        }

        // replace removes any fragment already in fl_content, including one the framework restored
        // after recreation, before adding the newly built one.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content, currentFragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys mirror the names initData reads, so renaming one side alone would lose the
        // data after recreation.
        outState.putBundle("INTENT_KEY_STRING_FROM_DATA", fromDataBundle);
        outState.putInt("PUBLIC_KEY_STRING_JUMP_ACTION", jumpAction);
    }

    @Override
    public void onBackPressed() {
        // The order matters: the contacts picker is tried first, then the room picker, then a
        // current fragment that implements BackPressedCallback, and only then the default back
        // action. Because hide leaves pickers added, the isHidden checks decide whether a picker
        // is showing. The contacts check also requires isVisible, while the room check does not.
        if (contactsFragment != null && contactsFragment.isVisible()
                && contactsFragment.isAdded() && !contactsFragment.isHidden())
            contactsFragment.onBackPressed();
        else if (roomFragment != null && roomFragment.isAdded() && !roomFragment.isHidden())
            roomFragment.onBackPressed();
        else if (currentFragment instanceof BackPressedCallback)
            ((BackPressedCallback) currentFragment).onBackPressed();
        else super.onBackPressed();
    }
    //</editor-fold>

    //<editor-fold desc="Description 自定义方法">
    /*自定义方法*/
    public static Intent getIntent(Activity activity, int action, Bundle bundle) {
        Intent intent = IntentUtils.getIntent(activity, NeedRepairActivity.class, action);
        // Stores the Bundle under the same key that initData reads from the Intent.
        intent.putExtra("INTENT_KEY_STRING_FROM_DATA", bundle);
        return intent;
    }

    public static Bundle createBundle(List<OutGetUserRoomMsgListBean.HouseNodePathListBean> list,
                                      String communityId2) {
        Bundle bundle = new Bundle();
        // The cast compiles for any List but only works at runtime if the actual list class
        // implements Serializable, as ArrayList does.
        bundle.putSerializable("KEY_STRING_USER_ROOM_LIST_BEAN", (Serializable) list);
        bundle.putString("PUBLIC_STRING_COMMUNITY_ID", communityId2);
        return bundle;
    }

    // 选择房间页面
    @Override
    public void displayChooseRoomIdAndHoseFragment(boolean display, String roomId, String roomString) {
        // Created once, so the picker keeps the roomList it was given on its first display.
        if (roomFragment == null) {
            roomFragment = ChooseRoomIdAndHoseFragment.newInstance(ChooseRoomIdAndHoseFragment.createArgs(roomList));
        }

        if (display) {
            // The add happens only the first time; later calls find the fragment already added and
            // skip straight to the show below.
            if (!roomFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_out_to_left,
                        R.anim.translate_slide_in_from_left,
                        R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, roomFragment, roomFragment.getClass().getName())
                        .show(roomFragment)
                        .commit();
            }

            // Showing again in a separate transaction is what brings back a picker that an earlier
            // call left hidden.
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.translate_slide_in_from_right,
                    R.anim.translate_slide_out_to_left,
                    R.anim.translate_slide_in_from_left,
                    R.anim.translate_slide_out_to_right
            ).show(roomFragment).commit();
        } else {
            // Hidden rather than removed, so the picker stays added and keeps its state for the
            // next display.
            if (roomFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_in_from_right_exit
                ).hide(roomFragment).commit();
            }

            // A result is passed back only when roomId is non-empty and the main fragment is
            // added, so a dismissal with an empty id just hides the picker.
            if (!TextUtils.isEmpty(roomId) && currentFragment.isAdded()) {
                if (currentFragment instanceof INeedRepairFragment)
                    ((INeedRepairFragment) currentFragment).setRoomMsg(roomId, roomString);
            }

        }
    }

    // 联系人页面
    @Override
    public void displayContactsFragment(boolean display, String pUserName, String pMobile) {

        if (display) {
            // Any earlier contacts picker is removed and a new one built, so each display starts
            // from the name and mobile passed in.
            if (contactsFragment != null && contactsFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(contactsFragment).commit();
            }
            // The new instance's arguments carry the current contact so the picker can start from
            // it.
            contactsFragment = ChooseContactsFragment.newInstance(ChooseContactsFragment
                    .createArgs(pUserName, pMobile));

            // Adds the fresh instance to fl_content with its class name as the tag, using the same
            // slide animations as the room picker.
            if (!contactsFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_out_to_left,
                        R.anim.translate_slide_in_from_left,
                        R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, contactsFragment, contactsFragment.getClass().getName())
                        .show(contactsFragment)
                        .commit();
            }

            // This second show transaction follows the same pattern as the room picker and makes
            // sure the picker ends up visible.
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.translate_slide_in_from_right,
                    R.anim.translate_slide_out_to_left,
                    R.anim.translate_slide_in_from_left,
                    R.anim.translate_slide_out_to_right
            ).show(contactsFragment).commit();
        } else {

            // The hide path expects contactsFragment to have been set by an earlier display call.
            if (contactsFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_in_from_right_exit
                ).hide(contactsFragment).commit();
            }

            // The contact is passed back only when the name is non-empty; the mobile is passed as
            // given without its own check.
            if (!TextUtils.isEmpty(pUserName) && currentFragment.isAdded()) {
                if (currentFragment instanceof INeedRepairFragment)
                    ((INeedRepairFragment) currentFragment).setContactMode(pUserName, pMobile);
            }
        }
    }

    // 提交成功页面
    @Override
    public void displayRepairSubmitSuccessFragment(boolean display) {

        // Built once with the fixed arguments shown, so every later display reuses this same
        // instance.
        if (submitSuccessFragment == null) {
            submitSuccessFragment = RepairSubmitSuccessFragment.newInstance(RepairSubmitSuccessFragment
                    .createArgs(12, 1));
        }

        // As with the room picker, the add runs only once and the separate show transaction brings
        // back a hidden instance.
        if (display) {
            if (!submitSuccessFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_out_to_left,
                        R.anim.translate_slide_in_from_left,
                        R.anim.translate_slide_out_to_right)
                        .add(R.id.fl_content, submitSuccessFragment,
                                submitSuccessFragment.getClass().getName())
                        .show(submitSuccessFragment)
                        .commit();
            }

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.translate_slide_in_from_right,
                    R.anim.translate_slide_out_to_left,
                    R.anim.translate_slide_in_from_left,
                    R.anim.translate_slide_out_to_right
            ).show(submitSuccessFragment).commit();
        } else {
            // Hiding leaves the success screen added, so showing it again needs no new add.
            if (submitSuccessFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.translate_slide_in_from_right,
                        R.anim.translate_slide_in_from_right_exit
                ).hide(submitSuccessFragment).commit();
            }
        }
    }
    //</editor-fold>
}
