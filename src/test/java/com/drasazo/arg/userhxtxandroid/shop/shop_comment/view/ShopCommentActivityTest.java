/*
 * Reviews a received order under Robolectric. The order list is read from the online fragment of
 * the my-order screen, and the row's main button asks for the comment screen. That screen is
 * started by hand from the captured intent so the test keeps the intent. The star bar is set by
 * touch events near its right edge, confirm stores the review in the stub store, and returnResult
 * hands the result back so the order list redraws without the review button.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_comment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.order.online.view.OnlineFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.fragmentView;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.idle;
import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.returnResult;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.start;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopCommentActivityTest {

    @Before
    public void setUp() {
        begin();
    }

    /** A rates the phone of received order O1005 with five stars; the review joins the phone's reviews. */
    @Test
    public void reviewAReceivedOrder() {
        Activity orders = centerButton(TestSupport.login("13800000001", "abc123"), R.id.layout_my_order);
        RecyclerView list = (RecyclerView) fragmentView(orders, OnlineFragment.class).findViewById(R.id.recyclerView);
        // Six orders for user A; row 4 is O1005.
        waitFor(() -> count(list) == 6);
        View order = row(list, 4);                                   // O1005, state 4, not yet reviewed
        assertEquals("评价", text(order, R.id.btn_main));
        click(order.findViewById(R.id.btn_main));

        Intent started = nextIntent();
        // Keeping the intent lets returnResult pair it with the finished comment screen later.
        Activity comment = start(started);
        assertEquals("商品评价", text(comment, R.id.title));
        // Confirming before any rating is refused with a toast that asks for a grade.
        TestSupport.click(comment, R.id.confirm);
        assertEquals("请为商品评分", TestSupport.lastToast());

        View item = row((RecyclerView) comment.findViewById(R.id.recyclerView), 0);
        assertEquals("示例手机", text(item, R.id.shopName));
        View stars = item.findViewById(R.id.star);
        // Down and up one pixel from the right edge and one pixel from the top touch the last
        // star. Both events share one timestamp and a meta state of 0.
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        // idle runs the posted work so the rating is set before confirm reads it.
        idle();
        TestSupport.click(comment, R.id.confirm);
        waitFor(comment::isFinishing);
        assertEquals("评价成功", TestSupport.lastToast());

        // The stub store now holds the review under the phone's commodity P001 with grade 5, and
        // the order is marked as reviewed.
        JsonObject review = store().where("reviews", "commodityId", "P001").get(0);
        assertEquals("10001", review.get("userId").getAsString());
        assertEquals(5.0, review.get("grade").getAsDouble(), 0);
        assertEquals(1, store().one("orders", "orderId", "O1005").get("appraiseState").getAsInt());

        returnResult(orders, started, comment);                      // back on the list: no more 评价
        // The redrawn row 4 hides its main button once the order is reviewed.
        waitFor(() -> row(list, 4).findViewById(R.id.btn_main).getVisibility() != View.VISIBLE);
    }
}
