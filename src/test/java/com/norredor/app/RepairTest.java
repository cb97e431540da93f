/*
 * Drives the repair screens end to end under Robolectric against the shared fake server. Owners
 * log in, open the list from the person tab, then report, cancel, pay and comment; staff open the
 * list from the home grid, then assign, close, price and confirm payment. The helpers chain
 * together: ownerList or staffList reach RepairListActivity through list, details taps a row of
 * the all tab to open RepairDetailsActivity, and confirmed, payDialog and pay act on that page.
 * Assertions compare what the views show with the server's repair rows, read through count and
 * repair, so every test depends on the seeded data and on the status codes it moves repairs
 * through. The Config replaces the Alipay and WeChat SDK packages with pay shadows.
 */
package com.norredor.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.wxapi.WXPayEntryActivity;
import com.norredor.app.mvc.global.view.RefreshLayout;
import com.norredor.app.mvc.global.view.TitleIndicator;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.ChooseContactsFragment;
import com.norredor.app.mvc.main.controller.fragment.ChoosePayModeFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseRepairPersonListFragment;
import com.norredor.app.mvc.main.controller.fragment.ChooseRoomIdAndHoseFragment;
import com.norredor.app.mvc.main.controller.fragment.PayDialogFragment;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;
import com.norredor.app.mvc.main.controller.fragment.DisplayImgViewPagerFragment;
import com.norredor.app.mvc.repair.controller.activity.NeedRepairActivity;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyCancelFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyClosedFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsAlreadyComplateFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitCommentUserFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitPayFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsGetSalaryFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairDetailsWaitHandlerFragment;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;
import com.norredor.app.mvc.repair.controller.fragment.RepairListAllFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListAlreadySentFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListWaitHandlerFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairListWaitPayFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairSetSalaryFragment;
import com.norredor.app.mvc.repair.controller.fragment.RepairSubmitSuccessFragment;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs: owners report and follow them, staff assign, close, price and confirm them. */
@Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class}, instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})
public class RepairTest extends AppTest {

    /** The owner 13800000002 (community 101) opens "my repairs" from the person tab. */
    private RepairListActivity ownerList() throws Exception {
        // Delegates to the two-argument overload, so owner tests that need no other account share
        // one login.
        return ownerList("13800000002", "654321");
    }

    // Logs in, switches MainActivity to the person tab, taps the repair record row of
    // YzPersonFragment and hands the started list to list.
    private RepairListActivity ownerList(String phone, String pwd) throws Exception {
        MainActivity main = loginOwner(phone, pwd);
        main.onTabClicked(view(main, R.id.btn_person));
        // Gives the tab switch time to settle before YzPersonFragment is looked up and its row
        // tapped.
        idle(100);
        click(frag(main, YzPersonFragment.class), R.id.rl_repair_recode);
        return list(main);
    }

    /** Staff wy002 (community 102, not a repairer) opens the repair orders cell of the home grid. */
    private RepairListActivity staffList() throws Exception {
        // The click goes to the parent of the view found by its label text, the grid cell, not to
        // the label itself.
        MainActivity main = loginStaff("wy002", "admin123");
        ((View) viewWithText(main.getWindow().getDecorView(), main.getString(R.string.repair_order)).getParent()).performClick();
        return list(main);
    }

    // Takes the RepairListActivity started from the given activity and waits until the all tab
    // shows at least one row, so callers get a list whose first page has arrived.
    private static RepairListActivity list(Activity from) throws Exception {
        RepairListActivity l = next(from, RepairListActivity.class);
        // For an account with no repairs in the all tab this condition stays false.
        waitFor(() -> rows(l, RepairListAllFragment.class) != null && rows(l, RepairListAllFragment.class).getCount() > 0);
        return l;
    }

    /** The list view of a tab, laid out so that its rows exist. */
    private static ListView rows(RepairListActivity a, Class<? extends android.support.v4.app.Fragment> tab) {
        // Looks the tab fragment up, takes its lv_content list and lays it out before returning,
        // because a ListView creates its child rows only during layout; getCount reflects the
        // adapter, while getChildAt only reaches rows that fit the laid-out height.
        return lay((ListView) frag(a, tab).getView().findViewById(R.id.lv_content));
    }

