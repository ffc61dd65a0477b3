package com.drasazo.arg.userhxtxandroid.utils;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener for password fields: accepts only the letters a-z, A-Z and the digits 0-9, and keeps
 * the field a password field.
 */
public class StrCodeFilter extends NumberKeyListener {

    /**
     * Keys producing any other character, such as a space, a symbol or an accented letter, are
     * dropped.
     */
    private static final char[] ACCEPTED = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        // The password variation hides the text as it is typed.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
