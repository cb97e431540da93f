/*
 * Robolectric tests that drive the older alarm screens end to end against the test server. An
 * owner logs in, raises alarms, pages, refreshes and filters their list; a guard account takes an
 * alarm and filters its home list. Helpers log each role in and reach the screen, count and render
 * XListView rows while allowing for its header and footer, simulate pull gestures, and page a
 * month dialog to tap a day. Assertions check both what the screens show and what the server
 * recorded in its tables and call log.
 */
package com.norredor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.activity.baoan.HomeActivity;
import com.norredor.app.activity.owner.AlertAddActivity;
import com.norredor.app.activity.owner.AlertDetailActivity;
import com.norredor.app.activity.owner.AlertFiflterActivity;
import com.norredor.app.activity.owner.AlertListActivity;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.LoginManagerFragment;
import com.norredor.app.ui.list.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarms on the older activity/ screens: the owner raises, lists and filters them; the guard's home handles them. */
public class AlertTest extends AppTest {
    /** The legacy act/op table is built in TDApplication.onCreate, before AppTest sets the server's address in a JVM's first test. */
    private static final String CALL = "/service/index.php?act=conver_alert&op=";

    /** From the app's start: the owner logs in and taps the home grid's "报警". */
    private AlertAddActivity ownerAlarm(String phone, String pwd) throws Exception {
        MainActivity main = loginOwner(phone, pwd);
        View item = viewWithText(main.getWindow().getDecorView(), "报警");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        // The text view itself may not be clickable, so the loop above climbs to the nearest
        // ancestor with a click listener before tapping.
        item.performClick();
        return next(main, AlertAddActivity.class);
    }

    /** Owner 13800000002's alarm list, from the alarm screen's "报警记录", its first page shown. */
    private AlertListActivity ownerList() throws Exception {
        AlertAddActivity add = ownerAlarm("13800000002", "654321");
        click(add, R.id.btn_alert_list);
        AlertListActivity list = next(add, AlertListActivity.class);
        // The first page holds five rows, so reaching that count means the initial load has come
        // back.
        waitFor(() -> rows(list, R.id.list_owner_alert) == 5);
        return list;
    }

    /** The guard (staff account wy003) logs in; the app's next start opens the guard's home. */
    private HomeActivity guardHome() throws Exception {
        LoginActivity a = startApp();
        // Opens the manager login, whose fields live in the LoginManagerFragment found below.
        click(a, R.id.btn_mrg_login);
        Fragment m = null;
        // Scans the attached fragments for the LoginManagerFragment; if several match, the last
        // one wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof LoginManagerFragment) m = f;
        ((TextView) m.getView().findViewById(R.id.et_login_account)).setText("wy003");
        ((TextView) m.getView().findViewById(R.id.et_login_pwd)).setText("admin123");
        m.getView().findViewById(R.id.login).performClick();
        // Login counts as done once it starts its next activity.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(4, prefs().getInt("PUBLIC_STRING_ROLE_AD_ID"));
        HomeActivity home = next(startApp(), HomeActivity.class);
        // Waiting for any rows means the home list's first load has come back.
        waitFor(() -> rows(home, R.id.list_bn_home) > 0);
        return home;
    }

    private static int rows(Activity a, int list) {
        XListView lv = view(a, list);
        // Subtracts XListView's header and footer. Returning -1 before any adapter is set keeps a
        // wait for a count from matching an empty screen too early.
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - 2;
    }

    /** The list's row at position (after XListView's header), as the list shows it. */
    private static View row(Activity a, int list, int position) {
        XListView lv = view(a, list);
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so it
        // works for rows that are not laid out.
        return lv.getAdapter().getView(position + 1, null, lv);
    }

    private static String content(Activity a, int list, int position) {
        return ((TextView) row(a, list, position).findViewById(R.id.text_alert_content)).getText().toString();
    }

    /** Pulls the list down from its top and lets go: XListView refreshes. */
    private static void pull(XListView lv) {
        // Scrolling far up puts position 0 first, which onTouchEvent requires before the header
        // can grow.
        lv.scrollListBy(-10000);
        // Down at y 10 and a move to 400 give a delta of 390, damped to a 216 px header. That is
        // above dp(60) at densities under 3.6, so the up starts a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            lv.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
    }

