/*
 * Checks that the running application is the app's own TDApplication, and that startApp, which
 * opens the login screen and grants each permission it asks for, leaves the phone and password
 * fields on screen.
 */
package com.norredor.app;

import android.view.View;

import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.main.controller.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app started from its launcher reaches the login form. */
public class AppStartTest extends AppTest {
    @Test
    public void launcherReachesLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TDApplication);
        LoginActivity a = startApp();
        View phone = view(a, R.id.et_phone), pwd = view(a, R.id.et_pwd);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // isShown also needs every ancestor to be visible, which the getVisibility check on the
        // phone field does not test.
        assertTrue(pwd.isShown());
        assertEquals(View.GONE, view(a, R.id.iv_translate_3f).getVisibility());
    }
}
