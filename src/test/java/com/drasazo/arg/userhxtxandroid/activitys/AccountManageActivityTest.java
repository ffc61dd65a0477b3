/*
 * Reaches the account and security screen through the MeTab helpers (Me tab, then settings, then
 * the account row) and checks what it shows and what its rows open. Password and phone changes are
 * filled in and submitted as a user would. Each outcome is checked in three places: the toast, the
 * screen started next, and the server's store, which is reset before each test. A changed
 * credential is then tried on the login screen, and only the new one reaches MainActivity.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security (Me tab → 设置 → 帐户与安全): the screen, password change, phone change. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
    }

    /**
     * Takes the settings entry by its visible text, clicks the account row there, and brings up
     * the screen that row starts.
     */
    private static Activity accountManage(Activity main) {
        Activity setting = MeTab.menu(main, main.getString(R.string.setting));
        MeTab.click(setting, R.id.row_account_safe);
        return TestSupport.next();
    }

    /**
     * Passes the list and the row's title text to MeTab.row, then brings up whatever screen is
     * started next.
     */
    private static Activity openRow(Activity accountManage, int title) {
        MeTab.row((ListView) accountManage.findViewById(R.id.listView), accountManage.getString(title));
        return TestSupport.next();
    }

    @Test
    public void showsTheUserAndOpensTheBoundCard() {
        Activity screen = accountManage(MeTab.open("13800000001"));

        assertTrue(screen instanceof AccountManageActivity);
        assertEquals("小明", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertTrue(TestSupport.visibleTexts(screen).containsAll(java.util.Arrays.asList(
                screen.getString(R.string.my_bank_card), screen.getString(R.string.modify_phone_number),
                screen.getString(R.string.modify_password))));

        Activity card = openRow(screen, R.string.my_bank_card);
        assertTrue(card instanceof MyBankCardActivity);
        // The card reaches MyBankCardActivity as the serializable "bankcard" extra; its account
        // must match the card that the store holds for user 10001.
        Bankcard bankcard = (Bankcard) card.getIntent().getSerializableExtra("bankcard");
        assertEquals(Store.text(store.one("cards", "userId", "10001"), "bankAccount"), bankcard.getBankAccount());
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        Activity main = MeTab.open("13800000001");
        Activity screen = openRow(accountManage(main), R.string.modify_password);
        TestSupport.type(screen, R.id.edit_last_password, "abc123");
        TestSupport.type(screen, R.id.edit_new_password, "xyz789");
        TestSupport.type(screen, R.id.edit_new_password_again, "xyz789");
        MeTab.click(screen, R.id.btn_to_modify);

        // A successful change sends the user to the login screen with a toast and finishes the
        // main window, so the old session cannot be reused.
        Activity login = TestSupport.next();
        assertTrue(login instanceof LoginActivity);
        assertEquals("修改成功，请重新登录", TestSupport.lastToast());
        assertTrue(main.isFinishing());
        // Reading the store directly shows the server saved the new password, not just that the
        // screen reported success.
        assertEquals("xyz789", Store.text(store.userByPhone("13800000001"), "password"));

        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        MeTab.click(login, R.id.btn_login);
        // The refusal comes back from the server, so the test waits for the toast instead of
        // asserting at once.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(TestSupport.lastToast()));

        TestSupport.type(login, R.id.edit_login_pwd, "xyz789");
        MeTab.click(login, R.id.btn_login);
        assertTrue(TestSupport.next() instanceof MainActivity);
    }

    @Test
    public void newPasswordBreakingTheRuleIsRefused() {
        Activity screen = openRow(accountManage(MeTab.open("13800000001")), R.string.modify_password);
        TestSupport.type(screen, R.id.edit_last_password, "abc123");

        // A 3-character password fails the length check; the 7-letter "abcdefg" below passes
        // length but gets the format toast.
        TestSupport.type(screen, R.id.edit_new_password, "ab1");
        TestSupport.type(screen, R.id.edit_new_password_again, "ab1");
        MeTab.click(screen, R.id.btn_to_modify);
        assertEquals(screen.getString(R.string.new_password_length_wrong), TestSupport.lastToast());

        TestSupport.type(screen, R.id.edit_new_password, "abcdefg");
        TestSupport.type(screen, R.id.edit_new_password_again, "abcdefg");
        MeTab.click(screen, R.id.btn_to_modify);
        assertEquals("请输入正确的密码格式", TestSupport.lastToast());

        // After the timers run, no screen has been started and the stored password is unchanged,
        // so neither refused attempt reached the server.
        TestSupport.advance(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("abc123", Store.text(store.userByPhone("13800000001"), "password"));
    }

    @Test
    public void changedPhoneNumberLogsIn() {
        Activity screen = openRow(accountManage(MeTab.open("13800000001")), R.string.modify_phone_number);
        TestSupport.type(screen, R.id.edit_login_password, "abc123");
        TestSupport.type(screen, R.id.edit_new_phone_number, "13900000009");
        MeTab.click(screen, R.id.btn_get_verify_code);
        // The change needs an SMS code, so the test waits until the server reports it sent one.
        TestSupport.waitFor(() -> "验证码发送成功！".equals(TestSupport.lastToast()));

        // The code is read from the store's last SMS for this phone and purpose, so no real
        // message is needed.
        TestSupport.type(screen, R.id.edit_verify_code, store.lastSmsCode("13900000009", "USER_MODIFY_PHONE"));
        MeTab.click(screen, R.id.btn_to_modify);

        Activity login = TestSupport.next();
        assertTrue(login instanceof LoginActivity);
        // The same userId 10001 now sits under the new number, so the account moved rather than a
        // new one being created.
        assertEquals("10001", Store.text(store.userByPhone("13900000009"), "userId"));
        TestSupport.type(login, R.id.edit_login_phone, "13900000009");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        MeTab.click(login, R.id.btn_login);
        assertTrue(TestSupport.next() instanceof MainActivity);
    }
}
