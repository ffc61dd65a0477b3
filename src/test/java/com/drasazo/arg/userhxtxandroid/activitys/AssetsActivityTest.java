/*
 * Logs in, waits for the home page's account data, then opens the assets screen from the Me tab.
 * It checks the formatted balances, the two pie slices and the screen each click opens. The pie is
 * drawn into a 400 by 400 bitmap under native graphics, so pixel colours show the slice order and
 * the centre hole. A second test zeroes one user's funds in the store before login to check that
 * both slices come out as 0.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My assets: the balances and the pie chart of expected amount and rebate against the principal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    @Test
    public void assetsShowBalancesAndDrawThePieChart() {
        MainActivity main = (MainActivity) TestSupport.login("13800000001", "abc123");
        TestSupport.waitFor(() -> main.getAccountUser().getCapitalSum().signum() > 0);   // the home page's account reply
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.layout_my_asset);
        Activity assets = TestSupport.next();

        // Amounts show with thousands separators and two decimals.
        assertEquals("5,000.00", text(assets, R.id.tv_actBalance));
        assertEquals("5,680.00", text(assets, R.id.tv_totalBanlance));
        assertEquals("4,000.00", text(assets, R.id.tv_totalBanlance_bottom));
        assertEquals("10,000.00", text(assets, R.id.tv_capitalSum));
        assertEquals("6,000.00", text(assets, R.id.tv_totalExpectAmount));
        assertEquals("12.50", text(assets, R.id.tv_dayBalance));

        // expected 6000 and rebate 4000 of a principal of 10000: 60 % and 40 %, clockwise from the top
        PieChart chart = (PieChart) assets.findViewById(R.id.chart);
        // Slice values are percentages of the principal: 6000 / 10000 × 100 = 60 and 4000 / 10000
        // × 100 = 40.
        assertEquals(60f, chart.getData().getDataSet().getValues().get(0).getValue(), 0.01f);
        assertEquals(40f, chart.getData().getDataSet().getValues().get(1).getValue(), 0.01f);
        // The chart is off-screen, so it is measured and laid out by hand at the bitmap's size
        // before drawing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        assertEquals(Color.parseColor("#44BBFF"), bitmap.getPixel(330, 200));   // right: inside the first 216 degrees
        assertEquals(Color.parseColor("#ffd544"), bitmap.getPixel(70, 200));    // left: the last 144 degrees
        assertEquals(Color.WHITE, bitmap.getPixel(200, 200));                   // the hole

        // Each click starts an activity, and TestSupport.next() takes it, so each assertion checks
        // the screen that click opened.
        TestSupport.click(assets, R.id.layout_money);
        assertTrue(TestSupport.next() instanceof AccountBalanceActivity);
        TestSupport.click(assets, R.id.total_money);
        assertTrue(TestSupport.next() instanceof TotalOfMyMoneyActivity);
        TestSupport.click(assets, R.id.withdrawal);
        Activity withdrawal = TestSupport.next();
        assertTrue(withdrawal instanceof WithdrawalActivity);
        // The withdrawal screen shows the same available balance as the assets screen.
        assertEquals("5,000.00", text(withdrawal, R.id.tv_money));
    }

    /** No principal yet: both slices are 0, not 0 / 0. */
    @Test
    public void noPrincipalGivesEmptySlices() {
        // Edits the store's funds record for user 10003 before login, so the account reply already
        // carries the zeros.
        JsonObject funds = TestSupport.server().store().one("funds", "userId", "10003");
        funds.addProperty("capitalSum", 0);
        funds.addProperty("totalExpectAmount", 0);
        funds.addProperty("totalRebateBalance", 0);
        MainActivity main = (MainActivity) TestSupport.login("13800000003", "abc123");
        // This waits on the user id rather than on capitalSum, because the capital sum is now 0
        // and a signum check could never pass.
        TestSupport.waitFor(() -> main.getAccountUser().getUserId() != null);   // the home page's account reply
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.layout_my_asset);
        PieChart chart = (PieChart) TestSupport.next().findViewById(R.id.chart);
        // The delta is 0, so only an exact 0 passes; a 0 / 0 percentage would be NaN and fail.
        assertEquals(0f, chart.getData().getDataSet().getValues().get(0).getValue(), 0f);
        assertEquals(0f, chart.getData().getDataSet().getValues().get(1).getValue(), 0f);
    }
}
