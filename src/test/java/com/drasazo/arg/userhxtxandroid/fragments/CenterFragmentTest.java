/*
 * Drives the Me tab of the main screen under Robolectric against the stub server. After a login it
 * waits for the asynchronous loads, then checks the header, balances, unread badge, rank and menu
 * rows. It then clicks menu rows 2 and 3 and checks the real-name and bank-card screens they open.
 * The store is reset before each test, so every run starts from the same seed data. The private
 * helpers rebuild a menu row from the list's adapter with no recycled view, so they work whether
 * or not the list has laid that row out.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.activitys.AuthenticationActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MyBankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: header, balances, badge, rank, and the menu rows that depend on the real-name and card state. */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    @Before
    public void setUp() {
        // Without the reset, data changed by an earlier test in the same process would show up in
        // these assertions.
        TestSupport.server().store().reset();
    }

    @Test
    public void meTabShowsAccountAndRoutesByRealNameAndCard() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        // The tab's numbers arrive asynchronously; waiting until the pending amount, the badge and
        // the rank have all left their placeholders keeps the assertions below from reading a
        // half-loaded tab.
        TestSupport.waitFor(() -> !"0.00".equals(text(main, R.id.not_clearing_amount))
                && main.findViewById(R.id.tv_unReadNum).getVisibility() == View.VISIBLE
                && !"0".equals(text(main, R.id.my_rank)));

        assertEquals("小明", text(main, R.id.nickName));
        assertEquals("5,680.00", text(main, R.id.not_clearing_amount));
        assertEquals("10,000.00", text(main, R.id.account_balance));
        assertEquals("5,000.00", text(main, R.id.clearing_to_make_money));
        assertEquals("7", text(main, R.id.tv_unReadNum));
        assertEquals("1200", text(main, R.id.my_rank));
        // Rows are later clicked by position, so their titles are pinned here first; a reordered
        // menu fails here rather than opening the wrong screen.
        assertEquals("身份认证", rowTitle(main, 2));
        assertEquals("绑定银行卡", rowTitle(main, 3));
        assertEquals(R.mipmap.icon_call_serverce, rowIcon(main, 5));   // 联系客服
        assertEquals(R.mipmap.icon_setting, rowIcon(main, 6));         // 设置

        clickRow(main, 2);
        Activity auth = TestSupport.next();
        assertTrue(auth instanceof AuthenticationActivity);
        assertEquals("张三", text(auth, R.id.et_name));
        assertFalse(auth.findViewById(R.id.et_name).isEnabled());

        clickRow(main, 3);
        Activity card = TestSupport.next();
        assertTrue(card instanceof MyBankCardActivity);
        assertEquals("中国工商银行", text(card, R.id.bank_name));
    }

    /**
     * Passes a freshly inflated row and the position as both position and id, which fires the
     * list's item-click listener without needing the row on screen.
     */
    private static void clickRow(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String rowTitle(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    private static int rowIcon(Activity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        ImageView icon = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
