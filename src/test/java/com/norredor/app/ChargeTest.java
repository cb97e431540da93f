/*
 * Each test logs in through AppTest, opens ChargeActivity from the home grid and reads the screen
 * by flattening the visible texts of its newest fragment into a list, which is compared with an
 * expected list. The payment tests go on to PayConfirmActivity and either pay wholly in points or
 * open the choice of payment methods. There the tests set PayShadows.paid to make the Alipay or
 * WeChat outcome paid or unpaid. The static controllers charge and pay keep the fee and confirm
 * screens, so that helpers can pause and resume them after a payment. Server rows are read and
 * changed directly, and the server's call log tells when a screen's request has been answered.
 */
package com.norredor.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;
import com.norredor.app.wxapi.WXEntryActivity;
import com.norredor.app.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property fees and the payment flow, as owner 13800000004 (two houses in community 103, 20000 points). */
@Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class}, instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})
public class ChargeTest extends AppTest {
    // Static so that the static back helper can pause and resume the fee screen that openFees last
    // built; each test sets it again through openFees before it is used.
    private static ActivityController<ChargeActivity> charge;
    // Set by confirm to the newest confirm screen; the WeChat tests resume it to see whether it
    // finishes once the result page has closed.
    private static ActivityController<PayConfirmActivity> pay;

    @After
    public void unpaid() {
        // The flag is static and lives on after a test, so a test that pays would otherwise make
        // the next test's payment succeed.
        PayShadows.paid = false;
    }

