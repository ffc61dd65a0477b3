/*
 * Opens the all-categories screen from the last cell of the Shop tab's menu grid and checks that
 * it lists nine types. It then opens one type's goods list and expects only that type's goods on
 * screen. setUp clears the static Const fields so that the login-time shop check can be waited on
 * again. shows lets a frame pass on each poll, so the goods list has laid out before its texts are
 * read.
 */
package com.drasazo.arg.userhxtxandroid.shop.all_classification.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.view.ShopListActivity;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "全部分类", the eighth cell of the Shop tab's menu grid. */
@RunWith(RobolectricTestRunner.class)
public class AllClassificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;
        Const.SHOP_SYS_MSG = "";
        Const.CHOOSED_CITY = "";
    }

    @Test
    public void allCategoriesListsEveryTypeAndOpensItsGoods() {
        Activity main = TestSupport.login("13800000001", "abc123");
        // The login-time shop check must have stored its message before the Shop tab is tapped, as
        // in ShopFragmentTest.
        TestSupport.waitFor(() -> !Const.SHOP_SYS_MSG.isEmpty());
        TestSupport.click(main, R.id.main_tab_shop);
        GridView menu = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentShopTag)
                .getView().findViewById(R.id.noScrollGridView);
        TestSupport.waitFor(() -> menu.getAdapter().getCount() == 8);
        // The item is fired with a freshly inflated cell and position 7 as both position and id.
        menu.performItemClick(menu.getAdapter().getView(7, null, menu), 7, 7);

        Activity all = TestSupport.next();
        assertTrue(all instanceof AllClassificationActivity);
        assertEquals("全部分类", ((TextView) all.findViewById(R.id.title)).getText().toString());
        GridView grid = all.findViewById(R.id.noScrollGridView);
        // This screen lists nine types, more than the seven that the Shop tab's grid shows before
        // its all-categories cell.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 9);
        assertEquals("图书", ((TextView) grid.getAdapter().getView(8, null, grid).findViewById(R.id.icon_tv)).getText().toString());

        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);   // 服饰
        Activity list = TestSupport.next();
        assertTrue(list instanceof ShopListActivity);
        TestSupport.waitFor(() -> shows(list, "女士连衣裙"));
        assertTrue(TestSupport.visibleTexts(list).contains("男士衬衫"));
        // Goods of other types must not appear in this type's list.
        assertFalse(TestSupport.visibleTexts(list).contains("示例手机"));
    }

    /** Lets a frame pass and tells whether the text is on screen. */
    private static boolean shows(Activity activity, String text) {
        TestSupport.advance(16);
        return TestSupport.visibleTexts(activity).contains(text);
    }
}
