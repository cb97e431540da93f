/*
 * Tests the phone top-up flow against the in-memory server. The helpers lay windows out at 480x800
 * so lookups by text and taps can find rows, pick fragments by exact class, count successful calls
 * per server path, and open the top-up screen from the main screen. The tests cover products
 * loaded for the profile, typed and contact-picked numbers (the last through the Contacts
 * provider), the bill and data tabs, paying an order with points, Alipay or WeChat (with
 * PayShadows switched on for a paid outcome), and the paged records list with its empty state.
 */
package com.norredor.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredor.app.bean.RechargeRecordBean;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.mvc.main.controller.fragment.SubmitStatusFragment;
import com.norredor.app.mvc.charge.controller.fragment.PayDialogNewFragment;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.wxapi.WXPayEntryActivity;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeHuaFeiFragment;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeLiuLiangFragment;
import com.norredor.app.mvc.recharge.controller.fragment.RechargeRecordFragment;
import com.norredor.app.mvc.global.model.bean.other.PayOrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone top-up: products for a number, bill and data tabs, paying an order, the records. */
public class RechargeTest extends AppTest {

    /** The phone's contacts: one contact, "7", whose numbers are 13700000007. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // A phone-data query answers only the NUMBER column and expects the contact ID as the
            // first selection argument: ID "7" gets one row, and any other ID gets an empty
            // cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) c.addRow(new Object[]{"13700000007"});
                return c;
            }
            // Any other URI is treated as a contact lookup whose single row has the URI's last
            // segment as _ID, so picking .../contacts/7 yields "7", which the phone query above
            // then matches.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }

        /**
         * The provider only answers queries; type, insert, delete and update return null or 0.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Measuring exactly and laying out gives every view a real size and position; list and
        // recycler views create their child rows only on layout, which viewWithText and getChildAt
        // rely on.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
    }

    /** Taps what shows the text (the view or the nearest parent that takes clicks). */
    private static void tap(Activity a, String text) {
        layout(a);
        View v = viewWithText(a.getWindow().getDecorView(), text, true);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle(10);
    }

    /** The fragment of exactly that class (the data tab's extends the bill tab's), or null. */
    private static <F extends Fragment> F fragOf(android.support.v4.app.FragmentActivity a, Class<F> type) {
        // == is used rather than isInstance so that a subclass fragment never matches a request
        // for its parent class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return type.cast(f);
        return null;
    }

    private static int count(String path) {
        int n = 0;
        // Server threads may append while the list is being counted, so counting holds the list's
        // lock; only entries exactly equal to the path plus " 10000" are counted, which are the
        // successful calls.
        synchronized (server.calls) {
            for (String c : server.calls) if (c.equals(path + " 10000")) n++;
        }
        return n;
    }

    private static final String PRODUCTS = "/service/bo/recharge/getRechargeProductsList";

    private ActivityController<RechargeActivity> topUp(MainActivity main) throws Exception {
        tap(main, "手机充值");
        // The start follows asynchronous work, so the test waits until an intent is queued before
        // taking it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class, i).setup();
        // The controller is returned only once the bill tab's grid has products, so callers can
        // tap prices at once.
        waitFor(() -> grid(fragOf(c.get(), RechargeHuaFeiFragment.class)) > 0);
        return c;
    }

    private static int grid(RechargeHuaFeiFragment f) {
        RecyclerView.Adapter ad = ((RecyclerView) f.getView().findViewById(R.id.rc_choose_price)).getAdapter();
        // A missing adapter counts as zero, so polling can begin before the adapter is set.
        return ad == null ? 0 : ad.getItemCount();
    }

    private static TextView phoneField(Fragment f) {
        return f.getView().findViewById(R.id.et_phone);
    }

