/*
 * Walks a user who is not yet verified through the Me tab's real-name form and on to card binding.
 * The tests check what the form accepts and what the store records. The first test fills the name
 * and ID and moves to the bind screen. There it picks a bank, opens the agreement, requests an SMS
 * code, reads that code back from the store and binds, after which the Me row opens the bound
 * card. The second test checks that the next button tracks ID validity on every edit and that
 * nothing is stored. openAuthentication sets main, which clickRow needs later.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name check of a new user from the Me tab, then binding a card on the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /**
     * The shared server store, reset before each test and queried for what the screens saved.
     */
    private Store store;
    /**
     * Set by openAuthentication and reused to click Me tab rows after the card is bound.
     */
    private Activity main;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
    }

    @Test
    public void realNameCheckThenBindCard() {
        Activity auth = openAuthentication();
        TestSupport.type(auth, R.id.et_name, "王五");
        TestSupport.type(auth, R.id.et_number, "11010519491231002X");
        // The button is enabled as soon as both fields hold acceptable values, before any request
        // is sent.
        assertTrue(auth.findViewById(R.id.bt_next).isEnabled());
        TestSupport.click(auth, R.id.bt_next);

        Activity bind = TestSupport.next();
        assertTrue(bind instanceof BindCardActivity);
        // The identity is already in the store, keyed by user id, by the time the bind screen
        // shows.
        assertEquals("11010519491231002X", Store.text(store.one("identities", "userId", "10003"), "identity"));
        // The holder name carries over from the form.
        assertEquals("王五", text(bind, R.id.tv_card_holder));
        Spinner banks = (Spinner) bind.findViewById(R.id.sp_issue_bank);
        // The bank list loads asynchronously. Four entries are expected before index 1 is
        // selected.
        TestSupport.waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        banks.setSelection(1);                              // 中国建设银行

        TestSupport.click(bind, R.id.tv_agreement);
        Activity agreement = TestSupport.next();
        assertTrue(agreement instanceof QuickPaymentAgreementActivity);
        assertEquals("支付服务协议", text(agreement, R.id.title));
        WebView page = (WebView) agreement.findViewById(R.id.webview);
        // The agreement text arrives through loadDataWithBaseURL. The test waits until the shadow
        // records that call, then checks its data is not empty.
        TestSupport.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertFalse(shadowOf(page).getLastLoadDataWithBaseURL().data.isEmpty());

        TestSupport.type(bind, R.id.et_bank_code, "6227001234567890121");
        TestSupport.type(bind, R.id.et_bank_phone, "13800000003");
        TestSupport.click(bind, R.id.btn_verification_code);
        TestSupport.waitFor(() -> "验证码发送成功！".equals(TestSupport.lastToast()));
        // The code button is disabled once a code has been sent.
        assertFalse(bind.findViewById(R.id.btn_verification_code).isEnabled());
        // The typed code is the last one the store issued for this phone and purpose.
        TestSupport.type(bind, R.id.et_verification_code, store.lastSmsCode("13800000003", "USER_BIND_BANKCARD"));
        TestSupport.click(bind, R.id.cb_agreement);
        assertTrue(((CheckBox) bind.findViewById(R.id.cb_agreement)).isChecked());
        TestSupport.click(bind, R.id.bt_bind_card);

        // A successful bind closes the screen, so the test waits for that before reading the toast
        // and the card record.
        TestSupport.waitFor(bind::isFinishing);
        assertEquals("绑定成功", TestSupport.lastToast());
        JsonObject card = store.one("cards", "userId", "10003");
        assertEquals("6227001234567890121", Store.text(card, "bankAccount"));
        assertEquals("中国建设银行", Store.text(card, "bankName"));
        assertEquals("王五", Store.text(card, "realName"));

        // Row 3 of the Me list is the bank card entry; row 2 is the authentication entry used by
        // openAuthentication.
        clickRow(main, 3);                                  // the Me tab now opens the bound card
        Activity myCard = TestSupport.next();
        assertTrue(myCard instanceof MyBankCardActivity);
        // The 19-digit number is grouped in fours, with the fourth group masked and the last three
        // digits kept.
        assertEquals("6227 0012 3456 **** 121", text(myCard, R.id.bank_code));
    }

    @Test
    public void invalidIdNumberCannotBeSent() {
        Activity auth = openAuthentication();
        TestSupport.type(auth, R.id.et_name, "王五");
        TestSupport.type(auth, R.id.et_number, "110105194912310021");   // wrong check character
        assertFalse(auth.findViewById(R.id.bt_next).isEnabled());

        TestSupport.type(auth, R.id.et_number, "11010519491231002X");
        assertTrue(auth.findViewById(R.id.bt_next).isEnabled());
        TestSupport.type(auth, R.id.et_number, "440305198813080012");   // born in month 13, after a valid one
        assertFalse(auth.findViewById(R.id.bt_next).isEnabled());
        // No identity record exists, since the next button was never usable at the end.
        assertNull(store.one("identities", "userId", "10003"));
    }

    /** User C (not verified) opens 身份认证 on the Me tab: an empty form. */
    private Activity openAuthentication() {
        main = TestSupport.login("13800000003", "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        clickRow(main, 2);
        Activity auth = TestSupport.next();
        assertTrue(auth instanceof AuthenticationActivity);
        // An empty name field shows the form starts blank for this user.
        assertEquals("", text(auth, R.id.et_name));
        assertFalse(auth.findViewById(R.id.bt_next).isEnabled());
        return auth;
    }

    private static void clickRow(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Builds the row view from the adapter and passes it to performItemClick, so the list's
        // item click listener runs as for a tap without the list being laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
