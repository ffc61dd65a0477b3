/*
 * Tests paying a pending shop order from the balance, reached through My orders, against the stub
 * server. payScreenOfPendingOrder logs in, opens My orders, switches to the pending tab and taps
 * the only order's pay button; it returns the pay screen once the amount has loaded. One test
 * accepts the terms, confirms the alert, and checks the receipt, the order state, funds and points
 * in the store, and the order details the receipt opens. The other test lowers the balance first
 * and expects paying to be disabled.
 */
package com.drasazo.arg.userhxtxandroid.shop.balance_pay.view;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.activitys.PaySuccessActivity;
import com.drasazo.arg.userhxtxandroid.shop.order.online.view.OnlineFragment;
import com.drasazo.arg.userhxtxandroid.shop.order_details.view.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.confirmAlert;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.fragmentView;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopBalancePayActivityTest {

    @Before
    public void setUp() {
        begin();
    }

    /** A pays order O1002 (money and points) from My orders; the receipt opens the order details. */
    @Test
    public void payAPendingOrderAndOpenItsDetails() {
        Activity pay = payScreenOfPendingOrder();
        assertEquals("5000.00", text(pay, R.id.balance_money));
        assertEquals("1200", text(pay, R.id.balance_rank));

        TestSupport.click(pay, R.id.btn_pay);
        // Paying without ticking the terms box is refused with a toast before any alert appears.
        assertEquals("请确认勾选已读支付条款", TestSupport.lastToast());
        TestSupport.click(pay, R.id.checkBox);
        TestSupport.click(pay, R.id.btn_pay);
        // confirmAlert starts the alert screen, presses OK and hands its result back to the pay
        // screen, which then pays.
        assertEquals("是否确定使用余额支付？", confirmAlert(pay));

        Activity receipt = next();
        assertTrue(receipt instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
        // The OK button becomes enabled once the receipt has loaded, so the texts below are read
        // only after that.
        waitFor(() -> receipt.findViewById(R.id.btn_ok).isEnabled());
        assertEquals("支付金额：￥297.90+800积分", text(receipt, R.id.payAmount));
        // Worked through: 5000.00 minus 297.90 leaves 4702.10, and 1200 points minus 800 leave
        // 400.
        assertEquals("余额：4702.10元，400积分", text(receipt, R.id.balance));
        // State 1 after payment, against 0 while the order was pending.
        assertEquals(1, store().one("orders", "orderId", "O1002").get("state").getAsInt());
        assertEquals(4702.1, store().one("funds", "userId", "10001").get("aviableBalance").getAsDouble(), 0.001);
        assertEquals(400, store().user("10001").get("points").getAsInt());

        TestSupport.click(receipt, R.id.btn_ok);
        Activity details = next();
        assertTrue(details instanceof OrderDetailsActivity);
        waitFor(() -> text(details, R.id.order_num).equals("202401110001"));
    }

    /** With less balance than the order costs, paying is disabled and the order stays unpaid. */
    @Test
    public void balanceTooLowForTheOrder() {
        // Lowered to 100.00 in the store before the pay screen opens, below the 297.90 the order
        // costs.
        store().one("funds", "userId", "10001").addProperty("aviableBalance", 100.0);
        Activity pay = payScreenOfPendingOrder();
        assertEquals("100.00", text(pay, R.id.balance_money));
        assertEquals("余额不足，无法支付", text(pay, R.id.btn_pay));
        assertFalse(pay.findViewById(R.id.btn_pay).isEnabled());
        assertEquals(0, store().one("orders", "orderId", "O1002").get("state").getAsInt());
    }

    /** My orders, tab 待付款, 付款 on A's one pending order: the pay screen with its amount loaded. */
    private static Activity payScreenOfPendingOrder() {
        Activity orders = centerButton(TestSupport.login("13800000001", "abc123"), R.id.layout_my_order);
        View online = fragmentView(orders, OnlineFragment.class);
        RecyclerView list = (RecyclerView) online.findViewById(R.id.recyclerView);
        // All six orders load on the first tab before the switch to the pending tab, which leaves
        // one.
        waitFor(() -> count(list) == 6);
        ((TabLayout) online.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> count(list) == 1);
        View order = row(list, 0);
        assertEquals("付款", text(order, R.id.btn_main));
        click(order.findViewById(R.id.btn_main));
        Activity pay = next();
        // The amount arrives asynchronously, so the screen is returned only after it has loaded.
        waitFor(() -> text(pay, R.id.amount).equals("￥297.90+800积分"));
        assertEquals("官方旗舰店", text(pay, R.id.mchName));
        return pay;
    }
}
