/*
 * Converts between dates and text with two shared static formatters: parsing reads "yyyy-MM-dd
 * HH:mm:ss", and formatting writes year, month and day with Chinese unit characters.
 */
package com.drasazo.arg.userhxtxandroid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat formatString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static Date string2date(String str) {
        // Text that fails to parse prints a stack trace and returns null, so callers must check
        // the result.
        Date date = null;
        try {
            date = formatString.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String date2String(Date date) {
        return formatter.format(date);
    }


}
