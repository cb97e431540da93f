/*
 * Robolectric tests for the nearby-shops screens: the home list with banners, categories, filters
 * and paging, plus search with history, shop details, likes, reviews with photo upload, and
 * sharing. The device fix is injected through LocationClient.setTestLocation by fixAt, and the
 * @After method clears it and nulls the BDLocationUtils singleton so every test starts without a
 * location. Helpers read the ListView adapters' beans to get shop names and comment texts rather
 * than reading rendered rows. Clicks land on the nearest clickable ancestor of a text, and paging
 * is driven by synthetic scroll and swipe events. Tests that replace a server route or add table
 * rows do so before opening screens; replaced routes are restored in finally.
 */
package com.norredor.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.norredor.app.mvc.global.controller.utils.BDLocationUtils;
import com.norredor.app.mvc.global.view.NearbyRefreshLayout;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.nearby.controller.activity.NearbyCommentShopResultActivity;
import com.norredor.app.mvc.nearby.controller.activity.NearbyHomeActivity;
import com.norredor.app.mvc.nearby.controller.activity.NearbyShopDetailsActivity;
import com.norredor.app.mvc.nearby.controller.activity.NeaybyMapActivity;
import com.norredor.app.mvc.nearby.controller.activity.PhotoPagerActivity;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopCommentListBean;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShopHomeBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby shops: the home list, filters, search, shop details, comments, reviews and sharing. */
public class NearbyTest extends AppTest {

    @After
    public void noFix() throws Exception {
        // A null location means later tests run without a fix unless they call fixAt.
        LocationClient.setTestLocation(null);
        // The location helper is an app singleton bound to this test's main looper.
        Field f = BDLocationUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The private static field is set to null through reflection, so the next test builds a
        // new helper on its own looper. If the field were renamed, getDeclaredField would throw
        // and fail the teardown.
        f.set(null, null);
    }

    /** The device's fix near community 101. */
    private static void fixAt(double lat, double lng) {
        // This builds a GPS-type fix at the given coordinates with a fixed district and street.
        // The home screen joins them into the address "越秀区幸福路", which tests wait for.
        BDLocation l = new BDLocation();
        l.setLocType(BDLocation.TypeGpsLocation);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setDistrict("越秀区");
        l.setStreet("幸福路");
        LocationClient.setTestLocation(l);
    }

