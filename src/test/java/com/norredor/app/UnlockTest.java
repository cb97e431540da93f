/*
 * Drives the app's one-key unlock against fake doors made from Robolectric's Bluetooth shadows,
 * then checks toasts, the fake server's tables, local database tables, preferences and the red
 * packet screens that follow. door() registers a remote device whose GATT connection interceptor
 * builds the fff0 service and records each connection in gatts. unlock() taps the lock button,
 * hands that device to the app's single LE scan callback, and, if the app connected and wrote a
 * command, answers it through the app's own GATT callback. Each test counts server rows before
 * acting and compares after, so results don't depend on what the tables held already.
 */
package com.norredor.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.bluetooth.controller.utils.TrudianDeviceFilter;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.YzCommunityListFragment;
import com.norredor.app.mvc.main.controller.fragment.YzHomePageFragment;
import com.norredor.app.mvc.main.model.bean.table.OutBlackDoorUsersTable;
import com.norredor.app.mvc.main.model.bean.table.OutDoorOpenRecordTable;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketDialogFragment;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketResultDetailsFragment;
import com.norredor.app.mvc.redpacket.controller.fragment.RedPacketResultListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.bluetooth.BluetoothGattCharacteristic.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key unlock over Bluetooth (Robolectric's Bluetooth shadows play the door) and the red packets it brings. */
public class UnlockTest extends AppTest {
    /**
     * Eight-byte door ids as 16 hex digits, turned into bytes by bytes() and served on fff5; owner
     * 5002's unlock of DOOR_201 is logged with ac id 201, DOOR_211 is blacklisted for that owner,
     * and the owner of two communities opens it.
     */
    private static final String DOOR_201 = "0100001014100A01", DOOR_211 = "0100001024100B01";
    /**
     * Each GATT the app opened on a fake door, in order of connection; unlock() compares its size
     * before and after the scan to tell whether the app connected at all. JUnit builds a new
     * instance per test, so the list starts empty in each test.
     */
    private final List<BluetoothGatt> gatts = new ArrayList<BluetoothGatt>();
    /**
     * Kept so a test can pause, stop and destroy the first MainActivity before starting the app
     * again.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void powerBluetooth() {
        // Both the adapter state and the LE system feature are set before every test, so the app
        // finds Bluetooth LE present and switched on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    private MainActivity login(String phone, String pwd) throws Exception {
        LoginActivity a = submitOwnerLogin(phone, pwd);
        // MainActivity is built from the intent LoginActivity actually started, so whatever extras
        // login put there reach it; setup() takes it through create, start and resume.
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        idle(2000);
        return mainController.get();
    }

    /** Owner 13800000001 (two communities) logs in and picks one in the chooser shown at first login. */
    private MainActivity loginOwnerOfTwo(int community) throws Exception {
        MainActivity main = login("13800000001", "123456");
        pickCommunity(main, community);
        return main;
    }

    /**
     * Picks a row of the community chooser by position and returns once the app has asked the
     * server for getNotPostHongbaoList.
     */
    private static void pickCommunity(MainActivity main, int position) throws Exception {
        View list = frag(main, YzCommunityListFragment.class).getView().findViewById(R.id.item_recycler_view);
        // The list is measured and laid out by hand so its rows exist as children that getChildAt
        // can reach.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Only requests made after this size are searched below, so an earlier
        // getNotPostHongbaoList call can't end the wait.
        int calls = server.calls.size();
        ((View) ((ViewGroup) list).getChildAt(position).findViewById(R.id.tv_person_msg).getParent()).performClick();
        waitFor(() -> server.calls.subList(calls, server.calls.size()).toString().contains("getNotPostHongbaoList"));
        idle(300);
    }

    /** The view showing text, inside root (laid out first). */
    private static TextView text(View root, String text) {
        // An exact 480 by 1600 size lays out views lower on the page too, so the search can find a
        // label that sits below the first screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        TextView t = (TextView) viewWithText(root, text);
        assertNotNull("no view shows " + text, t);
        return t;
    }

    /** Taps the owner's home grid item with that name. */
    private static void tapGrid(MainActivity main, String name) {
        View v = text(frag(main, YzHomePageFragment.class).getView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle(10);
    }

    /** A door lock: advertises under name, serves fff0 with its 8-byte id (fff5) and the command characteristic (fff6). */
    private BluetoothDevice door(String mac, String name, String appId) {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(d).setName(name);
        // The interceptor runs on each connection the app makes to this device, so every
        // connection gets a fresh service and a fresh command value.
        shadowOf(d).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService sv = new BluetoothGattService(TrudianDeviceFilter.getUUID("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            // Readable and notifying, it holds the door id the app reads to decide whether this
            // door belongs to the owner.
            BluetoothGattCharacteristic id = new BluetoothGattCharacteristic(TrudianDeviceFilter.getUUID("fff5"), PROPERTY_READ | PROPERTY_NOTIFY, PERMISSION_READ);
            // The command characteristic the app writes the open command to; it starts as a single
            // zero byte.
            BluetoothGattCharacteristic cmd = new BluetoothGattCharacteristic(TrudianDeviceFilter.getUUID("fff6"), PROPERTY_READ | PROPERTY_WRITE | PROPERTY_NOTIFY, PERMISSION_READ | PERMISSION_WRITE);
            id.setValue(bytes(appId));
            cmd.setValue(new byte[]{0});
            sv.addCharacteristic(id);
            sv.addCharacteristic(cmd);
            // Registered as discoverable so the app's service discovery finds fff0.
            shadowOf(gatt).addDiscoverableService(sv);
            // Recording the GATT is how unlock() learns that the app connected.
            gatts.add(gatt);
        });
        return d;
    }

    /**
     * Two hex digits per byte, left to right: "9000" gives {(byte) 0x90, 0x00}, and 0x90 becomes
     * -112 through the byte cast; an odd trailing digit is dropped by the integer division.
     */
    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Taps the lock button; the scan sees seen; a door that the app connects to accepts and answers the open command. */
    private void unlock(MainActivity main, BluetoothDevice seen, String answer) {
        // Connections counted before the tap; a new entry after the scan means the app chose to
        // connect to seen.
        int before = gatts.size();
        click(main, R.id.tv_lock_bluetooth);
        idle(100);
        // seen is reported as the scan result with signal -50 and an empty scan record.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(seen, -50, new byte[0]);
        idle(100);
        // No new GATT means the app passed the device over, so there is no door to answer from.
        if (gatts.size() == before) return;
        BluetoothGatt g = gatts.get(before);
        // The door side finishes the connection here; what the app writes after this is checked
        // next.
        g.connect();
        BluetoothGattCharacteristic cmd = g.getService(TrudianDeviceFilter.getUUID("fff0")).getCharacteristic(TrudianDeviceFilter.getUUID("fff6"));
        // An answer is sent only when the app wrote something, and that write must be exactly the
        // unlock command TrudianDeviceFilter builds.
        if (shadowOf(g).getLatestWrittenBytes() != null) {
            assertArrayEquals(TrudianDeviceFilter.createUnLockByte(), shadowOf(g).getLatestWrittenBytes());
            cmd.setValue(bytes(answer));
            // The answer arrives as a change notification on fff6 through the callback the app
            // registered, as a real door's reply would.
            shadowOf(g).getGattCallback().onCharacteristicChanged(g, cmd);
        }
        idle(100);
    }

    private static List<JSONObject> logs(String ownerId) {
        return server.where("unlockLogs", "businessOwnerID", ownerId);
    }

    @Test
    public void oneKeyUnlockOpensTheOwnersDoorAndTheServerKeepsTheLog() throws Exception {
        MainActivity main = login("13800000002", "654321");
        int before = logs("5002").size();
        unlock(main, door("AA:00:00:00:02:01", "TrudBleAcces", DOOR_201), "9000");
        // The toast is waited for because the open result comes back after the answer is handled.
        waitForToast("开门成功");
        waitFor(() -> logs("5002").size() == before + 1);
        JSONObject log = logs("5002").get(before);
        assertEquals("201", log.getString("unlock_ac_id"));
        assertEquals("n101-1", log.getString("unlock_ac_node_id"));
        assertEquals("101", log.getString("communityID"));
        assertEquals("7", log.getString("unlock_type"));
        // A successful open stores the door's address, which the restart below relies on.
        assertEquals("AA:00:00:00:02:01", prefs().getString("KEY_STRING_USER_BLE_MAC"));
        assertEquals(View.GONE, view(main, R.id.nav_owner_unlock_loading).getVisibility());

        // a later start of the app (a new process, the door filter new) opens the remembered door without looking for it
        mainController.pause().stop().destroy();
        // The filter's static instance is cleared by reflection so the restarted app builds a new
        // one, as a new process would, and can't reuse the first run's filter.
        Field f = TrudianDeviceFilter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Cleared so the wait below can't be met by the first open's toast.
        ShadowToast.reset();
        MainActivity again = next(startApp(), MainActivity.class);
        // The scanned device differs from the first door in address and name, so a second success
        // and a second log show the app going by the remembered address.
        unlock(again, door("AA:00:00:00:09:99", "Phone", "0000000000000000"), "9000");
        waitForToast("开门成功");
        waitFor(() -> logs("5002").size() == before + 2);
    }

    @Test
    public void aDoorNotTheOwnersIsRefusedAndThenPassedOver() throws Exception {
        MainActivity main = login("13800000002", "654321");
        int before = logs("5002").size();
        BluetoothDevice foreign = door("AA:00:00:00:02:11", "TrudBleAcces", DOOR_211);
        unlock(main, foreign, "9000");
        // The refused door's address becomes the first row of the local blacklist table.
        assertEquals("AA:00:00:00:02:11", OutBlackDoorUsersTable.listAll(OutBlackDoorUsersTable.class).get(0).getDeviceAddress());
        assertEquals("黑名单用户", ShadowToast.getTextOfLatestToast());
        // The lock button is enabled again after the refusal, so a second tap is possible.
        assertTrue(view(main, R.id.tv_lock_bluetooth).isEnabled());

        int connections = gatts.size();
        unlock(main, foreign, "9000");
        // A blacklisted device is skipped on the next scan: no new connection is made.
        assertEquals(connections, gatts.size());
        idle(5000);
        // After 5000 ms of idling with no door, the open-door time-out toast shows, and no log is
        // uploaded.
        assertEquals(main.getString(R.string.open_door_time_out), ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(before, logs("5002").size());
    }

    @Test
    public void aFailedAnswerUploadsNothingAndWithoutNetworkTheRecordWaitsLocally() throws Exception {
        MainActivity main = login("13800000002", "654321");
        BluetoothDevice d = door("AA:00:00:00:02:01", "TrudBleAcces", DOOR_201);
        int before = logs("5002").size(), calls = unlockCalls();
        // An answer other than 9000 is not taken as opened: the no-response toast follows and no
        // unlock request is counted.
        unlock(main, d, "6A80");
        idle(5000);
        assertEquals("当前门禁无响应", ShadowToast.getTextOfLatestToast());
        assertTrue(view(main, R.id.tv_lock_bluetooth).isEnabled());

        // With no active network the next success is stored locally instead of uploaded.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        unlock(main, d, "9000");
        waitForToast("开门成功");
        idle(500);
        List<OutDoorOpenRecordTable> kept = OutDoorOpenRecordTable.listAll(OutDoorOpenRecordTable.class);
        assertEquals(1, kept.size());
        assertEquals("201", kept.get(0).getDoorAcId());
        assertEquals("n101-1", kept.get(0).getDoorAcNodeId());
        // Neither the unlock log nor the red packet request was sent while offline.
        assertEquals(calls, unlockCalls());

        // with the network back, the next unlock sends the kept record too
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        unlock(main, d, "9000");
        // The online unlock uploads its own log and the kept one, so the count rises by two and
        // the local table is emptied.
        waitFor(() -> logs("5002").size() == before + 2);
        waitFor(() -> OutDoorOpenRecordTable.listAll(OutDoorOpenRecordTable.class).isEmpty());
        // The kept row, read while offline, still holds its creation time, which must come back as
        // unlock_time in one of the server logs.
        String keptTime = String.valueOf(kept.get(0).getCreateTime());
        assertTrue(logs("5002").stream().anyMatch(l -> keptTime.equals(l.getString("unlock_time"))));
    }

    /** The requests an unlock sends: its log and the red packet it may win. */
    private static int unlockCalls() {
        // Sum of both request counts, so one comparison covers every request an unlock can send.
        return calls("/service/bo/access/uploadUnlockLog") + calls("/service/bo/hongbao/activatesHongbaoByUnlock");
    }

    @Test
    public void anUnlockActivatesTheCommunitysRedPacketAndTheDialogFalls() throws Exception {
        // Community 1 is the second row of the chooser.
        MainActivity main = loginOwnerOfTwo(1);
        unlock(main, door("AA:00:00:00:02:11", "TrudBleAcces", DOOR_211), "9000");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT") != null);
        idle(100);
        RedPacketDialogFragment dialog = (RedPacketDialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT");
        assertEquals("湖畔洗衣", ((TextView) dialog.getDialog().findViewById(R.id.tv_red_packet_user)).getText().toString());
        assertEquals("开门见喜", ((TextView) dialog.getDialog().findViewById(R.id.tv_red_packet_tip_bottom)).getText().toString());
        // The won packet, hongbao 4, is now assigned to owner 5001 on the server.
        assertEquals("5001", server.find("hongbaos", "hongbaoID", "4").getString("businessOwnerID"));

        // closed, the won packet is offered again by the grid's first tap
        dialog.getDialog().findViewById(R.id.iv_red_packet_hide).performClick();
        idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT"));
        tapGrid(main, "开门红包");
        openDialog(main, "湖畔洗衣");
        waitFor(() -> main.getSupportFragmentManager().getFragments().toString().contains("RedPacketResultDetailsFragment"));
    }

    @Test
    public void unopenedCountLightsTheGridIconPerCommunity() throws Exception {
        MainActivity main = loginOwnerOfTwo(0);
        // Community 0 has two unopened packets, so the count and the lit icon both show.
        waitFor(() -> prefs().getInt("KEY_STRING_HAS_RED_PACKET_NO_OPEN_COUNT") == 2);
        // Index 1 of the compound drawables is the top icon.
        assertEquals(R.drawable.icon_owner_redpacket, shadowOf(text(frag(main, YzHomePageFragment.class).getView(), "开门红包").getCompoundDrawables()[1]).getCreatedFromResId());
        // The title opens the chooser again, so a second community can be picked.
        click(frag(main, YzHomePageFragment.class).getActivity(), R.id.tv_title);
        pickCommunity(main, 1);
        // Community 1 has no unopened packet, so the count drops to zero and the grey icon shows.
        waitFor(() -> prefs().getInt("KEY_STRING_HAS_RED_PACKET_NO_OPEN_COUNT") == 0);
        assertEquals(R.drawable.icon_owner_redpacket_no, shadowOf(text(frag(main, YzHomePageFragment.class).getView(), "开门红包").getCompoundDrawables()[1]).getCreatedFromResId());
    }

    /**
     * Waits for the red packet dialog, checks the shop name it shows and taps its open button.
     */
    private static void openDialog(MainActivity main, String name) throws Exception {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT") != null);
        idle(100);
        RedPacketDialogFragment d = (RedPacketDialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG_FRAGMENT");
        assertEquals(name, ((TextView) d.getDialog().findViewById(R.id.tv_red_packet_user)).getText().toString());
        d.getDialog().findViewById(R.id.v_red_packet_open).performClick();
    }

    @Test
    public void openingRedPacketsShowsTheCreditedPointsThenTheNextThenAll() throws Exception {
        MainActivity main = loginOwnerOfTwo(0);
        // Points records before opening; each opened packet should add one.
        int records = server.where("pointsLogs", "businessOwnerID", "5001").size();
        tapGrid(main, "开门红包");
        openDialog(main, "鲜果超市");
        waitFor(() -> main.getSupportFragmentManager().getFragments().toString().contains("RedPacketResultDetailsFragment"));
        idle(300);
        RedPacketResultDetailsFragment result = frag(main, RedPacketResultDetailsFragment.class);
        assertEquals("20", ((TextView) result.getView().findViewById(R.id.tv_red_packet_point)).getText().toString());
        assertTrue(server.find("hongbaos", "hongbaoID", "1").getBooleanValue("posted"));

        result.getView().findViewById(R.id.btn_redpacket_continus).performClick();
        idle(300);
        openDialog(main, "社区便利店");
        // Waiting for a new details fragment keeps the first result's values from being read
        // again.
        waitFor(() -> frag(main, RedPacketResultDetailsFragment.class) != result);
        idle(300);
        View last = frag(main, RedPacketResultDetailsFragment.class).getView();
        assertEquals("5", ((TextView) last.findViewById(R.id.tv_red_packet_point)).getText().toString());
        // The continue button is hidden on the last unopened packet.
        assertEquals(View.GONE, last.findViewById(R.id.btn_redpacket_continus).getVisibility());
        assertEquals(25, server.find("owners", "businessOwnerID", "5001").getIntValue("businessOwnerAvailablePoints"));
        assertEquals(records + 2, server.where("pointsLogs", "businessOwnerID", "5001").size());

        last.findViewById(R.id.tv_look_point_all).performClick();
        idle(300);
        // The all-records list shows a total that includes both packets just opened.
        waitFor(() -> "33".equals(((TextView) frag(main, RedPacketResultListFragment.class).getView().findViewById(R.id.tv_red_packet_point)).getText().toString()));
    }

    @Test
    public void recordsOpenFromTheGridWhenNoneIsUnopenedAndComeInPages() throws Exception {
        // Ten copies of hongbao 3 with ids 100 to 109 and rising post times give the list more
        // rows than its first page holds.
        for (int i = 0; i < 10; i++) {
            JSONObject h = JSON.parseObject(server.find("hongbaos", "hongbaoID", "3").toJSONString());
            h.put("hongbaoID", String.valueOf(100 + i));
            h.put("postTime", 1600000000 + i);
            server.table("hongbaos").add(h);
        }
        MainActivity main = loginOwnerOfTwo(1);
        // With nothing unopened in community 1, the grid tap opens the records list directly
        // rather than a dialog.
        tapGrid(main, "开门红包");
        waitFor(() -> main.getSupportFragmentManager().getFragments().toString().contains("RedPacketResultListFragment"));
        View list = frag(main, RedPacketResultListFragment.class).getView();
        waitFor(() -> "88".equals(((TextView) list.findViewById(R.id.tv_red_packet_point)).getText().toString()));
        ListView rows = list.findViewById(R.id.lv_content);
        assertEquals(10, rows.getAdapter().getCount());
        // scrolled to the end, a swipe up loads the next page
        rows.setSelection(9);
        idle(100);
        View refresh = list.findViewById(R.id.rl_refrsh);
        // A drag from y 600 up to y 300 on the refresh view is the swipe up that loads more.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 300, 0));
        // The next page adds one row to the ten already shown.
        waitFor(() -> HomeTest.rows(rows) == 11);
    }
}
