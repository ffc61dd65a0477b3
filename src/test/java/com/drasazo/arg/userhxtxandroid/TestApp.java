package com.drasazo.arg.userhxtxandroid;

import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;

/**
 * The app as Robolectric starts it for each test (found by its name beside App): a fresh process. What outlives one
 * test in the JVM is reset here: the screen stack, and the last click that xUtils and ButterKnife remember.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        // The stack is static, so screens from an earlier test in this JVM would otherwise stay on
        // it.
        ActivityStack.mActivityStack.clear();
        TestSupport.forgetLastClick();
    }
}