    /** Owner 13800000002 (community 101) logs in and taps "周边商户" on the home grid. */
    private NearbyHomeActivity openNearby() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        clickText(main.getWindow().getDecorView(), "周边商户");
        NearbyHomeActivity home = next(main, NearbyHomeActivity.class);
        // Waiting for a non-empty first page means callers always get a home screen with loaded
        // shops.
        waitFor(() -> shops(home).size() > 0);
        return home;
    }

    /** Clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        View v = viewWithText(root, text, true);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(10);
    }

    /** Opens the shop's details by tapping its row in the list (ids lv_home or lv_content). */
    private NearbyShopDetailsActivity openShop(Activity from, int listId, String name) {
        ListView l = from.findViewById(listId);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            if (o instanceof NetOutGetShopHomeBean.ShopListBean && name.equals(((NetOutGetShopHomeBean.ShopListBean) o).getShopName())) {
                // The clicked row is a fresh view from getView, not the one on screen, so the tap
                // only works if the adapter attaches the row's click handler inside getView.
                l.getAdapter().getView(i, null, l).performClick();
                return waitDetails(from);
            }
        }
        // The shop name is put in the error so a missing shop is easy to spot.
        throw new AssertionError(name + " not listed");
    }

    private NearbyShopDetailsActivity waitDetails(Activity from) {
        NearbyShopDetailsActivity d = next(from, NearbyShopDetailsActivity.class);
        try {
            // A non-empty shop name means the details request has answered. The checked exception
            // from waitFor is wrapped so openShop and its callers need no throws clause.
            waitFor(() -> ((TextView) view(d, R.id.tv_shop_name)).getText().length() > 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** The shop names the home list shows, in order. */
    private static List<String> shops(Activity a) {
        return shops(a, R.id.lv_home);
    }

    private static List<String> shops(Activity a, int listId) {
        ListView l = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A missing list or adapter yields an empty list instead of failing. Items that are not
        // ShopListBean, such as header entries, are skipped, so indexes count shops only.
        for (int i = 0; l != null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            if (o instanceof NetOutGetShopHomeBean.ShopListBean) out.add(((NetOutGetShopHomeBean.ShopListBean) o).getShopName());
        }
        return out;
    }

    private static List<String> comments(ListView l) {
        List<String> out = new ArrayList<>();
        // This works like shops(): only CommentListBean items are kept, in adapter order.
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            if (o instanceof NetOutGetShopCommentListBean.CommentListBean) out.add(((NetOutGetShopCommentListBean.CommentListBean) o).getCommentContent());
        }
        return out;
    }

    /** A tap on a view of the open filter popup. */
    private static void clickInPopup(String text) {
        // The latest popup comes from the application shadow and must be showing. The idle lets
        // its content lay out before the text is searched.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        idle(100);
        clickText(p.getContentView(), text);
    }

    @Test
    public void homeListsShopsNearestFirstWithBannersCategoriesAndPaging() throws Exception {
        fixAt(23.13, 113.26);
        NearbyHomeActivity home = openNearby();
        waitFor(() -> "越秀区幸福路".equals(text(home, R.id.tv_address)));
        // With the fix at 23.13, 113.26 the first page holds 10 shops sorted by distance, nearest
        // first.
        waitFor(() -> shops(home).size() == 10 && "阿明面馆".equals(shops(home).get(0)));
        assertEquals(Arrays.asList("阿明面馆", "好邻居超市", "洁净洗衣店"), shops(home).subList(0, 3));
        ListView rows = view(home, R.id.lv_home);
        // The adapter position is offset by the header count, so the view built is the first shop
        // row and not a banner or header.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        layout(first);
        TextView name = first.findViewById(R.id.tv_title);
        // The name must have real width after layout and must not be drawn in white, so the title
        // is actually readable.
        assertTrue("阿明面馆".equals(name.getText().toString()) && name.getWidth() > 0 && name.getCurrentTextColor() != Color.WHITE);
        assertNotNull(viewWithText(view(home, R.id.lv_home), "家政", true));
        NearbyRefreshLayout list = view(home, R.id.vsrl_home);
        // The first pull-up adds one shop for 11 in total. A second pull finds nothing more, so
        // the load_more_finish toast appears.
        loadMore(list, view(home, R.id.lv_home));
        waitFor(() -> shops(home).size() == 11);
        assertEquals("烧腊饭店", shops(home).get(10));
        loadMore(list, view(home, R.id.lv_home));
        waitForToast(home.getString(R.string.load_more_finish));
    }

    /** The user scrolls to the end of the list and swipes up. */
    private static void loadMore(RefreshLayout layout, ListView l) {
        // This scrolls by 300 px up to 20 times until the last item is visible, then sends a down
        // at y=600 and an up at y=300 100 ms later. That gives an upward swipe the refresh layout
        // treats as load-more.
        for (int i = 0; i < 20 && l.getLastVisiblePosition() < l.getAdapter().getCount() - 1; i++) {
            l.scrollListBy(300);
            idle(20);
        }
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        idle(10);
    }

    @Test
    public void withoutFixListShowsBestRatedFirstAndTappingLocationTriesAgain() throws Exception {
        NearbyHomeActivity home = openNearby();
        // Without a fix the list is ordered best-rated first.
        assertEquals("川味小馆", shops(home).get(0));
        waitFor(() -> "定位中...".equals(text(home, R.id.tv_address)));
        // After 6000 ms of looper time the address gives up on locating and shows no_location_msg.
        idle(6000);
        assertEquals(home.getString(R.string.no_location_msg), text(home, R.id.tv_address));

        fixAt(23.13, 113.26);
        // the location row is a list header below the banners: the user scrolls to it
        ListView l = view(home, R.id.lv_home);
        // The location row only becomes clickable once it is attached, so the list scrolls by 100
        // px up to 20 times until it is.
        for (int i = 0; i < 20 && !view(home, R.id.rl_location).isAttachedToWindow(); i++) {
            l.scrollListBy(100);
            idle(20);
        }
        click(home, R.id.rl_location);
        // Tapping the row retries with the fix now set, which updates the address and re-sorts
        // nearest first.
        waitFor(() -> "越秀区幸福路".equals(text(home, R.id.tv_address)) && "阿明面馆".equals(shops(home).get(0)));
    }

    @Test
    public void leavingWhileLocatingEndsTheBannerTimerAndOutlivesTheWait() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        // Timer threads alive before the screen opens are recorded, so only threads the screen
        // starts are counted.
        Set<Thread> before = timerThreads();
        clickText(main.getWindow().getDecorView(), "周边商户");
        // The activity is built through a controller from the started intent, so the test can run
        // pause, stop and destroy itself while locating is still pending.
        ActivityController<NearbyHomeActivity> c = Robolectric.buildActivity(NearbyHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> "定位中...".equals(text(c.get(), R.id.tv_address)));
        c.pause().stop().destroy();
        idle(6000);
        Set<Thread> left = timerThreads();
        left.removeAll(before);
        // Threads may take a moment to exit, so the check is repeated every 100 ms for up to 2 s
        // of real time before asserting that none are left.
        for (int i = 0; i < 20 && !left.isEmpty(); i++) {
            Thread.sleep(100);
            left = timerThreads();
            left.removeAll(before);
        }
        assertTrue(left.toString(), left.isEmpty());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> t = new HashSet<>();
        // java.util.Timer names its thread "Timer-" followed by a number by default, which is what
        // this set collects.
        for (Thread x : Thread.getAllStackTraces().keySet()) if (x.getName().startsWith("Timer-")) t.add(x);
        return t;
    }

    @Test
    public void searchOrBackBeforeTheFirstAnswerDoNotCrash() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        NearbyHomeActivity home;
        // The open, search and back steps run while this test holds the server object's monitor.
        // If request handling locks the same object, no answer can arrive until the activity is
        // already finishing.
        synchronized (server) {
            clickText(main.getWindow().getDecorView(), "周边商户");
            home = next(main, NearbyHomeActivity.class);
            click(home, R.id.tv_search_title);
            home.onBackPressed();
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void filterAndSortTabsReloadTheList() throws Exception {
        fixAt(23.13, 113.26);
        NearbyHomeActivity home = openNearby();
        // the list of the located home (nearest first) has come before a tab is used
        waitFor(() -> "越秀区幸福路".equals(text(home, R.id.tv_address)) && "阿明面馆".equals(shops(home).get(0)));
        clickText(view(home, R.id.expandtab_view), "全部商户");
        // The category popup keeps only the three supermarket shops.
        clickInPopup("超市");
        waitFor(() -> shops(home).equals(Arrays.asList("好邻居超市", "鲜果铺", "便利蜂")));
        clickText(view(home, R.id.expandtab_view), "智能排序");
        clickInPopup("评分最高");
        // Sorting by rating keeps the same three shops in a different order. Limiting the distance
        // to 1 km then leaves one.
        waitFor(() -> shops(home).equals(Arrays.asList("好邻居超市", "便利蜂", "鲜果铺")));
        clickText(view(home, R.id.expandtab_view), "小区附近");
        clickInPopup("距我1km");
        waitFor(() -> shops(home).equals(Arrays.asList("好邻居超市")));
        // the filter popup's choice replaces the tabs' filters
        clickText(view(home, R.id.expandtab_view), "筛选");
        clickInPopup("银联");
        clickInPopup("确定");
        // The filter popup's choice replaces the tab filters, so the result includes a shop from
        // outside the supermarket category.
        waitFor(() -> shops(home).equals(Arrays.asList("好邻居超市", "便利蜂", "粥粉面店")));
    }

    @Test
    public void categoryShortcutOpensSearchFilteredAndBannersOpenTheirTargets() throws Exception {
        NearbyHomeActivity home = openNearby();
        View pager = view(home, R.id.vp_banner);
        List<String> opened = new ArrayList<>();
        // Each banner page is clicked, and the started intent is recorded as its short class name,
        // SHOP_ID extra and URL extra. getShortClassName is relative to the package, hence the
        // leading dot.
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            ((ViewGroup) pager).getChildAt(i).performClick();
            Intent in = shadowOf(home).getNextStartedActivity();
            opened.add(in.getComponent().getShortClassName() + " " + in.getIntExtra("SHOP_ID", 0) + " " + in.getStringExtra("intent_key_string_url"));
        }
        assertTrue(opened.toString(), opened.contains(".mvc.nearby.controller.activity.NearbyShopDetailsActivity 4 null"));
        // One banner opens the details for shop 4; another opens WebActivity on the server's shop
        // page for id 2.
        assertTrue(opened.toString(), opened.contains(".mvc.global.controller.activity.WebActivity 0 " + server.baseUrl() + "/service/page/shop?id=2"));
        clickText(view(home, R.id.lv_home), "洗衣");
        // The category shortcut opens the search results list lv_content, filtered to the two
        // laundry shops.
        waitFor(() -> shops(home, R.id.lv_content).equals(Arrays.asList("干洗坊", "洁净洗衣店")));
    }

    @Test
    public void searchShowsFootprintsFindsByKeywordAndKeepsHistory() throws Exception {
        NearbyHomeActivity home = openNearby();
        click(home, R.id.tv_search_title);
        List<JSONObject> visited = server.where("shopFootprints", "businessOwnerID", "5002");
        // The last footprint row for owner 5002 is the newest visit. Its shop name must show in
        // the history list.
        String newest = server.find("shops", "shopID", visited.get(visited.size() - 1).getString("shopID")).getString("shopName");
        waitFor(() -> viewWithText(view(home, R.id.rc_history_list), newest, true) != null);
        type(home, R.id.et_search_content, "面");
        click(home, R.id.tv_search);
        waitFor(() -> shops(home, R.id.lv_content).equals(Arrays.asList("阿明面馆", "粥粉面店")));
        // The keyword is saved under the search-history preference key.
        assertTrue(prefs().getString("key_string_search_history_record").contains("面"));
        openShop(home, R.id.lv_content, "粥粉面店");
        visited = server.where("shopFootprints", "businessOwnerID", "5002");
        // Opening shop 7 from the results appends a footprint, so it becomes the last row.
        assertEquals("7", visited.get(visited.size() - 1).getString("shopID"));
        clickText(view(home, R.id.rc_history_list), newest);
        assertEquals(newest, text(waitDetails(home), R.id.tv_shop_name));
        click(home, R.id.tv_clear_search);
        // Clearing the history leaves an empty string under that key.
        assertEquals("", prefs().getString("key_string_search_history_record"));
    }

    @Test
    public void shopDetailsShowPhotosMapCommentsAndLikeToggles() throws Exception {
        fixAt(23.13, 113.26);
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "阿明面馆");
        assertEquals("幸福路101号", text(d, R.id.tv_shop_address));
        // Shop 1 starts with 3 comments and 2 photos.
        assertEquals("共 3 条评价", text(d, R.id.tv_comment_count_top));
        assertEquals("2张", text(d, R.id.tv_photo_count));
        click(d, R.id.click_big);
        assertEquals("1/2", text(next(d, PhotoPagerActivity.class), R.id.tv_photo_index));
        click(d, R.id.click_navi);
        NeaybyMapActivity map = next(d, NeaybyMapActivity.class);
        assertEquals("阿明面馆", text(map, R.id.tv_shop_name));
        // The map page shows the coordinates with four decimals.
        assertEquals("23.1305, 113.2600", text(map, R.id.tv_shop_location));
        // The first tap only asks for CALL_PHONE. The user grants it, and the second tap dials.
        click(d, R.id.click_call);
        // the user allows the permission asked for, and taps again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.click_call);
        Intent dial;
        while ((dial = shadowOf(d).getNextStartedActivity()) != null && !Intent.ACTION_DIAL.equals(dial.getAction())) ;
        assertEquals("tel:02088881001", dial.getDataString());

        LinearLayout comments = view(d, R.id.comment_list);
        View first = comments.getChildAt(0);
        assertEquals("周末带家人来吃，孩子很喜欢这里的小菜。", ((TextView) first.findViewById(R.id.comment_content)).getText().toString());
        // Counting starts from this call-log size, so only likes sent after it are counted.
        int calls = server.calls.size();
        first.findViewById(R.id.click_star).performClick();
        TextView likes = first.findViewById(R.id.tv_star_number);
        // One like call, a count of 1 and owner 5002 in comment 3's likedBy show the like landed.
        waitFor(() -> liked(calls) == 1 && "有用（1）".equals(likes.getText().toString()));
        assertTrue(server.find("shopComments", "commentID", "3").getJSONArray("likedBy").contains("5002"));
        // the user taps again a moment later, once the first answer has reached the screen
        Thread.sleep(500);
        // Half a second of real time plus a looper idle lets the first answer reach the screen, so
        // the second tap toggles the like back off.
        idle(1000);
        first.findViewById(R.id.click_star).performClick();
        waitFor(() -> liked(calls) == 2 && "有用（0）".equals(likes.getText().toString()));
        assertTrue(server.find("shopComments", "commentID", "3").getJSONArray("likedBy").isEmpty());
    }

    /** How many likes the server has answered since the given call. */
    private static int liked(int since) {
        // Counting under the list's own lock keeps this subList iteration from overlapping an
        // append made while holding the same lock.
        synchronized (server.calls) {
            int n = 0;
            for (String c : server.calls.subList(since, server.calls.size())) if (c.contains("likeComment")) n++;
            return n;
        }
    }

    @Test
    public void shopWithoutPhoneSaysSoAndUnknownShopShowsDataError() throws Exception {
        fixAt(23.13, 113.26);
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "到家保洁");
        click(d, R.id.click_call);
        // A shop with no phone gives the tel_is_null_tips toast instead of asking for a
        // permission.
        assertEquals(d.getString(R.string.tel_is_null_tips), ShadowToast.getTextOfLatestToast());

        NearbyShopDetailsActivity unknown = Robolectric.buildActivity(NearbyShopDetailsActivity.class,
                home.getJumpShopDetailsIntent(home, "999")).setup().get();
        waitForToast("商户不存在");
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(dialog.getWindow().getDecorView(), "商户数据错误", true));
    }

    @Test
    public void allCommentsListIsPaged() throws Exception {
        // Eight comments with IDs 100 to 107 and times rising by 1 are added to shop 1 before it
        // is opened. With its 3 existing comments that makes 11: the first page shows 10, and the
        // pull-up brings the eleventh, "旧评论0", which has the earliest time.
        for (int i = 0; i < 8; i++) {
            JSONObject c = JSON.parseObject("{shopID:'1', businessOwnerID:'5003', commentStar:3, commentAffixIDs:[], likedBy:[]}");
            c.put("commentID", String.valueOf(100 + i));
            c.put("commentTime", 1600000000 + i);
            c.put("commentContent", "旧评论" + i);
            server.table("shopComments").add(c);
        }
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "阿明面馆");
        assertEquals("查看全部 11 条评论", text(d, R.id.tv_comment_count));
        click(d, R.id.click_check_all_comment);
        ListView l = view(d, R.id.lv_content);
        waitFor(() -> comments(l).size() == 10);
        loadMore(view(d, R.id.rl_refrsh), l);
        waitFor(() -> comments(l).size() == 11);
        assertEquals("旧评论0", comments(l).get(10));
    }

    @Test
    public void reviewWithStarsAndPhotosIsPostedAndShownOnTheShop() throws Exception {
        // Two 20x20 PNGs are written to the cache directory, and the gallery is set to return them
        // when opened.
        File a = picture("a.png"), b = picture("b.png");
        RxGalleryFinal.setPickedImages(a.getPath(), b.getPath());
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "川味小馆");
        click(d, R.id.click_write_comment);
        idle(500);
        click(d, R.id.tv_submit_blue);
        // Submitting without stars is refused locally.
        assertEquals("您还未选择星级~", ShadowToast.getTextOfLatestToast());
        tapStars(view(d, R.id.score), 4);
        type(d, R.id.et_content, "很好吃");
        // "很好吃" is 3 characters, so the tip counts 7 more to reach the 10-character minimum.
        assertEquals("还差7个字", text(d, R.id.tv_tips));
        click(d, R.id.tv_submit_blue);
        assertEquals("评论内容不能少于10个字", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = view(d, R.id.item_recycler_view);
        ((View) photos.getChildAt(0).findViewById(R.id.iv_item).getParent()).performClick();
        idle(100);
        assertEquals(3, photos.getAdapter().getItemCount());
        type(d, R.id.et_content, "麻辣鲜香，分量很足，服务也热情周到。");
        click(d, R.id.tv_submit_blue);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        NearbyCommentShopResultActivity r = next(d, NearbyCommentShopResultActivity.class);
        assertEquals("提交成功，感谢你的评价~", text(r, R.id.tv_content));
        JSONObject posted = server.find("shopComments", "shopID", "4");
        // The review is stored on shop 4 with the 4 tapped stars and one affix ID per photo.
        assertEquals(4, posted.getIntValue("commentStar"));
        assertEquals(2, posted.getJSONArray("commentAffixIDs").size());
        d.finish();
        // The details screen is finished and the shop reopened, so the new review is read back
        // from the server.
        NearbyShopDetailsActivity again = openShop(home, R.id.lv_home, "川味小馆");
        assertNotNull(viewWithText(view(again, R.id.comment_list), "麻辣鲜香，分量很足，服务也热情周到。", true));
    }

    @Test
    public void reviewRefusedByServerShowsFailurePageAndResubmitKeepsUploadedPhotos() throws Exception {
        String[] eight = new String[8];
        // Eight images are picked, and the adapter then holds exactly 8 items.
        for (int i = 0; i < 8; i++) eight[i] = picture("p" + i + ".png").getPath();
        RxGalleryFinal.setPickedImages(eight);
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "川味小馆");
        click(d, R.id.click_write_comment);
        idle(500);
        RecyclerView photos = view(d, R.id.item_recycler_view);
        ((View) photos.getChildAt(0).findViewById(R.id.iv_item).getParent()).performClick();
        idle(100);
        assertEquals(8, photos.getAdapter().getItemCount());
        tapStars(view(d, R.id.score), 3);
        // A 501-character text passes the app's check, but the server refuses it: the result page
        // reports failure and no comment is stored for shop 4.
        type(d, R.id.et_content, new String(new char[501]).replace('\0', '好'));
        int affixes = server.table("affixes").size();
        click(d, R.id.tv_submit_blue);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        NearbyCommentShopResultActivity r = next(d, NearbyCommentShopResultActivity.class);
        assertEquals("很抱歉，提交失败", text(r, R.id.tv_content));
        assertTrue(server.where("shopComments", "shopID", "4").isEmpty());

        // The result page's button only closes it, leaving the review form open.
        click(r, R.id.tv_submit_blue);
        assertTrue(r.isFinishing());
        type(d, R.id.et_content, "第二次提交，字数够了，照片还在。");
        click(d, R.id.tv_submit_blue);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("提交成功，感谢你的评价~", text(next(d, NearbyCommentShopResultActivity.class), R.id.tv_content));
        assertEquals(8, server.find("shopComments", "shopID", "4").getJSONArray("commentAffixIDs").size());
        // Across both submits the affixes table grows by exactly 8, so the photos uploaded for the
        // failed attempt are reused and not sent again.
        assertEquals(affixes + 8, server.table("affixes").size());
    }

    @Test
    public void failedPhotoUploadOffersRetryThatKeepsEarlierPhotos() throws Exception {
        String path = "/service/upload/uploadImgFileThumb";
        StandInServer.Handler upload = server.routes.get(path);
        int[] uploads = {0};
        // The upload route is wrapped with a counter. The second upload throws error 10500, and
        // every other call goes to the original handler, which the finally block puts back.
        server.routes.put(path, r -> {
            if (++uploads[0] == 2) throw new StandInServer.ApiError(10500, "存储失败");
            return upload.handle(r);
        });
        RxGalleryFinal.setPickedImages(picture("a.png").getPath(), picture("b.png").getPath());
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "川味小馆");
        try {
            click(d, R.id.click_write_comment);
            idle(500);
            ((View) ((RecyclerView) view(d, R.id.item_recycler_view)).getChildAt(0).findViewById(R.id.iv_item).getParent()).performClick();
            idle(100);
            tapStars(view(d, R.id.score), 5);
            type(d, R.id.et_content, "第二张照片第一次没传上去。");
            click(d, R.id.tv_submit_blue);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传第2张图片失败，继续？", true) != null);
            Dialog retry = ShadowDialog.getLatestDialog();
            assertEquals("取消", ((TextView) retry.findViewById(R.id.tv_msg_left)).getText().toString());
            assertEquals("继续", ((TextView) retry.findViewById(R.id.tv_msg_right)).getText().toString());
            // Choosing to continue retries the second photo only. That makes 3 uploads in total
            // and leaves a comment with 2 affix IDs.
            retry.findViewById(R.id.tv_msg_right).performClick();
            waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
            assertEquals(3, uploads[0]);
            assertEquals(2, server.find("shopComments", "shopID", "4").getJSONArray("commentAffixIDs").size());
        } finally {
            server.routes.put(path, upload);
        }
    }

    private static void tapStars(View bar, int stars) {
        // The bar is split into 5 equal slots and the tap lands at the center of the chosen one:
        // on a 500 px bar, 4 stars gives 100 * 3.5 = 350.
        float x = bar.getWidth() / 5f * (stars - 0.5f);
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // This is a small valid PNG, so picking and uploading it works like a real photo.
        Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void shareSendsTheServersShareInfoToTheChosenPlatform() throws Exception {
        NearbyHomeActivity home = openNearby();
        NearbyShopDetailsActivity d = openShop(home, R.id.lv_home, "阿明面馆");
        // lastShown is reset so the assertions can only see the share made by this tap.
        OnekeyShare.lastShown = null;
        click(d, R.id.iv_share);
        waitFor(() -> view(d, R.id.click_share_wechat) != null && view(d, R.id.click_share_wechat).isShown());
        // The share panel's parent must have a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) view(d, R.id.click_share_wechat).getParent()).getBackground()).getColor());
        click(d, R.id.click_share_wechat);
        // The chosen platform gets the shop's title and the server's share URL for shop id 1.
        assertEquals("Wechat", OnekeyShare.lastShown.params.get("platform"));
        assertEquals("阿明面馆", OnekeyShare.lastShown.params.get("title"));
        assertEquals(server.baseUrl() + "/service/page/shop?id=1", OnekeyShare.lastShown.params.get("url"));
    }
}
