package com.drasazo.arg.userhxtxandroid.utils;

import java.text.DecimalFormat;

/**
 * @Desc: 保留两位小数 格式化
 */

public class DecimalFormatUtils {

    private static final DecimalFormat format = new DecimalFormat();//格式化商品金额

    static {

        // Grouping, two decimals and a leading zero, so 1234.5 becomes "1,234.50" and -0.5 "-0.50".
        format.applyPattern("##,##0.00");

    }

    /**
     * 保持两位小数 格式化
     * @param obj
     * @return
     */
    public final static String decimalFormat(Object obj) {
        // obj's text must parse as a double. For the last branch, obj must also be a Number that
        // DecimalFormat accepts.
        if (Double.parseDouble(obj.toString()) == 0) {
            return "0.00";
        }else if (Double.parseDouble(obj.toString()) > 0 && Double.parseDouble(obj.toString()) < 1) {
            // Values between 0 and 1 get two decimals too, so 0.5 becomes "0.50".
            return format.format(Double.parseDouble(obj.toString()));
        }else {
            return format.format(obj);
        }
    }

}
