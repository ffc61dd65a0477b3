/*
 * Exercises both pages of the order screen. The online page is checked through its row buttons and
 * state tabs, the in-store page through paging, a rebuild and a search. Row buttons are found by
 * order id through the adapter's data rather than by fixed position, since cancels and deletes
 * shift the rows. Each action is checked in the store as well as on screen. The screen size is
 * fixed to a phone's, so the in-store page needs a drag to reach its next page.
 */
package com.drasazo.arg.userhxtxandroid.shop.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.view.OfflineOrderFragment;
import com.drasazo.arg.userhxtxandroid.shop.order.online.model.OnlineOrderModel;
import com.drasazo.arg.userhxtxandroid.shop.order.online.view.OnlineFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_comment.view.ShopCommentActivity;
import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.dialogButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.fragmentView;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        begin();
    }

    /** Online orders cancelled, deleted, received, offered for review and filtered by state; in-store orders listed, paged and searched. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onlineAndOfflineOrders() {
        // Nulls in these fields check that the list and its rows cope with an order that lacks
        // them.
        store().one("orders", "orderId", "O1002").add("remark", JsonNull.INSTANCE);     // optional fields left out
        store().one("orders", "orderId", "O1002").add("dealTime", JsonNull.INSTANCE);
        Activity orders = centerButton(TestSupport.login("13800000001", "abc123"), R.id.layout_my_order);
        View online = fragmentView(orders, OnlineFragment.class);
        RecyclerView list = (RecyclerView) online.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 6);

        // Cancelling sets state -1 in the store; the row's main button then turns into delete.
        tap(list, "O1002", R.id.btn_opt, "取消订单");
        waitFor(() -> store().one("orders", "orderId", "O1002").get("state").getAsInt() == -1);
        waitFor(() -> text(row(list, position(list, "O1002")), R.id.btn_main).equals("删除"));
        // Deleting O1001 drops the list from 6 rows to 5.
        tap(list, "O1001", R.id.btn_main, "删除");
        waitFor(() -> count(list) == 5);
        assertEquals("订单已删除", TestSupport.lastToast());
        tap(list, "O1004", R.id.btn_main, "确认收货");
        waitFor(() -> "确认收货成功".equals(TestSupport.lastToast()));
        // Confirming receipt moves O1004 to state 4.
        assertEquals(4, store().one("orders", "orderId", "O1004").get("state").getAsInt());

        waitFor(() -> text(row(list, position(list, "O1005")), R.id.btn_main).equals("评价"));
        click(row(list, position(list, "O1005")).findViewById(R.id.btn_main));
        assertTrue(next() instanceof ShopCommentActivity);

        ((TabLayout) online.findViewById(R.id.tabLayout)).getTabAt(2).select();   // 待发货
        // The third state tab filters the list to orders awaiting delivery, here only O1003.
        waitFor(() -> count(list) == 1 && position(list, "O1003") == 0);

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();   // 线下订单
        View offline = fragmentView(orders, OfflineOrderFragment.class);
        ListView shops = (ListView) offline.findViewById(R.id.listView);
        // The first page shows ten rows; the drag loads a second page of two more.
        waitFor(() -> shops.getChildCount() == 10);
        TestSupport.drag(offline.findViewById(R.id.boundsScrollView));            // page 2, on a phone's screen
        waitFor(() -> shops.getChildCount() == 12);
        View first = shops.getChildAt(0);
        assertEquals("2024-01-18", text(first, R.id.date));
        assertEquals("35.50", text(first, R.id.consume));
        assertEquals("一号店", text(first, R.id.description));
        assertEquals("已结算", text(first, R.id.status));

        // the page's view built anew (as a pager does with a page out of its range): it starts from the newest again
        FragmentManager pages = ((FragmentActivity) orders).getSupportFragmentManager();
        // A pager's FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>",
        // so this finds the in-store page.
        Fragment page = pages.findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // commitNow runs each change at once, so the detach drops the page's view and the attach
        // builds a new one before the next line.
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
        // The list is read from the page's new view; the earlier shops reference belongs to the
        // discarded one.
        ListView rebuilt = (ListView) page.getView().findViewById(R.id.listView);
        // The rebuilt page is back to ten rows, newest first.
        waitFor(() -> rebuilt.getChildCount() == 10 && text(rebuilt.getChildAt(0), R.id.date).equals("2024-01-18"));

        TestSupport.type(orders, R.id.edit_search, "十二");
        TestSupport.click(orders, R.id.img_search);
        waitFor(() -> rebuilt.getChildCount() == 1 && text(rebuilt.getChildAt(0), R.id.description).equals("十二号店"));
    }

    /** Taps a button of an order's row and confirms the question it asks. */
    private static void tap(RecyclerView list, String orderId, int button, String label) {
        View order = row(list, position(list, orderId));
        assertEquals(label, text(order, button));
        click(order.findViewById(button));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @SuppressWarnings("unchecked")
    private static int position(RecyclerView list, String orderId) {
        List<OnlineOrderModel> data = ((BaseQuickAdapter<OnlineOrderModel, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOrderId().equals(orderId)) return i;
        }
        return -1;
    }
}
