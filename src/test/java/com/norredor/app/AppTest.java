package com.norredor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import butterknife.internal.DebouncingOnClickListener;

import com.norredor.app.core.WebServiceInterface;
import com.norredor.app.core.pay.PaymentManager;
import com.norredor.app.mvc.bluetooth.controller.utils.BluetoothLeService;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.LoginManagerFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, against the in-process backend stand-in, and drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private static String startData;

    @Before
    public void setUpServerAndApp() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            startData = JSON.toJSONString(server.db);
        }
        // Each Robolectric sandbox (a test class's @Config) has its own copy of this class and so its own server.
        System.setProperty("norredor.server", server.baseUrl());
        // Each test starts from the server's data as it started (no test sees another's changes).
        synchronized (server) {
            server.db.clear();
            server.db.putAll(JSON.parseObject(startData, Feature.OrderedField));
        }
        // App singletons hold the previous test's Application: let them be made again.
        for (Class<?> c : new Class<?>[]{SharedPrefs.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The legacy act/op table takes the server's address when it is made (at the app's start).
        WebServiceInterface.init();
        // ButterKnife's clicks stay switched off after a tap on a view that left the screen: a new test's screens take taps.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The pay services' process-wide registry: let WeChat's be made again for this test's app.
        Field pay = PaymentManager.class.getDeclaredField("Instance");
        pay.setAccessible(true);
        pay.set(null, null);
        // The host binds MainActivity to the door-opening service as Android would.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
    }

    /** Opens LoginActivity and grants each permission it asks for, one by one, as a user would. */
    protected LoginActivity startApp() throws Exception {
        Field inFlight = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        inFlight.setAccessible(true);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.PermissionsRequest r, answered = null;
        while ((r = sa.getLastRequestedPermission()) != null && r != answered) {
            answered = r;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            int[] granted = new int[r.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            inFlight.set(a, false);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        }
        // Robolectric records each permission request as a started activity: drop those.
        while (shadowOf(a).peekNextStartedActivity() != null
                && shadowOf(a).peekNextStartedActivity().getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
        }
        idle(1500);
        return a;
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + i);
        }
        T t = Robolectric.buildActivity(type, i).setup().get();
        idle(1500);
        return t;
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits for answers that arrive on background threads and post to the main thread: at least 10 s of
     * the main looper's time and, on a busy machine, up to 60 s of real time.
     */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        Throwable last = null;
        long deadline = System.nanoTime() + 60_000_000_000L;
        for (int i = 0; i < 500 || System.nanoTime() < deadline; i++) {
            idle(20);
            try {
                if (done.call()) return;
            } catch (Exception | AssertionError notYet) {
                last = notYet;
            }
            Thread.sleep(20);
        }
        fail("timed out" + (last == null ? "" : ": " + last));
    }

    /** How many requests the stand-in server has answered on path. */
    protected static int calls(String path) {
        int n = 0;
        synchronized (server.calls) {
            for (String c : server.calls) if (c.startsWith(path + " ")) n++;
        }
        return n;
    }

    /** The pay gateway's notice that an order is paid, posted to the stand-in server's notify path. */
    protected static void gatewayPaid(String path, String orderSn) throws Exception {
        HttpURLConnection gateway = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        gateway.setDoOutput(true);
        gateway.getOutputStream().write(("out_trade_no=" + orderSn).getBytes("UTF-8"));
        assertEquals(200, gateway.getResponseCode());
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <V extends View> V view(Activity a, int id) {
        return a.findViewById(id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    protected static SharedPrefs prefs() {
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The newest fragment of the given type in the activity, and a view of it. */
    protected static <F extends Fragment> F frag(FragmentActivity a, Class<F> type) {
        F found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    protected static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    protected static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle(10);
    }

    protected static void waitStarted(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    protected MainActivity loginOwner(String phone, String pwd) throws Exception {
        return next(submitOwnerLogin(phone, pwd), MainActivity.class);
    }

    /** Opens the app, logs in with the owner's form and waits until the login form starts the next screen. */
    protected LoginActivity submitOwnerLogin(String phone, String pwd) throws Exception {
        LoginActivity a = startApp();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.login);
        waitStarted(a);
        return a;
    }

    protected MainActivity loginStaff(String account, String pwd) throws Exception {
        LoginActivity a = startApp();
        click(a, R.id.btn_mrg_login);
        LoginManagerFragment m = frag(a, LoginManagerFragment.class);
        type(m, R.id.et_login_account, account);
        type(m, R.id.et_login_pwd, pwd);
        click(m, R.id.login);
        waitStarted(a);
        return next(a, MainActivity.class);
    }

    /** Taps the right-hand button of the newest dialog (MessageDialog's confirm). */
    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_msg_right).performClick();
        idle(10);
    }

    /** Lays the view out on a phone-sized screen and taps the row (clickable ancestor) that shows text. */
    protected static void tapText(View root, String text) {
        layout(root);
        View v = viewWithText(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
    }

    protected static View viewWithText(View v, String text) {
        return viewWithText(v, text, false);
    }

    /** The view that shows the text, inside v; with shownOnly, only among views shown on screen. */
    protected static View viewWithText(View v, String text, boolean shownOnly) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (!shownOnly || v.isShown())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWithText(((ViewGroup) v).getChildAt(i), text, shownOnly);
                if (f != null) return f;
            }
        }
        return null;
    }
}
