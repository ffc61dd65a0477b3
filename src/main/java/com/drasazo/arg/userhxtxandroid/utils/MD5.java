package com.drasazo.arg.userhxtxandroid.utils;

/**
 * Lower-case MD5 of a UTF-8 text (see MD5Util).
 */
public class MD5 {

    public static String getMD5(String text) {
        // UTF-8 is always supported, so the charset exception cannot occur here.
        return MD5Util.getMD5(text, "UTF-8", false);
    }
}
