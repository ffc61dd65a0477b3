package com.drasazo.arg.userhxtxandroid.utils;

import java.text.DecimalFormat;

/**
 * @Desc: 保留两位小数 格式化
 */

public class DecimalFormatUtils {

    private static final DecimalFormat format = new DecimalFormat();//格式化商品金额

    static {

        // Values of 1 or more get grouping and two decimals, so 1234.5 becomes "1,234.50".
        format.applyPattern("##,###.00");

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
            // Values between 0 and 1 keep their original text, so 0.5 stays "0.5".
            return obj.toString();
        }else {
            return format.format(obj);
        }
    }

}
