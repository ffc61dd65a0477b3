package com.drasazo.arg.userhxtxandroid.widget;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Common set-up of the pull-to-refresh layouts: the app's red and the refresh listener.
 */
public class SwipeRefreshUtils {

    public static void initSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // The spinner uses the same red as the on colour of SwitchButton.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF523C"));
        swipeRefreshLayout.setOnRefreshListener(listener);
    }
}