    /** Lays a list out (480 x 4000) so that its rows exist. */
    private static <V extends ViewGroup> V lay(V v) {
        // Exact specs of 480 by 4000 leave room for many rows at once, so tests can reach rows by
        // index with getChildAt; rows past that height are not created.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
        return v;
    }

    /** The owner opens the report form from the list's create button. */
    private static NeedRepairActivity form(RepairListActivity a) throws Exception {
        // The tap starts the report form; waitStarted runs before next reads the started
        // NeedRepairActivity.
        click(a, R.id.iv_more);
        waitStarted(a);
        return next(a, NeedRepairActivity.class);
    }

    /** Taps the row of the "all" tab that shows content, and the details open. */
    private static RepairDetailsActivity details(RepairListActivity l, String content) throws Exception {
        ListView rows = rows(l, RepairListAllFragment.class);
        // Every laid-out row whose content text equals the argument is clicked; two matching rows
        // are both clicked, and with no match no details page opens.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (content.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString())) rows.getChildAt(i).performClick();
        }
        waitStarted(l);
        return next(l, RepairDetailsActivity.class);
    }

    /** Staff pick the first repairer of the community from the list the details page opens. */
    private static void pickRepairer(RepairDetailsActivity d) throws Exception {
        // Tapping the repairer name opens the chooser, which is found by the tag equal to its
        // class name.
        click(d, R.id.tv_repair_person_name_really);
        waitFor(() -> d.getSupportFragmentManager().findFragmentByTag(ChooseRepairPersonListFragment.class.getName()) != null);
        idle(100);
        RecyclerView people = lay((RecyclerView) frag(d, ChooseRepairPersonListFragment.class).getView().findViewById(R.id.item_recycler_view));
        // Row 0 of the laid-out recycler must show the seeded repairer's label before its parent
        // row is clicked.
        assertEquals("物业管理员", ((TextView) people.getChildAt(0).findViewById(R.id.tv_person_msg)).getText().toString());
        ((View) people.getChildAt(0).findViewById(R.id.tv_person_msg).getParent()).performClick();
        // Lets the pick reach the details page, which the callers then read or confirm.
        idle(500);
    }

    /** Taps a button of the details page, confirms, and waits for the success page. */
    private static RepairDetailsActivity confirmed(RepairDetailsActivity d, int button) throws Exception {
        // confirmDialog answers the dialog the button raises; the method then waits for the
        // success page and returns the same activity so calls can be chained.
        click(d, button);
        confirmDialog();
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        return d;
    }

    private static boolean shown(android.support.v4.app.FragmentActivity d, Class<? extends android.support.v4.app.Fragment> page) {
        // Only the fragment that fl_content holds now counts, and it must also be visible; a
        // success page that was replaced, or added and then hidden, gives false.
        android.support.v4.app.Fragment f = d.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return page.isInstance(f) && f.isVisible();
    }

    /** The owner opens the pay dialog of a repair waiting for payment. */
    private static PayDialogFragment payDialog(RepairListActivity list, String content) throws Exception {
        // The pay button lives in RepairDetailsWaitPayFragment, so the content must name a repair
        // the details page shows as waiting for payment.
        RepairDetailsActivity d = details(list, content);
        frag(d, RepairDetailsWaitPayFragment.class).getView().findViewById(R.id.tv_submit_blue).performClick();
        idle(500);
        return frag(d, PayDialogFragment.class);
    }

    /** Chooses a pay mode (row 0 Alipay, 1 WeChat) in the pay-mode page and pays. */
    private static RepairDetailsActivity pay(PayDialogFragment pay, int mode) throws Exception {
        // Opens the pay-mode chooser, clicks row mode and submits, without waiting afterwards;
        // callers wait themselves because Alipay ends on the success page while WeChat finishes
        // the activity.
        RepairDetailsActivity d = (RepairDetailsActivity) pay.getActivity();
        click(pay, R.id.ll_repair_pay_mode);
        idle(500);
        // The chooser's recycler is laid out first so that row mode exists as a child.
        lay((RecyclerView) frag(d, ChoosePayModeFragment.class).getView().findViewById(R.id.item_recycler_view)).getChildAt(mode).performClick();
        idle(500);
        click(pay, R.id.tv_submit_blue);
        return d;
    }

    private static RepairDetailsActivity payByAlipay(PayDialogFragment pay) throws Exception {
        // The success page appears for paid and unpaid answers alike; title tells the two apart.
        RepairDetailsActivity d = pay(pay, 0);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        return d;
    }

    private static String title(RepairDetailsActivity d) {
        // Tests compare this title with pay_success or pay_lose.
        return ((TextView) frag(d, RepairSubmitSuccessFragment.class).getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static JSONObject repair(int id) {
        // Reads the repair's server record by conversationID after the screen acts, to see what
        // state the server kept.
        return server.find("repairs", "conversationID", id);
    }

    /** The phone's contacts as the ContentResolver gives them. */
    private static class PhoneBook extends ContentProvider {
        /**
         * The single cursor every query returns, whatever the uri, projection, selection or order;
         * the same instance is handed out on each call.
         */
        private final Cursor rows;

        PhoneBook(Cursor rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignoring all arguments makes the registered rows the whole contact list for any contacts
         * query.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri u) { return null; }
        /**
         * Writes change nothing: insert gives no uri, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String badge(RepairListActivity a, int tab) {
        // Tab indices line up with statuses in the tests: tab 1 is compared with status 1 repairs,
        // tab 2 with status 2 and tab 3 with status 3.
        TextView t = ((TitleIndicator) view(a, R.id.ti_tab_bar_c)).getChildAt(tab).findViewById(R.id.tab_title_sum);
        // A hidden label gives the empty string, so an empty result means no badge rather than a
        // zero count.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static int count(Object... kv) {
        // Takes alternating field and value pairs; count("businessOwnerID", "5002",
        // "conversationStatusID", 3) counts that owner's status 3 repairs, with ids passed as
        // strings and statuses as ints.
        return server.where("repairs", kv).size();
    }

    @Test
    public void ownerSeesOwnRepairsPerTabWithBadges() throws Exception {
        // Checks the list title, the visible create button, the per-tab row counts and the badges
        // against the server.
        RepairListActivity a = ownerList();
        assertEquals(a.getString(R.string.repair), ((TextView) view(a, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, view(a, R.id.iv_more).getVisibility());
        // each tab loads its own page
        waitFor(() -> rows(a, RepairListWaitPayFragment.class).getCount() > 0 && badge(a, 1).length() > 0
                && frag(a, RepairListAlreadySentFragment.class).getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The all tab is filtered by owner and community, while the status tabs below are counted
        // by owner only.
        assertEquals(count("businessOwnerID", "5002", "communityID", "101"), rows(a, RepairListAllFragment.class).getCount());
        ListView pay = rows(a, RepairListWaitPayFragment.class);
        // The wait-pay tab holds exactly the owner's status 3 repairs.
        assertEquals(count("businessOwnerID", "5002", "conversationStatusID", 3), pay.getCount());
        View row = pay.getChildAt(0);
        // The first row is matched back to its server record by content text, then that record's
        // status and house path are checked against the row.
        JSONObject newest = server.find("repairs", "conversationContent", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(3, newest.getIntValue("conversationStatusID"));
        assertEquals(newest.getString("houseNodePath"), ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // Badge 3 counts status 3 repairs and badge 1 counts status 1 repairs, shown as plain
        // numbers.
        assertEquals(String.valueOf(count("businessOwnerID", "5002", "conversationStatusID", 3)), badge(a, 3));
        assertEquals(String.valueOf(count("businessOwnerID", "5002", "conversationStatusID", 1)), badge(a, 1));
        assertEquals(View.VISIBLE, frag(a, RepairListAlreadySentFragment.class).getView().findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("暂无数据", ((TextView) frag(a, RepairListAlreadySentFragment.class).getView().findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void listLoadsTheNextPageWhenPulledUpAtTheEndAndThenSaysThereIsNoMore() throws Exception {
        // This owner's all tab shows 10 rows at first and 11 after one load, so the first page
        // holds 10 of the 11 repairs.
        RepairListActivity a = ownerList("13800000001", "123456");
        assertEquals(10, rows(a, RepairListAllFragment.class).getCount());
        RefreshLayout pull = frag(a, RepairListAllFragment.class).getView().findViewById(R.id.rl_refrsh);
        for (int page = 0; page < 2; page++) {
            ListView l = rows(a, RepairListAllFragment.class);
            // The list is moved to its last row, and the refresh layout laid out 300 high, before
            // the drag.
            l.setSelection(l.getCount() - 1);
            pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            pull.layout(0, 0, 480, 300);
            // A down at y 280 and an up at y 20 make a 260-pixel upward swipe inside the 300-pixel
            // layout.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 280, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200, 20, 0));
            // the footer shown while a page loads is gone: the page has come and the list takes pulls again
            waitFor(() -> rows(a, RepairListAllFragment.class).getFooterViewsCount() == 0 && rows(a, RepairListAllFragment.class).getCount() == 11);
        }
        // On the second pass the count stays at 11 and the list answers with the no-more toast.
        waitForToast(a.getString(R.string.load_more_finish));
    }

    @Test
    public void ownerReportsRepairWithHouseContactAndPhotoAndListShowsIt() throws Exception {
        RepairListActivity list = ownerList();
        NeedRepairActivity f = form(list);
        // Picks the first house row of ChooseRoomIdAndHoseFragment; the form then shows that
        // house's path.
        click(f, R.id.rl_repair_room_msg);
        lay((RecyclerView) frag(f, ChooseRoomIdAndHoseFragment.class).getView().findViewById(R.id.item_recycler_view))
                .getChildAt(0).performClick();
        idle(500);
        assertEquals("阳光花园,2栋,1单元,201", ((TextView) view(f, R.id.tv_room_msg)).getText().toString());

        // One contact is registered under the contacts authority, and READ_CONTACTS is granted
        // before the contact row is tapped, since the chooser reads contacts through the
        // ContentResolver.
        MatrixCursor phoneBook = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        phoneBook.addRow(new Object[]{"王五", "139-0000-1234"});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook(phoneBook));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(f, R.id.rl_contact_mode);
        // Row 1 is tapped, and the form is expected to show the name joined to the number with its
        // dashes removed.
        lay((RecyclerView) frag(f, ChooseContactsFragment.class).getView().findViewById(R.id.item_recycler_view))
                .getChildAt(1).performClick();
        idle(500);
        assertEquals("王五13900001234", ((TextView) view(f, R.id.tv_contact_mode)).getText().toString());

        // A 40 by 30 PNG is written to a temp file and set as the gallery's picked image.
        File photo = File.createTempFile("leak", ".png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        RxGalleryFinal.setPickedImages(photo.getPath());
        int affixes = server.table("affixes").size();
        RecyclerView strip = lay((RecyclerView) view(f, R.id.item_recycler_view));
        ((View) strip.getChildAt(0).findViewById(R.id.iv_item).getParent()).performClick();
        // Tapping the strip's first cell adds the photo, growing the adapter from 1 to 2 items.
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        assertEquals(2, lay(strip).getChildCount());
        // The picked images are reset once the strip has grown; the affixes table has then gained
        // exactly one row.
        RxGalleryFinal.setPickedImages();
        assertEquals(affixes + 1, server.table("affixes").size());

        // After text is entered, submit waits for the success page and its message.
        type(f, R.id.et_content, "卫生间漏水");
        click(f, R.id.tv_submit_blue);
        waitFor(() -> shown(f, RepairSubmitSuccessFragment.class));
        assertEquals("报修提交成功，请等待物业处理", ((TextView) frag(f, RepairSubmitSuccessFragment.class).getView().findViewById(R.id.tv_content)).getText().toString());
        // The saved record carries house 3003, the contact number without dashes, one affix path
        // and status 1.
        JSONObject made = server.find("repairs", "conversationContent", "卫生间漏水");
        assertEquals("3003", made.getString("houseID"));
        assertEquals("13900001234", made.getString("conversationContactPhone"));
        assertEquals(1, made.getJSONArray("affixPaths").size());
        assertEquals(1, made.getIntValue("conversationStatusID"));

        // receiveResult hands the form's result code to the list, which reloads until its count
        // matches the server; the new repair is expected as the first row.
        shadowOf(list).receiveResult(f.getIntent(), shadowOf(f).getResultCode(), null);
        waitFor(() -> rows(list, RepairListAllFragment.class).getCount() == count("businessOwnerID", "5002", "communityID", "101"));
        assertEquals("卫生间漏水", ((TextView) rows(list, RepairListAllFragment.class).getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void reportFormRefusesEmptyTextAndMissingContact() throws Exception {
        RepairListActivity list = ownerList();
        // With the stored person name emptied the form has no default contact, so the second
        // submit fails on the contact.
        prefs().put("PERSON_MESSAGE_STRING_NAME", "");
        NeedRepairActivity f = form(list);
        // Neither refused submit may reach the server, so the call count must not change.
        int calls = server.calls.size();
        click(f, R.id.tv_submit_blue);
        assertEquals(f.getString(R.string.repair_content_is_null), ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_content, "灯坏了");
        click(f, R.id.tv_submit_blue);
        assertEquals(f.getString(R.string.please_choose_contact), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void ownerOpensWaitingRepairDetailsAndItsPhotos() throws Exception {
        RepairDetailsActivity d = details(ownerList(), "厨房水管漏水");
        // The waiting page shows the house, the contact, a cancel button and no blue submit
        // button.
        RepairDetailsWaitHandlerFragment page = frag(d, RepairDetailsWaitHandlerFragment.class);
        assertEquals(d.getString(R.string.repair_details), ((TextView) view(d, R.id.tv_title)).getText().toString());
        assertEquals("阳光花园,2栋,1单元,201", ((TextView) view(d, R.id.tv_room_msg)).getText().toString());
        assertEquals("李华   13800000002", ((TextView) view(d, R.id.tv_contact_mode)).getText().toString());
        assertEquals(d.getString(R.string.concel_repair), ((TextView) view(d, R.id.tv_click_stroke_gray)).getText().toString());
        assertEquals(View.GONE, view(d, R.id.tv_submit_blue).getVisibility());
        // The waiting page holds two photos; tapping the first shows the image pager.
        RecyclerView photos = lay((RecyclerView) page.getView().findViewById(R.id.item_recycler_view));
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        idle(500);
        assertTrue(frag(d, DisplayImgViewPagerFragment.class).isVisible());
        // Back hides the pager instead of leaving the page; the fragment stays attached, so
        // isHidden is true.
        d.onBackPressed();
        idle(500);
        assertTrue(frag(d, DisplayImgViewPagerFragment.class).isHidden());
    }

    @Test
    public void cancelRefusedByTheServerOnceStaffAssignedTheRepairShowsItsMessage() throws Exception {
        RepairDetailsActivity d = details(ownerList(), "厨房水管漏水");
        // The record moves to status 2 after the page opened, so the page still offers cancel.
        repair(9001).put("conversationStatusID", 2);
        click(d, R.id.tv_click_stroke_gray);
        confirmDialog();
        // The server refuses the cancel with this toast, the status stays 2 and the waiting page
        // stays visible.
        waitForToast("当前状态不能进行此操作");
        assertEquals(2, repair(9001).getIntValue("conversationStatusID"));
        assertTrue(frag(d, RepairDetailsWaitHandlerFragment.class).isVisible());
    }

    @Test
    public void ownerCancelsWaitingRepairAndSeesItCancelled() throws Exception {
        RepairListActivity list = ownerList();
        // Cancel is the gray button, confirmed through the dialog before the success page shows.
        RepairDetailsActivity d = confirmed(details(list, "门锁坏了"), R.id.tv_click_stroke_gray);
        // The success page after a cancel hides its own gray button.
        assertFalse(frag(d, RepairSubmitSuccessFragment.class).getView().findViewById(R.id.tv_click_stroke_gray).isShown());
        // Cancelling sets status 8 and RESULT_OK, and reopening the same row shows the cancelled
        // page.
        assertEquals(8, repair(9002).getIntValue("conversationStatusID"));
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(frag(details(list, "门锁坏了"), RepairDetailsAlreadyCancelFragment.class).isVisible());
    }

    @Test
    public void staffSeeCommunityRepairsAndAssignWaitingOneFromLongPress() throws Exception {
        RepairListActivity list = staffList();
        // Staff see the repair order title; the all tab counts community 102 repairs and badge 2
        // counts its status 2 ones.
        assertEquals(list.getString(R.string.repair_order), ((TextView) view(list, R.id.tv_title)).getText().toString());
        // each tab loads its own page
        waitFor(() -> badge(list, 2).length() > 0 && viewWithText(rows(list, RepairListWaitHandlerFragment.class), "客厅灯不亮") != null);
        assertEquals(count("communityID", "102"), rows(list, RepairListAllFragment.class).getCount());
        assertEquals(String.valueOf(count("communityID", "102", "conversationStatusID", 2)), badge(list, 2));
        View row = (View) viewWithText(rows(list, RepairListWaitHandlerFragment.class), "客厅灯不亮").getParent();
        // The long press opens a two-button dialog; the first button's text names the reporter and
        // tapping it starts a dial intent.
        row.performLongClick();
        Dialog quick = ShadowDialog.getLatestDialog();
        assertEquals(String.format(list.getString(R.string.repair_contact_tel_tip), "张明"),
                ((TextView) quick.findViewById(R.id.tv_btn_first)).getText().toString());
        quick.findViewById(R.id.tv_btn_first).performClick();
        assertEquals("tel:13800000001", shadowOf(list).getNextStartedActivity().getDataString());
        // After the second long press the test clicks the second button on the dialog reference
        // taken earlier, which opens the details.
        row.performLongClick();
        quick.findViewById(R.id.tv_btn_second).performClick();
        waitStarted(list);
        RepairDetailsActivity d = next(list, RepairDetailsActivity.class);
        // Submitting before a repairer is picked only toasts.
        click(d, R.id.tv_submit_blue);
        assertEquals(d.getString(R.string.repair_person_is_null), ShadowToast.getTextOfLatestToast());
        pickRepairer(d);
        assertEquals("物业管理员", ((TextView) view(d, R.id.tv_repair_person_name_really)).getText().toString());
        click(d, R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        // Once a repairer is picked, submit sets status 2 and adminID 7001.
        assertEquals(2, repair(9003).getIntValue("conversationStatusID"));
        assertEquals(7001, repair(9003).getIntValue("adminID"));
    }

    @Test
    public void staffReassignAnAssignedRepair() throws Exception {
        // An assigned repair shows the change-repairer label in place of a name.
        RepairDetailsActivity d = details(staffList(), "窗户关不上");
        assertEquals(d.getString(R.string.change_repair_person), ((TextView) view(d, R.id.tv_repair_person_name_really)).getText().toString());
        // Only calls made after this point are searched for the assign request.
        int calls = server.calls.size();
        pickRepairer(d);
        confirmDialog();
        waitFor(() -> shadowOf(d).getResultCode() == Activity.RESULT_OK);
        // Picking a repairer and confirming sends the assign path, recorded as path and value, and
        // hides the chooser; the status stays 2.
        assertTrue(server.calls.subList(calls, server.calls.size()).contains("/service/ad/conversation_repair/assignConversationRepairTask 10000"));
        assertTrue(frag(d, ChooseRepairPersonListFragment.class).isHidden());
        assertEquals(2, repair(9004).getIntValue("conversationStatusID"));
    }

    @Test
    public void staffCloseWaitingRepairAndTheClosedPageShowsItsPhoto() throws Exception {
        RepairListActivity list = staffList();
        // Closing goes through the bottom tips button and sets status 5.
        confirmed(details(list, "楼道有异味"), R.id.tv_bottom_tips);
        assertEquals(5, repair(9005).getIntValue("conversationStatusID"));
        // Reopening the row shows the closed page, whose first photo opens the pager.
        RepairDetailsActivity closed = details(list, "楼道有异味");
        RepairDetailsAlreadyClosedFragment page = frag(closed, RepairDetailsAlreadyClosedFragment.class);
        lay((RecyclerView) page.getView().findViewById(R.id.item_recycler_view)).getChildAt(0).performClick();
        idle(500);
        assertTrue(frag(closed, DisplayImgViewPagerFragment.class).isVisible());
    }

    @Test
    public void staffSetTheCostOfAnAssignedRepairAndBackLeavesTheSuccessPage() throws Exception {
        RepairDetailsActivity d = details(staffList(), "空调不制冷");
        // The blue button on an assigned repair opens RepairSetSalaryFragment.
        click(d, R.id.tv_submit_blue);
        idle(500);
        RepairSetSalaryFragment cost = frag(d, RepairSetSalaryFragment.class);
        click(cost, R.id.tv_submit_blue);
        // An empty cost is submitted, and the test waits for the toast naming costValue.
        waitForToast("缺少参数：costValue");
        // A cost of 120.5 sets status 3, that price and a finish time above zero.
        type(cost, R.id.et_input_salary, "120.5");
        click(cost, R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        assertEquals(3, repair(9006).getIntValue("conversationStatusID"));
        assertEquals(120.5, repair(9006).getDoubleValue("conversationPayPrice"), 0);
        assertTrue(repair(9006).getLongValue("conversationFinishTime") > 0);
        // Back from the success page finishes the activity rather than returning to the cost page.
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void staffConfirmTheOwnerPaidOffline() throws Exception {
        RepairDetailsActivity d = details(staffList(), "热水器不出热水");
        // A repair paid offline opens on RepairDetailsGetSalaryFragment.
        assertTrue(frag(d, RepairDetailsGetSalaryFragment.class).isVisible());
        // A text starting with 1970 would be a zero timestamp formatted as a date, so this checks
        // that the end time is set.
        assertFalse(((TextView) view(d, R.id.tv_repair_details_repair_end_time)).getText().toString().startsWith("1970"));
        click(d, R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        assertEquals(7, repair(9007).getIntValue("conversationStatusID"));
        // Confirming sets status 7 and records the order amount as the string 80.0.
        assertEquals("80.0", repair(9007).getJSONObject("payInfo").getString("orderAmount"));
    }

    @Test
    public void ownerCommentsWithStarsAndTheCompletePageShowsTheComment() throws Exception {
        RepairListActivity list = ownerList();
        RepairDetailsActivity d = details(list, "阳台地漏堵塞");
        RepairDetailsWaitCommentUserFragment page = frag(d, RepairDetailsWaitCommentUserFragment.class);
        ((RatingBar) page.getView().findViewById(R.id.trb_level)).setRating(4);
        // A rating of 4 and the comment text are submitted together.
        type(page, R.id.et_comment_content, "修得很好");
        click(page, R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        // Commenting sets status 4 with star 4, and reopening the row shows the complete page with
        // that comment, rating and repairer.
        assertEquals(4, repair(9010).getIntValue("conversationStatusID"));
        assertEquals(4, repair(9010).getJSONObject("commentInfo").getIntValue("commentStarID"));
        RepairDetailsActivity done = details(list, "阳台地漏堵塞");
        RepairDetailsAlreadyComplateFragment complete = frag(done, RepairDetailsAlreadyComplateFragment.class);
        assertEquals("修得很好", ((TextView) view(done, R.id.tv_comment_content)).getText().toString());
        assertEquals(4, ((RatingBar) view(done, R.id.trb_level)).getRating(), 0);
        assertEquals("物业管理员", ((TextView) view(done, R.id.tv_repair_person_name)).getText().toString());
    }

    @Test
    public void reportFormOpensThePriceListAndDialsTheHotline() throws Exception {
        NeedRepairActivity f = form(ownerList());
        // The price-list label and the first child of the hotline row are checked as one joined
        // string.
        assertEquals("收费标准 拨打热线电话", ((TextView) view(f, R.id.tv_bottom_tips)).getText() + " "
                + ((TextView) ((ViewGroup) view(f, R.id.ll_pay_tip_bottom)).getChildAt(0)).getText());
        click(f, R.id.tv_bottom_tips);
        Intent web = shadowOf(f).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page is fetched straight from the url in the intent extra, so that url must be
        // reachable from the test run.
        String page = new String(new URL(web.getStringExtra("intent_key_string_url")).openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("疏通下水道"));
        // Tapping the hotline row starts a dial intent.
        click(f, R.id.ll_pay_tip_bottom);
        assertEquals("tel:02088880101", shadowOf(f).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownerPaysByAlipayWhichAnswersUnpaidAndSeesTheFailurePage() throws Exception {
        // Before any pay mode is chosen the points input is hidden.
        PayDialogFragment pay = payDialog(ownerList(), "马桶堵塞");
        assertFalse(pay.getView().findViewById(R.id.et_input_integration).isShown());
        click(pay, R.id.tv_submit_blue);
        // Submitting without a pay mode only toasts.
        assertEquals(pay.getString(R.string.choose_pay_mode), ShadowToast.getTextOfLatestToast());
        RepairDetailsActivity d = payByAlipay(pay);
        assertEquals(d.getString(R.string.pay_lose), title(d));
        assertEquals(3, repair(9008).getIntValue("conversationStatusID"));
        // An unpaid Alipay answer shows pay_lose, leaves status 3 and keeps the order unpaid.
        assertFalse(server.find("repairOrders", "conversationID", 9008).getBooleanValue("paid"));
    }

    @Test
    public void ownerPaysWithPointsThatCoverThePriceWithoutPaymentThenCommentPageOpens() throws Exception {
        int points = server.owner("13800000002").getIntValue("businessOwnerAvailablePoints");
        // 2000 points are added before login, so the owner's balance covers the price.
        server.owner("13800000002").put("businessOwnerAvailablePoints", points + 2000);
        PayDialogFragment pay = payDialog(ownerList(), "插座松动");
        RepairDetailsActivity d = (RepairDetailsActivity) pay.getActivity();
        // The fee panel two levels above tv_repair_fees must have a white ColorDrawable
        // background; the cast fails for any other drawable kind.
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) pay.getView().findViewById(R.id.tv_repair_fees).getParent().getParent()).getBackground()).getColor());
        click(pay, R.id.rl_repair_order_integration);
        // Tapping the points row fills in 2000 points.
        assertEquals("2000", ((TextView) pay.getView().findViewById(R.id.et_input_integration)).getText().toString());
        click(pay, R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairSubmitSuccessFragment.class));
        assertEquals(d.getString(R.string.pay_success), title(d));
        assertEquals(7, repair(9009).getIntValue("conversationStatusID"));
        // The balance returns to its value before the 2000 were added, so exactly 2000 were spent,
        // and status becomes 7.
        assertEquals(points, server.owner("13800000002").getIntValue("businessOwnerAvailablePoints"));
        click(frag(d, RepairSubmitSuccessFragment.class), R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairDetailsWaitCommentUserFragment.class));
    }

    @Test
    public void ownerPaysByAlipaySetToPaidAndTheGatewaysNoticeMovesTheRepairOn() throws Exception {
        // The shadows answer paid only while this flag is set; the finally block clears it so
        // later tests get the unpaid answer again.
        PayShadows.paid = true;
        RepairDetailsActivity d;
        try {
            d = payByAlipay(payDialog(ownerList(), "油烟机噪音大"));
        } finally {
            PayShadows.paid = false;
        }
        assertEquals(d.getString(R.string.pay_success), title(d));
        assertEquals("已成功支付工钱60.00元", ((TextView) frag(d, RepairSubmitSuccessFragment.class).getView().findViewById(R.id.tv_content)).getText().toString());
        // The status is checked after gatewayPaid posts the notify path with the order's orderSN;
        // the repair is then status 7 with the Alipay description.
        gatewayPaid("/service/notify/conversationRepairPaid", server.find("repairOrders", "conversationID", 9011).getString("orderSN"));
        assertEquals(7, repair(9011).getIntValue("conversationStatusID"));
        assertEquals("支付宝支付", repair(9011).getJSONObject("payInfo").getString("orderPaymentDescription"));
        click(frag(d, RepairSubmitSuccessFragment.class), R.id.tv_submit_blue);
        waitFor(() -> shown(d, RepairDetailsWaitCommentUserFragment.class));
    }

    @Test
    public void ownerPaysByWeChatWhichAnswersUnpaidAndSeesTheFailurePage() throws Exception {
        // WeChat is row 1 of the pay-mode list.
        RepairDetailsActivity d = pay(payDialog(ownerList(), "马桶堵塞"), 1);
        // A WeChat payment finishes the details activity with RESULT_OK and opens
        // WXPayEntryActivity, which shows pay_fail.
        waitFor(d::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        WXPayEntryActivity wx = next(d, WXPayEntryActivity.class);
        assertEquals(wx.getString(R.string.pay_fail), ((TextView) view(wx, R.id.tv_content)).getText().toString());
        assertEquals(3, repair(9008).getIntValue("conversationStatusID"));
        // The first order for this conversationID stays unpaid, and the repair stays at status 3.
        assertFalse(server.where("repairOrders", "conversationID", 9008).get(0).getBooleanValue("paid"));
    }
}
