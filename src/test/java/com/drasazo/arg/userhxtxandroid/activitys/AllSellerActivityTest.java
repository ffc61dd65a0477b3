/*
 * Drives the all-merchants screen end to end under Robolectric. Each test resets the server store,
 * logs in, opens the screen from the home page and reads the RecyclerView inside whichever tab
 * fragment is attached. setUp plants a last-known network location and creates BDLocation so
 * coordinates exist before any list is requested. tearDown zeroes the static Const coordinates.
 * The private helpers find a tab's list by fragment class, read merchant names or
 * name-plus-distance from the adapter's data rather than from row views, and poll until an
 * expected name list appears.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.baidu.location.BDLocation;
import com.drasazo.arg.userhxtxandroid.base.BaseRecyclerViewAdapter;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.fragments.SellerAllFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerRangeFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerSearchFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerSortFragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.ralvozo.citypick.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllSellerActivityTest {

    /**
     * Set by openAllSellers to the activity login returns; the first test later looks up the home
     * list in it, so openAllSellers must run before that lookup.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Reset first so paging, sorting and filtering all start from the same seeded merchants in
        // every test.
        TestSupport.server().store().reset();
        // The phone's location fix (GPS WGS-84) puts the user at 十二号店, taken as the splash takes it.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(104.070824);
        fix.setLatitude(30.655836);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        TestSupport.grantPermissions();
        // Created only after the last-known fix and the permissions are set; the reference is not
        // kept.
        new BDLocation(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // These are static, so without zeroing them a later test would start with this test's
        // coordinates.
        Const.LONGITUDE = 0;
        Const.LATITUDE = 0;
    }

    /** The all / sorted / nearest tabs list the stand-in's merchants in their order, page on, and open a merchant. */
    @Test
    public void tabsListMerchantsInTheirOrderPageOnAndOpenAMerchant() {
        AppCompatActivity sellers = openAllSellers();
        RecyclerView all = list(sellers, SellerAllFragment.class);
        // The first page holds ten merchants; awaitNames compares the whole list, so an extra or
        // reordered entry fails.
        awaitNames(all, "一号店", "二号店", "三号店", "四号店", "五号店", "六号店", "七号店", "八号店", "九号店", "十号店");

        all.smoothScrollToPosition(9);                       // to the end of the first page: the next one loads
        // Advancing the looper 2000 ms lets the scroll settle and the next page request answer
        // before polling starts.
        TestSupport.advance(2000);
        // Twelve means the second page appended two rows after the first ten, which subList(10,
        // 12) then checks by name.
        TestSupport.waitFor(() -> names(all).size() == 12);
        assertEquals(Arrays.asList("十一号店", "十二号店"), names(all).subList(10, 12));

        View row = all.getChildAt(0);
        int position = all.getChildAdapterPosition(row);
        row.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The expected code comes from the clicked row's adapter position. Position 0 gives
        // String.format("M%04d", 1) = M0001, so the seeded merchants must be numbered in list
        // order.
        assertEquals(String.format("M%04d", position + 1), open.getStringExtra("mchCode"));

        // tab() clicks the tab view at this index and advances 500 ms so the fragment can attach
        // before list() looks for it.
        tab(sellers, 1);
        RecyclerView sorted = list(sellers, SellerSortFragment.class);
        TestSupport.waitFor(() -> names(sorted).size() == 10);
        assertEquals(Arrays.asList("八号店", "一号店", "二号店"), names(sorted).subList(0, 3));   // most orders first

        tab(sellers, 2);
        RecyclerView nearest = list(sellers, SellerRangeFragment.class);
        TestSupport.waitFor(() -> names(nearest).size() == 10);
        // The nearest tab starts with the merchant at the planted fix.
        assertEquals(Arrays.asList("十二号店", "八号店", "七号店"), names(nearest).subList(0, 3));
        // The home page keeps its own vertical list in main. Its first five name-and-distance
        // strings must match the nearest tab's, so both must sort by the same coordinates.
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerView_vertical);
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() > 0);
        // A distance of 0 gives 0.0km through places(), which shows the user sits on that
        // merchant.
        assertEquals("十二号店 0.0km", places(nearest).get(0));
        assertEquals(places(home).subList(0, 5), places(nearest).subList(0, 5));   // the home list agrees
    }

    /** Keyword, region and trade each reload the 筛选 tab from page 1 with the stand-in's filtering. */
    @Test
    public void searchFiltersByKeywordRegionAndTrade() {
        AppCompatActivity sellers = openAllSellers();
        tab(sellers, 3);
        RecyclerView found = list(sellers, SellerSearchFragment.class);
        TestSupport.waitFor(() -> names(found).size() == 10);

        // Typing and then clicking the search icon reloads the tab. Only the nine names whose data
        // match the keyword remain, in their original order.
        TestSupport.type(sellers, R.id.edit_search, "路");
        TestSupport.click(sellers, R.id.img_search);
        awaitNames(found, "一号店", "二号店", "四号店", "五号店", "六号店", "七号店", "九号店", "十号店", "十一号店");

        TestSupport.click(sellers, R.id.ll_select_city);     // 四川省 is shown first
        // picker() climbs from the wheel to the whole sheet, so the submit button beside the
        // wheels can be found from it.
        View region = picker(sellers, R.id.picker_city);
        ((WheelView) region.findViewById(R.id.picker_city)).setCurrentItem(1);    // 成都市
        ((WheelView) region.findViewById(R.id.picker_area)).setCurrentItem(4);    // 武侯区
        region.findViewById(R.id.picker_submit).performClick();
        // The region narrows the keyword result to a subset of it, so the filters combine rather
        // than replace each other.
        awaitNames(found, "一号店", "六号店", "十一号店");

        TestSupport.click(sellers, R.id.ll_select_hy);
        // The trade sheet is awaited before picker() is called, because picker() uses the found
        // view without a null check.
        TestSupport.waitFor(() -> sellers.getWindow().getDecorView().findViewById(R.id.picker_options) != null);
        View trade = picker(sellers, R.id.picker_options);
        ((WheelView) trade.findViewById(R.id.picker_options)).setCurrentItem(2);  // 全部, 餐饮, 购物
        trade.findViewById(R.id.picker_submit).performClick();
        // Keyword, region and trade together leave a single merchant.
        awaitNames(found, "十一号店");
    }

    /** A keyword no merchant has empties the list, and the search can be run again. */
    @Test
    public void searchWithoutMatchesShowsAnEmptyList() {
        AppCompatActivity sellers = openAllSellers();
        tab(sellers, 3);
        RecyclerView found = list(sellers, SellerSearchFragment.class);
        TestSupport.waitFor(() -> names(found).size() == 10);

        TestSupport.type(sellers, R.id.edit_search, "火星");
        TestSupport.click(sellers, R.id.img_search);
        // With no names given, the expected list is empty, so this waits until the adapter's data
        // is empty.
        awaitNames(found);
        // The data can empty before the RecyclerView lays out again; advancing 100 ms lets the old
        // rows go, so the child count is 0 as well.
        TestSupport.advance(100);
        assertEquals(0, found.getChildCount());
        // The search icon still takes clicks after an empty result, so another search can follow.
        assertTrue(sellers.findViewById(R.id.img_search).isClickable());
    }

    private AppCompatActivity openAllSellers() {
        // Logs in as the first seeded user and keeps the main activity in the field;
        // TestSupport.next() returns the activity the click started.
        main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.ll_allSeller);
        return (AppCompatActivity) TestSupport.next();
    }

    private static void tab(Activity activity, int index) {
        // The TabLayout's first child is the strip holding one view per tab. Index 0 is all, 1
        // sorted, 2 nearest and 3 search, as the tests use them.
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        TestSupport.advance(500);
    }

    private static RecyclerView list(AppCompatActivity activity, Class<? extends Fragment> page) {
        // Only fragments already added to the manager are searched; if none matches, the
        // AssertionError names the missing page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list, not the visible rows, so names include items scrolled off
        // screen.
        for (Seller s : ((BaseRecyclerViewAdapter<Seller>) list.getAdapter()).getDatas()) {
            names.add(s.getMchName());
        }
        return names;
    }

    /** Name and distance as the rows show them. */
    @SuppressWarnings("unchecked")
    private static List<String> places(RecyclerView list) {
        List<String> places = new ArrayList<>();
        for (Seller s : ((BaseRecyclerViewAdapter<Seller>) list.getAdapter()).getDatas()) {
            // The distance is divided by 100, rounded, then divided by 10. For example, 1234 gives
            // Math.round(12.34) = 12 and then 1.2km, and any value under 50 gives 0.0km.
            places.add(s.getMchName() + " " + (double) Math.round(s.getDistance() / 100) / 10 + "km");
        }
        return places;
    }

    private static void awaitNames(RecyclerView list, String... expected) {
        try {
            // Polls until the names equal the expected list. If waitFor gives up with an
            // AssertionError, the assertEquals re-check reports both lists instead of a bare
            // timeout.
            TestSupport.waitFor(() -> names(list).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), names(list));
        }
    }

    /** The picker sheet (laid over the screen) that holds the wheel {@code wheelId}. */
    private static View picker(Activity activity, int wheelId) {
        View v = activity.getWindow().getDecorView().findViewById(wheelId);
        // Climbs parents until the next one is android.R.id.content, returning the topmost view
        // under the content frame. If no content frame lies above, it stops at the root.
        while (v.getParent() instanceof View && ((View) v.getParent()).getId() != android.R.id.content) {
            v = (View) v.getParent();
        }
        return v;
    }
}
