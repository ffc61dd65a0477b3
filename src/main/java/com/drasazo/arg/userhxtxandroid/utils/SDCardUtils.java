package com.drasazo.arg.userhxtxandroid.utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage state and the two root folders; both paths end with the separator.
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        // True only when mounted read-write; a read-only mount counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static String getRootDirectoryPath() {
        // This is the system root folder, not external storage.
        return Environment.getRootDirectory().getAbsolutePath() + File.separator;
    }
}
