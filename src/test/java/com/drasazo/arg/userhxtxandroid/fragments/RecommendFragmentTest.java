/*
 * Checks the Recommend tab after a login: the invite code, the award totals, the members the user
 * invited, and the paged merchant list, which loads its second page when the page is scrolled to
 * the bottom. It then changes the store behind the app's back, leaves the tab and comes back, and
 * expects both lists reloaded with the merchants back on page 1. rows and scrollToBottom let
 * frames run first, since both read or move laid-out views.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    @Test
    public void showsInviteCodeTotalsAndListsAndLoadsMoreMerchantsAtTheBottom() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        ListView members = (ListView) main.findViewById(R.id.vip_list);
        ListView merchants = (ListView) main.findViewById(R.id.business_list);
        TestSupport.waitFor(() -> rows(members).size() == 1 && !text(main, R.id.amount).equals("0.00"));

        assertEquals("AB12CD34", text(main, R.id.inviteCode));
        // The expected total 530.00 equals the two awards below, 230.00 plus 300.00.
        assertEquals("530.00", text(main, R.id.amount));
        assertEquals("230.00", text(main, R.id.balance_award));
        assertEquals("300.00", text(main, R.id.my_amount_award));
        assertEquals("[小红 13800000002]", rows(members).toString());

        // The merchant tab shows the first page; the page scrolled to its bottom brings the second (last, short) one.
        TabHost tabs = (TabHost) main.findViewById(R.id.my_tab);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        TestSupport.waitFor(() -> rows(merchants).size() == 10);
        assertEquals("晨光洗衣 宽窄巷子32号", rows(merchants).get(0));
        scrollToBottom(main);
        // Ten rows on page 1 plus the two on the short last page make 12.
        TestSupport.waitFor(() -> rows(merchants).size() == 12);
        assertEquals("小李面馆 玉林路20号", rows(merchants).get(11));

        // Another user binds 小明's code meanwhile; back on the tab from another one, the lists are the back end's now, page 1 again.
        TestSupport.server().store().user("10003").addProperty("inviterId", "10001");
        TestSupport.click(main, R.id.main_tab_home);
        TestSupport.click(main, R.id.main_tab_recommend);
        TestSupport.waitFor(() -> rows(merchants).size() == 10);
        assertEquals("晨光洗衣 宽窄巷子32号", rows(merchants).get(0));
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        TestSupport.waitFor(() -> rows(members).size() == 2);
        assertEquals("小刚 13800000003", rows(members).get(0));
    }

    private static void scrollToBottom(Activity main) {
        TestSupport.advance(100);
        View page = main.findViewById(R.id.listen_scroll_view);
        // Scrolls by the whole content height, which reaches at least the bottom of the page.
        page.scrollTo(0, ((android.view.ViewGroup) page).getChildAt(0).getHeight());
    }

    /** "name phone-or-address" of each row the list has laid out. */
    public static List<String> rows(ListView list) {
        // rows is polled inside waitFor, so each poll lets a frame run and a changed adapter gets
        // laid out before the children are counted.
        TestSupport.advance(20);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.name);
            TextView phone = (TextView) list.getChildAt(i).findViewById(R.id.phone);
            // Children without a name view are skipped; a row with a name is expected to have a
            // phone view too.
            if (name != null) {
                out.add(name.getText() + " " + phone.getText());
            }
        }
        return out;
    }
}
