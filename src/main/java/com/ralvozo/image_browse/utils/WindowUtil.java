package com.ralvozo.image_browse.utils;

import android.content.Context;

/**
 * Screen-unit helper of the image module: dp to px with the device density.
 */
public class WindowUtil {

    private static WindowUtil instance;

    private WindowUtil() {
    }

    public static synchronized WindowUtil getInstance() {
        if (instance == null) {
            instance = new WindowUtil();
        }
        return instance;
    }

    /** dp to whole pixels, rounded to the nearest. */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
