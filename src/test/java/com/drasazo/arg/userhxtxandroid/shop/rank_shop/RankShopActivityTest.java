/*
 * Drives the points shop end to end under Robolectric. It logs in, waits for the login's shop
 * check to set Const.SHOP_ENABLE, and walks from the center tab through the rank screen into
 * RankShopActivity. It then checks paging, cell reuse and opening a product. The next page is
 * asked for only by scrolling the outer ScrollView to its end. Reading sizes or grid children
 * first needs a measure and layout pass, which layout() forces and both scrollToBottom and cell
 * call.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank_shop;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points shop: points goods paged to the last page, and a product opened from it. */
@RunWith(RobolectricTestRunner.class)
public class RankShopActivityTest {

    /**
     * Static Const fields outlive a single test in the same JVM, so they are put back here with
     * the stub store's rows before each run.
     */
    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;                     // a fresh start: the login's shop check sets it
    }

    @Test
    public void pointsGoodsArePagedToTheLastPageAndOpenTheirDetails() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);     // the login's shop check has answered
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.rl_rank);
        // next() returns the activity the click started; the rank screen's shopping row then leads
        // on to the points shop.
        Activity rank = TestSupport.next();
        TestSupport.click(rank, R.id.layout_rank_shopping);
        RankShopActivity shop = (RankShopActivity) TestSupport.next();

        GridView grid = (GridView) shop.findViewById(R.id.shop_no_scroll_grid);
        TextView bottom = (TextView) shop.findViewById(R.id.bottom_tv);
        // The first page brings ten goods, and while more may follow the footer shows its loading
        // text.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 10);
        assertEquals("——正在加载，请稍后...——", bottom.getText().toString());
        // Cell 0's price reads in points. cell() lays the screen out first so the grid has
        // children to read.
        assertEquals("800积分", cell(shop, grid, 0, R.id.shop_price));

        scrollToBottom(shop);                           // page 2 holds the last two
        // After the second page the count stops at 12, the footer switches to its no-more text and
        // the static isNotMore flag is set.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 12);
        assertEquals("——别扯了，没有了——", bottom.getText().toString());
        assertTrue(RankShopActivity.isNotMore);
        scrollToBottom(shop);                           // nothing more is asked for
        // After 100 ms of scheduler time the count is still 12, so the second scroll added no
        // rows.
        TestSupport.advance(100);
        assertEquals(12, grid.getAdapter().getCount());

        // the cell of the money-and-points goods, reused for points-only goods, keeps no points line
        int mixed = 0;
        while (((ShopItemModel) grid.getAdapter().getItem(mixed)).getPriceTypeId() != 3) mixed++;
        // With a null convertView, getView builds a fresh cell for the first goods whose price
        // type id is 3, which shows its points line.
        View reused = grid.getAdapter().getView(mixed, null, grid);
        assertEquals("300积分", TestSupport.text(reused, R.id.shop_rank));
        // Passing that cell back as convertView for position 0 reuses it, and its points line must
        // come back as an empty string.
        assertEquals("", TestSupport.text(grid.getAdapter().getView(0, reused, grid), R.id.shop_rank));

        // The name is read before the click so it can be matched against the goods passed to the
        // details screen in the "shop" extra.
        String name = cell(shop, grid, 0, R.id.shop_name);
        // performItemClick with the first child, position 0 and id 0 calls the grid's item-click
        // listener as a tap would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity details = TestSupport.next();
        assertTrue(details instanceof ShopDetailsActivity);
        assertEquals(name, ((ShopItemModel) details.getIntent().getSerializableExtra("shop")).getName());
    }

    /**
     * Measures the decor view at exactly its current width and height and lays it out at the
     * origin, so children get sizes and positions without waiting for a frame.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /**
     * Scrolling to 0 first makes the second scrollTo a real change even if the view already sat at
     * the bottom. The target is the full height of the scroll view's child, and the 10 ms advance
     * lets posted work run.
     */
    private static void scrollToBottom(Activity activity) {
        layout(activity);
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        TestSupport.advance(10);
    }

    /**
     * getChildAt counts the grid's laid-out children, so position matches the adapter position
     * only while the grid shows its first rows.
     */
    private static String cell(Activity activity, GridView grid, int position, int id) {
        layout(activity);
        return ((TextView) grid.getChildAt(position).findViewById(id)).getText().toString();
    }
}
