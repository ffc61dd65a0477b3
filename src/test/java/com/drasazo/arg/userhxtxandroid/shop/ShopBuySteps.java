package com.drasazo.arg.userhxtxandroid.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

/** Steps the cart, order and payment tests share (their own helper, not TestSupport). */
public final class ShopBuySteps {
    /**
     * Controllers are kept per activity so backTo can replay a return. Only screens brought up by
     * start are in the map; backTo on any other screen throws.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private ShopBuySteps() {
    }

    /** Seed state, no screens left over from an earlier test. */
    public static void begin() {
        store().reset();
        // The controllers are cleared with the store, so no screen from an earlier test can be
        // resumed.
        controllers.clear();
        // The queue of started activities is drained, so next() takes an intent from this test and
        // not a leftover one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static Store store() {
        return TestSupport.server().store();
    }

    /** Waits for the condition while the app's answers arrive and its frames (layout) run. */
    public static void waitFor(Callable<Boolean> condition) {
        // 20 ms pass before every check so posted answers and frames run between polls. Without
        // that, the condition might never change.
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return condition.call();
        });
    }

    /** Brings up a started screen, keeping its controller so that a return to it can be played. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent must name a component, or getComponent() returns null and this throws. An
            // unknown class fails the test.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() creates, starts, resumes and shows the screen, so it is ready to be clicked.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity next() {
        return start(nextIntent());
    }

    /** The user comes back to this screen (the one above it has closed). */
    public static void backTo(Activity activity) {
        // Pausing and resuming plays the user's return, so work done on resume runs; idle then
        // runs what that work posted.
        controllers.get(activity).pause().resume();
        idle();
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    public static void returnResult(Activity caller, Intent started, Activity finished) {
        // The caller gets the original intent back with the finished screen's code and data, so it
        // can match its request.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Answers the app's CustomAlert (started for a result by {@code caller}) with OK; returns its content text. */
    public static String confirmAlert(Activity caller) {
        // The text is read before OK is clicked, because OK is what ends the alert screen and
        // hands its result back.
        Intent started = nextIntent();
        Activity alert = start(started);
        String content = text(alert, R.id.alert_content);
        TestSupport.click(alert, R.id.btn_ok);
        returnResult(caller, started, alert);
        return content;
    }

    /** Presses a button (DialogInterface.BUTTON_...) of the AlertDialog on top. */
    public static void dialogButton(int which) {
        AlertDialog dialog = (AlertDialog) latestAlert();
        dialog.getButton(which).performClick();
        idle();
    }

    /** Picks an entry of the single-choice AlertDialog on top. */
    public static void dialogChoice(int position) {
        ListView list = ((AlertDialog) latestAlert()).getListView();
        // A null view is passed, so the listener can only go by the position.
        list.performItemClick(null, position, position);
        idle();
    }

    private static Dialog latestAlert() {
        // Only the latest dialog is checked; an older one still showing is not found. A dismissed
        // dialog, or one that is not an AlertDialog, fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            throw new AssertionError("no alert dialog showing: " + dialog);
        }
        return dialog;
    }

    /** Centre ("我的") tab of the main window. */
    public static void centerTab(Activity main) {
        TestSupport.click(main, R.id.main_tab_center);
    }

    /** Taps a row of the centre tab's menu (0 购物车 ... 6 设置) and brings up the screen it opens. */
    public static Activity centerRow(Activity main, int position) {
        // The tab is selected first so the list exists. getView with a null convertView builds the
        // row off screen.
        centerTab(main);
        ListView list = (ListView) main.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // idle lets the start caused by the click happen before next() reads it.
        idle();
        return next();
    }

    /** Taps a button of the centre tab and brings up the screen it opens. */
    public static Activity centerButton(Activity main, int id) {
        centerTab(main);
        TestSupport.click(main, id);
        return next();
    }

    /** The laid-out row of a list, once the list has it (scrolled to, as a user would). */
    public static View row(final RecyclerView list, final int position) {
        // A missing holder triggers a scroll and fails this poll, and the next poll sees the
        // layout after the scroll. A position past the adapter's count never becomes true.
        waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a screen's fragment of that class. */
    public static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        // isInstance also matches subclasses, and the first match is returned. Its view is null if
        // the fragment has none yet.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        // This runs only what is due now on the main looper; delayed work waits for
        // TestSupport.advance.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
