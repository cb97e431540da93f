/*
 * Each test logs an owner in through AppTest and reaches the authorisation screens from the home
 * grid, the empower tab bar or the person tab. qr builds a house's QR text from the server's house
 * row. The tests compare that text with what zxing decodes from the shown image, or feed it to the
 * scanner through scan as if the camera had read it. Applications, grants and pushes are checked
 * or seeded directly in the server's tables, and grant adds rows without going through the app.
 * The lookups assume that owner 5001 owns house 3001, owner 5002 owns house 3003 and owner 5003
 * has no house.
 */
package com.norredor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norredor.app.activity.owner.AuthoComfirmActivity;
import com.norredor.app.activity.owner.AuthoResultActivity;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.ChooseWyGenerateFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseWyListScanFragment;
import com.norredor.app.mvc.main.controller.fragment.NoYzFragment;
import com.norredor.app.mvc.main.controller.fragment.QrCodeScanFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPowerMeListFragment;
import com.norredor.app.mvc.empower.controller.fragment.EmPowerScanFragment;
import com.norredor.app.mvc.empower.controller.fragment.EmPowerUserListFragment;
import com.norredor.app.mvc.global.model.bean.other.JpushReceiverBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import server.EmpowerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door-access authorisation between owners: the QR of my house, applying by scanning it, confirming, both lists. */
public class EmpowerTest extends AppTest {
    private static String qr(String houseId) {
        // Joins the owner id, community id, house id and the code that EmpowerApi computes from
        // the house row as key=value pairs with &. The same text serves as the expected QR content
        // and as scanner input.
        return "aut_bo_id=" + server.find("houses", "houseID", houseId).getString("businessOwnerID") + "&com_id="
                + server.find("houses", "houseID", houseId).getString("communityID") + "&house_id=" + houseId
                + "&aut_code=" + EmpowerApi.code(server.find("houses", "houseID", houseId));
    }

