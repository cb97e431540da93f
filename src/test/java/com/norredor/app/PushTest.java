/*
 * Tests the app's handling of push messages end to end. The first push overload wraps a command,
 * code, message and data into the JSON envelope the app reads, and the second broadcasts any such
 * text with the message-received action and the app's package as category. pushedTo reads back
 * what the in-memory server recorded in its "pushes" table for an owner, so a test can make the
 * server push and then hand that exact payload to the app. Each test logs in, triggers a push or
 * notification broadcast, and then checks the alias and tags, local notifications, toasts, saved
 * preferences or started activities.
 */
package com.norredor.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.activity.owner.AlertDetailActivity;
import com.norredor.app.activity.owner.AuthoComfirmActivity;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.NoYzFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import server.EmpowerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: JPush's stand-in delivers them as broadcasts to the manifest's TDWebNoticeReceiver. */
public class PushTest extends AppTest {

    /** A custom message as the push service hands it to the app. */
    static void push(String rcommand, int rcode, String rmsg, String data) {
        // rmsg is placed between quotes without escaping, so it must not hold a double quote or
        // backslash, and data is inserted raw and must itself be JSON; push("cmd_point_msg",
        // 10000, "x", "{}") gives
        // {"rcode":10000,"rmsg":"x","rfrom":"norredor_appserver","rcommand":"cmd_point_msg","data":{}}.
        push("{\"rcode\":" + rcode + ",\"rmsg\":\"" + rmsg + "\",\"rfrom\":\"norredor_appserver\",\"rcommand\":\"" + rcommand + "\",\"data\":" + data + "}");
    }

    static void push(String extra) {
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        i.addCategory("com.norredor.app");
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        // idle(100) follows the broadcast so that the caller's assertions run only after the
        // delivery work has had its turn.
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        idle(100);
    }

    /** The newest message that the server pushed to the owner. */
    static String pushedTo(String ownerId) {
        java.util.List<com.alibaba.fastjson.JSONObject> l = server.where("pushes", "businessOwnerID", ownerId);
        // The last matching row is taken as the newest, which relies on the table keeping
        // insertion order; if nothing was pushed to the owner, get(-1) throws
        // IndexOutOfBoundsException.
        return l.get(l.size() - 1).getString("extra");
    }

