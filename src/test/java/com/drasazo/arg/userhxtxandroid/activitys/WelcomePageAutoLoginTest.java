/*
 * Tests auto-login at the splash. setUp first runs a first launch, which opens the guide. It then
 * logs in on LoginActivity with remember ticked and clears the token. Each test then launches the
 * splash again. With the saved password it opens MainActivity and stores a token of user 10001;
 * with the server's password changed it ends on the login screen with an error toast.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.CheckBox;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Auto-login at the splash with the credentials a remembered login saved. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePageAutoLoginTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        TestSupport.grantPermissions();
        // first launch: the splash shows the guide
        launchSplash();
        // The first launch is consumed in setUp, so the tests' own launch is not taken as a first
        // one.
        assertTrue(nextIntent().getComponent().getClassName().endsWith("GuideActivity"));
        // a remembered login
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_remember)).isChecked());   // "remember" is ticked
        TestSupport.click(login, R.id.btn_login);
        // The login's started intent is checked by class-name suffix, not by building the
        // activity.
        assertTrue(nextIntent().getComponent().getClassName().endsWith("MainActivity"));
        SPUtils.setParam(login, "token", "");   // so that a token found later is the splash's
    }

    private static Activity launchSplash() {
        App.getEnum().setEnumList(null);   // so that the wait is for this splash's own answer, before its 2 s timer
        Activity splash = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.advance(2000);
        return splash;
    }

    @Test
    public void savedCredentialsLogInAtTheSplash() {
        Activity splash = launchSplash();

        assertTrue(TestSupport.next() instanceof MainActivity);
        assertTrue(splash.isFinishing());
        String token = SPUtils.getParam(splash, "token", "").toString();
        // The token stored at the splash must belong to user 10001 in the store, so the splash
        // itself logged in.
        assertEquals("10001", TestSupport.server().store().userByToken(token).get("userId").getAsString());
    }

    @Test
    public void passwordChangedElsewhereEndsOnTheLoginScreen() {
        // Changing the store's password makes the saved credentials fail at the splash's login.
        TestSupport.server().store().userByPhone("13800000001").addProperty("password", "other9");
        Activity splash = launchSplash();

        assertTrue(TestSupport.next() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertEquals("手机号或密码错误", TestSupport.lastToast());
    }
}