    /** Logs in as the fee owner and taps 物业缴费 on the home grid: the current month's fee is shown. */
    private ChargeActivity openFees() throws Exception {
        MainActivity main = loginOwner("13800000004", "123456");
        // tap searches the whole window, so the grid entry is found by its label wherever the home
        // screen places it.
        tap(main, "物业缴费");
        // The tap only records an intent; building the activity from that intent runs its
        // lifecycle up to resume.
        charge = Robolectric.buildActivity(ChargeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChargeActivity c = charge.get();
        // The house field fills only once the current fee has been answered, so a non-empty field
        // marks the first load as done.
        waitFor(() -> ((TextView) view(c, R.id.tv_charge_house)).length() > 0);
        return c;
    }

    /** The fee screen comes back to the front after paying: it starts itself anew, and the new one loads. */
    private static ChargeActivity back(ChargeActivity c) throws Exception {
        // The count of successful loads is taken before the restart, so the check below can
        // require exactly one new load.
        int loads = answers("getCurrentPropertyFee");
        // Pausing and resuming the old fee screen is what makes it start its replacement; next
        // then fails unless the recorded intent targets ChargeActivity.
        charge.pause().resume();
        ChargeActivity n = next(c, ChargeActivity.class);
        waitFor(() -> ((TextView) view(n, R.id.tv_charge_house)).length() > 0);
        assertEquals(loads + 1, answers("getCurrentPropertyFee"));
        return n;
    }

    /** How many requests of the path (its last part) the server has answered with success. */
    private static int answers(String path) {
        int n = 0;
        // The log is copied before the scan because the server appends to it while it answers.
        // Each entry ends with the path, a space and the answer's code, and only code 10000
        // counts, so a refused request leaves the count unchanged.
        for (String call : new ArrayList<String>(server.calls)) if (call.endsWith("/" + path + " 10000")) n++;
        return n;
    }

    /** Taps the view that shows the text, as a user does (its nearest clickable parent). */
    private static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Lets the work posted by the click run on the main looper before the caller looks at the
        // screen.
        idle(500);
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside GONE or INVISIBLE
        // parts never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, so when two views show the same text, the one
            // drawn later, on top, wins.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the screen on top (the newest fragment), in order. */
    private static List<String> texts(Activity a) {
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Only the newest fragment's view is read, so an older fragment still attached underneath
        // adds none of its texts; with no fragments the whole window is read.
        View root = fs.isEmpty() ? a.getWindow().getDecorView() : fs.get(fs.size() - 1).getView();
        // The layout is twice as tall as AppTest.layout uses, so list views, which make their rows
        // only on layout, have room for the rows of a long fee list.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> l = new ArrayList<String>();
        collect(root, l);
        return l;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        // A pre-order walk: a view's own text comes before its children's, and empty texts are
        // left out, so the expected lists hold only what a user can read.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    private static String month(int plus) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, plus);
        // The month is not zero-padded and the year and month keep their 年 and 月 markers, matching
        // the title the fee screen shows for the current month shifted by plus.
        return new SimpleDateFormat("yyyy年M月").format(c.getTime());
    }

    @Test
    public void currentMonthFeeOfAHouse() throws Exception {
        ChargeActivity c = openFees();
        // The owing items are 物业费 and 水费, and 120.00 + 35.50 = 155.50. 全部费用 also counts 垃圾处理费,
        // giving 165.50, so that item is not owing. The trailing 元 is a text of its own.
        assertEquals(Arrays.asList(month(0), "历史账单", "155.50", "枫林苑小区5栋1单元101", "切换房屋",
                "待缴", "155.50元", "物业费", "120.00元", "水费", "35.50元", "缴费", "拨打物业电话",
                "全部费用", "165.50元", "物业费", "120.00元", "水费", "35.50元", "垃圾处理费", "10.00元", "待缴费用", "元"), texts(c));
    }

    @Test
    public void historyMonthsAndOneMonthOfEveryHouse() throws Exception {
        ChargeActivity c = openFees();
        int n = answers("getPropertyFeeHistory");
        tap(c, "历史账单");
        // Both conditions are needed: a new successful answer could be counted before the history
        // rows are drawn.
        waitFor(() -> answers("getPropertyFeeHistory") > n && texts(c).size() > 3);
        // Keeps only the part after 年, which is the label of this month's row in the history list.
        String thisMonth = month(0).replaceAll(".*年", "");
        // newest year first, expanded; this month owes (the month before is paid, two before owes)
        assertEquals(Arrays.asList(month(0).replaceAll("年.*", "年"), thisMonth, "待支付"), texts(c).subList(2, 5));
        int m = answers("getPropertyFeeList");
        tap(c, thisMonth);
        waitFor(() -> answers("getPropertyFeeList") > m && texts(c).size() > 3);
        // Each house gets its own card. House 101 owes 155.50 of its 165.50, while house 102 owes
        // the whole of its single 80.00 item.
        assertEquals(Arrays.asList(month(0), "更多",
                "枫林苑小区5栋1单元101", "物业费", "120.00元", "水费", "35.50元", "垃圾处理费", "10.00元",
                "费用合计", "165.50元", "缴费状态", "待支付", "待缴费用", "155.50元", "缴费", "拨打物业电话",
                "枫林苑小区5栋1单元102", "物业费", "80.00元",
                "费用合计", "80.00元", "缴费状态", "待支付", "待缴费用", "80.00元", "缴费", "拨打物业电话"), texts(c));
    }

    @Test
    public void switchHouseShowsThatHousesFee() throws Exception {
        ChargeActivity c = openFees();
        int n = answers("getBOHouseNodePath");
        tap(c, "切换房屋");
        waitFor(() -> answers("getBOHouseNodePath") > n && texts(c).contains("选择房屋"));
        // The houses come from getBOHouseNodePath, each shown as its path of names joined by
        // commas.
        assertEquals(Arrays.asList("选择房屋", "枫林苑,5栋,1单元,101", "枫林苑,5栋,1单元,102"), texts(c));
        tap(c, "枫林苑,5栋,1单元,102");
        waitFor(() -> texts(c).contains("枫林苑小区5栋1单元102"));
        // Once house 102 is chosen, only its 80.00 物业费 is listed, both as owing and in the total.
        assertEquals(Arrays.asList(month(0), "历史账单", "80.00", "枫林苑小区5栋1单元102", "切换房屋",
                "待缴", "80.00元", "物业费", "80.00元", "缴费", "拨打物业电话",
                "全部费用", "80.00元", "物业费", "80.00元", "待缴费用", "元"), texts(c));
    }

    /** From this month's fee, 缴费 on the owing card: the confirm screen with the owner's points. */
    private PayConfirmActivity confirm(ChargeActivity c) throws Exception {
        tap(c, "缴费");
        // The confirm screen may start only after work off the main thread, so this polls for the
        // start instead of idling a fixed time.
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        // Kept in pay for the WeChat tests, which later pause and resume it.
        pay = Robolectric.buildActivity(PayConfirmActivity.class, shadowOf(c).getNextStartedActivity()).setup();
        idle(1500);
        return pay.get();
    }

    @Test
    public void pointsThatCoverTheFeePayItAtOnce() throws Exception {
        ChargeActivity c = openFees();
        // The 20000 points are worth 200.0 yuan, more than the 155.50 owed, so 15550 points are
        // used and 0.0 yuan remains to be paid.
        PayConfirmActivity p = confirm(c);
        // 100 points = 1 yuan: 15550 of the 20000 points cover 155.50 in full
        assertEquals(Arrays.asList("订单详情", month(0) + "物业费", "可用积分20000，共20000积分，可抵扣200.0元",
                "使用积分", "15550", "抵扣155.5元", "0.0元", "提交"), texts(p));
        // With nothing left to pay, the submit goes straight to success without any choice of
        // payment method.
        click(p, R.id.tv_submit_blue);
        waitFor(() -> texts(p).contains("支付成功"));
        assertEquals(Arrays.asList("支付成功", "返回我的物业费", "取消"), texts(p));
        // 20000 − 15550 = 4450 points are left on the server.
        assertEquals(4450, server.owner("13800000004").getIntValue("businessOwnerAvailablePoints"));
        // this month's two owing items are paid; only the one of two months ago still owes
        assertEquals(1, server.where("fees", "houseID", "3004", "isPaid", 0).size());
        tap(p, "返回我的物业费");
        assertTrue(p.isFinishing());
        ChargeActivity reloaded = back(c);
        // 已缴清 takes the place of the owing amount once the reloaded screen sees no unpaid items
        // for this month.
        assertEquals(Arrays.asList(month(0), "历史账单", "已缴清", "枫林苑小区5栋1单元101", "切换房屋"), texts(reloaded).subList(0, 5));
    }

    /** The pay dialog of this month's fee for the full amount, points not used. */
    private PayConfirmActivity payDialog() throws Exception {
        PayConfirmActivity p = confirm(openFees());
        // Turns points off, so the order is for the full 155.50 and the submit opens the choice of
        // payment methods.
        tap(p, "使用积分");
        click(p, R.id.tv_submit_blue);
        waitFor(() -> texts(p).contains("支付宝支付"));
        return p;
    }

    @Test
    public void alipayUnpaidShowsTheFailurePage() throws Exception {
        PayConfirmActivity p = payDialog();
        // the points went off before paying: their field went with them
        assertFalse(view(p, R.id.et_input_integration).isShown());
        // The order just made is the last row of feeOrders, so its number is the one the dialog
        // must show.
        String sn = server.table("feeOrders").getJSONObject(server.table("feeOrders").size() - 1).getString("orderSN");
        assertEquals(Arrays.asList("选择支付方式", "155.50", "支付宝支付", "微信支付", "订单号：" + sn), texts(p));
        tap(p, "支付宝支付");
        waitFor(() -> texts(p).contains("支付失败"));
        assertEquals(Arrays.asList("支付失败", "支付失败", "重新支付", "取消"), texts(p));
        // A failed Alipay result is stored as -2, against 0 after a paid one in the next test.
        assertEquals(-2, prefs().getInt("KEY_STRING_ALI_PAY_RESULT_CODE"));
        // Nothing was paid: the three owing rows remain, and the order stays unpaid.
        assertEquals(3, server.where("fees", "houseID", "3004", "isPaid", 0).size());
        assertEquals(false, server.find("feeOrders", "orderSN", sn).getBooleanValue("paid"));
    }

    @Test
    public void alipayPaidShowsSuccessAndTheFeeScreenReloads() throws Exception {
        // Set before the order, so the shadowed Alipay answers as paid.
        PayShadows.paid = true;
        PayConfirmActivity p = payDialog();
        tap(p, "支付宝支付");
        waitFor(() -> texts(p).contains("支付成功"));
        assertEquals(0, prefs().getInt("KEY_STRING_ALI_PAY_RESULT_CODE"));
        tap(p, "返回我的物业费");
        assertTrue(p.isFinishing());
        // The fee screen from openFees, kept in charge, is the one that starts itself anew.
        back(charge.get());
    }

    @Test
    public void weChatUnpaidShowsTheFailurePage() throws Exception {
        PayConfirmActivity p = payDialog();
        tap(p, "微信支付");
        // Choosing WeChat makes the confirm screen start WXPayEntryActivity; next builds that page
        // from the recorded intent.
        WXPayEntryActivity w = next(p, WXPayEntryActivity.class);
        assertEquals(Arrays.asList("支付失败", "支付失败", "重新支付", "取消"), texts(w));
        assertEquals(-2, prefs().getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE"));
        tap(w, "重新支付");
        // 重新支付 closes the result page with RESULT_CANCELED, and resuming the confirm screen then
        // leaves it open for another attempt.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(w).getResultCode());
        pay.pause().resume();
        assertTrue(!p.isFinishing());
    }

    @Test
    public void weChatPaidShowsSuccessAndTheFeeScreenReloads() throws Exception {
        PayShadows.paid = true;
        PayConfirmActivity p = payDialog();
        tap(p, "微信支付");
        WXPayEntryActivity w = next(p, WXPayEntryActivity.class);
        assertEquals(Arrays.asList("支付成功", "返回我的物业费", "取消"), texts(w));
        tap(w, "返回我的物业费");
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertTrue(w.isFinishing());
        pay.pause().resume();
        // After RESULT_OK, resuming the confirm screen finishes it as well.
        assertTrue(p.isFinishing());
        back(charge.get());
    }

    @Test
    public void weChatAnswerToTheOpenResultScreenIsShown() throws Exception {
        PayConfirmActivity p = payDialog();
        tap(p, "微信支付");
        Intent answer = shadowOf(p).getNextStartedActivity();
        ActivityController<WXPayEntryActivity> w = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertTrue(texts(w.get()).contains("支付失败"));
        // WeChat returns to the screen still open (single top) with a paid answer
        PayShadows.paid = true;
        // The same intent is delivered again to the page already built, instead of building a
        // second page; with paid now true, the page redraws as success.
        w.newIntent(answer);
        assertEquals("支付成功", texts(w.get()).get(0));
        assertTrue(texts(w.get()).contains("返回我的物业费"));
        assertEquals(0, prefs().getInt("KEY_STRING_WE_CHAT_PAY_RESULT_CODE"));
    }

    @Test
    public void feePaidMeanwhileIsRefused() throws Exception {
        PayConfirmActivity p = confirm(openFees());
        // Every fee row of house 3004 is marked paid on the server after the confirm screen has
        // loaded, so the screen still offers to pay.
        for (JSONObject f : server.where("fees", "houseID", "3004")) f.put("isPaid", 1);
        click(p, R.id.tv_submit_blue);
        waitForToast("该月物业费无待缴费用");
        assertEquals(Arrays.asList("订单详情", month(0) + "物业费"), texts(p).subList(0, 2));
        // The refusal takes no points: all 20000 remain.
        assertEquals(20000, server.owner("13800000004").getIntValue("businessOwnerAvailablePoints"));
    }

    @Test
    public void aSubmitRefusedAfterAnOrderIsNotAnsweredWithThatOrder() throws Exception {
        PayConfirmActivity p = payDialog();
        // Back closes the choice of payment methods but keeps the confirm screen; the order made
        // by payDialog stays on the server unpaid.
        p.onBackPressed();
        // Turns points back on, so the next successful submit pays wholly in points.
        tap(p, "使用积分");
        // Only the owing rows are kept, so that setting them back below restores exactly the state
        // before.
        List<JSONObject> owing = server.where("fees", "houseID", "3004", "isPaid", 0);
        for (JSONObject f : owing) f.put("isPaid", 1);
        click(p, R.id.tv_submit_blue);
        waitForToast("该月物业费无待缴费用");
        for (JSONObject f : owing) f.put("isPaid", 0);
        click(p, R.id.tv_submit_blue);
        waitFor(() -> texts(p).contains("支付成功"));
        // 4450 points left shows that this resubmit spent 15550 points, rather than being answered
        // with the earlier full-amount order.
        assertEquals(4450, server.owner("13800000004").getIntValue("businessOwnerAvailablePoints"));
    }

    @Test
    public void weChatShareCallbackOpensTheAppAndShowsItsText() throws Exception {
        // Built directly; the two callbacks are then called by hand with a message whose extInfo
        // carries the text.
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXMediaMessage m = new WXMediaMessage();
        WXAppExtendObject o = new WXAppExtendObject();
        o.extInfo = "枫林苑通知";
        m.mediaObject = o;
        w.onShowMessageFromWXReq(m);
        assertEquals("枫林苑通知", ShadowToast.getTextOfLatestToast());
        w.onGetMessageFromWXReq(m);
        // The get callback opens the app at LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
