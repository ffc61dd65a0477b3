/*
 * Tests the points screens: the balance and paged log of my points, the rank shown on the Me tab,
 * and exchanging balance for points, including a request above the limit. openMeTab logs in by
 * hand so it can keep the MainActivity controller in a field, and the first test pauses and
 * resumes that controller to bring the Me tab back. My points is likewise built from the captured
 * intent, giving a controller whose lifecycle the tests drive. Store reads and edits go through
 * user() and funds() for user 10001.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MainActivity;
import com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.view.RankExchangeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static com.drasazo.arg.userhxtxandroid.TestSupport.count;
import static org.junit.Assert.assertEquals;

/** My points (balance and paged log, shown back on the Me tab) and the points exchange. */
@RunWith(RobolectricTestRunner.class)
public class MyRankActivityTest {

    /**
     * Set by openMeTab and used to resume the main window after my points closes.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        Const.SHOP_ENABLE = false;                     // a fresh start: the login's shop check sets it
    }

    @Test
    public void myPointsShowBalanceAndPagedLogAndTheMeTabShowsTheRank() {
        Activity me = openMeTab();
        TestSupport.waitFor(() -> text(me, R.id.my_rank).equals("1200"));
        // Changing the store after the Me tab has loaded shows that later screens read fresh
        // values, not the 1200 seen here.
        user().addProperty("points", 1350);             // points earned meanwhile

        ActivityController<MyRankActivity> rank = openMyPoints(me);
        MyRankActivity screen = rank.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Both the balance and the first page of at least ten rows come from the server.
        TestSupport.waitFor(() -> text(screen, R.id.my_rank).equals("1350") && count(list) >= 10);
        assertEquals(listOf("积分兑换", "2024-01-18 10:00:00", "100"), rowTexts(list, 0));
        // The log is newest first, and spending shows with a minus sign.
        assertEquals(listOf("积分支出", "2024-01-17 10:00:00", "-800"), rowTexts(list, 1));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // to the end: the next page loads
        // layout runs inside each poll, so the scroll to the last row is actually laid out and the
        // next page is loaded; 12 rows are both pages together.
        TestSupport.waitFor(() -> { layout(list); return count(list) == 12; });
        assertEquals(listOf("积分兑换", "2024-01-07 10:00:00", "1000"), rowTexts(list, 11));

        // Destroying my points, then pausing and resuming main, stands for going back; the Me tab
        // reloads on resume and shows 1350.
        rank.pause().stop().destroy();
        main.pause().resume();                          // back on the Me tab
        TestSupport.waitFor(() -> text(me, R.id.my_rank).equals("1350"));
    }

    @Test
    public void exchangeAddsPointsTakesBalanceAndShowsInTheLog() {
        ActivityController<MyRankActivity> rank = openMyPoints(openMeTab());
        RankExchangeActivity exchange = openExchange(rank.get());
        TestSupport.waitFor(() -> text(exchange, R.id.rankExchangeRate).equals("当前兑换比例为1:100.00，可兑换额度为5000"));
        assertEquals("我的积分：1200", text(exchange, R.id.myRank));

        TestSupport.type(exchange, R.id.edit_rank, "500");
        assertEquals("500", text(exchange, R.id.currentExchangeTv));
        // The preview adds the typed amount to the points held: 1200 + 500 = 1700.
        assertEquals("兑换后总积分：1700", text(exchange, R.id.exchangeRankTotal));
        TestSupport.click(exchange, R.id.ib_exchange);
        TestSupport.waitFor(() -> "兑换成功，获得500积分".equals(TestSupport.lastToast()));
        assertEquals("我的积分：1700", text(exchange, R.id.myRank));
        assertEquals("", text(exchange, R.id.edit_rank));
        // At 1:100, 500 points cost 5 of balance, so 5000 - 5 = 4995; the limit left falls from
        // 5000 to 4500.
        assertEquals(1700, user().get("points").getAsInt());
        assertEquals(4995.0, funds().get("aviableBalance").getAsDouble(), 0.001);
        assertEquals(4500, user().get("integralLimitLeft").getAsInt());

        exchange.finish();
        // Resuming reloads the log, so the new entry of 500 is row 0.
        rank.pause().resume();                          // back on my points: reloaded
        RecyclerView list = (RecyclerView) rank.get().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> text(rank.get(), R.id.my_rank).equals("1700")
                && count(list) > 0 && rowTexts(list, 0).get(2).equals("500"));
        assertEquals("积分兑换", rowTexts(list, 0).get(0));
    }

    @Test
    public void exchangeAboveTheLimitIsRefusedAndChangesNothing() {
        RankExchangeActivity exchange = openExchange(openMyPoints(openMeTab()).get());
        TestSupport.waitFor(() -> text(exchange, R.id.rankExchangeRate).endsWith("可兑换额度为5000"));

        // 5001 is one over the limit of 5000.
        TestSupport.type(exchange, R.id.edit_rank, "5001");
        TestSupport.click(exchange, R.id.ib_exchange);
        TestSupport.waitFor(() -> "超出可兑换额度，当前可兑换额度为5000".equals(TestSupport.lastToast()));
        assertEquals("我的积分：1200", text(exchange, R.id.myRank));
        // A refused amount stays in the field, whereas a success clears it.
        assertEquals("5001", text(exchange, R.id.edit_rank));
        assertEquals(1200, user().get("points").getAsInt());
        assertEquals(5000.0, funds().get("aviableBalance").getAsDouble(), 0.001);
        assertEquals(5000, user().get("integralLimitLeft").getAsInt());
    }

    // ---- helpers

    /** Logs A in (keeping the main window's controller) and opens the Me tab. */
    private Activity openMeTab() {
        TestSupport.grantPermissions();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Login input waits until the app's enum list has loaded.
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.type(login, R.id.edit_login_phone, "13800000001");
        TestSupport.type(login, R.id.edit_login_pwd, "abc123");
        TestSupport.click(login, R.id.btn_login);
        // Built from the intent the login started, so the controller can be kept.
        main = Robolectric.buildActivity(MainActivity.class, nextIntent()).setup();
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);     // the login's shop check has answered
        TestSupport.click(main.get(), R.id.main_tab_center);
        return main.get();
    }

    /**
     * Clicks the my-points row and fully sets up MyRankActivity from the intent that click
     * started.
     */
    private static ActivityController<MyRankActivity> openMyPoints(Activity me) {
        TestSupport.click(me, R.id.rl_rank);
        return Robolectric.buildActivity(MyRankActivity.class, nextIntent()).setup();
    }

    /**
     * The exchange screen needs no lifecycle control, so the started activity is simply taken from
     * TestSupport.next().
     */
    private static RankExchangeActivity openExchange(MyRankActivity rank) {
        TestSupport.click(rank, R.id.layout_rank_exchange);
        return (RankExchangeActivity) TestSupport.next();
    }

    private static JsonObject user() {
        return TestSupport.server().store().user("10001");
    }

    private static JsonObject funds() {
        return TestSupport.server().store().one("funds", "userId", "10001");
    }

    /**
     * Measures and lays out the list at its current bounds, so a scroll reaches the child views
     * before they are read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The texts of row {@code position} as the list shows it (scrolled into view). */
    private static List<String> rowTexts(RecyclerView list, int position) {
        // Scrolling and laying out first give the position a view holder to read from.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        return texts;
    }

    /**
     * Depth first in child order, so row texts come out in the order the asserts list them.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> listOf(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) l.add(x);
        return l;
    }
}
