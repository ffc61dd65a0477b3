/*
 * Checks the Home tab of the main screen after a login: the banner's page count, the three balance
 * figures, the horizontal hot-merchant strip, and the vertical merchant list with its trailing
 * "more" row. It also checks that the two balance tiles and the "more" row open their screens. It
 * polls until the banner, the list and the total balance have all loaded, then lets frames run so
 * the RecyclerViews lay out their rows. pages digs the ViewPager out of the banner, while row and
 * rowTexts read only rows the list has laid out.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.activitys.AccountBalanceActivity;
import com.drasazo.arg.userhxtxandroid.activitys.AllSellerActivity;
import com.drasazo.arg.userhxtxandroid.activitys.TotalOfMyMoneyActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    /** Banner, balances, hot strip and the merchant list with its "more" row; the tiles open their screens. */
    @Test
    public void homeShowsBannerBalancesAndMerchantsAndTilesOpenTheirScreens() {
        Activity main = TestSupport.login("13800000001", "abc123");
        Banner banner = (Banner) main.findViewById(R.id.main_banner);
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.recyclerView_horizontal);
        RecyclerView all = (RecyclerView) main.findViewById(R.id.recyclerView_vertical);
        TestSupport.waitFor(() -> pages(banner) > 0 && all.getAdapter().getItemCount() > 0
                && !"0.00".equals(text(main, R.id.tv_totalBanlance)));
        // rowTexts and row see only laid-out children, so frames must run after the adapters fill
        // and before any row is read.
        TestSupport.advance(100);

        assertEquals(3 + 2, pages(banner));                 // three server banners, looped
        assertEquals("5,680.00", text(main, R.id.tv_totalBanlance));
        assertEquals("10,000.00", text(main, R.id.tv_capitalSum));
        assertEquals("5,000.00", text(main, R.id.tv_actBalance));
        assertEquals(4, hot.getAdapter().getItemCount());   // the four hot merchants
        // Only the first two hot items are compared, since the strip's laid-out children need not
        // cover all four.
        assertEquals(Arrays.asList("一号店", "二号店"), rowTexts(hot, R.id.tv_address).subList(0, 2));
        List<String> names = rowTexts(all, R.id.tv_name);
        // The adapter holds six items, but the "more" row has no tv_name, so rowTexts skips it and
        // returns five names.
        assertEquals(5, names.size());                       // five merchants, then the "more" row
        assertTrue(names.contains("一号店"));
        View more = row(all, all.getAdapter().getItemCount() - 1);
        assertEquals("查看更多商家", ((TextView) more.findViewById(R.id.tv_loadMore)).getText().toString());

        TestSupport.click(main, R.id.layout_totalBanlance);
        assertTrue(TestSupport.next() instanceof AccountBalanceActivity);
        TestSupport.click(main, R.id.layout_capitalSum);
        assertTrue(TestSupport.next() instanceof TotalOfMyMoneyActivity);
        more.performClick();
        assertTrue(TestSupport.next() instanceof AllSellerActivity);
    }

    private static int pages(Banner banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ViewPager pager = (ViewPager) banner.getChildAt(i);
                // Returns 0 while the pager has no adapter yet, so the waitFor condition can poll
                // before the banner is filled.
                return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            }
        }
        return 0;
    }

    /**
     * Throws a NullPointerException if the row is not laid out, because the holder lookup returns
     * null for it.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of view {@code id} in the rows the list has laid out, in order. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = ((ViewGroup) list.getChildAt(i)).findViewById(id);
            // Rows without a TextView of that id, such as the "more" row, are skipped.
            if (t instanceof TextView) {
                texts.add(((TextView) t).getText().toString());
            }
        }
        return texts;
    }
}
