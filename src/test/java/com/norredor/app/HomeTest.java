package com.norredor.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.YzHomePageFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home pages, notices, person centre and community switch. */
public class HomeTest extends AppTest {

    static <F extends Fragment> F shown(FragmentActivity a, Class<F> type) {
        F found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found = type.cast(f);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    MainActivity owner(String phone, String pwd) throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.login);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, MainActivity.class);
    }

    /** The recycler of a RefreshRecyclerView (or the view itself), laid out on a phone-sized screen. */
    static RecyclerView list(View v) {
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : null;
        for (int i = 0; rv == null && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i) instanceof RecyclerView) rv = (RecyclerView) ((ViewGroup) v).getChildAt(i);
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        return rv;
    }

    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    static void pull(SwipeRefreshLayout l) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(l)).onRefresh();
    }

    static int calls(String path) {
        int n = 0;
        synchronized (server.calls) {
            for (String c : server.calls) if (c.startsWith(path + " ")) n++;
        }
        return n;
    }

    @Test
    public void ownerHomeShowsCommunityBannerGridAndNoticesPagedAndOpensOne() throws Exception {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JSONObject n = new JSONObject();
            n.put("noticeID", "70" + i);
            n.put("communityID", "101");
            n.put("noticeCategoryID", 5);
            n.put("noticeTitle", "旧通知" + i);
            n.put("noticeContent", "旧");
            n.put("noticeTime", 1600000000 + i);
            added.add(n);
        }
        server.table("notices").addAll(added);
        try {
            MainActivity main = owner("13800000002", "654321");
            View home = shown(main, YzHomePageFragment.class).getView();
            waitFor(() -> calls("/service/bo/notice/getBONoticeList") > 0 && !((SwipeRefreshLayout) home.findViewById(R.id.recycler_view)).isRefreshing());
            assertEquals("阳光花园小区", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
            waitFor(() -> server.calls.contains("/service/common/getAdvInfo 10000"));
            idle(100);
            assertTrue(prefs().getString("KEY_STRING_HOME_AD_IMG").endsWith("/upload/adv1.png"));
            RecyclerView rv = list(home.findViewById(R.id.recycler_view));
            assertEquals(10, ((RecyclerView) rv.getChildAt(1).findViewById(R.id.item_recycler_view)).getAdapter().getItemCount());
            assertEquals(2 + 10 + 1, rv.getAdapter().getItemCount());
            assertEquals("今日要闻：新公交线路开通", texts(rv, R.id.tv_content).get(0));

            int before = calls("/service/bo/notice/getBONoticeList");
            rv.scrollBy(0, 100000);
            waitFor(() -> rv.getAdapter().getItemCount() == 2 + 13 + 1);
            rv.scrollBy(0, 100000);
            idle(500);
            assertEquals(before + 1, calls("/service/bo/notice/getBONoticeList"));

            pull((SwipeRefreshLayout) home.findViewById(R.id.recycler_view));
            waitFor(() -> rv.getAdapter().getItemCount() == 2 + 10 + 1);
            rv.scrollToPosition(0);
            list(rv);
            ViewGroup row = (ViewGroup) rv.getChildAt(2);
            row.findViewById(R.id.ll_item).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("intent_key_string_url").endsWith("/service/page/notice?id=3"));
        } finally {
            server.table("notices").removeAll(added);
        }
    }
}
