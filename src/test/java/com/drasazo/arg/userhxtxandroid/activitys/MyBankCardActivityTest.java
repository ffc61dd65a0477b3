/*
 * Tests MyBankCardActivity as user A: opening it from row 3 of the Me tab's menu, the masked card
 * it shows, and unbinding the card with an SMS code. requestCode opens the unbind panel, asks for
 * a code and reads back the code the server recorded for the card's phone and purpose. The right
 * code removes the card from the store, after which the same Me-tab row opens BindCardActivity; a
 * wrong code keeps the card. openCard sets main, which is reused afterwards.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My bank card from the Me tab: the masked card, unbinding it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    private Store store;
    /**
     * Kept from openCard so the test can return to the Me tab after the card screen finishes.
     */
    private Activity main;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
    }

    @Test
    public void unbindWithSmsCodeThenMeTabOffersBinding() {
        Activity card = openCard();
        assertEquals("6222 0202 0011 **** 445", text(card, R.id.bank_code));
        assertEquals("中国工商银行", text(card, R.id.bank_name));
        assertEquals("张三", text(card, R.id.tv_userName));
        assertEquals("510 *** **** *34", text(card, R.id.tv_identity));

        String code = requestCode(card);
        // One second into the countdown, the button is disabled and shows the seconds left.
        TestSupport.advance(1000);
        assertFalse(card.findViewById(R.id.btn_verification_code).isEnabled());
        assertTrue(text(card, R.id.btn_verification_code).startsWith("5"));   // seconds left
        TestSupport.type(card, R.id.et_verification_code, code);
        TestSupport.click(card, R.id.bt_unbind_bank);

        TestSupport.waitFor(card::isFinishing);
        assertEquals("解绑成功", TestSupport.lastToast());
        // The card row is gone from the store, not just hidden on screen.
        assertNull(store.one("cards", "userId", "10001"));

        // Row 3 opened the card screen before; with no card, it must open binding instead,
        // pre-filled with the holder's name.
        clickRow(main, 3);
        Activity bind = TestSupport.next();
        assertTrue(bind instanceof BindCardActivity);
        assertEquals("张三", text(bind, R.id.tv_card_holder));
    }

    @Test
    public void wrongSmsCodeKeepsTheCard() {
        Activity card = openCard();
        String code = requestCode(card);
        // Picks a code that surely differs from the real one: 000000, unless that happens to be
        // the real code.
        TestSupport.type(card, R.id.et_verification_code, "000000".equals(code) ? "111111" : "000000");
        TestSupport.click(card, R.id.bt_unbind_bank);

        TestSupport.waitFor(() -> "短信验证码错误".equals(TestSupport.lastToast()));
        assertFalse(card.isFinishing());
        assertNotNull(store.one("cards", "userId", "10001"));
    }

    /** User A opens 绑定银行卡 on the Me tab: the bound card. */
    private Activity openCard() {
        main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        clickRow(main, 3);
        Activity card = TestSupport.next();
        assertTrue(card instanceof MyBankCardActivity);
        return card;
    }

    /** Opens the unbind panel and asks for a code; returns the code the stand-in sent to the card's phone. */
    private String requestCode(Activity card) {
        assertEquals(View.GONE, card.findViewById(R.id.layout_unBind).getVisibility());
        TestSupport.click(card, R.id.UnBundling);
        assertEquals(View.VISIBLE, card.findViewById(R.id.layout_unBind).getVisibility());
        // The unbind button is disabled before any code has been entered.
        assertFalse(card.findViewById(R.id.bt_unbind_bank).isEnabled());
        TestSupport.click(card, R.id.btn_verification_code);
        TestSupport.waitFor(() -> "验证码发送成功！".equals(TestSupport.lastToast()));
        // Reads the latest code the server stored for that phone and the USER_CANCEL_BANKCARD
        // purpose.
        return store.lastSmsCode("13800000001", "USER_CANCEL_BANKCARD");
    }

    private static void clickRow(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The row view is built from the adapter and passed to performItemClick, so the click
        // works without laying the list out; position 3 also gives id 3.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
