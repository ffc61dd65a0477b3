/*
 * Checks the city chooser reached from the Shop tab's current-city label. After login it opens the
 * chooser, waits for the city data, searches by one character and taps the match. The static Const
 * city fields are set first because the screen reads them: the located city feeds the "current"
 * label. The chosen city must then appear both in Const and in the user's row in the store.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.view;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the city from the Shop tab's city label. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    @Before
    public void setUp() {
        // Const fields are static and outlive a test, so each one is reset. CITY gets a located
        // value because no real location runs here.
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;
        Const.SHOP_SYS_MSG = "";
        Const.CHOOSED_CITY = "";
        Const.CITY = "成都";   // the located city
    }

    @Test
    public void searchedCityIsSavedAndBecomesTheChosenOne() {
        Activity main = TestSupport.login("13800000001", "abc123");
        // The shop system message being set is taken as the sign that the login's shop check has
        // answered.
        TestSupport.waitFor(() -> !Const.SHOP_SYS_MSG.isEmpty());
        TestSupport.click(main, R.id.main_tab_shop);
        ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentShopTag)
                .getView().findViewById(R.id.currentCity).performClick();
        Activity city = TestSupport.next();
        assertTrue(city instanceof ChooseCityActivity);

        // Advancing 300 passes that 200 mark, so the hot-city grid and the full list are filled
        // before they are read.
        TestSupport.advance(300);   // the city file is read 200 ms after start
        GridView hot = city.findViewById(R.id.hotCityGrid);
        RecyclerView list = city.findViewById(R.id.cityRecyclerView);
        assertEquals("选择城市", ((TextView) city.findViewById(R.id.title)).getText().toString());
        assertEquals("当前：成都", ((TextView) city.findViewById(R.id.currentCity)).getText().toString());
        assertEquals(9, hot.getAdapter().getCount());
        assertTrue(list.getAdapter().getItemCount() > 100);

        EditText search = city.findViewById(R.id.edit_search);
        search.setText("绵");
        // Sends the search action the keyboard's search key would send; idling the main looper
        // runs the filtering posted from it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());   // header "M" and 绵阳

        // A short advance lets the filtered list lay out, so position 1 has a view holder.
        TestSupport.advance(50);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waiting for finishing gives the save of the choice time to complete before the checks.
        TestSupport.waitFor(city::isFinishing);
        assertEquals("绵阳", Const.CHOOSED_CITY);
        assertEquals("绵阳", Store.text(TestSupport.server().store().userByPhone("13800000001"), "city"));
    }
}
