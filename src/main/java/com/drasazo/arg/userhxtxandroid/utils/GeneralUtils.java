package com.drasazo.arg.userhxtxandroid.utils;

import android.content.Context;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Small shared helpers: the loading dialog, money text, input checks, HTML fitting and the city
 * list asset.
 */
public class GeneralUtils {

    /** Bundled city list read by the city chooser. */
    private static final String CITY_ASSET = "city.json";

    /**
     * A progress dialog, not yet shown.
     */
    public static SweetAlertDialog getSweetAlertDialog(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#FF523C"));
        dialog.setTitleText("加载中...");
        return dialog;
    }

    /**
     * A decimal text (may be "1.0E7") as plain text with two decimals, e.g. "10000000.00".
     */
    public static String getStringByBigDecimalStr(String str) {
        // HALF_UP, so "1.005" gives "1.01". Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(str).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An amount as text with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String parseDouble(double value) {
        // BigDecimal.valueOf works from the double's shortest text, so 1.005 gives "1.01", where
        // new BigDecimal(1.005) would give "1.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when the text holds only letters and digits, with at least one of each.
     */
    public static boolean isLetterDigit(String str) {
        // The lookaheads need one digit and one letter somewhere, and the body allows nothing
        // else. "abc123" passes; "abc", "123" and "" fail.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }

    public static boolean isEmail(String email) {
        if (email == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * PRC resident ID number check (see IDCard); an unreadable birth date counts as invalid.
     */
    public static boolean idCardNumber(String idCard) {
        try {
            return IDCard.IDCardValidate(idCard);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Fits the HTML to the screen width: every picture is drawn at full width with its height
     * following.
     */
    public static String getNewContent(String html) {
        if (html == null) {
            return null;
        }
        // !important overrides width and height attributes and inline styles on the images.
        String style = "<style>img{max-width:100% !important;width:100% !important;height:auto !important;}</style>";
        // The viewport meta lays the page out at device width instead of a wide desktop width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" + style
                + "</head><body>" + html + "</body></html>";
    }

    /**
     * The whole text of the bundled city list (UTF-8); "" when it cannot be read.
     */
    public static String getAllCityJSON2BufferStr(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(CITY_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded once at the end, so a multi-byte character split across two
            // reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
