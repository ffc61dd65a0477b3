package com.drasazo.arg.userhxtxandroid.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens, oldest first. BaseActivity pushes itself when created and leaves the list when
 * it finishes or is destroyed.
 */
public class ActivityStack {

    /**
     * Shared by every caller; a screen stays referenced here until it is popped or the list is
     * cleared.
     */
    public static List<Activity> mActivityStack = new ArrayList<>();
    public static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Takes the screen off the list and finishes it.
     */
    public void popActivity(Activity activity) {
        // A null screen is ignored; one that is not on the list is still finished.
        if (activity != null) {
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every screen on the list and empties it.
     */
    public void clearAllActivity() {
        // Loops over a copy, so a screen leaving the list while the loop runs cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            activity.finish();
        }
        mActivityStack.clear();
    }
}
