/*
 * Robolectric tests that drive the login screen through the helpers inherited from AppTest
 * (startApp, type, click, waitFor, frag, next, prefs) against the shared `server` object. Each
 * test acts on real views, waits for the asynchronous answer with waitFor, waitForToast or
 * waitStarted, and then checks which screen or fragment shows, what sits in the preferences and
 * community table, and what the server's call log holds. Owner, staff, SMS-code, registration,
 * password-reset, logout, session-expiry and version-change paths are covered. A test that changes
 * server settings puts them back in a finally block, so later tests see the defaults.
 */
package com.norredor.app;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.FindPwdFragment;
import com.norredor.app.mvc.main.controller.fragment.HomePageFragment;
import com.norredor.app.mvc.main.controller.fragment.LoginManagerFragment;
import com.norredor.app.mvc.main.controller.fragment.NoYzFragment;
import com.norredor.app.mvc.main.controller.fragment.PersonFragment;
import com.norredor.app.mvc.main.controller.fragment.RegisterFragment;
import com.norredor.app.mvc.main.controller.fragment.SetPwdFragment;
import com.norredor.app.mvc.main.controller.fragment.YzHomePageFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and session: owner and staff log in, register, reset the password, log out. */
public class LoginTest extends AppTest {

    @Test
    public void ownerLogsInWithPasswordAndLaterStartSkipsLogin() throws Exception {
        // loginOwner returns the MainActivity reached after logging in. The owner's community 101
        // then becomes the current community at list position 0, exactly one community row is
        // saved, and a token is stored.
        MainActivity main = loginOwner("13800000002", "654321");
        assertTrue(frag(main, YzHomePageFragment.class).isVisible());
        assertEquals("101", prefs().getString("PUBLIC_STRING_COMMUNITY_ID"));
        assertEquals(0, prefs().getInt("PUBLIC_STRING_COMMUNITY_NAME_POSITION"));
        assertEquals(1, OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class).size());
        assertFalse(prefs().getString("KEY_STRING_USER_TOKEN").isEmpty());

