package com.drasazo.arg.userhxtxandroid.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 hex characters.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * @param text    the text to digest
     * @param charset the encoding of the text, e.g. "UTF-8"
     * @param upperCase true for upper-case hex, false for lower-case
     */
    public static String getMD5(String text, String charset, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            // Two hex characters per byte: the 16 digest bytes give 32.
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f drops the sign bits that >> copies from a negative byte. For example,
                // 0xA5 (-91) gives 'a' then '5'.
                chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            String hex = new String(chars);
            return upperCase ? hex.toUpperCase() : hex;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5, so this is not expected.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name ends up here.
            throw new IllegalArgumentException(e);
        }
    }
}