    /** Opens the field's MonthPickerDialog, pages back to the month and taps the day on MonthDateView. */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Presses the left arrow once per month between now and the target month; three years and
        // two months back is 38 presses.
        for (int i = (c.get(Calendar.YEAR) - year) * 12 + c.get(Calendar.MONTH) - month; i > 0; i--) d.findViewById(R.id.iv_left).performClick();
        View m = d.findViewById(R.id.monthDateView);
        m.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        m.layout(0, 0, 700, 600);
        // Measuring, laying out and drawing at 700 by 600 gives the month view a size before it is
        // touched. The taps below assume 100 px cells in seven columns.
        m.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        c.clear();
        c.set(year, month, 1);
        // Assumes weeks start on Sunday (DAY_OF_WEEK 1). If the 1st is a Wednesday (4), day 10 is
        // cell 12, tapped at x 550, y 150.
        int cell = day + c.get(Calendar.DAY_OF_WEEK) - 2;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            m.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell % 7 * 100 + 50, cell / 7 * 100 + 50, 0));
        }
        // A tapped day closes the dialog.
        assertFalse(d.isShowing());
    }

    /** Checks "reported" and "done", picks the dates (January 2025) and hands the filter back to the caller. */
    private static void filter(Activity caller, int from, int to) throws Exception {
        AlertFiflterActivity f = next(caller, AlertFiflterActivity.class);
        ((CheckBox) view(f, R.id.ckb_alert_fiflter_status_receive)).setChecked(true);
        ((CheckBox) view(f, R.id.ckb_alert_fiflter_status_finish)).setChecked(true);
        pickDate(f, R.id.text_alert_fiflter_start_time, 2025, Calendar.JANUARY, from);
        // A non-positive to skips the end date, as the guard test does with 0.
        if (to > 0) pickDate(f, R.id.text_alert_fiflter_end_time, 2025, Calendar.JANUARY, to);
        assertEquals("2025-01-" + from, ((TextView) view(f, R.id.text_alert_fiflter_start_time)).getText().toString());
        click(f, R.id.titlebar_sumbit);
        assertTrue(f.isFinishing());
        // Robolectric does not deliver the result by itself, so the filter screen's result code
        // and intent are handed to the caller's onActivityResult here.
        shadowOf(caller).receiveResult(new Intent(caller, AlertFiflterActivity.class), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    @Test
    public void ownerRaisesAlarmAndTheListOpensWithIt() throws Exception {
        AlertAddActivity add = ownerAlarm("13800000002", "654321");
        type(add, R.id.et_alert_conent, "单元门口有可疑包裹");
        click(add, R.id.titlebar_sumbit);
        waitForToast("添加成功");
        // Looks up the stored alarm by its text to check the owner, community and status the
        // server saved.
        JSONObject row = server.find("alerts", "conversation_content", "单元门口有可疑包裹");
        assertEquals("5002", row.getString("businessOwnerID"));
        assertEquals("101", row.getString("communityID"));
        assertEquals(3, row.getIntValue("conversation_status_id"));

        // A successful add opens the owner's list, whose first row is the new alarm.
        AlertListActivity list = next(add, AlertListActivity.class);
        waitFor(() -> rows(list, R.id.list_owner_alert) == 5);
        assertEquals("单元门口有可疑包裹", content(list, R.id.list_owner_alert, 0));
        assertEquals("待接警", ((Button) row(list, R.id.list_owner_alert, 0).findViewById(R.id.btn_alert_status)).getText().toString());
    }

    @Test
    public void emptyAlarmIsRefusedByTheScreenAndBlankOneByTheServer() throws Exception {
        AlertAddActivity add = ownerAlarm("13800000002", "654321");
        int calls = server.calls.size(), alerts = server.table("alerts").size();
        // Empty content is stopped on the screen: a toast appears and no server call is made.
        click(add, R.id.titlebar_sumbit);
        assertEquals("请填写报警内容", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());

        // Whitespace passes the screen's check, but the server answers with code 10001, so no row
        // is added and no screen opens.
        type(add, R.id.et_alert_conent, "   ");
        click(add, R.id.titlebar_sumbit);
        waitForToast("报警内容不能为空");
        // Call-log entries are the legacy path and op, followed by the response code.
        assertTrue(server.calls.contains(CALL + "addAlertRecord 10001"));
        assertEquals(alerts, server.table("alerts").size());
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void ownerListShowsFiveThenLoadsMoreAndPullRefreshes() throws Exception {
        AlertListActivity list = ownerList();
        assertEquals("家中漏水", content(list, R.id.list_owner_alert, 0));
        assertEquals("邻居家烟雾报警器响了", content(list, R.id.list_owner_alert, 4));

        XListView lv = view(list, R.id.list_owner_alert);
        // The adapter's last position is the footer; tapping it loads the next page, two more rows
        // here.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        waitFor(() -> rows(list, R.id.list_owner_alert) == 7);
        assertEquals("楼道有陌生人徘徊", content(list, R.id.list_owner_alert, 6));

        // A refresh replaces the list with the first page again, back to five rows.
        pull(lv);
        waitFor(() -> rows(list, R.id.list_owner_alert) == 5);
        assertEquals("家中漏水", content(list, R.id.list_owner_alert, 0));
    }

    @Test
    public void ownerListWhoseFirstLoadFailedTakesAPullUpAndAPullDownLoadsIt() throws Exception {
        String op = "conver_alert/getAllAlertRecordByBOID";
        StandInServer.Handler real = server.legacy.get(op);
        // Every list call now fails with 10500 until the real handler is put back.
        server.legacy.put(op, r -> { throw new StandInServer.ApiError(10500, "服务繁忙"); });
        AlertAddActivity add = ownerAlarm("13800000002", "654321");
        click(add, R.id.btn_alert_list);
        AlertListActivity list = next(add, AlertListActivity.class);
        waitFor(() -> server.calls.contains(CALL + "getAllAlertRecordByBOID 10500"));
        idle(100);
        XListView lv = view(list, R.id.list_owner_alert);
        // Down at 400 and up at 10 make a 390 px upward drag. The move keeps the header closed
        // because the delta is negative, and the release counts as a pull-up.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            lv.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        // With the real handler restored, a pull-down refresh loads the first page.
        server.legacy.put(op, real);
        pull(lv);
        waitFor(() -> rows(list, R.id.list_owner_alert) == 5);
    }

    @Test
    public void ownerFiltersAlarmsByStatusAndPickedDates() throws Exception {
        AlertListActivity list = ownerList();
        click(list, R.id.titlebar_fiflter);
        filter(list, 10, 20);
        // Only the two alarms matching both statuses and days 10 to 20 remain.
        waitFor(() -> server.calls.contains(CALL + "getAlertRecordByCondition 10000") && rows(list, R.id.list_owner_alert) == 2);
        assertEquals("消防通道被堵", content(list, R.id.list_owner_alert, 0));
        assertEquals("电梯困人", content(list, R.id.list_owner_alert, 1));

        // Backing out of the filter screen keeps the filter: a pull refreshes with it.
        click(list, R.id.titlebar_fiflter);
        AlertFiflterActivity f = next(list, AlertFiflterActivity.class);
        click(f, R.id.titlebar_button_back);
        // Back still returns a result to the list, delivered by hand as in filter.
        shadowOf(list).receiveResult(new Intent(list, AlertFiflterActivity.class), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        int calls = server.calls.size();
        pull(view(list, R.id.list_owner_alert));
        // Only calls made after the pull are checked, so the earlier filtered call cannot satisfy
        // the wait.
        waitFor(() -> server.calls.subList(calls, server.calls.size()).contains(CALL + "getAlertRecordByCondition 10000"));
    }

    @Test
    public void guardTakesAnAlarmWithTheStatusButtonAndOpensItsDetail() throws Exception {
        HomeActivity home = guardHome();
        JSONObject alarm = server.find("alerts", "conversation_id", "10");
        // The guard's home lists three community alarms.
        assertEquals(3, rows(home, R.id.list_bn_home));
        Button status = row(home, R.id.list_bn_home, 0).findViewById(R.id.btn_alert_status);
        assertEquals("接警", status.getText().toString());
        assertTrue(status.isEnabled());
        // Taking the alarm sets its stored status to 4, relabels the button and disables it.
        status.performClick();
        waitFor(() -> "待确认".equals(((Button) row(home, R.id.list_bn_home, 0).findViewById(R.id.btn_alert_status)).getText().toString()));
        assertEquals(4, alarm.getIntValue("conversation_status_id"));
        assertFalse(row(home, R.id.list_bn_home, 0).findViewById(R.id.btn_alert_status).isEnabled());

        // The detail screen opens from the same row and shows the reporter and content.
        row(home, R.id.list_bn_home, 0).findViewById(R.id.btn_alert_detail).performClick();
        AlertDetailActivity detail = next(home, AlertDetailActivity.class);
        assertEquals("张明", ((TextView) view(detail, R.id.text_alert_detail_username)).getText().toString());
        assertEquals("3栋2单元有人撬门", ((TextView) view(detail, R.id.text_alert_detail_content)).getText().toString());
    }

    @Test
    public void guardFiltersTheHomeListAndExitsToLogin() throws Exception {
        HomeActivity home = guardHome();
        assertEquals("3栋2单元有人撬门", content(home, R.id.list_bn_home, 0));
        click(home, R.id.btn_fiflter);
        // Only a start day is picked; the end date stays unset.
        filter(home, 10, 0);
        waitFor(() -> server.calls.contains(CALL + "getCommunityAlertRecordByCondition 10000") && rows(home, R.id.list_bn_home) == 1);
        assertEquals("3栋2单元有人撬门", content(home, R.id.list_bn_home, 0));

        click(home, R.id.btn_exit);
        // Confirms the exit dialog with its right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_right).performClick();
        idle(10);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logging out stores -1 as the login mode and reopens the login screen.
        assertEquals(-1, prefs().getInt("PUBLIC_STRING_LOGINED_MODE"));
    }
}
