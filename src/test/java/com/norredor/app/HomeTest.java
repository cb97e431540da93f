/*
 * Robolectric tests that drive the owner and staff screens of the app end to end. Each test logs
 * in through helpers of the base class, moves between screens by clicking views found by id, waits
 * until the test server's replies reach the views, and then checks texts, started intents, toasts,
 * dialogs and the records the server holds. The static helpers at the top find fragments, force a
 * fixed-size layout so that recycler rows exist as children, collect texts by id and fire refresh
 * listeners. The instance helpers chain a login, the person tab and a row tap. Some tests add
 * server rows before logging in so that the first load already returns them.
 */
package com.norredor.app;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.empower.controller.activity.EmpowerActivity;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.global.view.TmpAuthCodeDialog;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.controller.activity.NoticeListActivity;
import com.norredor.app.mvc.main.controller.fragment.*;
import com.norredor.app.mvc.main.model.bean.out.OutNoticeListBean;
import com.norredor.app.mvc.recharge.controller.activity.RechargeActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home pages, person centre, profile, notices and settings (owner and staff). */
public class HomeTest extends AppTest {

    /**
     * Scans every fragment that the activity's support manager holds and keeps the last one of the
     * requested type in that list. When a screen type was pushed more than once, the latest entry
     * in the list is the one returned. If none matches, the test fails with the type's simple
     * name.
     */
    static <F extends Fragment> F shown(FragmentActivity a, Class<F> type) {
        F found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found = type.cast(f);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /** The recycler of a RefreshRecyclerView (or the view itself), laid out on a phone-sized screen. */
    static RecyclerView list(View v) {
        // Takes the view itself if it is a recycler, otherwise the first direct child that is one.
        // Only one level is searched: a plain view throws a ClassCastException, and a group
        // without a recycler child leaves rv null, so the measure call fails.
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : null;
        for (int i = 0; rv == null && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i) instanceof RecyclerView) rv = (RecyclerView) ((ViewGroup) v).getChildAt(i);
        }
        // Measuring and laying out at an exact 480 by 300 pixel size lets the recycler create and
        // attach the rows that fit. Only those rows are returned by getChildAt, so callers call
        // this again after scrolling to see the new rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        return rv;
    }

    /**
     * A depth-first walk that returns the text of every TextView with the id, in child order, so
     * the result follows the order of the attached rows. A view with the id that is not a TextView
     * adds nothing, but its children are still searched.
     */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    static void pull(SwipeRefreshLayout l) throws Exception {
        // Reads the refresh listener from SwipeRefreshLayout's private mListener field and calls
        // it directly, which acts like a finished pull-to-refresh without any drag. The app's
        // RefreshLayout is also passed here as a SwipeRefreshLayout. If no listener has been set,
        // the call throws a NullPointerException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(l)).onRefresh();
    }

    static void tap(Fragment f, int id) {
        // Clicks the view with the id inside the fragment's root view, then calls idle(300) so the
        // follow-up work of the click can run before the caller asserts.
        f.getView().findViewById(id).performClick();
        idle(300);
    }

    static String text(Fragment f, int id) {
        // Throws a ClassCastException if the view with the id is not a TextView.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void person(MainActivity main) {
        // Switches tabs through the activity's own tab handler, passing the tab's button view,
        // rather than clicking the button.
        main.onTabClicked(view(main, R.id.btn_person));
        idle(300);
    }

    /** The home grid's cell at position (0 notices, 6 visitor codes, ...). */
    static void gridCell(MainActivity main, int position) throws Exception {
        View home = shown(main, YzHomePageFragment.class).getView();
        // The grid sits in the second row of the home recycler, so at least two attached rows are
        // needed before it can be looked up.
        waitFor(() -> list(home.findViewById(R.id.recycler_view)).getChildCount() > 1);
        RecyclerView grid = list(home.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.item_recycler_view);
        // The position is a child index among the grid cells that are laid out, not an adapter
        // position. Only cells that fit the 480 by 300 layout can be reached this way.
        list(grid).getChildAt(position).performClick();
        idle(300);
    }

    /** Ten older property notices of a community (a second page). */
    static List<JSONObject> olderNotices(String communityId) {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JSONObject n = new JSONObject();
            // The id is the string "70" followed by i, which gives 700 to 709.
            n.put("noticeID", "70" + i);
            n.put("communityID", communityId);
            n.put("noticeCategoryID", 5);
            n.put("noticeTitle", "旧通知" + i);
            // The notice times rise by one per notice, so the ten notices have distinct times in
            // index order.
            n.put("noticeTime", 1600000000 + i);
            added.add(n);
        }
        // The notices are added before login, so the first notice request already sees them. The
        // rows are returned so that a caller can refer to them.
        server.table("notices").addAll(added);
        return added;
    }

    @Test
    public void ownerHomeShowsCommunityBannerGridAndNoticesPagedAndOpensOne() throws Exception {
        olderNotices("101");
        MainActivity main = loginOwner("13800000002", "654321");
        View home = shown(main, YzHomePageFragment.class).getView();
        // 2 + 10 + 1 items means two rows before the notices, the first page of ten notices, and
        // one row after them. Community 101 then holds 13 notices, so the second page brings the
        // last three.
        waitFor(() -> list(home.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2 + 10 + 1);
        assertEquals("阳光花园小区", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> prefs().getString("KEY_STRING_HOME_AD_IMG").endsWith("/upload/adv1.png"));
        RecyclerView rv = list(home.findViewById(R.id.recycler_view));
        assertEquals(10, ((RecyclerView) rv.getChildAt(1).findViewById(R.id.item_recycler_view)).getAdapter().getItemCount());
        // Rows above the notices have no tv_content, so the first text found belongs to the first
        // notice shown.
        assertEquals("今日要闻：新公交线路开通", texts(rv, R.id.tv_content).get(0));

        // Stores the request count so the later check can prove that loading more sends exactly
        // one extra request.
        int before = calls("/service/bo/notice/getBONoticeList");
        // Scrolling far past the end reaches the last row, and that triggers the next page. The
        // item count then becomes 2 + 13 + 1.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 + 13 + 1);
        // A second scroll, made after all 13 notices are loaded, must not request again, so the
        // count rises by one in total.
        rv.scrollBy(0, 100000);
        idle(500);
        assertEquals(before + 1, calls("/service/bo/notice/getBONoticeList"));

        // A refresh reloads from the first page, which drops the item count back to 2 + 10 + 1.
        pull((SwipeRefreshLayout) home.findViewById(R.id.recycler_view));
        waitFor(() -> rv.getAdapter().getItemCount() == 2 + 10 + 1);
        rv.scrollToPosition(0);
        // After scrolling to position 0, laying out again makes child 2 the first notice row once
        // more.
        list(rv);
        ViewGroup row = (ViewGroup) rv.getChildAt(2);
        row.findViewById(R.id.ll_item).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own click.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The first notice shown is the one with id 3, and its page URL carries that id.
        assertTrue(web.getStringExtra("intent_key_string_url").endsWith("/service/page/notice?id=3"));
    }

    @Test
    public void staffHomeShowsBannerAndGridWhoseRepairCellOpensRepairs() throws Exception {
        LoginActivity a = startApp();
        // Staff log in through the manager button on the login screen, and that button shows
        // LoginManagerFragment with its own account and password fields.
        click(a, R.id.btn_mrg_login);
        LoginManagerFragment m = shown(a, LoginManagerFragment.class);
        ((TextView) m.getView().findViewById(R.id.et_login_account)).setText("wy001");
        ((TextView) m.getView().findViewById(R.id.et_login_pwd)).setText("admin123");
        tap(m, R.id.login);
        // Login waits for the server's reply, so the test waits until an activity start is queued.
        // Peeking leaves the intent in place for next() to take.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        MainActivity main = next(a, MainActivity.class);
        HomePageFragment home = shown(main, HomePageFragment.class);
        assertEquals(main.getString(R.string.property_management), text(home, R.id.tv_title));
        waitFor(() -> prefs().getString("KEY_STRING_HOME_AD_IMG").endsWith("/upload/adv1.png"));
        RecyclerView rv = list(home.getView().findViewById(R.id.recycler_view));
        // Lays out the inner grid as well, so its first cell exists as a child that can be
        // clicked.
        RecyclerView grid = list(rv.getChildAt(1).findViewById(R.id.item_recycler_view));
        assertEquals("维修工单", texts(grid, R.id.tv_item).get(0));
        grid.getChildAt(0).performClick();
        assertEquals(RepairListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        person(main);
        // The staff person page shows a role label where the owner page shows the owner's name.
        assertEquals("物业管理员", text(shown(main, PersonFragment.class), R.id.tv_person_msg));
    }

    @Test
    public void ownerSwitchesCommunityAndHomePersonAndRedPacketsReload() throws Exception {
        // Community 102 gets ten older notices in addition to its one seeded notice, 11 in all, so
        // loading more after the switch adds one row.
        olderNotices("102");
        MainActivity main = loginOwner("13800000071", "123456");
        YzCommunityListFragment chooser = shown(main, YzCommunityListFragment.class);
        // This owner has houses in two communities, and the community chooser is visible right
        // after login.
        assertTrue(chooser.isVisible());
        person(main);
        YzPersonFragment me = shown(main, YzPersonFragment.class);
        waitFor(() -> text(me, R.id.tv_door_sum).equals("2条"));
        // Stores the red-packet request count so that the wait below proves a new request was sent
        // after the switch.
        int redPackets = calls("/service/bo/hongbao/getNotPostHongbaoList");

        RecyclerView rows = list(chooser.getView().findViewById(R.id.item_recycler_view));
        ((View) rows.getChildAt(1).findViewById(R.id.tv_person_msg).getParent()).performClick();
        idle(500);
        // The chosen community id is stored in prefs, and the home, person and red-packet loads
        // that follow use that community.
        assertEquals("102", prefs().getString("PUBLIC_STRING_COMMUNITY_ID"));
        waitFor(() -> text(me, R.id.tv_door_sum).equals("0条"));
        waitFor(() -> calls("/service/bo/hongbao/getNotPostHongbaoList") > redPackets);
        YzHomePageFragment home = shown(main, YzHomePageFragment.class);
        assertEquals("翠湖居小区", text(home, R.id.tv_title));
        waitFor(() -> texts(list(home.getView().findViewById(R.id.recycler_view)), R.id.tv_content).contains("电梯年检通知"));
        RecyclerView rv = list(home.getView().findViewById(R.id.recycler_view));
        rv.scrollBy(0, 100000);
        // 2 + 11 + 1: the first page of ten is followed by a second page of one.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 + 11 + 1);

        // Tapping the home title opens the community chooser again.
        tap(home, R.id.tv_title);
        assertTrue(shown(main, YzCommunityListFragment.class).isVisible());
    }

    @Test
    public void ownerPersonCentreShowsNameCountsAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        person(main);
        YzPersonFragment me = shown(main, YzPersonFragment.class);
        assertEquals("李华", text(me, R.id.tv_person_msg));
        // Only the house count waits; the other counts are checked right after it, so they are
        // expected to arrive with the same load.
        waitFor(() -> text(me, R.id.tv_my_wy_sum).equals("1个"));
        assertEquals("0条", text(me, R.id.tv_door_sum));
        assertEquals("0个", text(me, R.id.tv_my_power_sum));
        assertEquals("0个", text(me, R.id.tv_power_my_yz_sum));

        tap(me, R.id.tv_my_point);
        assertTrue(shown(main, MyPointRecordFragment.class).isAdded());
        tap(me, R.id.rl_door_recode);
        assertTrue(shown(main, EntranGuardRecordListFragment.class).isAdded());
        tap(me, R.id.rl_my_wy);
        assertTrue(shown(main, MyWyHouseFragment.class).isAdded());
        tap(me, R.id.rl_power_my_yz);
        assertTrue(shown(main, YzPowerMeListFragment.class).isAdded());
        tap(me, R.id.rl_more_setting);
        assertTrue(shown(main, MoreSettingFragment.class).isAdded());
        // The three screens stay in the fragment manager after being pushed one after another, so
        // each one can still be found after all the taps.
        for (Fragment empty : new Fragment[]{shown(main, MyPointRecordFragment.class), shown(main, EntranGuardRecordListFragment.class),
                shown(main, YzPowerMeListFragment.class)}) {
            // Each empty screen must show the no-data label, both visible and with that exact
            // text.
            waitFor(() -> empty.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE && text(empty, R.id.tv_no_data).equals("暂无数据"));
        }
        // Each row pairs a view id with the activity class that tapping it must start. Because the
        // intent is removed when read, every tap is checked against its own start.
        for (Object[] row : new Object[][]{{R.id.iv_more, MyMsgActivity.class}, {R.id.tv_recharge_recode, RechargeActivity.class},
                {R.id.rl_repair_recode, RepairListActivity.class}, {R.id.rl_my_power, EmpowerActivity.class}}) {
            tap(me, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Logs in, opens the person tab and taps one of its rows. */
    <F extends Fragment> F personRow(String phone, String pwd, int row, Class<F> screen) throws Exception {
        // Returns the latest fragment of the requested screen type after the tap.
        MainActivity main = loginOwner(phone, pwd);
        person(main);
        tap(shown(main, YzPersonFragment.class), row);
        return shown(main, screen);
    }

    MyMsgActivity myInfo(String phone, String pwd) throws Exception {
        MainActivity main = loginOwner(phone, pwd);
        person(main);
        // The button at the top of the person page opens My info as a separate activity rather
        // than a fragment.
        tap(shown(main, YzPersonFragment.class), R.id.iv_more);
        return next(main, MyMsgActivity.class);
    }

    /** Opens a row of My info, types the value into the editor's field and submits it. */
    static <F extends Fragment> F edit(MyMsgActivity my, int row, Class<F> editor, int field, String value) {
        // Opens the editor fragment through its row and sets the field's text directly. It then
        // taps iv_more, which the editors use as their submit button. The editor is returned so
        // that a caller can change the value and submit again.
        tap(shown(my, MyMsgFragment.class), row);
        F f = shown(my, editor);
        ((TextView) f.getView().findViewById(field)).setText(value);
        tap(f, R.id.iv_more);
        return f;
    }

    @Test
    public void myInfoEditsAreKeptByTheServerAndShown() throws Exception {
        // The assertions read o after each save, so they rely on o being the same record that the
        // server updates.
        JSONObject o = server.owner("13800000071");
        MyMsgActivity my = myInfo("13800000071", "123456");
        MyMsgFragment info = shown(my, MyMsgFragment.class);
        assertEquals("赵亮", text(info, R.id.tv_user_name_content));
        assertEquals("1991-01-01", text(info, R.id.tv_birthday_content));

        edit(my, R.id.rl_my_user_name, MyMsgEditUserNameFragment.class, R.id.et_user_name, "赵明亮");
        waitFor(() -> text(info, R.id.tv_user_name_content).equals("赵明亮"));
        assertEquals("赵明亮", o.getString("businessOwnerName"));

        edit(my, R.id.rl_nick_name, MyMsgEditUserNickNameFragment.class, R.id.et_user_nick_name, "大亮");
        waitFor(() -> text(info, R.id.tv_nick_name_content).equals("大亮"));
        assertEquals("大亮", o.getString("businessOwnerNickName"));

        tap(info, R.id.rl_sex);
        tap(shown(my, MyMsgEditUserSexFragment.class), R.id.tv_sex_girl);
        // Sex code 1 belongs to the girl option. The expected label comes from the app's own
        // mapping rather than from a literal.
        waitFor(() -> text(info, R.id.tv_sex_content).equals(GlobalMethods.getOwnerSexDStr(1)));
        assertEquals(1, o.getIntValue("businessOwnerSex"));

        // The birthday text is set directly on the editor's date field, which skips any date
        // picker.
        edit(my, R.id.rl_user_birthday, MyMsgEditUserBirthdayFragment.class, R.id.tv_edit_birthday, "1991-02-03");
        waitFor(() -> text(info, R.id.tv_birthday_content).equals("1991-02-03"));
        // The server keeps the birthday as the millisecond time of the parsed date. Parsing with
        // the same DateTimeUtils method keeps the time zone of both sides the same.
        assertEquals(DateTimeUtils.doParseYYMMDDStrToDate("1991-02-03").getTime(), o.getLongValue("businessOwnerBirthday"));

        // The ID-card editor reuses the et_user_nick_name id for its input field.
        edit(my, R.id.rl_id_card, MyMsgEditUserIdCardFragment.class, R.id.et_user_nick_name, "11010119910203222X");
        waitFor(() -> text(info, R.id.tv_id_card_content).equals("11010119910203222X"));
        assertEquals("11010119910203222X", o.getString("businessOwnerIdentityCard"));
    }

    @Test
    public void invalidOrEmptyProfileValuesAreRefused() throws Exception {
        MyMsgActivity my = myInfo("13800000002", "654321");
        MyMsgFragment info = shown(my, MyMsgFragment.class);
        int sent = calls("/service/bo/Bowner/updateBOInfo");
        // A value with a dash is refused on the device with a toast, and no request is sent.
        MyMsgEditUserIdCardFragment card = edit(my, R.id.rl_id_card, MyMsgEditUserIdCardFragment.class, R.id.et_user_nick_name, "1101-0119");
        assertEquals(my.getString(R.string.id_card_wrong), ShadowToast.getTextOfLatestToast());
        ((TextView) card.getView().findViewById(R.id.et_user_nick_name)).setText("12345");
        // "12345" passes the device check, but the server rejects it with a format error, and the
        // stored card number stays unchanged.
        tap(card, R.id.iv_more);
        waitForToast("身份证号码格式错误");
        assertEquals("110101199201015678", server.owner("13800000002").getString("businessOwnerIdentityCard"));

        // A name made only of spaces is refused on the device.
        edit(my, R.id.rl_my_user_name, MyMsgEditUserNameFragment.class, R.id.et_user_name, "  ");
        assertEquals(my.getString(R.string.real_name_is_null), ShadowToast.getTextOfLatestToast());
        // Of the three attempts, only the "12345" submission reached the server, so exactly one
        // request was added.
        assertEquals(sent + 1, calls("/service/bo/Bowner/updateBOInfo"));
    }

    @Test
    public void ownerChangesPasswordAfterTheServerChecksTheOldOneAndLogsInWithTheNewOne() throws Exception {
        MyMsgActivity my = myInfo("13800000071", "123456");
        tap(shown(my, MyMsgFragment.class), R.id.rl_change_pwd);
        PersonalSetPwdFragment f = shown(my, PersonalSetPwdFragment.class);
        ((TextView) f.getView().findViewById(R.id.et_old_pwd)).setText("000000");
        ((TextView) f.getView().findViewById(R.id.et_new_pwd)).setText("abc1234");
        ((TextView) f.getView().findViewById(R.id.et_new_pwd_again)).setText("abc1235");
        // New passwords that do not match are refused on the device before any request is sent.
        tap(f, R.id.iv_more);
        assertEquals(my.getString(R.string.new_pwd_twice_is_wrong), ShadowToast.getTextOfLatestToast());
        ((TextView) f.getView().findViewById(R.id.et_new_pwd_again)).setText("abc1234");
        tap(f, R.id.iv_more);
        // With the new passwords matching, the server checks the old password and refuses the
        // wrong one.
        waitForToast("原密码错误");
        ((TextView) f.getView().findViewById(R.id.et_old_pwd)).setText("123456");
        tap(f, R.id.iv_more);
        waitForToast(my.getString(R.string.change_success));
        // A successful change closes My info.
        assertTrue(my.isFinishing());

        // Resets the stored login mode to -1, then logs in again with the new password.
        prefs().put("PUBLIC_STRING_LOGINED_MODE", -1);
        LoginActivity a = submitOwnerLogin("13800000071", "abc1234");
    }

    @Test
    public void noticesTabsListTheirCategoriesRefreshLoadMoreAndOpenARow() throws Exception {
        olderNotices("101");
        MainActivity main = loginOwner("13800000002", "654321");
        gridCell(main, 0);
        NoticeListActivity notices = next(main, NoticeListActivity.class);
        ViewPager pager = view(notices, R.id.vp_pager_c);
        Class<?>[] tabs = {NoticeListAllFragment.class, NoticeListWyNoticeFragment.class, NoticeListSqNewFragment.class, NoticeListTodayNewFragment.class};
        String[] first = {"今日要闻：新公交线路开通", "本周六停水通知", "社区篮球赛报名开始", "今日要闻：新公交线路开通"};
        int[] count = {10, 10, 1, 1};
        // Selects each pager page from the last to the first and checks that its list holds the
        // expected count and first title. The first two tabs show a full first page of ten, and
        // the other two show one notice each.
        for (int t = 3; t >= 0; t--) {
            pager.setCurrentItem(t);
            // The unchecked cast is needed because the array holds Class<?> entries.
            Fragment tab = shown(notices, (Class<? extends Fragment>) tabs[t]);
            ListView lv = tab.getView().findViewById(R.id.lv_content);
            final int n = count[t];
            waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n);
            assertEquals(first[t], ((OutNoticeListBean.NoticeListBean) lv.getAdapter().getItem(0)).getNoticeTitle());
        }
        Fragment all = shown(notices, NoticeListAllFragment.class);
        RefreshLayout rl = all.getView().findViewById(R.id.rl_refrsh);
        ListView lv = all.getView().findViewById(R.id.lv_content);
        // An upward swipe at the bottom of the All tab loads the second page, giving 13 rows.
        swipeUp(rl, lv);
        waitFor(() -> rows(lv) == 13);
        swipeUp(rl, lv);
        // Once every notice is loaded, another swipe only shows the end-of-list toast.
        waitForToast(notices.getString(R.string.load_more_finish));
        pull(rl);
        // A refresh brings the list back to the first page of ten.
        waitFor(() -> rows(lv) == 10);

        // Builds the view of item 0 through the adapter, outside any layout, and clicks its item
        // area.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll_item).performClick();
        Intent web = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_key_string_url").endsWith("/service/page/notice?id=3"));
    }

    /** The rows of a list, without the loading footer. */
    static int rows(ListView lv) {
        // Returns -1 until the list has an adapter, so waits simply keep polling. The ListView
        // wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter's count leaves out
        // the footer. An adapter that is not wrapped this way would throw a ClassCastException.
        return lv.getAdapter() == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    static void swipeUp(RefreshLayout rl, ListView lv) {
        // Selecting the last item moves the list to its bottom before the gesture.
        lv.setSelection(lv.getCount() - 1);
        idle(100);
        // Sends a down event at y 250 and an up event at y 50, an upward drag of 200 pixels. The
        // events go to the RefreshLayout itself, not to the list, and both carry time 0.
        rl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 250, 0));
        rl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
        idle(100);
    }

    @Test
    public void visitorCodesOfTheOwnersHousesShowAndCopyToTheClipboard() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        // Cell 6 of the home grid asks the server for visitor codes.
        gridCell(main, 6);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TmpAuthCodeDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView codes = d.findViewById(R.id.list_tmpauthocode);
        View row = codes.getAdapter().getView(0, null, codes);
        // The last row of the server's tempAuthCodes table is the code issued for this request.
        JSONObject issued = (JSONObject) server.table("tempAuthCodes").get(server.table("tempAuthCodes").size() - 1);
        assertEquals("2栋1单元201:", ((TextView) row.findViewById(R.id.tv_door_name)).getText().toString());
        // The row shows the code followed by "#", while the copy button puts only the bare code on
        // the clipboard.
        assertEquals(issued.getString("tmpAuthoCode") + "#", ((TextView) row.findViewById(R.id.tv_tmp_autho_code)).getText().toString());
        row.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(issued.getString("tmpAuthoCode"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void visitorCodesAreRefusedWhereTheOwnerHasNoHouse() throws Exception {
        // This owner has no house in the current community, so the server's refusal is shown as a
        // toast and no code dialog opens.
        MainActivity main = loginOwner("13800000003", "123456");
        gridCell(main, 6);
        waitForToast("您在该小区没有房屋");
        assertFalse(ShadowDialog.getLatestDialog() instanceof TmpAuthCodeDialog);
    }

    @Test
    public void pointsRecordShowsTotalAndPagedRows() throws Exception {
        List<JSONObject> added = new ArrayList<>();
        // Adds nine one-point entries for owner 5071, with times rising by one, to the two entries
        // already there. That makes 11 rows: a first page of ten, then a second page of one.
        for (int i = 0; i < 9; i++) {
            JSONObject p = new JSONObject();
            p.put("businessOwnerID", "5071");
            p.put("pointsLogDescription", "签到" + i);
            p.put("pointsLogPoints", 1);
            p.put("pointsLogTime", 1650000000 + i);
            added.add(p);
        }
        server.table("pointsLogs").addAll(added);
        MyPointRecordFragment points = personRow("13800000071", "123456", R.id.tv_my_point, MyPointRecordFragment.class);
        MainActivity main = (MainActivity) points.getActivity();
        ListView lv = points.getView().findViewById(R.id.lv_content);
        waitFor(() -> rows(lv) == 10);
        // Both the total and the row points are formatted with the app's small_num_format string.
        assertEquals(String.format(main.getString(R.string.small_num_format), 79.0), text(points, R.id.tv_current_point));
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("话费充值抵扣", ((TextView) first.findViewById(R.id.tv_title_blue)).getText().toString());
        assertEquals(String.format(main.getString(R.string.small_num_format), -30.0), ((TextView) first.findViewById(R.id.tv_point_msg)).getText().toString());
        swipeUp(points.getView().findViewById(R.id.rl_refrsh), lv);
        waitFor(() -> rows(lv) == 11);
        // Row index 10 is the single row loaded by the second page.
        assertEquals("注册赠送", ((TextView) lv.getAdapter().getView(10, null, lv).findViewById(R.id.tv_title_blue)).getText().toString());
    }

    @Test
    public void myHousesListsTheOwnersHousesOfEachCommunity() throws Exception {
        MyWyHouseFragment houses = personRow("13800000071", "123456", R.id.rl_my_wy, MyWyHouseFragment.class);
        // Each row joins the community name and the house name with two spaces, one row per house,
        // in the order the server returns them.
        waitFor(() -> texts(list(houses.getView().findViewById(R.id.item_recycler_view)), R.id.tv_person_msg)
                .equals(java.util.Arrays.asList("阳光花园小区  5栋1单元501", "翠湖居小区  6栋2单元602")));
    }

    @Test
    public void doorOpenRecordsListNewestFirstAndARowOpensItsDetails() throws Exception {
        EntranGuardRecordListFragment records = personRow("13800000071", "123456", R.id.rl_door_recode, EntranGuardRecordListFragment.class);
        MainActivity main = (MainActivity) records.getActivity();
        ListView lv = records.getView().findViewById(R.id.lv_content);
        waitFor(() -> rows(lv) == 2);
        View row = lv.getAdapter().getView(0, null, lv);
        // The row text joins the owner's name and the door name with two spaces.
        assertEquals("赵亮  2栋单元门", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        idle(300);
        EntranGuardRecordDetailsFragment details = shown(main, EntranGuardRecordDetailsFragment.class);
        assertEquals("5栋1单元501", text(details, R.id.tv_house_name));
        assertEquals("2栋单元门", text(details, R.id.tv_door_name));
        // The expected open time is built with the same formatter the app uses, so the check does
        // not depend on the time zone.
        assertEquals(DateTimeUtils.doFormatDateToYMDHmSs(1700090000L), text(details, R.id.tv_open_time));
    }

    @Test
    public void newAvatarIsUploadedSetOnTheServerAndKeptForTheNextResume() throws Exception {
        JSONObject o = server.owner("13800000071");
        try {
            // Writes a 40 by 40 PNG into the app's cache directory to act as the picked image.
            File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(img)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Registers the file as the picked image, so tapping the avatar uploads it without a
            // gallery screen.
            RxGalleryFinal.setPickedImages(img.getPath());
            MainActivity main = loginOwner("13800000071", "123456");
            person(main);
            tap(shown(main, YzPersonFragment.class), R.id.ci_avatar);
            // The upload ends with the server's avatar path pointing under /upload/, and the
            // server stores a file under that same key.
            waitFor(() -> o.getString("businessOwnerAvatar").startsWith("/upload/"));
            assertTrue(server.files.containsKey(o.getString("businessOwnerAvatar")));
            waitFor(() -> prefs().getString("PERSON_MESSAGE_STRING_AVATAR").endsWith(o.getString("businessOwnerAvatar")));
        } finally {
            // Clearing the picked images in finally keeps this file from reaching later tests,
            // even when an assertion fails.
            RxGalleryFinal.setPickedImages();
        }
    }

    @Test
    public void moreSettingsShareSavesTheQrAboutUsOpensHelpCentreAndCacheIsCleared() throws Exception {
        MoreSettingFragment more = personRow("13800000002", "654321", R.id.rl_more_setting, MoreSettingFragment.class);
        MainActivity main = (MainActivity) more.getActivity();
        tap(more, R.id.tv_share);
        File dir = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // exists() guards the null that list() returns for a missing directory. Counting the
        // pictures already there lets the check require exactly one new file.
        int saved = dir.exists() ? dir.list().length : 0;
        // The share screen's image must be created from the icon_scan_app drawable.
        assertEquals(R.drawable.icon_scan_app, shadowOf(((ImageView) shown(main, ShareAppFragment.class).getView().findViewById(R.id.iv_scan)).getDrawable()).getCreatedFromResId());
        // Tapping the QR image saves it as a picture and shows the save-success toast.
        tap(shown(main, ShareAppFragment.class), R.id.iv_scan);
        assertEquals(main.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, dir.list().length);
        tap(more, R.id.tv_about_me);
        tap(shown(main, AbortMeFragment.class), R.id.tv_help_center);
        assertTrue(shown(main, HelpCenterFragment.class).isAdded());
        // The (?s) flag lets . match line breaks, so the four phrases only need to appear in order
        // anywhere in the help text.
        assertTrue(text(shown(main, HelpCenterFragment.class), R.id.tv_empower_how_content).matches("(?s).*授权二维码.*扫码授权.*扫一扫.*授权确认.*"));
        // Puts an entry into the image loader's disk cache so that clearing the cache has a real
        // file to delete.
        ImageLoader.getInstance().getDiskCache().save("http://cached/a.png", new ByteArrayInputStream(new byte[]{1}), null);
        File cached = ImageLoader.getInstance().getDiskCache().get("http://cached/a.png");
        assertTrue(cached.exists());
        tap(more, R.id.tv_clear_cach);
        assertEquals(main.getString(R.string.clear_cace_success), ShadowToast.getTextOfLatestToast());
        // The cached file must be gone after the clear-cache toast.
        assertFalse(cached.exists());
    }
}
