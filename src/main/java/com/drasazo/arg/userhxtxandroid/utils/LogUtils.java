/*
 * Writes debug and info lines to the Android log under one fixed tag; a null message is logged as
 * "null".
 */
package com.drasazo.arg.userhxtxandroid.utils;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtils {

    private static final String TAG = "hxtx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
