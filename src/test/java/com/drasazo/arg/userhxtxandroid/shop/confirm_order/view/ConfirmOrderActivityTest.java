/*
 * Runs a whole checkout from the cart through the shared ShopBuySteps helpers. It settles every
 * cart line, checks totals and the default address, picks another address, chooses delivery and
 * balance pay, then commits. One product is removed from the store mid-test and put back, which
 * checks the error path without changing the later order. The final checks read the order row the
 * commit wrote, so the server side is covered as well as the screen.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.balance_pay.view.ShopBalancePayActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerRow;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.dialogChoice;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.returnResult;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.start;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() {
        // Shared setup used by the shop-buying tests in this document.
        begin();
    }

    /** The whole cart settled, another address picked, delivery and balance pay chosen, order committed. */
    @Test
    public void commitOrderFromTheCart() {
        // centerRow opens row 0 of the center tab's menu, here the cart.
        Activity car = centerRow(TestSupport.login("13800000001", "abc123"), 0);
        RecyclerView lines = (RecyclerView) car.findViewById(R.id.recyclerView);
        waitFor(() -> count(lines) == 2);
        // The checkbox selects every line, so both lines go to the confirm screen.
        TestSupport.click(car, R.id.checkbox);
        TestSupport.click(car, R.id.btnSettle);

        Activity confirm = next();
        assertEquals("共2件", text(confirm, R.id.shopTotal));
        assertEquals("合计￥208.80", text(confirm, R.id.amountCountTv));
        RecyclerView payWays = (RecyclerView) confirm.findViewById(R.id.recyclerView);
        // The pay ways come from the server, so the list is awaited before its rows are used.
        waitFor(() -> count(payWays) == 2);
        assertEquals("收货地址：四川省成都市武侯区人民南路1号", text(confirm, R.id.address));

        // a picture of goods taken off the shelf meanwhile: the refusal shows and no spinner stays
        JsonObject shirt = store().one("products", "commodityId", "P006");
        // The row object is kept so the same product can be put back after the check.
        store().rows("products").remove(shirt);
        click(((ViewGroup) confirm.findViewById(R.id.layout_shops_scroll)).getChildAt(0));
        waitFor(() -> "商品不存在".equals(TestSupport.lastToast()));
        // The loading dialog shown for the request must be gone after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Put back before the commit, so the order still holds both lines.
        store().rows("products").add(shirt);

        TestSupport.click(confirm, R.id.layout_address);
        // The started intent is captured and launched here, so the pick can be answered with a
        // result.
        Intent pick = nextIntent();
        Activity addresses = start(pick);
        RecyclerView addressList = (RecyclerView) addresses.findViewById(R.id.recyclerView);
        waitFor(() -> count(addressList) == 2);
        click(row(addressList, 1));
        // Delivers the chosen address back to the confirm screen as the result for the pick
        // intent.
        returnResult(confirm, pick, addresses);
        assertEquals("收货地址：四川省成都市锦江区春熙路8号", text(confirm, R.id.address));

        TestSupport.click(confirm, R.id.send_way);
        // Choice 0 of the delivery dialog is logistics, which the order stores as dispatchedType
        // 1.
        dialogChoice(0);
        assertEquals("物流", text(confirm, R.id.currentSendWayTv));
        assertEquals("余额支付", text(row(payWays, 0), R.id.payName));
        click(row(payWays, 0));
        TestSupport.click(confirm, R.id.btnOk);

        Activity pay = next();
        assertTrue(pay instanceof ShopBalancePayActivity);
        waitFor(() -> text(pay, R.id.amount).equals("￥208.80"));
        JsonObject order = store().rows("orders").get(0);
        // The number handed to the pay screen is the stored order's id.
        assertEquals(pay.getIntent().getStringExtra("orderNumber"), order.get("orderId").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(2, order.getAsJsonArray("commodityList").size());
        assertEquals("AD2", order.get("userHarvestAddressId").getAsString());
        assertEquals(1, order.getAsJsonObject("logisticsInformationDto").get("dispatchedType").getAsInt());
        // Committing empties the user's cart in the store.
        assertTrue(store().where("cart", "userId", "10001").isEmpty());
        assertTrue(confirm.isFinishing());
    }
}
