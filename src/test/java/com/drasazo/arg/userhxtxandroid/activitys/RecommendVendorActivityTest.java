/*
 * Logs in as the 13800000003 account, opens the recommend tab and fills the recommend-merchant
 * form. After the submit it checks the tab's merchant list, which had no rows, now lists the new
 * merchant. The form finishes with a toast after the submit, and the list rows are read through
 * RecommendFragmentTest.rows.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.fragments.RecommendFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RecommendVendorActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    @Test
    public void aRecommendedMerchantShowsInTheMerchantList() {
        Activity main = TestSupport.login("13800000003", "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        // C has no bank card: the own invite code is shown all the same.
        assertEquals("JK23MN45", ((TextView) main.findViewById(R.id.inviteCode)).getText().toString());
        TestSupport.click(main, R.id.recommend_vendor);
        Activity form = TestSupport.next();
        assertEquals("推荐商家", TestSupport.visibleTexts(form).get(0));
        // Commit starts disabled while the form is empty; it is clicked only after all four fields
        // are typed.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        TestSupport.type(form, R.id.business_name, "新开小馆");
        TestSupport.type(form, R.id.phone_number, "13912345678");
        TestSupport.type(form, R.id.principal_name, "何老板");
        TestSupport.type(form, R.id.address, "玉林路40号");
        TestSupport.click(form, R.id.btn_commit);
        // The submit is asynchronous, so the test polls until the form is finishing rather than
        // asserting right after the click.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("录入成功", TestSupport.lastToast());

        // Back on the tab, which had none: it lists the merchant.
        MeTab.backTo(main);
        ((TabHost) main.findViewById(R.id.my_tab)).getTabWidget().getChildTabViewAt(1).performClick();
        // MeTab.backTo returns to main, and clicking the second tab of my_tab shows business_list.
        ListView merchants = (ListView) main.findViewById(R.id.business_list);
        // The list fills from a server reply, so the test waits for exactly one row. The row text
        // is the name and address joined by a space.
        TestSupport.waitFor(() -> RecommendFragmentTest.rows(merchants).size() == 1);
        assertEquals("新开小馆 玉林路40号", RecommendFragmentTest.rows(merchants).get(0));
        // With a row present, the "no business" text must not be on screen.
        assertFalse(TestSupport.visibleTexts(main).contains(main.getString(R.string.recommend_no_business)));
    }
}
