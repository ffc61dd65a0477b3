/*
 * Runs the cart screen end to end. After login, centerRow opens the cart from the center tab's
 * first menu row. Each step changes a line, waits for the stored row in the stub store and the
 * redrawn list row, then checks the total at the bottom. The total counts only selected lines, so
 * the test tracks it through select, quantity changes, select all and delete, and finally settles
 * the remaining selection into ConfirmOrderActivity.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_car.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.view.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerRow;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.confirmAlert;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {

    @Before
    public void setUp() {
        begin();
    }

    /** The cart lists A's lines; select, +, delete through CustomAlert and settle into confirm order. */
    @Test
    public void cartSelectChangeDeleteAndSettle() {
        Activity car = centerRow(TestSupport.login("13800000001", "abc123"), 0);
        assertEquals("购物车", text(car, R.id.title));
        RecyclerView list = (RecyclerView) car.findViewById(R.id.recyclerView);
        // User A's cart holds two lines: the shirt first and the juice second.
        waitFor(() -> count(list) == 2);
        View shirt = row(list, 0);
        assertEquals("男士衬衫", text(shirt, R.id.shopName));

        click(shirt.findViewById(R.id.checkBox));
        // Selecting only the shirt gives its price at quantity 1.
        assertEquals("￥129.00", text(car, R.id.amountCountTv));
        click(shirt.findViewById(R.id.jia));
        // Plus is checked in order: first the stored quantity, then the redrawn row, and only then
        // the total, 2 x 129.00 = 258.00.
        waitFor(() -> store().one("cart", "shoppingCartCommodityId", "SC1").get("commodityNumber").getAsInt() == 2);
        waitFor(() -> text(row(list, 0), R.id.commodityNumber).equals("2"));
        assertEquals("￥258.00", text(car, R.id.amountCountTv));

        // the juice line, not selected, goes down to 1: its redrawn row leaves the shirt selected
        click(row(list, 1).findViewById(R.id.jian));
        waitFor(() -> store().one("cart", "shoppingCartCommodityId", "SC2").get("commodityNumber").getAsInt() == 1);
        waitFor(() -> text(row(list, 1), R.id.commodityNumber).equals("1"));
        // The juice line is not selected, so lowering it leaves 258.00.
        assertEquals("￥258.00", text(car, R.id.amountCountTv));

        TestSupport.click(car, R.id.checkbox);   // select all: the juice line (1 x 39.90) joins
        // 258.00 plus 39.90 gives 297.90.
        assertEquals("￥297.90", text(car, R.id.amountCountTv));

        click(row(list, 1).findViewById(R.id.delete));
        // confirmAlert returns the CustomAlert's message, which is checked here.
        assertEquals("是否删除此条记录", confirmAlert(car));
        waitFor(() -> count(list) == 1);
        assertEquals("删除成功", TestSupport.lastToast());
        assertEquals(1, store().where("cart", "userId", "10001").size());
        // With the juice line gone, the total falls back to the shirt's 2 x 129.00.
        assertEquals("￥258.00", text(car, R.id.amountCountTv));

        TestSupport.click(car, R.id.btnSettle);
        // Only the selected shirt line, at quantity 2, reaches the order.
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        assertEquals("男士衬衫", text(confirm, R.id.shopName));
        assertEquals("x2", text(confirm, R.id.shopNum));
    }
}
