package com.drasazo.arg.userhxtxandroid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the stand-in server, waiting for its answers, following screens. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once per JVM and points the app's hosts at it (Const reads these properties). */
    public static synchronized StubServer server() {
        if (server == null) {
            // Started once and kept for the whole JVM. Tests clear its data with store().reset()
            // rather than restarting it.
            server = StubServer.start(0);
            System.setProperty("hxtx.main.url", server.mainUrl());
            System.setProperty("hxtx.shop.url", server.shopUrl());
        }
        return server;
    }

    /** Grants the runtime permissions the app asks for, as a user would at the prompt. */
    public static void grantPermissions() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // The limit is 15 s of wall-clock time, not looper time. The condition is checked before
        // the first idle, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // AssertionError is an Error, so the catch below lets it through unchanged.
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Callable.call declares Exception. Runtime exceptions are rethrown as they are, and
            // checked ones are wrapped.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** Lets the app's timers run. */
    public static void advance(long millis) {
        // Moves the main looper's clock forward and runs what falls due, so postDelayed timers
        // fire without real waiting.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits for the next screen the app starts, without bringing it up. */
    public static Intent nextIntent() {
        final Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen comes back
        // once, in the order started.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the next screen the app starts and brings it up. */
    public static Activity next() {
        return start(nextIntent());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The class is read from the intent's component, so the intent must name its class
            // explicitly.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, postCreate, resume and visible.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen as a user would and returns the main window it opens. */
    public static Activity login(String phone, String password) {
        grantPermissions();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form is filled only after the enum list the app loads has arrived, as in AppStart.
        waitFor(() -> App.getEnum().getEnumList() != null);
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.btn_login);
        return next();
    }

    /** The text a TextView of a screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a TextView inside a view (a row, a tab) shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a list's data (no load-more footer or empty view). */
    public static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a person would: never within the 300 ms of real time after the last click, which xUtils drops. */
    public static void click(Activity activity, int id) {
        forgetLastClick();
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the last click: xUtils drops a click within 300 ms of real time after the last one, and ButterKnife drops
     * clicks until a runnable it posted has run; both are statics that outlive a test, so the next click is taken.
     */
    public static void forgetLastClick() {
        try {
            Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Static fields take null as their target. A last-click time of 0 puts any current
            // time well past the 300 ms window.
            lastClick.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Fails loudly rather than letting later clicks be dropped without notice.
            throw new IllegalStateException(e);
        }
    }

    /** A finger dragged from the bottom of the view to its top, as a person pulls a list towards its end. */
    public static void drag(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The points stay 5 px inside the view. With a height of 700, the finger goes down at y
        // 695, makes ten moves of 69 px to y 5 at 20 ms steps, and lifts at 220 ms.
        float bottom = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            float y = bottom - (bottom - 5) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, 5, 0));
        advance(500);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one with nothing on screen, is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
