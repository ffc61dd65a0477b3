/*
 * Runs the forgotten-password flow from the login screen. It waits for the app's enum list and
 * opens the reset screen. There it enters the phone with the picture and SMS codes read back from
 * the server store, then sets a new password and lands on a fresh login screen. It then shows the
 * old password is refused with no activity started, and that the new one logs in to MainActivity.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: check the phone with both codes, set a new password, log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        TestSupport.grantPermissions();
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        Store store = TestSupport.server().store();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen is used only after App's enum list has loaded.
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.click(login, R.id.tv_login_forget);
        Activity forget = TestSupport.next();
        assertTrue(forget instanceof ForgetPasswordActivity);

        // The test waits until the store has issued a picture code for the reset screen before
        // reading it.
        TestSupport.waitFor(() -> store.lastPicCode() != null);
        TestSupport.type(forget, R.id.edit_forget_phone, "13800000002");
        TestSupport.click(forget, R.id.btn_forget_get_code);
        // SMS codes are stored by phone and purpose; the test waits until this one exists before
        // typing it.
        TestSupport.waitFor(() -> store.lastSmsCode("13800000002", "USER_FORGET_PWD") != null);
        TestSupport.type(forget, R.id.edit_forget_pic_code, store.lastPicCode());
        TestSupport.type(forget, R.id.edit_forget_msg_code, store.lastSmsCode("13800000002", "USER_FORGET_PWD"));
        TestSupport.click(forget, R.id.btn_forget_next);

        Activity reset = TestSupport.next();
        assertTrue(reset instanceof ForgetPasswordThreeActivity);
        TestSupport.type(reset, R.id.edit_reset_new_pwd, "new456");
        TestSupport.click(reset, R.id.btn_reset_submit);

        Activity back = TestSupport.next();
        assertTrue(back instanceof LoginActivity);
        assertEquals("重置密码成功，请重新登录！", TestSupport.lastToast());
        // All three earlier screens close, leaving only the new login screen.
        assertTrue(login.isFinishing() && forget.isFinishing() && reset.isFinishing());

        TestSupport.type(back, R.id.edit_login_phone, "13800000002");
        TestSupport.type(back, R.id.edit_login_pwd, "abc123");
        TestSupport.click(back, R.id.btn_login);
        TestSupport.waitFor(() -> "手机号或密码错误".equals(TestSupport.lastToast()));
        // A refused login starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(TestSupport.login("13800000002", "new456") instanceof MainActivity);
    }
}