    private static String decode(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Every pixel is read as an ARGB int, so zxing's luminance source can work on the whole
        // image.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // QRCodeReader throws when it finds no code, so a missing or unreadable QR fails the test
        // instead of comparing null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void ownerShowsTheAuthorisationQrOfAHouse() throws Exception {
        MainActivity main = loginOwner("13800000001", "123456");
        // tapText lays the grid out first, so its rows exist before the one showing the label is
        // tapped.
        tapText(main.findViewById(R.id.recycler_view), "业主授权");
        EmpowerActivity em = next(main, EmpowerActivity.class);
        ChooseWyGenerateFragment gen = frag(em, ChooseWyGenerateFragment.class);
        gen.getView().findViewById(R.id.tv_choose_community).performClick();
        waitFor(() -> em.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChooseWyListScanFragment));
        // Lets the house list fill before one of its rows is tapped.
        idle(500);
        tapText(frag(em, ChooseWyListScanFragment.class).getView(), "1栋1单元101");
        ImageView iv = gen.getView().findViewById(R.id.iv_scan);
        // The QR image is set only after the house is chosen, so this waits for a drawable.
        waitFor(() -> iv.getDrawable() != null);
        assertEquals("1栋1单元101", ((TextView) gen.getView().findViewById(R.id.tv_choose_community)).getText().toString());
        // The whole decoded text must equal qr("3001"), so the owner, community, house and code
        // must all match.
        assertEquals(qr("3001"), decode(iv));
    }

    /** The preview's surface comes up (as on a device) and the camera, zxing's stand-in, decodes a QR that reads text. */
    private static void scan(FragmentActivity a, String text) {
        QrCodeScanFragment q = frag(a, QrCodeScanFragment.class);
        SurfaceView sv = q.getView().findViewById(R.id.sv_scanqc);
        // The fake surface never calls surfaceCreated on its own, so each registered callback is
        // called by hand, over a copy in case a callback changes the list.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(sv).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(sv.getHolder());
        // Hands the text to the fragment's handler as a decode result, skipping the camera.
        q.getHandler().decodeSucceeded(text);
        idle(500);
    }

    private EmpowerActivity empower(String phone, String pwd) throws Exception {
        MainActivity main = loginOwner(phone, pwd);
        tapText(main.findViewById(R.id.recycler_view), "业主授权");
        return next(main, EmpowerActivity.class);
    }

    @Test
    public void ownerScansAnotherOwnersQrAndApplies() throws Exception {
        EmpowerActivity em = empower("13800000002", "654321");
        // The tab label is looked up in the app's resources, so the test follows the app's own
        // wording.
        tapText(em.findViewById(R.id.ti_tab_bar_c), em.getString(R.string.scan_power));
        frag(em, EmPowerScanFragment.class).getView().findViewById(R.id.tv_scan).performClick();
        idle(500);
        scan(em, qr("3001"));
        waitForToast(em.getString(R.string.success_em_power));
        // The grantor 5001 comes from the owner id inside house 3001's QR.
        assertNotNull(server.find("grantApplies", "granteeID", "5002", "houseID", "3001", "grantorID", "5001"));
        // The push's extra is JSON, parsed into JpushReceiverBean so that its command and grantee
        // can be checked.
        JpushReceiverBean push = JSON.parseObject(server.where("pushes", "businessOwnerID", "5001").get(0).getString("extra"), JpushReceiverBean.class);
        assertEquals("cmd_comfirm_autho", push.getRcommand());
        assertEquals("5002", push.getData().getGranteeId());
    }

    @Test
    public void scanRefusesOwnQrMalformedTextAndWrongCode() throws Exception {
        EmpowerActivity em = empower("13800000001", "123456");
        tapText(em.findViewById(R.id.ti_tab_bar_c), em.getString(R.string.scan_power));
        View scanButton = frag(em, EmPowerScanFragment.class).getView().findViewById(R.id.tv_scan);
        // Marks the log, so the check below looks only at requests made during these scans.
        int calls = server.calls.size();
        scanButton.performClick();
        idle(500);
        scan(em, qr("3001"));
        // Owner 5001 scanning the QR of his own house 3001 is refused.
        waitForToast(em.getString(R.string.em_power_myself));

        scanButton.performClick();
        idle(500);
        scan(em, "12345");
        // Text that is not key=value pairs leaves the scanner open without any message.
        assertTrue(frag(em, QrCodeScanFragment.class).isVisible());
        scan(em, "aut_bo_id=5002&house_id=3003");
        // Pairs that lack com_id and aut_code are refused as bad data.
        waitForToast(em.getString(R.string.error_data));
        // None of these three scans reached applyAuthorize.
        assertTrue(server.calls.subList(calls, server.calls.size()).stream().noneMatch(c -> c.contains("applyAuthorize")));

        scanButton.performClick();
        idle(500);
        // Only the code is changed, so the text is well formed and reaches the server, which
        // refuses it with 授权码无效.
        scan(em, qr("3003").replaceAll("aut_code=.*", "aut_code=00000000"));
        waitForToast("授权码无效");
        assertTrue(server.table("grantApplies").isEmpty());
    }

    @Test
    public void ownerWithoutHouseScansFromTheHomeAndApplies() throws Exception {
        MainActivity main = loginOwner("13800000003", "123456");
        // Without a house the home screen shows NoYzFragment, whose iv_more opens the scanner
        // directly.
        frag(main, NoYzFragment.class).getView().findViewById(R.id.iv_more).performClick();
        idle(500);
        scan(main, qr("3003"));
        waitForToast(main.getString(R.string.success_em_power));
        // Owner 5003 applies to 5002, the owner of house 3003.
        assertNotNull(server.find("grantApplies", "granteeID", "5003", "houseID", "3003", "grantorID", "5002"));
    }

    /** Owner 5002 has applied for house 3001; owner 5001, logged in, gets the push and opens it as TDWebNoticeReceiver does. */
    private AuthoComfirmActivity applicationPushed() throws Exception {
        MainActivity main = loginOwner("13800000001", "123456");
        // The application is made straight on the server as owner 5002 with the right code, so
        // only the confirming side goes through the app.
        EmpowerApi.apply(server, server.owner("13800000002"), "3001", EmpowerApi.code(server.find("houses", "houseID", "3001")));
        String extra = server.where("pushes", "businessOwnerID", "5001").get(0).getString("extra");
        // The action and extra match what the doc comment says TDWebNoticeReceiver uses, so the
        // screen reads the push data as it would on a device.
        Intent i = new Intent(main, AuthoComfirmActivity.class).setAction("TD_ACTION_WEB_NOTICE")
                .putExtra("EXTRA_SER_DATA", JSON.parseObject(extra, JpushReceiverBean.class));
        AuthoComfirmActivity c = Robolectric.buildActivity(AuthoComfirmActivity.class, i).setup().get();
        // The applicant's name and phone are shown from the push data.
        assertEquals("李华", ((TextView) c.findViewById(R.id.text_user_truename)).getText().toString());
        assertEquals("13800000002", ((TextView) c.findViewById(R.id.text_user_mobile)).getText().toString());
        return c;
    }

    @Test
    public void ownerConfirmsAnApplicationAsFamily() throws Exception {
        AuthoComfirmActivity c = applicationPushed();
        click(c, R.id.btn_autho_comfirm_role_family);
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        AuthoResultActivity result = next(c, AuthoResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_autho_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_autho_fail).getVisibility());
        // Confirming as family stores the grant with roleID 2.
        assertEquals(2, server.find("grants", "granteeID", "5002", "grantorID", "5001", "houseID", "3001").getIntValue("roleID"));
        // Once confirmed, the application is removed.
        assertTrue(server.table("grantApplies").isEmpty());
    }

    @Test
    public void ownerRefusesAnApplicationAndTheSamePushOpenedAgainFailsToConfirm() throws Exception {
        AuthoComfirmActivity c = applicationPushed();
        click(c, R.id.btn_autho_comfirm_role_cancel);
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        // A refusal returns to the empower screen rather than the result screen.
        next(c, EmpowerActivity.class);
        assertTrue(server.table("grantApplies").isEmpty());
        assertTrue(server.table("grants").isEmpty());

        // Reopening with the same intent carries the push data of an application that has already
        // been removed.
        AuthoComfirmActivity again = Robolectric.buildActivity(AuthoComfirmActivity.class, c.getIntent()).setup().get();
        click(again, R.id.btn_autho_comfirm_role_owner);
        waitForToast("授权申请不存在或已处理");
        AuthoResultActivity result = next(again, AuthoResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_autho_fail).getVisibility());
        // The failed confirm shows the fail layout and makes no grant.
        assertTrue(server.table("grants").isEmpty());
    }

    private static void grant(String grantor, String grantee, String houseId, int role, long time) {
        // An ordered JSONObject keeps field order like the rows loaded with Feature.OrderedField;
        // the id comes from nextId, and the community is fixed at 101.
        server.table("grants").add(new JSONObject(true).fluentPut("grantID", server.nextId("grants", "grantID")).fluentPut("grantorID", grantor)
                .fluentPut("granteeID", grantee).fluentPut("communityID", "101").fluentPut("houseID", houseId)
                .fluentPut("roleID", role).fluentPut("grantTime", time));
    }

    /** The list's rows, laid out. */
    private static ListView rows(Fragment f, int count) throws Exception {
        ListView lv = f.getView().findViewById(R.id.lv_content);
        // Rows arrive with a server answer, so this waits for the adapter's count; a count of 0
        // waits for an empty list.
        waitFor(() -> lv.getAdapter().getCount() == count);
        // ListView makes its child rows only on layout, and viewWithText needs them.
        layout(f.getView());
        return lv;
    }

    @Test
    public void ownerListsRefreshesAndDeletesGrantees() throws Exception {
        // Role 2 is shown in the row as 家属.
        grant("5001", "5002", "3001", 2, 1700049600L);
        EmpowerActivity em = empower("13800000001", "123456");
        tapText(em.findViewById(R.id.ti_tab_bar_c), em.getString(R.string.i_power_users));
        EmPowerUserListFragment users = frag(em, EmPowerUserListFragment.class);
        rows(users, 1);
        assertNotNull(viewWithText(users.getView(), "(小华)"));
        // The date in the row is derived from grantTime.
        assertNotNull(viewWithText(users.getView(), "家属  于2023-11-15授权"));

        // Added only on the server, so the list shows this grant only after a refresh.
        grant("5001", "5003", "3001", 4, 1700100000L);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(users.getView().findViewById(R.id.rl_refrsh))).onRefresh();
        rows(users, 2);

        View row = viewWithText(users.getView(), "李华");
        while (row.getId() != R.id.rl_item) row = (View) row.getParent();
        row.performLongClick();
        // The dialog's second button deletes the grant of that row, owner 5002's.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_second).performClick();
        rows(users, 1);
        assertNotNull(viewWithText(users.getView(), "王芳"));
        assertEquals(1, server.where("grants", "grantorID", "5001").size());
        // Only the grant to 5003 is left on the server.
        assertEquals("5003", server.where("grants", "grantorID", "5001").get(0).getString("granteeID"));
    }

    @Test
    public void aFullListOfGranteesTakesAPullUpWithoutRepeatingIt() throws Exception {
        // Adding i gives the 15 grants distinct grantTime values.
        for (int i = 0; i < 15; i++) grant("5001", "5002", "3001", 2, 1700049600L + i);
        EmpowerActivity em = empower("13800000001", "123456");
        tapText(em.findViewById(R.id.ti_tab_bar_c), em.getString(R.string.i_power_users));
        EmPowerUserListFragment users = frag(em, EmPowerUserListFragment.class);
        ListView lv = rows(users, 15);
        int before = calls("/service/bo/authorize/getGranteeList");
        HomeTest.swipeUp(users.getView().findViewById(R.id.rl_refrsh), lv);
        // A pull-up asks the server once more and the footer goes away once the answer is handled.
        waitFor(() -> calls("/service/bo/authorize/getGranteeList") == before + 1 && lv.getFooterViewsCount() == 0);
        // The count stays 15, so the answer's rows were not appended a second time.
        assertEquals(15, lv.getAdapter().getCount());
    }

    @Test
    public void ownerSeesWhoAuthorisedHimAndDialsThem() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        // Switches to the person tab as a tap on its button would.
        main.onTabClicked(main.findViewById(R.id.btn_person));
        idle(100);
        frag(main, YzPersonFragment.class).getView().findViewById(R.id.rl_power_my_yz).performClick();
        idle(500);
        YzPowerMeListFragment me = frag(main, YzPowerMeListFragment.class);
        rows(me, 0);
        // With no grants, the no-data view is shown.
        waitFor(() -> me.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // Back to the person tab, so reopening the list makes a new fragment, which frag returns
        // as the newest.
        me.getView().findViewById(R.id.iv_back).performClick();
        idle(500);

        // The grant is added while the list is closed, so the reopened list loads it.
        grant("5001", "5002", "3001", 2, 1700049600L);
        frag(main, YzPersonFragment.class).getView().findViewById(R.id.rl_power_my_yz).performClick();
        idle(500);
        YzPowerMeListFragment again = frag(main, YzPowerMeListFragment.class);
        rows(again, 1);
        assertEquals(View.GONE, again.getView().findViewById(R.id.tv_no_data).getVisibility());
        assertNotNull(viewWithText(again.getView(), "(阿明)"));
        assertNotNull(viewWithText(again.getView(), "于2023-11-15授权"));
        tapText(again.getView(), "张明");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the phone that owner 5001, the grantor, logs in with.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void ownerWithoutHouseHasNoQrToShow() throws Exception {
        MainActivity main = loginOwner("13800000003", "123456");
        main.onBackPressed();
        idle(500);
        tapText(main.findViewById(R.id.recycler_view), "业主授权");
        EmpowerActivity em = next(main, EmpowerActivity.class);
        frag(em, ChooseWyGenerateFragment.class).getView().findViewById(R.id.tv_choose_community).performClick();
        waitForToast(em.getString(R.string.wy_noting));
        // With no house, choosing one only toasts wy_noting, and no QR image is ever set.
        assertNull(((ImageView) em.findViewById(R.id.iv_scan)).getDrawable());
    }
}