    @Test
    public void loginSetsAliasAndTagsAndLogoutClearsThem() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        idle(100);
        // After login the alias is "bo" followed by the owner's ID, and the tags are the single
        // "owner" tag.
        assertEquals("bo5002", JPushInterface.alias);
        assertEquals(Collections.singleton("owner"), JPushInterface.tags);

        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        click(frag(main, YzPersonFragment.class), R.id.rl_exit_app);
        confirmDialog();
        idle(100);
        // Logging out does not null the alias or tags: the test expects the fixed alias "1dw0" and
        // the single tag "0".
        assertEquals("1dw0", JPushInterface.alias);
        assertEquals(Collections.singleton("0"), JPushInterface.tags);
    }

    @Test
    public void aliasRefusedWithoutNetworkIsSetAgainAMinuteLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        // The wifi info is saved first so it can be restored below; with no active network, the
        // alias call must not reach JPushInterface.
        shadowOf(cm).setActiveNetworkInfo(null);
        // alias is static, so it is reset to null; otherwise assertNull could fail on a value left
        // by an earlier test.
        JPushInterface.alias = null;
        GlobalMethods.setJpushAliasAndTags("bo5001", "owner,vip");
        idle(100);
        assertNull(JPushInterface.alias);

        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Network is back and idle(60000) lets the delayed retry run; the comma-separated
        // "owner,vip" arrives as a two-element tag set.
        idle(60000);
        assertEquals("bo5001", JPushInterface.alias);
        assertEquals(new HashSet<>(java.util.Arrays.asList("owner", "vip")), JPushInterface.tags);
    }

    @Test
    public void pointMessageAddsLocalNotificationOnlyWhileLoggedIn() throws Exception {
        // localNotifications is static, so it is emptied to make the count below start from zero.
        JPushInterface.localNotifications.clear();
        startApp();
        push("cmd_point_msg", 10000, "积分+10", "{}");
        // Before login the point message is dropped: no notification is added and no activity is
        // started.
        assertTrue(JPushInterface.localNotifications.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        loginOwner("13800000002", "654321");
        push("cmd_point_msg", 10000, "积分+10", "{}");
        assertEquals(1, JPushInterface.localNotifications.size());
        // Once logged in, the same message gives one local notification with ID 3002 whose content
        // is the rmsg text.
        assertEquals(3002L, JPushInterface.localNotifications.get(0).getNotificationId());
        assertEquals("积分+10", JPushInterface.localNotifications.get(0).getContent());
    }

    @Test
    public void applicationOpensConfirmationAndClosesOpenEmpowerScreen() throws Exception {
        MainActivity main = loginOwner("13800000001", "123456");
        tapText(main.findViewById(R.id.recycler_view), "业主授权");
        EmpowerActivity em = next(main, EmpowerActivity.class);
        // Owner 13800000002 applies for house 3001 on the server side, and the server records a
        // push to owner 5001, which pushedTo then relays to the app.
        EmpowerApi.apply(server, server.owner("13800000002"), "3001", EmpowerApi.code(server.find("houses", "houseID", "3001")));
        push(pushedTo("5001"));
        // Receiving the application finishes the open empower screen and starts the confirmation
        // screen; built from that same intent, it shows the applicant's mobile.
        assertTrue(em.isFinishing());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthoComfirmActivity.class.getName(), i.getComponent().getClassName());
        AuthoComfirmActivity c = Robolectric.buildActivity(AuthoComfirmActivity.class, i).setup().get();
        assertEquals("13800000002", ((TextView) c.findViewById(R.id.text_user_mobile)).getText().toString());
    }

    @Test
    public void authorisationResultGivesAnOwnerWithoutHouseTheCommunity() throws Exception {
        MainActivity main = loginOwner("13800000003", "123456");
        assertEquals(0, prefs().getInt("PUBLIC_STRING_ROLE_ID"));
        // The grant row is inserted straight into the table with roleID 2 and community 101, so
        // the app finds it when it reloads after the push.
        server.table("grants").add(new JSONObject(true).fluentPut("grantID", "1").fluentPut("grantorID", "5002").fluentPut("granteeID", "5003")
                .fluentPut("communityID", "101").fluentPut("houseID", "3003").fluentPut("roleID", 2).fluentPut("grantTime", 1700000000));
        EmpowerApi.push(server, "5003", "cmd_auth_result", 10000, "授权成功", null);
        push(pushedTo("5003"));
        assertEquals("你已被业主授权，请去选择被授权的社区", ShadowToast.getTextOfLatestToast());
        // The role ID goes from 0 to 1 only after asynchronous work, hence waitFor; the community
        // comes from the grant, and the no-house fragment is hidden.
        waitFor(() -> prefs().getInt("PUBLIC_STRING_ROLE_ID") == 1);
        assertEquals("101", prefs().getString("PUBLIC_STRING_COMMUNITY_ID"));
        assertTrue(frag(main, NoYzFragment.class).isHidden());

        // rcode 20305 instead of 10000 turns the same command into the refusal toast.
        EmpowerApi.push(server, "5003", "cmd_auth_result", 20305, "授权被拒绝", null);
        push(pushedTo("5003"));
        assertEquals("授权失败，你被业主拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedRepairNotificationShowsDetailsAndClosingThemRefreshesTheList() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        click(frag(main, YzPersonFragment.class), R.id.rl_repair_recode);
        next(main, RepairListActivity.class);
        Intent n = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory("com.norredor.app").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 77);
        RuntimeEnvironment.getApplication().sendBroadcast(n);
        // new Intent(n) copies the received broadcast, so the opened broadcast keeps notification
        // ID 77 and adds the repair payload.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(n).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"rcode\":10000,\"rmsg\":\"\",\"rcommand\":\"repair_assignment_task_success\",\"data\":{\"repair_id\":\"9001\"}}"));
        Intent d = null;
        // Started activities are drained up to 100 times until RepairDetailsActivity appears,
        // because other starts may be queued before it; d ends as the last one taken.
        for (int i = 0; i < 100 && (d == null || !RepairDetailsActivity.class.getName().equals(d.getComponent().getClassName())); i++) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            d = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(1, d.getIntExtra("EXTRA_INT_ACTION", 0));
        ActivityController<RepairDetailsActivity> details = Robolectric.buildActivity(RepairDetailsActivity.class, d).setup();
        idle(500);
        assertEquals("阳光花园,2栋,1单元,201", ((TextView) view(details.get(), R.id.tv_room_msg)).getText().toString());

        // Only calls made after this snapshot are searched, so a list request issued earlier
        // cannot satisfy the check that closing the details refreshes the list.
        int calls = server.calls.size();
        details.pause().stop().destroy();
        waitFor(() -> server.calls.subList(calls, server.calls.size()).toString().contains("getConversationRepairList"));
    }

    @Test
    public void alarmMessageOpensTheAlarmsDetails() throws Exception {
        loginOwner("13800000001", "123456");
        // An alert message with alert_id 9 starts AlertDetailActivity directly, and its text is
        // polled because the details load asynchronously.
        push("cmd_alert_msg", 10000, "新的报警", "{\"alert_id\":9}");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlertDetailActivity detail = Robolectric.buildActivity(AlertDetailActivity.class, i).setup().get();
        waitFor(() -> "3栋路灯不亮".equals(((TextView) view(detail, R.id.text_alert_detail_content)).getText().toString()));
    }
}
