/*
 * Drives LoginActivity through Robolectric against the test server. Each test resets the server's
 * store, builds the login screen, types a phone and password, taps the login button and checks
 * what follows. A successful login must finish the screen, open MainActivity and store the token
 * and invite code in shared preferences. It must also save the credentials in the xUtils database
 * and later set Const.SHOP_ENABLE. A failed login must leave the screen open with a toast and
 * start no activity. Const.SHOP_ENABLE is a static flag shared across tests, so the test that
 * waits on it sets it false first.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.CheckBox;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: the stand-in checks phone and password, then the shop login and the shop switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Restores the store's starting data, so edits made by one test, such as the removed card
        // field, don't carry into the next test.
        TestSupport.server().store().reset();
        // Permissions are granted before any screen is built, because the activity is only created
        // later in loginScreen.
        TestSupport.grantPermissions();
    }

    private Activity loginScreen() {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // typing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Typing only starts once App's enum list is filled, so a click can't race the data the
        // screen loads at start.
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        return login;
    }

    @Test
    public void rememberedLoginOpensTheMainWindowAndSavesTheCredentials() throws Exception {
        // Cleared first, so the later waitFor proves that this login turned the flag on rather
        // than an earlier test.
        Const.SHOP_ENABLE = false;
        Activity login = loginScreen();
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_remember)).isChecked());   // "remember" is ticked
        TestSupport.click(login, R.id.btn_login);

        // TestSupport.next() returns the activity the login started.
        assertTrue(TestSupport.next() instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The saved token is looked up in the store, which proves it is a token the server issued
        // for user 10001.
        String token = SPUtils.getParam(login, "token", "").toString();
        assertEquals("10001", TestSupport.server().store().userByToken(token).get("userId").getAsString());
        assertEquals("AB12CD34", SPUtils.getParam(login, "inviteCode", ""));
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);   // the shop switch was read after the shop login

        // The User row with id 1 is read from the xUtils database, and the database is closed
        // before the asserts run.
        DbManager db = x.getDb(MyDbUtils.getDbConfig());
        User saved = db.findById(User.class, 1);
        MyDbUtils.closeDb(db);
        assertEquals("13800000001", saved.getPhoneNumber());
        assertEquals("abc123", saved.getPassword());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Activity login = loginScreen();
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "wrong1");
        TestSupport.click(login, R.id.btn_login);

        // waitFor polls because the reply arrives asynchronously; the expected toast is the
        // message the server sent back.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(TestSupport.lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the spinner is gone
        // No activity was started at all, so a failed login opens neither the main window nor any
        // other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A reply that lacks one of its fields (here the card's phone) is no login: nothing opens. */
    @Test
    public void replyWithoutAFieldStaysOnTheLoginScreen() {
        // Removing bankPhone from user 10001's card row leaves the login reply without that field,
        // and the app answers with its JSON parse-error toast.
        TestSupport.server().store().one("cards", "userId", "10001").remove("bankPhone");
        Activity login = loginScreen();
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        TestSupport.click(login, R.id.btn_login);

        TestSupport.waitFor(() -> "json解析出错".equals(TestSupport.lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefused() {
        Activity login = loginScreen();
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        // Only the phone is typed, so the password field is empty when login is tapped.
        TestSupport.click(login, R.id.btn_login);

        TestSupport.waitFor(() -> "请输入密码".equals(TestSupport.lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
