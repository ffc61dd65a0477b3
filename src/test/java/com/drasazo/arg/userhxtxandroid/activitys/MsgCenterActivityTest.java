/*
 * Follows the message path from the Me tab. The bell opens the message centre, a type row opens
 * that type's list, and a message row opens its details, whose body is loaded into a WebView.
 * Finishing all three screens, then pausing and resuming the main window, refreshes the Me tab,
 * whose unread badge must drop from 7 to 6.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages (Me tab → message bell): types, the messages of one type, one message; reading it lowers the badge. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    private static Activity open(Activity from, String row) {
        ListView list = (ListView) from.findViewById(R.id.listView);
        // More than one row is required before tapping, so the tap waits for the reply's rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        MeTab.row(list, row);
        return TestSupport.next();
    }

    @Test
    public void readingAMessageLowersTheUnreadBadge() {
        Activity main = MeTab.open("13800000001");
        TextView badge = (TextView) MeTab.view(main, R.id.tv_unReadNum);
        TestSupport.waitFor(() -> "7".equals(badge.getText().toString()));

        Activity center = MeTab.tap(main, R.id.rl_message);
        Activity notices = open(center, "平台公告");
        assertEquals("平台公告", ((TextView) notices.findViewById(R.id.title)).getText().toString());
        Activity details = open(notices, "春节服务安排");

        assertEquals("春节服务安排", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2024年01月07日", ((TextView) details.findViewById(R.id.date)).getText().toString());
        WebView web = (WebView) details.findViewById(R.id.webview);
        // Robolectric records loadDataWithBaseURL only once the details are loaded; until then it
        // returns null.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("春节服务安排"));

        // The three screens are finished in reverse order of opening, then the main window is
        // resumed as if the user came back to it.
        details.finish();
        notices.finish();
        center.finish();
        MeTab.backTo(main);
        TestSupport.waitFor(() -> "6".equals(badge.getText().toString()));
    }
}
