/*
 * Exercises the goods details screen under Robolectric, opened as user B from the Shop tab's first
 * recommended goods. Its three tabs are ViewPager fragments. The tests check the goods tab
 * (prices, banner, related goods, parameter popup, add to cart), the details tab's WebView and its
 * JavaScript bridge, and the reviews tab's paged list. Two more tests remove the goods fragment's
 * view while answers arrive and recreate the whole screen. Login sets static Const fields, which
 * setUp clears so the waits see this run's answers.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.DetailsFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.ShopFragment;
import com.drasazo.arg.userhxtxandroid.utils.Constant;
import com.google.gson.JsonObject;
import com.ralvozo.image_browse.view.ImageBrowseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods details opened from the Shop tab's recommended goods: the goods, details and reviews tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    /**
     * SHOP_SYS_MSG is emptied because tapFirstRecommended waits for it to become non-empty after
     * login.
     */
    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;
        Const.SHOP_SYS_MSG = "";
        Const.CHOOSED_CITY = "";
    }

    @Test
    public void threeTabsShowTheGoodsSaveTheVisitAddToCartOpenPicturesAndCountReviews() {
        Activity details = openFirstRecommended();
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("评价", tabs.getTabAt(2).getText().toString());
        // Prices keep two decimals, and the old price carries its prefix.
        assertEquals("示例手机", text(details, R.id.shopName));
        assertEquals("￥1999.00", text(details, R.id.shopPrice));
        assertEquals("原价￥2299.00", text(details, R.id.shopOldPrice));

        GridView related = details.findViewById(R.id.noScrollGridView);
        TestSupport.waitFor(() -> related.getAdapter().getCount() == 2);   // the other 数码 goods
        // The banner counter starts at the first of three pictures.
        assertEquals("1/3", text(details, R.id.banner_pos));
        // B's cart starts empty, so the count badge is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.shop_num).getVisibility());
        // Opening the screen stores one browse record for B, for P001.
        List<JsonObject> visits = TestSupport.server().store().where("browseRecords", "userId", "10002");
        assertEquals(1, visits.size());
        assertEquals("P001", Store.text(visits.get(0), "commodityId"));

        // The more row opens the parameters popup, taken as the latest popup window; its OK button
        // closes it.
        TestSupport.click(details, R.id.layout_details_more);
        PopupWindow params = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(params.isShowing());
        RecyclerView paramRows = params.getContentView().findViewById(R.id.recyclerView);
        assertTrue(paramRows.getAdapter().getItemCount() >= 3);   // a group header and its name/value rows
        params.getContentView().findViewById(R.id.btnOk).performClick();
        assertFalse(params.isShowing());

        // Add to cart opens a second popup with stock and a quantity stepper. Plus raises the
        // quantity from 1 to 2, and OK sends it.
        TestSupport.click(details, R.id.btnAddShopCar);
        PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = cart.getContentView();
        assertEquals("库存：50件", ((TextView) sheet.findViewById(R.id.stock)).getText().toString());
        sheet.findViewById(R.id.jia).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.shopNum)).getText().toString());
        sheet.findViewById(R.id.btnOk).performClick();
        TestSupport.waitFor(() -> !cart.isShowing());
        // Once the popup closes, the badge shows 2 and the store holds one cart row for P001 with
        // quantity 2.
        assertEquals("2", text(details, R.id.shop_num));
        assertEquals(View.VISIBLE, details.findViewById(R.id.shop_num).getVisibility());
        List<JsonObject> lines = TestSupport.server().store().where("cart", "userId", "10002");
        assertEquals(1, lines.size());
        assertEquals("P001", Store.text(lines.get(0), "commodityId"));
        assertEquals(2, lines.get(0).get("commodityNumber").getAsInt());

        // details tab: the picture-and-text page; its pictures open in the image browser
        tabs.getTabAt(1).select();
        // Selecting a tab only posts the page change; idling the main looper lets the details
        // fragment build and start its load.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = details.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("示例手机，64G 黑色。"));
        // Robolectric's WebView runs no pages, so onPageFinished is called by hand. It must hide
        // the loading layout and load a javascript: URL into the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals(View.GONE, details.findViewById(R.id.layout_loading).getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // what the page's script does: report each picture, then a tap on one
        DetailsFragment.JavascriptInterface page = (DetailsFragment.JavascriptInterface) shadowOf(web).getJavascriptInterface("imageListener");
        String picture = TestSupport.server().store().imageUrl() + "prod/P001_d1.png";
        // readImageUrl collects each picture the script reports, and openImage opens the browser
        // on that list; one picture gives 1/1.
        page.readImageUrl(picture);
        page.openImage(picture);
        Activity browse = TestSupport.next();
        assertTrue(browse instanceof ImageBrowseActivity);
        assertEquals("1/1", text(browse, R.id.image_browse_index));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The reviews header shows the total count, 12.
        TestSupport.waitFor(() -> "宝贝评价（12）".equals(text(details, R.id.shopEvaluate)));
        // ten reviews, newest first; the oldest two arrive when the list is scrolled to its end
        RecyclerView reviews = details.findViewById(R.id.recyclerView);
        assertEquals("2024-01-18", reviewDate(reviews, 0));
        // reviewDate scrolls on every poll, so reaching row 11 brings in the second page.
        TestSupport.waitFor(() -> "2024-01-07".equals(reviewDate(reviews, 11)));
    }

    /** The goods tab's view gone (out of the pager's range) while its answers still come; back, it loads again. */
    @Test
    public void goodsTabAnsweredWhileItsViewIsGone() {
        Activity details = openFirstRecommended();
        FragmentManager pages = ((FragmentActivity) details).getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // finds the goods tab's fragment.
        Fragment goods = pages.findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Detaching destroys the fragment's view but keeps the fragment, so its pending answers
        // land without a view.
        pages.beginTransaction().detach(goods).commitNow();
        TestSupport.waitFor(() -> ShopFragment.isNone);     // the last answer of the goods tab, the related goods, came
        // Attached again, it builds a new view that must fill once more with the related grid and
        // the banner counter.
        pages.beginTransaction().attach(goods).commitNow();
        GridView related = details.findViewById(R.id.noScrollGridView);
        TestSupport.waitFor(() -> related.getAdapter().getCount() == 2);
        assertEquals("1/3", text(details, R.id.banner_pos));
    }

    /** The screen built again (turned, or its process restored): the fragments, rebuilt empty, still have the goods. */
    @Test
    public void rebuiltScreenStillShowsTheGoodsOnEveryTab() {
        // The screen is built from the Shop tab's intent and brought to resumed, so recreate can
        // rebuild it as a rotation would.
        ActivityController<ShopDetailsActivity> screen = Robolectric.buildActivity(ShopDetailsActivity.class, tapFirstRecommended()).setup();
        ((TabLayout) screen.get().findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from saved state, and the restored
        // fragments start empty.
        screen.recreate();
        // get() now returns the new instance; views found before the rebuild belong to the old
        // one.
        Activity details = screen.get();
        TestSupport.waitFor(() -> "宝贝评价（12）".equals(text(details, R.id.shopEvaluate)));
        WebView web = details.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("示例手机", text(details, R.id.shopName));
    }

    /** The date shown in a review row (scrolled into view); null while that row is not there yet. */
    private static String reviewDate(RecyclerView list, int position) {
        // The position is capped at the last item, so scrolling always has a target even before
        // the second page arrives; 16 ms lets layout and any answer run.
        list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
        TestSupport.advance(16);
        // findViewHolderForAdapterPosition gives null while that row is not laid out, as for
        // position 11 before the second page.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        TextView date = row == null ? null : (TextView) row.itemView.findViewById(R.id.date);
        return date == null ? null : date.getText().toString();
    }

    /**
     * Starts the details screen from the captured intent and checks its type.
     */
    private static Activity openFirstRecommended() {
        Activity details = TestSupport.start(tapFirstRecommended());
        assertTrue(details instanceof ShopDetailsActivity);
        return details;
    }

    /** Logs in as B (empty cart, no browse records), opens the Shop tab and taps the first recommended goods. */
    private static Intent tapFirstRecommended() {
        Activity main = TestSupport.login("13800000002", "abc123");
        // SHOP_SYS_MSG turning non-empty shows the login's shop answers have come before the Shop
        // tab opens.
        TestSupport.waitFor(() -> !Const.SHOP_SYS_MSG.isEmpty());
        TestSupport.click(main, R.id.main_tab_shop);
        // The Shop tab's fragment is found by its tag, and its grid fills once the recommended
        // goods arrive.
        GridView goods = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentShopTag)
                .getView().findViewById(R.id.shop_no_scroll_grid);
        TestSupport.waitFor(() -> goods.getAdapter().getCount() > 0);
        // getView builds a fresh cell for position 0 to pass as the clicked view. The click only
        // records the started intent, which is returned for the caller to start.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        return TestSupport.nextIntent();
    }
}