    @Test
    public void productsForTheProfileTypedOrContactNumberAndAnInvalidNumberIsRefused() throws Exception {
        MainActivity main = loginOwner("13800000001", "123456");
        RechargeActivity r = topUp(main).get();
        RechargeHuaFeiFragment bill = fragOf(r, RechargeHuaFeiFragment.class);
        assertEquals("13800000001", phoneField(bill).getText().toString());
        // The field is prefilled with the login number, and the grid holds exactly the
        // rechargeType 1 products.
        assertEquals(server.where("rechargeProducts", "rechargeType", 1).size(), grid(bill));
        layout(r);
        assertNotNull(viewWithText(bill.getView(), "100元", true));

        int asked = count(PRODUCTS);
        phoneField(bill).setText("13912345678");
        // Editing to a valid eleven-digit number triggers exactly one more product request.
        waitFor(() -> count(PRODUCTS) == asked + 1);

        phoneField(bill).setText("1391234");
        tap(r, "10元");
        assertEquals(r.getString(R.string.input_phone_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).peekNextStartedActivity());
        // A seven-digit number is refused on tap with a toast, no activity starts, and no product
        // request is made.
        assertEquals(asked + 1, count(PRODUCTS));

        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(r.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        click(r, R.id.iv_choose_phone);
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns .../contacts/7; the provider maps it to 13700000007, which fills the
        // field and fetches products again.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("13700000007", phoneField(bill).getText().toString());
        waitFor(() -> count(PRODUCTS) == asked + 2);
    }

    @Test
    public void dataTabShowsDataProductsAndAPriceOpensTheOrder() throws Exception {
        MainActivity main = loginOwner("13800000001", "123456");
        RechargeActivity r = topUp(main).get();
        RechargeLiuLiangFragment data = fragOf(r, RechargeLiuLiangFragment.class);
        waitFor(() -> grid(data) > 0);
        assertEquals(server.where("rechargeProducts", "rechargeType", 2).size(), grid(data));
        // Each tab loads its own product type; the bill grid still holds type 1 after the data tab
        // loads.
        assertEquals(server.where("rechargeProducts", "rechargeType", 1).size(), grid(fragOf(r, RechargeHuaFeiFragment.class)));

        tap(r, r.getString(R.string.phone_recharge_liuliang));
        idle(500);
        tap(r, "15元");
        Intent i = shadowOf(r).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), i.getComponent().getClassName());
        PayOrderBean order = (PayOrderBean) i.getSerializableExtra("EXTRA_SER_DATA");
        assertEquals("2002", order.getGoodsId());
        assertEquals("流量500M", order.getOrderMsg());
        assertEquals(1, order.getPayMode());
        // A data price opens the order screen with a PayOrderBean for goods 2002, pay mode 1 and
        // the login number.
        assertEquals("13800000001", order.getPhoneNumber());
    }

    /**
     * lastOrder finds this number's orders under owner ID 5010, so the two must belong to the same
     * owner.
     */
    private static final String ME = "13800001010";

    /** Taps a price: the order screen opens. */
    private PayConfirmActivity order(ActivityController<RechargeActivity> c, String price) throws Exception {
        tap(c.get(), price);
        return next(c.get(), PayConfirmActivity.class);
    }

    /** The top-up screen of the owner who tops up, holding the given points. */
    private ActivityController<RechargeActivity> topUpWith(int points) throws Exception {
        // The points are set on the server record before login, so the screens opened afterwards
        // see that balance.
        server.owner(ME).put("businessOwnerAvailablePoints", points);
        return topUp(loginOwner(ME, "123456"));
    }

    private static JSONObject lastOrder() {
        List<JSONObject> l = server.where("rechargeOrders", "businessOwnerID", "5010");
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static SubmitStatusFragment submit(PayConfirmActivity pay) throws Exception {
        click(pay, R.id.tv_submit_blue);
        // Submitting leads either straight to the status fragment, when points cover the whole
        // price, or to the pay dialog, which is checked for a white panel and answered with
        // Alipay.
        waitFor(() -> fragOf(pay, SubmitStatusFragment.class) != null || fragOf(pay, PayDialogNewFragment.class) != null);
        if (fragOf(pay, PayDialogNewFragment.class) != null) {
            View panel = (View) fragOf(pay, PayDialogNewFragment.class).getView().findViewById(R.id.tv_money).getParent().getParent();
            assertEquals(Color.WHITE, ((ColorDrawable) panel.getBackground()).getColor());
            click(pay, R.id.rl_ali_pay);
            waitFor(() -> fragOf(pay, SubmitStatusFragment.class) != null);
        }
        return fragOf(pay, SubmitStatusFragment.class);
    }

    private static String title(SubmitStatusFragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pointsPayInFullOrThenAlipayThatAnswersUnpaidAndPointsSpentMeanwhileAreRefused() throws Exception {
        ActivityController<RechargeActivity> c = topUpWith(3000);
        assertTrue(((TextView) view(c.get(), R.id.tv_tip)).getText().toString().startsWith("你有3000积分"));
        PayConfirmActivity pay = order(c, "20元");
        assertEquals("2000", ((TextView) view(pay, R.id.et_input_integration)).getText().toString());
        assertEquals(pay.getString(R.string.pay_success_simple), title(submit(pay)));
        JSONObject o = lastOrder();
        // 3000 points cover the 20元 price with 2000 points: order 1002 is paid (state 1), and the
        // balance drops from 3000 to 1000.
        assertEquals("1002 1 2000", o.getString("goodsID") + " " + o.get("order_state") + " " + o.get("points"));
        assertEquals(1000, server.owner(ME).getIntValue("businessOwnerAvailablePoints"));

        // the screen still offers the 3000 points it was opened with
        pay = order(c, "50元");
        click(pay, R.id.tv_submit_blue);
        // The first submit of the 50元 order is refused with the points toast, no status shows, and
        // lastOrder is unchanged, so no order was stored.
        waitForToast("可用积分不足");
        assertNull(fragOf(pay, SubmitStatusFragment.class));
        assertEquals(o, lastOrder());

        type(pay, R.id.et_input_integration, "1000");
        assertEquals(pay.getString(R.string.pay_fail), title(submit(pay)));
        o = lastOrder();
        // 2000 points paid 20元 above, so 1000 points cover 10元 and 50 − 10 leaves 40.00 for
        // Alipay, which answers unpaid: the order stays at state 0 and no points are taken.
        assertEquals("1004 0 1000 40.00", o.getString("goodsID") + " " + o.get("order_state") + " " + o.get("points") + " " + o.get("order_amount"));
        assertEquals(1000, server.owner(ME).getIntValue("businessOwnerAvailablePoints"));

        // pay again, by WeChat this time: the same order, and WeChat answers unpaid
        fragOf(pay, SubmitStatusFragment.class).getView().findViewById(R.id.tv_submit_blue).performClick();
        // The status fragment's button closes it; submitting again opens the pay dialog, and
        // WeChat is chosen.
        click(pay, R.id.tv_submit_blue);
        click(pay, R.id.rl_we_chat_pay);
        WXPayEntryActivity wx = next(pay, WXPayEntryActivity.class);
        assertEquals(pay.getString(R.string.pay_fail), ((TextView) view(wx, R.id.tv_title)).getText().toString());
        assertEquals(pay.getString(R.string.pay_again_recharge), ((TextView) view(wx, R.id.tv_submit_blue)).getText().toString());
        // The WeChat retry fails on its own screen and reuses the unpaid order instead of creating
        // another.
        assertEquals(o, lastOrder());
    }

    @Test
    @Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class}, instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})
    public void aPaidTopUpReturnsToTheRecords() throws Exception {
        // the product's name, sent back in Alipay's result, holds a ';'
        server.find("rechargeProducts", "goodsID", "1001").put("goodsDesc", "话费10元;全国通用");
        // With no points the order must go through the pay dialog, which is where the paid answer
        // is injected.
        ActivityController<RechargeActivity> c = topUpWith(0);
        PayConfirmActivity pay = order(c, "10元");
        // paid is static and the sandbox keeps it between tests, so it is reset in finally even if
        // submit fails.
        PayShadows.paid = true;
        try {
            SubmitStatusFragment st = submit(pay);
            assertEquals(pay.getString(R.string.pay_success_simple), title(st));
        } finally {
            PayShadows.paid = false;
        }
        // The gateway notification marks the order paid on the server, so it is listed in the
        // records.
        gatewayPaid("/service/notify/rechargePaid", lastOrder().getString("order_sn"));
        // The top-up screen is paused while the pay screen finishes with RESULT_OK and resumed
        // afterwards, as on return from another activity; it then shows the records with the new
        // order first.
        c.pause();
        fragOf(pay, SubmitStatusFragment.class).getView().findViewById(R.id.tv_submit_blue).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        c.resume();
        records(c.get());
        ListView list = view(c.get(), R.id.lv_content);
        assertEquals(lastOrder().getString("order_sn"), ((RechargeRecordBean) list.getAdapter().getItem(0)).orderSn);
    }

    private static RechargeRecordFragment records(RechargeActivity r) throws Exception {
        // Records are ready only once the fragment exists, its refresh has stopped and the list
        // view is present.
        waitFor(() -> fragOf(r, RechargeRecordFragment.class) != null && !((RefreshLayout) fragOf(r, RechargeRecordFragment.class).getView()
                .findViewById(R.id.rl_refrsh)).isRefreshing() && view(r, R.id.lv_content) != null);
        return fragOf(r, RechargeRecordFragment.class);
    }

    private RechargeActivity openRecords(String phone, String pwd) throws Exception {
        MainActivity main = loginOwner(phone, pwd);
        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        tap(main, main.getString(R.string.my_recharge_recode));
        return next(main, RechargeActivity.class);
    }

    /** A swipe up over the list, as a finger pulls up for the next page. */
    private static void swipeUp(RechargeActivity r) {
        View rl = view(r, R.id.rl_refrsh);
        // A press at y 600 and a release at y 300, 50 ms later, is a 300-pixel upward drag with no
        // move events.
        rl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        rl.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 300, 0));
        idle(10);
    }

    @Test
    public void recordsFromThePersonTabArePagedNewestFirst() throws Exception {
        RechargeActivity r = openRecords("13800000001", "123456");
        records(r);
        ListView list = view(r, R.id.lv_content);
        List<JSONObject> mine = server.where("rechargeOrders", "businessOwnerID", "5001");
        // The first page holds 10 rows, and the top row is the newest order, the last one in the
        // table.
        assertEquals(10, list.getAdapter().getCount());
        layout(r);
        JSONObject newest = mine.get(mine.size() - 1);
        assertEquals(newest.getString("order_title"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals(newest.getString("order_phone"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_phone)).getText().toString());

        list.setSelection(9);
        layout(r);
        swipeUp(r);
        waitFor(() -> list.getAdapter().getCount() == mine.size());
        // A swipe at the tenth row loads the rest, and the oldest order, the first in the table,
        // ends up last.
        assertEquals(mine.get(0).getString("order_sn"), ((RechargeRecordBean) list.getAdapter().getItem(mine.size() - 1)).orderSn);
        layout(r);
        list.setSelection(mine.size() - 1);
        layout(r);
        swipeUp(r);
        // A swipe at the end only shows the load-more-finished toast, and the no-data view stays
        // gone.
        assertEquals(r.getString(R.string.load_more_finish), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(r, R.id.tv_no_data).getVisibility());
    }

    @Test
    public void recordsOfAnOwnerWithoutPaidOrdersShowTheEmptyState() throws Exception {
        // The copy is made through a JSON round trip so the original row of owner 5001 stays
        // unchanged; moved to owner 5002 with state 0, it is an unpaid order that the records must
        // not list.
        JSONObject unpaid = JSON.parseObject(server.where("rechargeOrders", "businessOwnerID", "5001").get(0).toJSONString());
        unpaid.put("businessOwnerID", "5002");
        unpaid.put("order_state", 0);
        server.table("rechargeOrders").add(unpaid);
        RechargeActivity r = openRecords("13800000002", "654321");
        records(r);
        assertEquals(0, ((ListView) view(r, R.id.lv_content)).getAdapter().getCount());
        assertTrue(view(r, R.id.tv_no_data).isShown());
    }
}
