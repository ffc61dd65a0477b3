package com.drasazo.arg.userhxtxandroid.shop.shop_list.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.tangke.slidemenu.SlideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list opened from the Shop tab's search box: search, paging, sorting and the filter menu. */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    /**
     * Const fields are static, so they are reset together with the server's store; otherwise one
     * test's shop state could carry into the next.
     */
    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;
        Const.SHOP_SYS_MSG = "";
        Const.CHOOSED_CITY = "";
    }

    @Test
    public void searchPageSortAndFilterTheGoods() {
        // an empty search: every money-shop product, ten to a page, the next page when the end is reached
        Activity list = searchFromShopTab("");
        RecyclerView goods = list.findViewById(R.id.shopRecyclerView);
        // The list starts with the first page of ten. Row 12 exists only after rowName scrolls to
        // the end and the second page has arrived.
        TestSupport.waitFor(() -> "果汁饮料".equals(rowName(goods, 0)));
        TestSupport.waitFor(() -> "不粘炒锅".equals(rowName(goods, 12)));

        TestSupport.type(list, R.id.edit_search, "机");
        TestSupport.click(list, R.id.icon_search);
        // Both conditions are waited on together, so rows left over from the empty search cannot
        // satisfy the check early.
        TestSupport.waitFor(() -> "数码相机".equals(rowName(goods, 1)) && TestSupport.count(goods) == 2);
        assertEquals("示例手机", rowName(goods, 0));

        // The first tap puts 数码相机 first and colours the price label. The second tap restores the
        // earlier order.
        TestSupport.click(list, R.id.layout_price);
        TestSupport.waitFor(() -> "数码相机".equals(rowName(goods, 0)));
        assertEquals(Color.parseColor("#FF523C"), ((TextView) list.findViewById(R.id.price_tv)).getCurrentTextColor());
        TestSupport.click(list, R.id.layout_price);
        TestSupport.waitFor(() -> "示例手机".equals(rowName(goods, 0)) && "数码相机".equals(rowName(goods, 1)));

        // filter menu: 全部分类 > 数码 > 手机, then its child 智能手机 and a price range
        SlideMenu menu = list.findViewById(R.id.slideMenu);
        TestSupport.click(list, R.id.layout_filter);
        assertTrue(menu.isOpen());
        RecyclerView tree = list.findViewById(R.id.classificationRecyclerView);
        // The tree opens with a single root row. Expanding it gives 10 rows, and expanding 数码 (row
        // 1) puts 手机 at row 2.
        TestSupport.waitFor(() -> tree.getAdapter().getItemCount() == 1);
        clickRow(tree, 0);
        assertEquals(10, tree.getAdapter().getItemCount());
        clickRow(tree, 1);
        assertEquals("手机", rowText(tree, 2, R.id.title));
        clickRow(tree, 2);
        RecyclerView children = list.findViewById(R.id.classificationItemRecyclerView);
        // Picking a category that has children lists them in the second RecyclerView and folds the
        // tree back to its one root row.
        TestSupport.waitFor(() -> children.getAdapter().getItemCount() == 2);
        assertEquals(1, tree.getAdapter().getItemCount());
        assertEquals("智能手机", rowText(children, 0, R.id.classification_item));
        clickRow(children, 0);
        TextView chosen = children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.classification_item);
        assertEquals(Color.parseColor("#FF523C"), chosen.getCurrentTextColor());

        TestSupport.type(list, R.id.lowest_price, "1000");
        TestSupport.type(list, R.id.highest_price, "3000");
        TestSupport.click(list, R.id.btnSure);
        assertFalse(menu.isOpen());
        TestSupport.waitFor(() -> "示例手机".equals(rowName(goods, 0)) && TestSupport.count(goods) == 1);

        // a category without children (数码 > 相机, still open in the tree) filters at once, keeping name and prices
        TestSupport.click(list, R.id.layout_filter);
        clickRow(tree, 0);
        // The row is found by title because its position depends on which rows are currently
        // expanded.
        clickRow(tree, rowTitled(tree, "相机"));
        TestSupport.waitFor(() -> "数码相机".equals(rowName(goods, 0)) && TestSupport.count(goods) == 1);
        assertFalse(menu.isOpen());
        assertEquals(0, children.getAdapter().getItemCount());

        // a lowest price of only the point the decimal keyboard allows counts as none
        TestSupport.click(list, R.id.layout_filter);
        TestSupport.type(list, R.id.lowest_price, ".");
        TestSupport.click(list, R.id.btnSure);
        // The menu still closes, so the lone point is accepted as input rather than rejected.
        assertFalse(menu.isOpen());
        TestSupport.waitFor(() -> "数码相机".equals(rowName(goods, 0)) && TestSupport.count(goods) == 1);
    }

    @Test
    public void searchWithNoResultShowsNoData() {
        Activity list = searchFromShopTab("不存在的商品");
        TestSupport.waitFor(() -> {
            TestSupport.advance(16);
            return TestSupport.visibleTexts(list).contains("暂无数据");
        });
    }

    /** Logs in as A, opens the Shop tab, types in its search box and taps the search icon. */
    private static Activity searchFromShopTab(String text) {
        Activity main = TestSupport.login("13800000001", "abc123");
        // setUp cleared SHOP_SYS_MSG, so waiting until it is non-empty means the app has set it
        // again after login.
        TestSupport.waitFor(() -> !Const.SHOP_SYS_MSG.isEmpty());
        TestSupport.click(main, R.id.main_tab_shop);
        View shop = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentShopTag).getView();
        ((TextView) shop.findViewById(R.id.edit_search)).setText(text);
        shop.findViewById(R.id.icon_search).performClick();
        Activity list = TestSupport.next();
        assertTrue(list instanceof ShopListActivity);
        assertEquals(text, ((TextView) list.findViewById(R.id.edit_search)).getText().toString());
        return list;
    }

    /**
     * The name shown in a row of the goods list (scrolled into view); null when that row is not there yet, after
     * scrolling to the end of the list (which asks for the next page).
     */
    private static String rowName(RecyclerView list, int position) {
        int count = list.getAdapter().getItemCount();
        // While the row is not there yet, binding the last row (the load-more footer, when there
        // is one) asks for the next page.
        if (position >= count) {
            row(list, count - 1);
            return null;
        }
        return rowText(list, position, R.id.shopName);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = row(list, position);
        TextView text = row == null ? null : (TextView) row.itemView.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    private static int rowTitled(RecyclerView tree, String title) {
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            if (title.equals(rowText(tree, i, R.id.title))) return i;
        }
        throw new AssertionError("no row " + title);
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        // Runs the work the click posted to the main looper, so the lists have changed before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A holder exists only once the scrolled position has been laid out, hence the advance
        // before the look-up. Without a layout it would be null.
        list.scrollToPosition(position);
        TestSupport.advance(16);
        return list.findViewHolderForAdapterPosition(position);
    }
}
