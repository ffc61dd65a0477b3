/*
 * Drives the browsing-history screen end to end against the test server's in-memory store. It logs
 * in, opens the history from the center tab's menu, then checks the shown rows, a delete, an open
 * and a clear-all. Each step is checked both on screen and in the store's browseRecords rows, so
 * every action is shown to reach the server as well as the list. The helpers read the RecyclerView
 * by scrolling each position into view and forcing a layout, because only laid-out positions have
 * a view holder.
 */
package com.drasazo.arg.userhxtxandroid.shop.browse_records.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing history: the goods viewed, one deleted, one opened, then all cleared. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordsActivityTest {

    @Before
    public void setUp() {
        // Resets the store so each test starts from the same records, whatever earlier tests
        // changed.
        TestSupport.server().store().reset();
        // Const fields are static and outlive a single test; without this reset the wait after
        // login would pass at once.
        Const.SHOP_ENABLE = false;                     // a fresh start: the login's shop check sets it
    }

    @Test
    public void historyListsDeletesOpensAndClears() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);     // the login's shop check has answered
        TestSupport.click(main, R.id.main_tab_center);
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // performItemClick needs the row view, its position and its id; here the position and the
        // id are both 1.
        menu.performItemClick(menu.getChildAt(1), 1, 1);            // 我的足迹
        BrowseRecordsActivity history = (BrowseRecordsActivity) TestSupport.next();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);

        // The row check matters because names() skips rows that have no view holder, so a count of
        // 4 alone could still compare a shorter list.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 4 && row(list, 3) != null);
        assertEquals(listOf("示例手机", "男士衬衫", "果汁饮料", "运动水杯"), names(list));
        assertTrue(texts(row(list, 0)).containsAll(listOf("价格：", "￥1999.0")));
        assertTrue(texts(row(list, 3)).containsAll(listOf("积分：", "800")));

        row(list, 1).findViewById(R.id.delete).performClick();       // delete 男士衬衫
        confirm();
        TestSupport.waitFor(() -> names(list).equals(listOf("示例手机", "果汁饮料", "运动水杯")));
        // The store loses the deleted row and keeps the other three in their stored order.
        assertEquals(listOf("P001", "P009", "P101"), recordedGoods());

        // After the delete, position 1 holds the goods P009.
        row(list, 1).performClick();                                  // open 果汁饮料
        Activity details = TestSupport.next();
        assertTrue(details instanceof ShopDetailsActivity);
        ShopItemModel shop = (ShopItemModel) details.getIntent().getSerializableExtra("shop");
        assertEquals("P009", shop.getId());
        assertEquals("S01", shop.getMchId());
        // Opening the goods records a fresh view, which moves P009 to the front: P001, P009, P101
        // becomes P009, P001, P101.
        TestSupport.waitFor(() -> recordedGoods().equals(listOf("P009", "P001", "P101")));   // viewed again

        TestSupport.click(history, R.id.rightBtn);                    // clear all
        confirm();
        TestSupport.waitFor(() -> "浏览记录已清空".equals(TestSupport.lastToast()));
        // The activity's own model list must be empty too, not only the adapter's rows.
        assertEquals(0, history.getBrowseRecordsModelList().size());
        assertEquals(listOf(), names(list));
        assertEquals(listOf(), recordedGoods());
    }

    /**
     * Presses the positive button of the most recent dialog, then lets 10 of the test clock pass
     * so the work that answer starts can run.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.advance(10);
    }

    /**
     * Commodity ids of user 10001's browse records in store order, so a check compares both
     * membership and order.
     */
    private static List<String> recordedGoods() {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : TestSupport.server().store().where("browseRecords", "userId", "10001")) {
            ids.add(r.get("commodityId").getAsString());
        }
        return ids;
    }

    /**
     * Measures and lays out the list at its current bounds, so a scroll takes effect on the child
     * views before they are read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The row view at {@code position}, scrolled into view (null while it is not there). */
    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the position among the attached children, since a holder exists
        // only for laid-out rows.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The product names the list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Rows still lacking a holder or a name view are skipped rather than failing, which is why
        // callers wait until the list is complete.
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            TextView name = row == null ? null : (TextView) row.findViewById(R.id.shopName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Collects texts depth first in child order, so containsAll can find a label and its value
     * anywhere in the row.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * A mutable list compared by equals with the lists the helpers build.
     */
    private static List<String> listOf(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) l.add(x);
        return l;
    }
}
