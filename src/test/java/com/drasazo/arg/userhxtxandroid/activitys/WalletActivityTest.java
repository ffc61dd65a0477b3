/*
 * Tests the wallet, reached from the centre tab of MainActivity after logging in as 13800000001.
 * openWallet waits for the account's capital sum before opening the wallet. The tests check the
 * server side through the store's funds and withdrawals records. The history list is paged: page 1
 * has 5 rows, and reaching its last row loads page 2 with 1 row. A short page ends loading. A
 * withdrawal within the balance lowers actBalance and heads the reloaded history; one above the
 * balance is refused and changes nothing.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.recharge.view.RechargeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (balance, paged withdrawal history, its four buttons) and the withdrawal it starts. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
    }

    @Test
    public void walletShowsBalanceAndPagedHistoryAndOpensItsScreens() {
        Activity wallet = openWallet();
        RecyclerView list = (RecyclerView) wallet.findViewById(R.id.recyclerView);
        // The balance shows with a thousands separator and two decimals: 5000 reads "5,000.00".
        assertEquals("5,000.00", text(wallet, R.id.tv_userMoney));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);

        list.scrollToPosition(4);                          // the last row of page 1 asks for page 2
        TestSupport.advance(600);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        // Further clock advances after reaching row 5 give the list a chance to ask for a third
        // page. The count staying at 6 shows it did not.
        TestSupport.advance(600);
        TestSupport.advance(600);
        assertEquals(6, list.getAdapter().getItemCount());  // page 2 was short: no further pages, no repeats
        // Row 0 is bound off-screen through rowText and checked for its yyyyMMdd date and its
        // pending state.
        assertEquals("20240118", rowText(list, 0, R.id.tv_time));
        assertEquals("处理中", rowText(list, 0, R.id.tv_state));

        TestSupport.click(wallet, R.id.bank_card_manager);
        assertTrue(TestSupport.next() instanceof MyBankCardActivity);
        TestSupport.click(wallet, R.id.authentication);
        assertTrue(TestSupport.next() instanceof AuthenticationActivity);
        TestSupport.click(wallet, R.id.withdrawal);
        assertTrue(TestSupport.next() instanceof WithdrawalActivity);
        TestSupport.click(wallet, R.id.recharge);
        // Recharge is checked through the started intent's class name instead of
        // TestSupport.next().
        assertEquals(RechargeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheHistory() {
        Activity wallet = openWallet();
        RecyclerView list = (RecyclerView) wallet.findViewById(R.id.recyclerView);
        // The first page must be in before the withdrawal, so the reload afterwards can be told
        // apart by its top row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        TestSupport.click(wallet, R.id.withdrawal);
        Activity withdrawal = TestSupport.next();
        // The withdrawal screen shows the card number with its middle digits masked, plus the bank
        // name and the available balance.
        assertEquals("6222 0202 0011 **** 445", text(withdrawal, R.id.bank_code));
        assertEquals("中国工商银行", text(withdrawal, R.id.bank_name));
        assertEquals("5,000.00", text(withdrawal, R.id.tv_money));

        TestSupport.type(withdrawal, R.id.et_money, "100");
        TestSupport.click(withdrawal, R.id.bt_commit);
        TestSupport.waitFor(withdrawal::isFinishing);
        assertEquals("提现申请已提交", TestSupport.lastToast());
        // 5000 minus 100 leaves 4900 in the store's funds.
        assertEquals(4900.0, funds().get("actBalance").getAsDouble(), 0.001);

        // The wallet is handed the withdrawal screen's result, canceled and with no data. The test
        // then waits for the balance of 4,900.00 and a first page of 5 rows topped by the new
        // 100.00 row.
        shadowOf(wallet).receiveResult(withdrawal.getIntent(), Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> "4,900.00".equals(text(wallet, R.id.tv_userMoney)) && list.getAdapter().getItemCount() == 5
                && "100.00".equals(rowText(list, 0, R.id.tv_amount)));
        assertEquals("处理中", rowText(list, 0, R.id.tv_state));
        // The new row's time is today's date in yyyyMMdd form.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), rowText(list, 0, R.id.tv_time));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        Activity wallet = openWallet();
        TestSupport.click(wallet, R.id.withdrawal);
        Activity withdrawal = TestSupport.next();

        // 5000.01 is one cent over the 5000.00 balance.
        TestSupport.type(withdrawal, R.id.et_money, "5000.01");
        TestSupport.click(withdrawal, R.id.bt_commit);
        TestSupport.waitFor(() -> "可提现余额不足".equals(TestSupport.lastToast()));

        assertFalse(withdrawal.isFinishing());
        assertEquals(5000.0, funds().get("actBalance").getAsDouble(), 0.001);
        // Still 6 withdrawals for user 10001, the 5 plus 1 rows the history pages through, so the
        // refused one was not stored.
        assertEquals(6, store.where("withdrawals", "userId", "10001").size());
    }

    private Activity openWallet() {
        MainActivity main = (MainActivity) TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> main.getAccountUser().getCapitalSum().signum() > 0);   // the home page's account reply
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.layout_my_wallet);
        return TestSupport.next();
    }

    private JsonObject funds() {
        // The funds record keyed by userId 10001 holds actBalance.
        return store.one("funds", "userId", "10001");
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // A fresh holder of view type 0 is created and bound to the position. Any row can be read,
        // even one never laid out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
