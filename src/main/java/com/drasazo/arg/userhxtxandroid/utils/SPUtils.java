package com.drasazo.arg.userhxtxandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasazo.arg.userhxtxandroid.http.Const;

/**
 * Reads and writes the app's SharedPreferences file (Const.SHARED_TOKEN). The type of the default
 * value (read) or of the value (write) picks the typed getter or setter.
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Const.SHARED_TOKEN, Context.MODE_PRIVATE);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        // A stored value of a different type makes the typed getter throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, such as Double or String, reads as a String via toString(). With a
        // null default, a missing key gives null.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Written with commit(), so a read right after sees the value.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // Double and other types are stored as toString() text, so they read back only as String.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit() blocks the calling thread until the disk write ends.
        editor.commit();
    }
}
