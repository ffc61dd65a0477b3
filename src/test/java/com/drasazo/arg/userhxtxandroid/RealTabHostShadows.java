package com.drasazo.arg.userhxtxandroid;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow fakes the tab bar (no TabWidget before the view is attached, indicators added to
 * the host itself), so the Recommend tab's TabHost cannot be built; these two let the real TabHost and TabSpec run.
 * Registered for all tests in robolectric.properties.
 */
public class RealTabHostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