        // With a token saved, a fresh start has LoginActivity forward straight to MainActivity
        // without showing the form.
        LoginActivity again = startApp();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndBadPhoneIsRefusedByTheForm() throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_pwd, "000000");
        click(a, R.id.login);
        // The server's error text arrives as a toast, and since login failed no activity is
        // started.
        waitForToast("账号或密码错误");
        assertNull(shadowOf(a).peekNextStartedActivity());

        // The call count is taken before the malformed phone "12345" is tried. Because it is
        // unchanged afterwards, the form refused the number locally and never sent a request.
        int calls = server.calls.size();
        type(a, R.id.et_phone, "12345");
        click(a, R.id.login);
        // Idling lets the main looper post the local account_is_wrong toast, which is then the
        // latest one.
        idle(100);
        assertEquals(a.getString(R.string.account_is_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void smsCodeIsSentWithCountdownAndLogsIn() throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.btn_scode);
        // A disabled button means the countdown began. Its label is the wait-seconds format filled
        // with 60.
        waitFor(() -> !view(a, R.id.btn_scode).isEnabled());
        // lastSmsCode reads the code the server issued for this phone and the purpose
        // "owner_login".
        String code = server.lastSmsCode("13800000002", "owner_login");
        assertNotNull(code);
        assertEquals(String.format(a.getString(R.string.public_text_wait_seconds), 60),
                ((TextView) view(a, R.id.btn_scode)).getText().toString());

        click(a, R.id.switch_phone);
        // This picks a code that cannot match the issued one: if the server sent "111111" the test
        // types "222222", otherwise "111111".
        type(a, R.id.et_sms_code, code.equals("111111") ? "222222" : "111111");
        click(a, R.id.login);
        waitForToast("验证码错误");

        type(a, R.id.et_sms_code, code);
        click(a, R.id.login);
        waitStarted(a);
        assertTrue(frag(next(a, MainActivity.class), YzHomePageFragment.class).isVisible());
    }

    @Test
    public void expiredSmsCodeIsRefused() throws Exception {
        // A TTL of 0 makes every issued code expire at once. The finally block restores 5 * 60 *
        // 1000 = 300000 ms so other tests get normal expiry.
        server.smsTtlMillis = 0;
        try {
            LoginActivity a = startApp();
            type(a, R.id.et_phone, "13800000001");
            click(a, R.id.btn_scode);
            waitFor(() -> server.lastSmsCode("13800000001", "owner_login") != null);
            click(a, R.id.switch_phone);
            type(a, R.id.et_sms_code, server.lastSmsCode("13800000001", "owner_login"));
            click(a, R.id.login);
            waitForToast("验证码已过期，请重新获取");
        } finally {
            server.smsTtlMillis = 5 * 60 * 1000;
        }
    }

    @Test
    public void newOwnerRegistersWithSmsCodeThenLogsIn() throws Exception {
        LoginActivity a = startApp();
        click(a, R.id.register);
        // The register link swaps RegisterFragment into LoginActivity. Its codes are issued under
        // the purpose "owner_register".
        RegisterFragment r = frag(a, RegisterFragment.class);
        type(r, R.id.et_phone, "13712345678");
        click(r, R.id.btn_scode);
        waitFor(() -> server.lastSmsCode("13712345678", "owner_register") != null);
        type(r, R.id.et_nick_name, "新人");
        type(r, R.id.et_real_name, "赵新");
        type(r, R.id.et_pwd, "abc123");
        type(r, R.id.et_pwd_repeat, "abc123");
        type(r, R.id.et_sms_code, server.lastSmsCode("13712345678", "owner_register"));
        click(r, R.id.tv_submit_blue);
        waitStarted(a);
        // The account exists on the server only if registration went through. next then checks
        // that MainActivity was the activity started.
        assertNotNull(server.owner("13712345678"));
        next(a, MainActivity.class);
    }

    @Test
    public void ownerResetsPasswordThenLogsInWithIt() throws Exception {
        LoginActivity a = startApp();
        click(a, R.id.find_password);
        FindPwdFragment f = frag(a, FindPwdFragment.class);
        type(f, R.id.et_phone, "13800000001");
        click(f, R.id.btn_scode);
        waitFor(() -> server.lastSmsCode("13800000001", "owner_find_password") != null);
        type(f, R.id.et_sms_code, server.lastSmsCode("13800000001", "owner_find_password"));
        click(f, R.id.tv_submit_blue);
        // A correct code moves the flow on to SetPwdFragment inside the same activity.
        SetPwdFragment s = frag(a, SetPwdFragment.class);
        type(s, R.id.et_new_pwd, "newpwd1");
        type(s, R.id.et_new_pwd_again, "newpwd1");
        click(s, R.id.tv_submit_blue);
        waitStarted(a);
        next(a, MainActivity.class);
        // Call-log entries are a path followed by a number. This entry shows the reset request
        // reached the server.
        assertTrue(server.calls.contains("/service/common/boResetPassword 10000"));
    }

    @Test
    public void staffLogsInToStaffHomeLaterStartSkipsLoginAndLogsOut() throws Exception {
        MainActivity main = loginStaff("wy001", "admin123");
        assertTrue(frag(main, HomePageFragment.class).isVisible());
        // The staff login stores role 2 and ad role 3 in the preferences.
        assertEquals(2, prefs().getInt("PUBLIC_STRING_ROLE_ID"));
        assertEquals(3, prefs().getInt("PUBLIC_STRING_ROLE_AD_ID"));

        LoginActivity again = startApp();
        main = next(again, MainActivity.class);
        // onTabClicked is called with the person button's view, which switches to PersonFragment.
        // The idle lets the fragment attach before it is clicked.
        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        click(frag(main, PersonFragment.class), R.id.rl_exit_app);
        // Accepting the exit dialog returns to LoginActivity and empties the saved token.
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getString("KEY_STRING_USER_TOKEN"));
    }

    @Test
    public void ownerWithoutCommunityPicksDemoCommunity() throws Exception {
        // This owner has role 0 and no community, so NoYzFragment shows the two demo communities
        // saved in the table.
        MainActivity main = loginOwner("13800000003", "123456");
        assertEquals(0, prefs().getInt("PUBLIC_STRING_ROLE_ID"));
        NoYzFragment noYz = frag(main, NoYzFragment.class);
        assertTrue(noYz.isVisible());
        List<OutCommunityListItemInfoTable> demo = OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class);
        assertEquals(2, demo.size());
        android.support.v7.widget.RecyclerView list = noYz.getView().findViewById(R.id.item_recycler_view);
        // Measuring and laying out at 480x800 makes the RecyclerView create its rows; without
        // this, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Tapping the second row stores that demo community's ID as the current one and hides the
        // fragment.
        list.getChildAt(1).performClick();
        idle(500);
        assertEquals(demo.get(1).getCommunityID(), prefs().getString("PUBLIC_STRING_COMMUNITY_ID"));
        assertFalse(noYz.isVisible());
    }

    @Test
    public void ownerLogsOutFromPersonTab() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        click(frag(main, YzPersonFragment.class), R.id.rl_exit_app);
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getString("KEY_STRING_USER_TOKEN"));
        // Besides clearing the token, an owner logout empties the community table.
        assertEquals(0, OutCommunityListItemInfoTable.listAll(OutCommunityListItemInfoTable.class).size());
    }

    @Test
    public void expiredSessionLogsOutToLoginForm() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        // After expireSessions, the request made on the tab switch is refused. waitFor blocks
        // until a dialog with a right-hand button is showing, and that dialog is then confirmed.
        server.expireSessions();
        main.onTabClicked(view(main, R.id.btn_person));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_right) != null);
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getString("KEY_STRING_USER_TOKEN"));
    }

    @Test
    public void versionChangeClearsDataAndLogsInAgainWithSavedPassword() throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_pwd, "654321");
        // Ticking "remember password" keeps the credentials, so a later start can log in again
        // without the form.
        click(a, R.id.tv_remmber_passward);
        click(a, R.id.login);
        waitStarted(a);
        // This consumes the MainActivity intent from the first login, so the later next() sees
        // only the new start.
        shadowOf(a).getNextStartedActivity();
        // A stored version code of "0" makes the next start count as a start after a version
        // change.
        prefs().put("KEY_STRING_USER_VERSION_CODE", "0");
        int logins = server.calls.size();

        LoginActivity again = startApp();
        waitStarted(again);
        // Only calls made after the snapshot are searched. A fresh ownerLogin there proves the
        // saved password was used; the iv_translate_3f view is also hidden.
        assertTrue(server.calls.subList(logins, server.calls.size()).contains("/service/login/ownerLogin 10000"));
        assertEquals(View.GONE, view(again, R.id.iv_translate_3f).getVisibility());
        next(again, MainActivity.class);
    }
}
