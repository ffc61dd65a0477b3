/*
 * Opens the balance and principal history screens from the Me tab of a logged-in user and checks
 * their rows against the server data, which is reset before each test. Each list should show 10
 * rows first and 12 after the next page is fetched. The next page is triggered by scrolling to the
 * bottom, or by a drag when the first page fits the screen. Row texts are read by asking the list
 * adapter for a freshly built row view.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance changes (paged, more on reaching the bottom) and the principal changes, both from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceActivityTest {

    @Before
    public void setUp() {
        // Resetting the store gives every test the same seeded rows, so the counts of 10 and 12
        // and the amounts hold in any test order.
        TestSupport.server().store().reset();
    }

    @Test
    public void balanceAndPrincipalChangesLoadPageByPage() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_center);

        TestSupport.click(main, R.id.ll_money);
        Activity balance = TestSupport.next();
        assertEquals("账户余额", ((TextView) balance.findViewById(R.id.title)).getText().toString());
        ListView rows = (ListView) balance.findViewById(R.id.noScrollListView);
        // Rows arrive from the server on other threads, so the test waits for the first page of 10
        // instead of asserting at once.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 10);
        List<String> texts = TestSupport.visibleTexts(balance);
        assertTrue(texts.containsAll(java.util.Arrays.asList("充", "2024-01-20", "余额充值", "+100.00")));

        scrollToBottom(balance);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 12);
        // Index 11 is the last of the 12 rows, the second row of page 2.
        assertEquals("+500.00", row(rows, 11, R.id.amount));
        assertEquals("2024-01-09", row(rows, 11, R.id.date));

        // The main window is still alive under the balance screen, so clicking its principal row
        // starts the next screen.
        TestSupport.click(main, R.id.ll_accountBalance);
        Activity principal = TestSupport.next();
        assertEquals("本金明细", ((TextView) principal.findViewById(R.id.title)).getText().toString());
        ListView principalRows = (ListView) principal.findViewById(R.id.noScrollListView);
        TestSupport.waitFor(() -> principalRows.getAdapter().getCount() == 10);
        assertEquals("本金存入", row(principalRows, 0, R.id.name));
        assertEquals("+1000.00", row(principalRows, 0, R.id.amount));
        scrollToBottom(principal);
        TestSupport.waitFor(() -> principalRows.getAdapter().getCount() == 12);
        assertEquals("2023-12-09", row(principalRows, 11, R.id.date));
    }

    /** On a screen where page 1 fits, nothing scrolls: a drag towards the end loads page 2. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void dragOnAFittingPageLoadsTheNext() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.ll_money);
        Activity balance = TestSupport.next();
        ListView rows = (ListView) balance.findViewById(R.id.noScrollListView);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 10);
        TestSupport.advance(100);
        ScrollView scroll = (ScrollView) balance.findViewById(R.id.bounceScrollView);
        // This is a precondition: the content is no taller than the scroll view, so scrolling
        // cannot reach a bottom and only the drag can fetch page 2.
        assertTrue(scroll.getChildAt(0).getHeight() <= scroll.getHeight());

        TestSupport.drag(scroll);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 12);
    }

    private static void scrollToBottom(Activity activity) {
        TestSupport.advance(100);                         // lay the rows out
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.bounceScrollView);
        // Asking for the child's full height scrolls past the end; ScrollView clamps the position
        // to its maximum, so the view lands exactly at the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // This lets the scroll callbacks run so the screen notices the bottom and requests the
        // next page.
        TestSupport.advance(100);
    }

    private static String row(ListView list, int position, int id) {
        // With a null convertView, the adapter builds a new row, so a row can be read even when it
        // is not on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
