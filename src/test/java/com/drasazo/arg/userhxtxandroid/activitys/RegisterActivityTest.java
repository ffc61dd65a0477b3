/*
 * Drives registration from the login screen's register link. openCheck builds LoginActivity, waits
 * for the enum list, then opens AccountCheckActivity. The first test types a free number and moves
 * on to RegisterActivity, which finishes the check screen. It views the agreement, asks for an SMS
 * code, and types the picture and SMS codes the server's store recorded plus a password. Logging
 * in with the new credentials closes the test. The second test shows a taken number keeps the
 * check screen open with a toast and starts nothing.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration from the login screen: the account check, then picture code, SMS code, the agreement, and the new
 * account logs in; an account that is taken does not pass the check.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        TestSupport.grantPermissions();
    }

    @Test
    public void newAccountRegistersAndLogsIn() {
        Store store = TestSupport.server().store();
        Activity check = openCheck();
        TestSupport.type(check, R.id.edit_check_account, "13900000009");
        TestSupport.click(check, R.id.btn_check_next);
        Activity register = TestSupport.next();
        assertTrue(register instanceof RegisterActivity);
        assertTrue(check.isFinishing());
        // The number typed at the check is carried into the registration form's phone field.
        assertEquals("13900000009", ((EditText) register.findViewById(R.id.edit_register_phone)).getText().toString());

        TestSupport.click(register, R.id.tv_register_agreement);
        Activity agreement = TestSupport.next();
        assertTrue(agreement instanceof UserRegistrationAgreemenActivity);
        WebView webView = (WebView) agreement.findViewById(R.id.webview);
        // The agreement text arrives through loadDataWithBaseURL after a reply. Polling the
        // shadow's last call until it is non-null avoids reading it too early.
        TestSupport.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("欢迎注册本平台账号"));
        // The agreement is closed by hand. The following steps act on the register screen
        // directly.
        agreement.finish();

        // The picture code exists in the store only once the register screen has fetched its
        // picture. It must be known before it can be typed.
        TestSupport.waitFor(() -> store.lastPicCode() != null);   // the picture the screen shows
        TestSupport.click(register, R.id.btn_register_get_code);
        TestSupport.waitFor(() -> "验证码发送成功！".equals(TestSupport.lastToast()));
        TestSupport.type(register, R.id.edit_register_pic_code, store.lastPicCode());
        // The SMS code is looked up by phone number and the USER_REG purpose. It is the value
        // recorded when the get-code button was pressed.
        TestSupport.type(register, R.id.edit_register_msg_code, store.lastSmsCode("13900000009", "USER_REG"));
        TestSupport.type(register, R.id.edit_register_pwd, "pass99");
        TestSupport.click(register, R.id.btn_register);

        // The register reply replaces the "code sent" toast. Waiting for that toast to change
        // means the reply has arrived.
        TestSupport.waitFor(() -> !"验证码发送成功！".equals(TestSupport.lastToast()));
        assertEquals("注册成功，请登录", TestSupport.lastToast());
        assertTrue(register.isFinishing());
        // Reaching MainActivity with the new password shows the account was created with that
        // password.
        assertTrue(TestSupport.login("13900000009", "pass99") instanceof MainActivity);
    }

    @Test
    public void takenAccountDoesNotPassTheCheck() {
        Activity check = openCheck();
        TestSupport.type(check, R.id.edit_check_account, "13800000001");
        TestSupport.click(check, R.id.btn_check_next);
        // The check's answer is asynchronous; its toast is the sign it came back.
        TestSupport.waitFor(() -> "该账号已注册".equals(TestSupport.lastToast()));
        assertFalse(check.isFinishing());
        // Nothing was started: the taken number neither finishes the check nor opens registration.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The login screen's register link opens the account check. */
    private static Activity openCheck() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waiting for the enum list means the login screen's start-up request has finished before
        // the register link is clicked.
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.click(login, R.id.tv_login_register);
        Activity check = TestSupport.next();
        assertTrue(check instanceof AccountCheckActivity);
        return check;
    }
}
