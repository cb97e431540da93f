package com.norredor.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.controller.fragment.YzPersonFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: JPush's stand-in delivers them as broadcasts to the manifest's TDWebNoticeReceiver. */
public class PushTest extends AppTest {

    /** A custom message as the push service hands it to the app. */
    static void push(String rcommand, int rcode, String rmsg, String data) {
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        i.addCategory("com.norredor.app");
        i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"rcode\":" + rcode + ",\"rmsg\":\"" + rmsg + "\",\"rfrom\":\"norredor_appserver\",\"rcommand\":\""
                + rcommand + "\",\"data\":" + data + "}");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        idle(100);
    }

    @Test
    public void loginSetsAliasAndTagsAndLogoutClearsThem() throws Exception {
        MainActivity main = loginOwner("13800000002", "654321");
        idle(100);
        assertEquals("bo5002", JPushInterface.alias);
        assertEquals(Collections.singleton("owner"), JPushInterface.tags);

        main.onTabClicked(view(main, R.id.btn_person));
        idle(100);
        click(frag(main, YzPersonFragment.class), R.id.rl_exit_app);
        confirmDialog();
        idle(100);
        assertEquals("1dw0", JPushInterface.alias);
        assertEquals(Collections.singleton("0"), JPushInterface.tags);
    }

    @Test
    public void aliasRefusedWithoutNetworkIsSetAgainAMinuteLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        JPushInterface.alias = null;
        GlobalMethods.setJpushAliasAndTags("bo5001", "owner,vip");
        idle(100);
        assertNull(JPushInterface.alias);

        shadowOf(cm).setActiveNetworkInfo(wifi);
        idle(60000);
        assertEquals("bo5001", JPushInterface.alias);
        assertEquals(new HashSet<>(java.util.Arrays.asList("owner", "vip")), JPushInterface.tags);
    }

    @Test
    public void pointMessageAddsLocalNotificationOnlyWhileLoggedIn() throws Exception {
        JPushInterface.localNotifications.clear();
        startApp();
        push("cmd_point_msg", 10000, "积分+10", "{}");
        assertTrue(JPushInterface.localNotifications.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        loginOwner("13800000002", "654321");
        push("cmd_point_msg", 10000, "积分+10", "{}");
        assertEquals(1, JPushInterface.localNotifications.size());
        assertEquals(3002L, JPushInterface.localNotifications.get(0).getNotificationId());
        assertEquals("积分+10", JPushInterface.localNotifications.get(0).getContent());
    }
}
