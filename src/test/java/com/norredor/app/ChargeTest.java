package com.norredor.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norredor.app.mvc.charge.controller.activity.ChargeActivity;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property fees and the payment flow, as owner 13800000004 (two houses in community 103, 20000 points). */
@Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class}, instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})
public class ChargeTest extends AppTest {
    private String saved;

    /** Fee data and the owner's points as the seed has them: restored after each test. */
    @Before
    public void keepFees() {
        saved = JSON.toJSONString(new Object[]{server.table("fees"), server.table("feeOrders"), server.owner("13800000004")});
    }

    @After
    public void restoreFees() {
        com.alibaba.fastjson.JSONArray a = JSON.parseArray(saved);
        server.db.put("fees", a.getJSONArray(0));
        server.db.put("feeOrders", a.getJSONArray(1));
        server.owner("13800000004").putAll(a.getJSONObject(2));
        PayShadows.paid = false;
    }

    /** Logs in as the fee owner and taps 物业缴费 on the home grid: the current month's fee is shown. */
    private ChargeActivity openFees() throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, "13800000004");
        type(a, R.id.et_pwd, "123456");
        click(a, R.id.login);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        MainActivity main = next(a, MainActivity.class);
        tap(main, "物业缴费");
        ChargeActivity c = next(main, ChargeActivity.class);
        waitFor(() -> ((TextView) view(c, R.id.tv_charge_house)).length() > 0);
        return c;
    }

    /** Taps the view that shows the text, as a user does (its nearest clickable parent). */
    private static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle(500);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the screen on top (the newest fragment), in order. */
    private static List<String> texts(FragmentActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        View root = fs.get(fs.size() - 1).getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> l = new ArrayList<String>();
        collect(root, l);
        return l;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    private static String month(int plus) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, plus);
        return new SimpleDateFormat("yyyy年M月").format(c.getTime());
    }

    @Test
    public void currentMonthFeeOfAHouse() throws Exception {
        ChargeActivity c = openFees();
        assertEquals(Arrays.asList(month(0), "历史账单", "155.50", "枫林苑小区5栋1单元101", "切换房屋",
                "待缴", "155.50元", "物业费", "120.00元", "水费", "35.50元", "缴费", "拨打物业电话",
                "全部费用", "165.50元", "物业费", "120.00元", "水费", "35.50元", "垃圾处理费", "10.00元", "待缴费用", "元"), texts(c));
    }

    @Test
    public void historyMonthsAndOneMonthOfEveryHouse() throws Exception {
        ChargeActivity c = openFees();
        tap(c, "历史账单");
        waitFor(() -> server.calls.contains("/service/bo/property_fee/getPropertyFeeHistory 10000") && texts(c).size() > 3);
        String thisMonth = month(0).replaceAll(".*年", "");
        // newest year first, expanded; this month owes (the month before is paid, two before owes)
        assertEquals(Arrays.asList(month(0).replaceAll("年.*", "年"), thisMonth, "待支付"), texts(c).subList(2, 5));
        tap(c, thisMonth);
        waitFor(() -> server.calls.contains("/service/bo/property_fee/getPropertyFeeList 10000") && texts(c).size() > 3);
        assertEquals(Arrays.asList(month(0), "更多",
                "枫林苑小区5栋1单元101", "物业费", "120.00元", "水费", "35.50元", "垃圾处理费", "10.00元",
                "费用合计", "165.50元", "缴费状态", "待支付", "待缴费用", "155.50元", "缴费", "拨打物业电话",
                "枫林苑小区5栋1单元102", "物业费", "80.00元",
                "费用合计", "80.00元", "缴费状态", "待支付", "待缴费用", "80.00元", "缴费", "拨打物业电话"), texts(c));
    }

    @Test
    public void switchHouseShowsThatHousesFee() throws Exception {
        ChargeActivity c = openFees();
        tap(c, "切换房屋");
        waitFor(() -> server.calls.contains("/service/bo/conversation_repair/getBOHouseNodePath 10000") && texts(c).size() > 1);
        assertEquals(Arrays.asList("选择房屋", "枫林苑,5栋,1单元,101", "枫林苑,5栋,1单元,102"), texts(c));
        tap(c, "枫林苑,5栋,1单元,102");
        waitFor(() -> texts(c).contains("枫林苑小区5栋1单元102"));
        assertEquals(Arrays.asList(month(0), "历史账单", "80.00", "枫林苑小区5栋1单元102", "切换房屋",
                "待缴", "80.00元", "物业费", "80.00元", "缴费", "拨打物业电话",
                "全部费用", "80.00元", "物业费", "80.00元", "待缴费用", "元"), texts(c));
    }
}
