/*
 * Logs user A in through TestSupport.login and checks MainActivity's four tabs, plus the app's
 * reaction when the server no longer accepts the token. The tabs are fragments found by their
 * Constant tags. Helpers read a tab's root view and count banner pictures and list rows, and
 * waitFor polls until the asynchronous loads have filled the views. Visible-text checks confirm
 * that switching tabs hides the previous tab's content. Const.SHOP_ENABLE is static and is reset
 * in setUp, so the wait in mainOfA only passes once this login has set it.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main window: four tabs, each showing its first data from the stand-in; the relogin answers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;
    }

    /** Logs in as A and waits for the home tab's first data and the shop switch. */
    private static Activity mainOfA() {
        Activity main = TestSupport.login("13800000001", "abc123");
        // Both conditions are needed: the capital sum shows that the home data arrived, and the
        // flag shows that the shop login finished.
        TestSupport.waitFor(() -> Const.SHOP_ENABLE && "10,000.00".equals(text(tab(main, Constant.mFragmentHomeTag), R.id.tv_capitalSum)));
        return main;
    }

    private static View tab(Activity main, String tag) {
        // Tabs share view ids, so views are searched inside the fragment's own view; the fragment
        // must already be added, which is why tabs are read after their button is clicked.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static int bannerPictures(View tab) {
        // The banner keeps its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.main_banner)).getChildAt(0);
        // The pager's count has two pages beyond the pictures, so 2 is subtracted: 5 pages gives 3
        // pictures, and a pager with no adapter yet gives 0.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount() - 2;
    }

    private static int rows(View tab, int id) {
        View list = tab.findViewById(id);
        // A list is either a RecyclerView or an AdapterView such as the shop grid; in both cases
        // the adapter's count includes extra rows like footers.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((AdapterView<?>) list).getAdapter().getCount();
    }

    @Test
    public void theFourTabsShowTheirFirstData() {
        Activity main = mainOfA();
        View home = tab(main, Constant.mFragmentHomeTag);
        TestSupport.waitFor(() -> bannerPictures(home) > 0 && rows(home, R.id.recyclerView_horizontal) == 4);   // the hot merchants
        assertEquals(6, rows(home, R.id.recyclerView_vertical));   // five nearest merchants and the "more" row
        assertEquals("5,680.00", text(home, R.id.tv_totalBanlance));
        assertEquals("5,000.00", text(home, R.id.tv_actBalance));

        TestSupport.click(main, R.id.main_tab_shop);
        View shop = tab(main, Constant.mFragmentShopTag);
        TestSupport.waitFor(() -> bannerPictures(shop) == 3 && rows(shop, R.id.shop_no_scroll_grid) > 0
                && TestSupport.visibleTexts(main).containsAll(Arrays.asList("数码", "家电", "全部分类")));
        // The home tab's label is no longer visible, so switching to the shop tab hid the home
        // tab.
        assertFalse(TestSupport.visibleTexts(main).contains("余额收益(元)"));

        TestSupport.click(main, R.id.main_tab_recommend);
        View recommend = tab(main, Constant.mFragmentRecommendTag);
        TestSupport.waitFor(() -> rows(recommend, R.id.vip_list) == 2);   // B, plus the list's footer
        assertEquals("AB12CD34", text(recommend, R.id.inviteCode));
        // Also checked as visible text, so the invite code is really on screen and not only set on
        // a hidden view.
        assertTrue(TestSupport.visibleTexts(main).contains("AB12CD34"));
        assertFalse(TestSupport.visibleTexts(main).contains("全部分类"));

        TestSupport.click(main, R.id.main_tab_center);
        View center = tab(main, Constant.mFragmentCenterTag);
        // Both the badge and the amount are waited for, since each one is filled asynchronously.
        TestSupport.waitFor(() -> "7".equals(text(center, R.id.tv_unReadNum)) && "5,680.00".equals(text(center, R.id.not_clearing_amount)));
        List<String> texts = TestSupport.visibleTexts(main);
        // texts.toString() is the failure message, so a failing run prints every visible text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小明", "7", "10,000.00", "5,000.00")));
        assertFalse(texts.contains("AB12CD34"));

        TestSupport.click(main, R.id.main_tab_home);
        assertTrue(TestSupport.visibleTexts(main).contains("余额收益(元)"));
        assertFalse(TestSupport.visibleTexts(main).contains("小明"));
    }

    @Test
    public void expiredTokenOnTheMainServerSendsBackToLogin() {
        Activity main = mainOfA();
        TestSupport.server().store().dropTokens("10001");   // e.g. the password was changed on another phone
        // Opening this tab sends a request with the dropped token, which the app must treat as
        // expired.
        TestSupport.click(main, R.id.main_tab_recommend);

        assertTrue(TestSupport.next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertEquals("身份过期，请重新登录", TestSupport.lastToast());
    }

    @Test
    public void expiredTokenOnTheShopServerSendsBackToLogin() {
        Activity main = mainOfA();
        TestSupport.server().store().dropTokens("10001");
        // Like the test above, but here the first request with the dropped token goes to the shop
        // server, so that server's expiry handling is covered too.
        TestSupport.click(main, R.id.main_tab_shop);

        assertTrue(TestSupport.next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertEquals("身份过期，请重新登录", TestSupport.lastToast());
    }
}
