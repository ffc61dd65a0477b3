package com.drasazo.arg.userhxtxandroid.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    /**
     * The current time in milliseconds.
     */
    public static long getTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A time in milliseconds (as text) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String millis) {
        // A new format per call; SimpleDateFormat must not be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Shown in the device's time zone. Text that is not a whole number throws
        // NumberFormatException.
        return format.format(new Date(Long.parseLong(millis)));
    }
}
