/*
 * Follows the settings screen's address row under Robolectric. Login sets SHOP_ENABLE, the center
 * tab's menu opens SettingActivity, and tapping the row opens ReceiverAddressActivity. On the way
 * the default address is fetched into the static Const.DEFAULT_RECEIVE_ADDRESS_MAP, which setUp
 * clears so the values checked come from this run.
 */
package com.drasazo.arg.userhxtxandroid.shop.setting.presenter;

import android.app.Activity;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.activitys.SettingActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.view.ReceiverAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen's address row: the shop's default address is loaded, then the address list opens to manage. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;                     // a fresh start: the login's shop check sets it
        Const.DEFAULT_RECEIVE_ADDRESS_MAP = null;
    }

    @Test
    public void addressRowLoadsTheDefaultAddressAndOpensTheListToManage() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);     // the login's shop check has answered
        TestSupport.click(main, R.id.main_tab_center);
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // Child 6 at position 6 assumes the whole menu is laid out with its seventh row as the
        // settings entry.
        menu.performItemClick(menu.getChildAt(6), 6, 6);            // 设置
        Activity setting = TestSupport.next();
        assertTrue(setting instanceof SettingActivity);

        TestSupport.click(setting, R.id.row_address);
        Activity addresses = TestSupport.next();
        assertTrue(addresses instanceof ReceiverAddressActivity);
        // way is read with a default of -1, so a missing extra fails instead of passing as 0.
        assertEquals(0, addresses.getIntent().getExtras().getInt("way", -1));
        // The map holds the store's default address for this user; isDefault compares equal to the
        // Integer 1.
        assertEquals("AD1", Const.DEFAULT_RECEIVE_ADDRESS_MAP.get("userHarvestAddressId"));
        assertEquals("人民南路1号", Const.DEFAULT_RECEIVE_ADDRESS_MAP.get("address"));
        assertEquals(1, Const.DEFAULT_RECEIVE_ADDRESS_MAP.get("isDefault"));
    }
}
