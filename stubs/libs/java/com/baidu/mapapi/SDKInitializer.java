// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer), which no registry serves: remembers the application
// context that the map classes use (no key check, no network).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
