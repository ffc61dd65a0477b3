/*
 * Drives the receiver-address screens from the settings menu against the stub server, using
 * ShopBuySteps so that finished forms can close and the list can be resumed with backTo. setUp
 * logs in, opens settings and its address row, and waits for the two seeded addresses. One test
 * adds a default address through the region picker, edits one address's phone and deletes another.
 * The other checks that an address without a street is refused and never stored. Each change is
 * checked both on the list and in the store.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.view.AddressManageActivity;
import com.ralvozo.citypick.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.backTo;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerRow;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.dialogButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.store;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReceiverAddressActivityTest {

    /**
     * The address list screen opened in setUp; the tests come back to it with backTo.
     */
    private Activity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        begin();
        // Position 6 of the centre menu is the settings row.
        Activity setting = centerRow(TestSupport.login("13800000001", "abc123"), 6);
        // The address row is tapped only after the login-time shop check has reported the shop
        // enabled.
        waitFor(() -> Const.SHOP_ENABLE);
        TestSupport.click(setting, R.id.row_address);
        list = next();
        assertEquals("收货地址", text(list, R.id.title));
        rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
    }

    /** List, add a default address with the region picker, edit only a phone, delete one. */
    @Test
    public void addEditAndDeleteAddresses() {
        // In the seeded list, the first row carries the visible select marker.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.select).getVisibility());

        TestSupport.click(list, R.id.buttonAdd);
        Activity add = next();
        TestSupport.type(add, R.id.edit_receiver, "李四");
        TestSupport.type(add, R.id.edit_phone, "13900000009");
        // The wheel indices select the region whose text is asserted next.
        pickRegion(add, 23, 1, 2);
        assertEquals("四川省-成都市-青羊区", text(add, R.id.receive_address));
        TestSupport.type(add, R.id.edit_address, "草市街2号");
        // Turning the switch on makes the new address the default, which is why it is expected
        // first in the list and why the old default loses its flag.
        TestSupport.click(add, R.id.switch_button);
        TestSupport.click(add, R.id.save);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(add::isFinishing);
        assertEquals("添加收货地址成功", TestSupport.lastToast());
        // The form closing does not resume the list by itself; backTo plays pause and resume on
        // the list's kept controller so that it reloads.
        backTo(list);
        waitFor(() -> count(rows) == 3 && text(row(rows, 0), R.id.receiver).equals("收货人：李四"));
        assertEquals("收货地址:四川省成都市青羊区草市街2号", text(row(rows, 0), R.id.address));
        assertEquals(0, store().one("addresses", "userHarvestAddressId", "AD1").get("isDefault").getAsInt());

        click(row(rows, 2));                              // AD2: change only the phone
        Activity edit = next();
        assertTrue(edit instanceof AddressManageActivity);
        TestSupport.type(edit, R.id.edit_phone, "13911112222");
        TestSupport.click(edit, R.id.save);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(edit::isFinishing);
        assertEquals("13911112222", store().one("addresses", "userHarvestAddressId", "AD2").get("phone").getAsString());
        // The area reads back unchanged, showing the edit sent the untouched fields as they were.
        assertEquals("锦江区", store().one("addresses", "userHarvestAddressId", "AD2").get("area").getAsString());
        backTo(list);

        click(row(rows, 1));                              // AD1: delete
        Activity old = next();
        TestSupport.click(old, R.id.icon_delete);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(old::isFinishing);
        assertEquals("删除收货地址成功", TestSupport.lastToast());
        // store().one returns null once the address is gone.
        assertNull(store().one("addresses", "userHarvestAddressId", "AD1"));
        backTo(list);
        waitFor(() -> count(rows) == 2);
    }

    /** An address without its street is refused on the form and never sent. */
    @Test
    public void addressWithoutStreetIsRefused() {
        TestSupport.click(list, R.id.buttonAdd);
        Activity add = next();
        TestSupport.type(add, R.id.edit_receiver, "李四");
        TestSupport.type(add, R.id.edit_phone, "13900000009");
        pickRegion(add, 23, 1, 2);
        TestSupport.click(add, R.id.save);
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        // The form rejects the missing street with a toast and stays open, and the store still
        // holds only the two seeded addresses.
        assertEquals("请输入收货地址", TestSupport.lastToast());
        assertFalse(add.isFinishing());
        assertEquals(2, store().where("addresses", "userId", "10001").size());
    }

    /** Opens the region picker, turns its three wheels and confirms. */
    private static void pickRegion(Activity form, int province, int city, int area) {
        // Opens the picker, whose wheels are then set directly with setCurrentItem instead of
        // being swiped.
        TestSupport.click(form, R.id.layout_address_choose);
        ((WheelView) form.findViewById(R.id.picker_province)).setCurrentItem(province);
        ((WheelView) form.findViewById(R.id.picker_city)).setCurrentItem(city);
        ((WheelView) form.findViewById(R.id.picker_area)).setCurrentItem(area);
        TestSupport.click(form, R.id.picker_submit);
    }
}
