/*
 * Opens the second order of the online list and checks its detail screen. It reads the header
 * fields once the server answers and copies the order number to the clipboard, checking the toast.
 * It then taps the second goods picture, which opens that goods' page with its model passed in the
 * intent.
 */
package com.drasazo.arg.userhxtxandroid.shop.order_details.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.shop.order.online.view.OnlineFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.begin;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.centerButton;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.click;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.fragmentView;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.next;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.row;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.shop.ShopBuySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void setUp() {
        begin();
    }

    /** The details of A's three-item order O1002, its number copied, a tap through to the goods. */
    @Test
    public void detailsCopyNumberAndOpenTheGoods() {
        Activity orders = centerButton(TestSupport.login("13800000001", "abc123"), R.id.layout_my_order);
        RecyclerView list = (RecyclerView) fragmentView(orders, OnlineFragment.class).findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 6);
        click(row(list, 1));                                         // O1002, the second newest

        Activity details = next();
        assertEquals("订单详情", text(details, R.id.title));
        // The number appears only after the server answers, so it is awaited and the other fields
        // are read after it.
        waitFor(() -> text(details, R.id.order_num).equals("202401110001"));
        assertEquals("收货人：张三", text(details, R.id.receiver));
        assertEquals("共3件", text(details, R.id.totalShopTv));
        // Money and points are shown together; here the goods total equals the order total.
        assertEquals("￥297.90+800积分", text(details, R.id.shop_total_price));
        assertEquals("￥297.90+800积分", text(details, R.id.order_total_amount));
        assertEquals("物流", text(details, R.id.delivery_method));

        TestSupport.click(details, R.id.btn_copy);
        // The clip stays in the clipboard service, so it can be read back from the same service.
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202401110001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", TestSupport.lastToast());

        // Child 1 of the picture row is the second item, the goods P009.
        click(((LinearLayout) details.findViewById(R.id.layout_image_shops)).getChildAt(1));
        Activity goods = next();
        assertTrue(goods instanceof ShopDetailsActivity);
        // The goods screen receives its model as the serializable "shop" extra.
        assertEquals("P009", ((ShopItemModel) goods.getIntent().getExtras().getSerializable("shop")).getId());
    }
}
