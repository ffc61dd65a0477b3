package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.webkit.WebView;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration from the login screen: picture code, SMS code, the agreement, then the new account logs in. */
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
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.click(login, R.id.tv_login_register);
        Activity register = TestSupport.next();
        assertTrue(register instanceof RegisterActivity);

        TestSupport.click(register, R.id.tv_register_agreement);
        Activity agreement = TestSupport.next();
        assertTrue(agreement instanceof UserRegistrationAgreemenActivity);
        WebView webView = (WebView) agreement.findViewById(R.id.webview);
        TestSupport.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("欢迎注册本平台账号"));
        agreement.finish();

        TestSupport.waitFor(() -> store.lastPicCode() != null);   // the picture the screen shows
        TestSupport.type(register, R.id.edit_register_phone, "13900000009");
        TestSupport.click(register, R.id.btn_register_get_code);
        TestSupport.waitFor(() -> "验证码发送成功！".equals(TestSupport.lastToast()));
        TestSupport.type(register, R.id.edit_register_pic_code, store.lastPicCode());
        TestSupport.type(register, R.id.edit_register_msg_code, store.lastSmsCode("13900000009", "USER_REG"));
        TestSupport.type(register, R.id.edit_register_pwd, "pass99");
        TestSupport.click(register, R.id.btn_register);

        TestSupport.waitFor(() -> !"验证码发送成功！".equals(TestSupport.lastToast()));
        assertEquals("注册成功，请登录", TestSupport.lastToast());
        assertTrue(register.isFinishing());
        assertTrue(TestSupport.login("13900000009", "pass99") instanceof MainActivity);
    }
}
