/*
 * Tests the Shop tab of the main screen against the stub server. The first test sets a chosen
 * city, opens the tab, and checks the banner, the menu grid and the first page of goods. It then
 * scrolls to load the last page, pulls to refresh back to page 1, and taps the dial button. The
 * second test closes the shop in the store before login and expects the maintenance panel until a
 * refresh finds the shop open. Both tests go through openShopTab, which needs the login-time shop
 * check to have set the shared Const fields that setUp clears.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Shop tab of the main window: banner, menu grid, recommended goods, refresh, dial, closed shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        // The Const fields are static and outlive a test, so each one is put back before the next
        // login sets them again.
        Const.SHOP_ENABLE = false;
        Const.SHOP_SYS_MSG = "";
        Const.CHOOSED_CITY = "";
    }

    @Test
    public void shopTabShowsBannerMenuAndPagedGoodsAndDials() {
        // Set before the tab opens, so the fragment shows this city and the back end receives it.
        Const.CHOOSED_CITY = "成都";
        ShopFragment shop = openShopTab();
        View root = shop.getView();
        GridView menu = root.findViewById(R.id.noScrollGridView);
        GridView goods = root.findViewById(R.id.shop_no_scroll_grid);
        ViewPager pager = findPager(root.findViewById(R.id.main_banner));
        TestSupport.waitFor(() -> menu.getAdapter().getCount() == 8 && goods.getAdapter().getCount() == 10
                && pager.getAdapter() != null);

        // banner: 3 pictures (+2 loop copies); menu: 7 types and "全部分类" with the fixed icon id
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2130903125, R.mipmap.icon_all_classify);
        assertEquals("数码", text(menu.getAdapter().getView(0, null, menu), R.id.icon_tv));
        // Position 7 is the cell after the seven server types.
        assertEquals("全部分类", text(menu.getAdapter().getView(7, null, menu), R.id.icon_tv));
        assertEquals("成都", ((TextView) root.findViewById(R.id.currentCity)).getText().toString());
        // The city reaches the store asynchronously, so the wait polls the store's user record.
        TestSupport.waitFor(() -> "成都".equals(Store.text(TestSupport.server().store().userByPhone("13800000001"), "city")));

        // scrolled to the bottom: the last page (2 goods) arrives
        TextView bottom = root.findViewById(R.id.bottom_tv);
        assertEquals("——正在加载，请稍后...——", bottom.getText().toString());
        // One frame lets the scroll view measure its content before the scroll.
        TestSupport.advance(16);
        ((ScrollView) root.findViewById(R.id.scrollView)).scrollTo(0, 100000);
        // Ten goods on page 1 plus two on the last page give 12.
        TestSupport.waitFor(() -> goods.getAdapter().getCount() == 12);
        assertEquals("——别扯了，没有了——", bottom.getText().toString());

        // pull to refresh (the listener the gesture calls) starts again from page 1
        shop.onRefresh();
        // The count returning to 10 shows the refresh replaced the list instead of appending to
        // it.
        TestSupport.waitFor(() -> goods.getAdapter().getCount() == 10);

        root.findViewById(R.id.ib_contact).performClick();
        // The dial intent is taken from the application's queue of started activities, not from
        // the fragment.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02800000000", dial.getDataString());
    }

    @Test
    public void closedShopShowsMaintenanceUntilRefreshFindsItOpen() {
        // The switch is set before login, since openShopTab waits for the login-time shop check
        // that reads it.
        TestSupport.server().store().setShopSwitch(false, "商城升级中");
        ShopFragment shop = openShopTab();
        View root = shop.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_system_maintenance).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.swipeRefresh).getVisibility());
        assertEquals("商城升级中", ((TextView) root.findViewById(R.id.system_maintenance_tv)).getText().toString());

        TestSupport.server().store().setShopSwitch(true, null);
        root.findViewById(R.id.refreshTv).performClick();
        GridView goods = root.findViewById(R.id.shop_no_scroll_grid);
        TestSupport.waitFor(() -> goods.getAdapter().getCount() == 10);
        assertEquals(View.GONE, root.findViewById(R.id.layout_system_maintenance).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.swipeRefresh).getVisibility());
    }

    /** Logs in as 小明, waits for the login-time shop check, taps the Shop tab. */
    private static ShopFragment openShopTab() {
        Activity main = TestSupport.login("13800000001", "abc123");
        // setUp cleared SHOP_SYS_MSG, so the wait lasts until the login-time shop check has stored
        // its message.
        TestSupport.waitFor(() -> !Const.SHOP_SYS_MSG.isEmpty());
        TestSupport.click(main, R.id.main_tab_shop);
        return (ShopFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentShopTag);
    }

    private static ViewPager findPager(View banner) {
        android.view.ViewGroup group = (android.view.ViewGroup) banner;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) return (ViewPager) group.getChildAt(i);
        }
        // Failing with a message here is clearer than a null pager causing a NullPointerException
        // later.
        throw new AssertionError("no pager in the banner");
    }
}
