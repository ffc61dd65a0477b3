package com.drasazo.arg.userhxtxandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dip to pixel conversion.
 */
public class WindowUtils {

    public static float getPixelFromDip(Context context, int dip) {
        // The result is not rounded: at density 2.75, 10 dip gives 27.5 px.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The width of the display in pixels.
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
