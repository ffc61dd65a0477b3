package com.drasazo.arg.userhxtxandroid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * PRC resident ID number check.
 */
public class IDCard {

    /**
     * These are the weights of the first 17 digits. The check character is CHECK_CODES[weighted
     * sum mod 11].
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for a well-formed 15- or 18-character number: digits (an 18-character one may end in X),
     * a real birth date not in the future and not before 1900, and for 18 characters a matching
     * check character. Birth date digits that are no date (month 13, say) make it invalid.
     *
     * @throws ParseException never; declared for the callers that catch it
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lower-case x pass.
        String id = idCard.trim().toUpperCase(Locale.US);
        String birth;
        if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // The two-digit year of a 15-character number is read as 19yy.
            birth = "19" + id.substring(6, 12);
        } else if (id.length() == 18) {
            if (!id.matches("\\d{17}[0-9X]")) {
                return false;
            }
            birth = id.substring(6, 14);
        } else {
            return false;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects 19900230 instead of rolling it into March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return false;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        if (date.after(calendar.getTime())) {
            return false;
        }
        calendar.setTime(date);
        // With "19" prefixed, only an 18-character number can fail this.
        if (calendar.get(Calendar.YEAR) < 1900) {
            return false;
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Positions 0 to 16 are all digits here, guaranteed by the regex above.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }
}
