package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowInstrumentation;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Me-tab tests share: the Me tab, its rows, coming back to it. */
final class MeTab {
    /**
     * Static helpers only; never instantiated.
     */
    private MeTab() {
    }

    /** Logs in (password abc123) and opens the Me tab; returns the main window. */
    static Activity open(String phone) {
        // The splash screen (skipped by TestSupport.login) fetches the image base (common/getQiniuFilePath).
        Const.QN_WEB_URL = TestSupport.server().imageUrl();
        // Every Me-tab test logs in with the same password.
        Activity main = TestSupport.login(phone, "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        return main;
    }

    /** A view of the Me tab (the main window holds other tabs with the same ids). */
    static View view(Activity main, int id) {
        // The lookup goes through the Me tab's fragment because main.findViewById could return
        // another tab's view with the same id.
        Fragment center = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(Constant.mFragmentCenterTag);
        return center.getView().findViewById(id);
    }

    /** Taps a view of the Me tab and brings up the screen it opens. */
    static Activity tap(Activity main, int id) {
        view(main, id).performClick();
        // Running the posted work records the started screen before next() picks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.next();
    }

    /** Taps the row of the Me tab's menu showing this text and brings up the screen it opens. */
    static Activity menu(Activity main, String title) {
        row((ListView) view(main, R.id.listView), title);
        return TestSupport.next();
    }

    /** Taps a view (TestSupport.click forgets the last click first, so xUtils takes it). */
    static void click(Activity activity, int id) {
        TestSupport.click(activity, id);
    }

    /** Taps the first row of a list that shows this text. */
    static void row(ListView list, String text) {
        // As in click, the previous click is forgotten first so xUtils doesn't drop this one.
        TestSupport.forgetLastClick();
        TestSupport.advance(20);   // lets the list lay out its rows
        shadowOf(list).clickFirstItemContainingText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back to the main window: it is paused and resumed, which refreshes the Me tab. */
    static void backTo(Activity main) {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Pause comes before resume, as when returning from another screen. The resume is what
        // refreshes the Me tab.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
