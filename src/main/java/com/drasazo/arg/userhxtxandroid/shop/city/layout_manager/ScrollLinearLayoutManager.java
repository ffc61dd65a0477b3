package com.drasazo.arg.userhxtxandroid.shop.city.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout for the lists that sit inside a scrolling page (nested scrolling is turned
 * off by the callers, so the page scrolls them).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Passes only the context, so the list keeps LinearLayoutManager's default orientation:
     * vertical and not reversed.
     */
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
