/*
 * Checks wallet recharge under Robolectric against the stub server. setUp logs in, opens the
 * wallet from the center screen and taps recharge, leaving that screen in the field recharge for
 * both tests. Payment goes through the Alipay wrapper, whose answer the test chooses. The server
 * keeps a recharge row with a payCode and a payState. The tests read the store directly, showing
 * that the user's balance in funds rises only once the store marks that row paid.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge.view;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.recharge_success.view.RechargeSuccessActivity;
import com.tsy.sdk.pay.alipay.Alipay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Recharge screen opened by setUp and shared by both tests.
     */
    private Activity recharge;

    @Before
    public void setUp() {
        begin();
        Activity wallet = centerButton(TestSupport.login("13800000001", "abc123"), R.id.layout_my_wallet);
        TestSupport.click(wallet, R.id.recharge);
        recharge = next();
        // The title check confirms next() returned the recharge screen and not an earlier one.
        assertEquals("充值", text(recharge, R.id.title));
    }

    /** 100 yuan through Alipay, which (told by this test) reports paid; the state poll shows the result once the payment is recorded. */
    @Test
    public void paidRechargeShowsItsResult() {
        // Each edit below goes through the field's Editable, so whatever limits the text is
        // applied to pastes and replacements as well as typing.
        TestSupport.type(recharge, R.id.edit_recharge, "12.3");
        Editable amount = ((EditText) recharge.findViewById(R.id.edit_recharge)).getText();
        amount.append("4.5");           // pasted after "12.3": a second point, refused
        amount.append("4");
        amount.replace(1, 5, "00");     // "2.34" of "12.34" selected and replaced
        amount.append("1.2.3");         // pasted after "100": two points, refused
        // Traced: "12.3", then "12.34", then characters 1 to 5 replaced by "00" gives "100", and
        // the last paste leaves it unchanged.
        assertEquals("100", amount.toString());
        // Makes the wrapper report the next payment as paid; left alone it reports cancelled, as
        // the second test shows.
        Alipay.payNextForTest();
        TestSupport.click(recharge, R.id.btn_go_recharge);
        // The click makes the server store a recharge row. Waiting for it and 200 ms more lets the
        // app start asking for the state before payment is recorded.
        waitFor(() -> !store().rows("recharges").isEmpty());
        TestSupport.advance(200);
        // The balance is still 5000 here, because the client's paid report alone credits nothing.
        assertEquals(5000.0, store().one("funds", "userId", "10001").get("aviableBalance").getAsDouble(), 0.001);
        // Marking the row paid in the store is what the state poll waits for before it opens the
        // result screen.
        store().payRecharge(Store.text(store().rows("recharges").get(0), "payCode"));

        Activity result = next();
        assertTrue(result instanceof RechargeSuccessActivity);
        assertEquals("付款完成", TestSupport.lastToast());
        assertTrue(recharge.isFinishing());
        assertEquals("¥100.00", text(result, R.id.recharge_amount));
        // Only the date prefix is compared, formatted the same way, so the time of day does not
        // matter.
        assertTrue(text(result, R.id.date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Paid rows hold payState 3, against 1 for the unpaid row in the other test, and the
        // balance rises by exactly 100.
        assertEquals(3, store().rows("recharges").get(0).get("payState").getAsInt());
        assertEquals(5100.0, store().one("funds", "userId", "10001").get("aviableBalance").getAsDouble(), 0.001);
    }

    /** Alipay left to itself answers "not paid": nothing is credited, not even when the state is asked, and no result screen opens. */
    @Test
    public void unpaidRechargeChangesNothing() throws Exception {
        TestSupport.type(recharge, R.id.edit_recharge, "100");
        TestSupport.click(recharge, R.id.btn_go_recharge);

        // The cancel toast shows that the pay call came back unpaid.
        waitFor(() -> "支付取消".equals(TestSupport.lastToast()));
        // The state endpoint is called directly with a freshly issued token, to show that asking
        // for the state does not credit anything.
        URL state = new URL(TestSupport.server().shopUrl() + Const.SHOP_BALANCE_RECHARGE_STATE + "?userId=10001&token="
                + store().issueToken("10001") + "&payCode=" + Store.text(store().rows("recharges").get(0), "payCode"));
        try (Scanner answer = new Scanner(state.openStream(), "UTF-8")) {
            // The delimiter \A makes the whole response one token, and it must still report
            // payState 1.
            assertTrue(answer.useDelimiter("\\A").next().contains("\"payState\":1"));
        }
        assertEquals(1, store().rows("recharges").get(0).get("payState").getAsInt());
        assertEquals(5000.0, store().one("funds", "userId", "10001").get("aviableBalance").getAsDouble(), 0.001);
        // No activity was started and the recharge screen stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(recharge.isFinishing());
    }
}
