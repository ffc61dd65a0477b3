/*
 * Tests the splash screen's start-up. It loads enums and the picture host from the server and
 * shows a success or failure toast. After 2 s of clock time it opens the guide on a first launch
 * and the login screen later. setUp clears the cached enum list and the saved login, so each test
 * starts like a fresh install. One test points Const.MAIN_URL at port 1 on localhost and restores
 * it in finally, so the following tests see the real address.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.database.sqlite.SQLiteDatabase;

import com.drasazo.arg.userhxtxandroid.App;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
        // Clearing the enum list lets the tests wait for this launch's own reply, not one left
        // from an earlier test.
        App.getEnum().setEnumList(null);
        // a fresh install: no login saved by an earlier test in the database xUtils keeps open
        MyDbUtils.loginout(x.getDb(MyDbUtils.getDbConfig()));
        TestSupport.grantPermissions();
    }

    @Test
    public void firstLaunchLoadsEnumsAndOpensTheGuide() {
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null && !Const.QN_WEB_URL.isEmpty());
        // Advancing the clock 2 s lets the splash's timer fire and open the next screen.
        TestSupport.advance(2000);

        assertEquals("初始化成功", TestSupport.lastToast());
        assertTrue(TestSupport.next() instanceof GuideActivity);
        assertEquals(TestSupport.server().imageUrl(), Const.QN_WEB_URL);
    }

    @Test
    public void unreachableServerReportsFailure() throws Exception {
        String main = Const.MAIN_URL;
        Const.MAIN_URL = "http://127.0.0.1:1/v1/";
        try {
            Robolectric.buildActivity(WelcomePageActivity.class).setup();
            // A real pause, not just clock time, gives the failing request time before the timer
            // runs.
            Thread.sleep(300);
            TestSupport.advance(2000);
        } finally {
            Const.MAIN_URL = main;
        }
        assertEquals("初始化失败", TestSupport.lastToast());
    }

    @Test
    public void secondLaunchGoesToTheLoginScreen() {
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        TestSupport.advance(2000);
        // The first launch's guide is taken off the queue, so the next started activity read is
        // the second launch's.
        assertTrue(TestSupport.next() instanceof GuideActivity);

        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.advance(2000);
        assertTrue(TestSupport.next() instanceof LoginActivity);
    }

    @Test
    public void unreadableSavedLoginGoesToTheLoginScreen() {
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "isFirstComing", "no");   // not the first launch
        SQLiteDatabase db = x.getDb(MyDbUtils.getDbConfig()).getDatabase();
        // A user table is created if missing, so the insert works even before xUtils has made it.
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY, phoneNumber TEXT, password TEXT)");
        db.execSQL("INSERT OR REPLACE INTO user VALUES (1, x'00ff', 'abc123')");   // a phone number that reads as no text
        try {
            Robolectric.buildActivity(WelcomePageActivity.class).setup();
            TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
            TestSupport.advance(2000);
            assertTrue(TestSupport.next() instanceof LoginActivity);
        } finally {
            // The row is deleted even on failure, so no later test starts with this saved login.
            db.execSQL("DELETE FROM user");
        }
    }
}
