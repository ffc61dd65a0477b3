package com.drasazo.arg.userhxtxandroid.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe: 金额输入过滤：只能输入数字和小数点，最多两位小数，并且金额小于等于21亿。
 */

public class CashierInputFilter implements InputFilter {

    // 最大数值
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    // 小数点后的数字的位数
    private static final int POINTER_LENGTH = 2;

    /**
     * Only one decimal point is allowed, so this is used to detect whether the current text
     * already has one.
     */
    private static final String POINTER = ".";

    /**
     * If the whole current text is exactly "0", the next character must be the decimal point.
     */
    private static final String ZERO = "0";

    //P.S. 这里只考虑了：是否以0开头、是否为数字或者小数点、是否有两位小数点、是否又大于21亿
    //还有其它情况未进行考虑
    //对于金额的输入大多都是这个四个条件，可以直接静态定义这个正则，若其它情况可以进行修改
    //例如：0开头的小于1的数 00.99，这里没有进行处理可以进行扩展该判断
    Pattern mPattern = Pattern.compile("[0-9]*\\.?[0-9]*");

    /**
     * Returning "" rejects the typed characters. Returning dest.subSequence(dstart, dend) keeps
     * the text being replaced. Any other return value replaces that range.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        //dstart       dend
        //↓            ↓
        // 2 2 3 3 4 4
        //         ↑e
        //       ↑s
        // 2 2 3 5 3 4 4
        //  n
        //source 输入的字符
        //start 输入字符的其实位置
        //end 输入字符的结束为止
        //dest 输入之前文本框内容
        //dstart 原内容起始位置
        //dend 原内容结束位置
        //我们要拼接出完整的内容然后用正则去判断城是否合法

        String sourceToString = source.toString();
        String destToString = dest.toString();

        //1、判断是否是正常的数字格式：是否以0开头、是否以小数点开头，是否又两位小数点
        //第一位是0则必须第二位是小数点(第一位是0，但必须紧跟着小数点，但是正常情况下不应该在输入的时候先输入0，考虑到用户的体验一般就不考虑0开头的了)
        //第一位是小数点则直接不合法舍弃
        //(但是如果第一位为.后面紧跟着为0的合法，后面紧跟着为0的合法 按照以上正常思路.00，如果在第一位输入.就直接不合法则无法输入.00)

        //综上：0不能紧跟着不为.的数，.不能在第一位直接紧跟着输入
        //如果是删除则直接返回空

        if (TextUtils.isEmpty(sourceToString)) {//删除等操作
            // Deletions arrive with an empty source and are passed through as an empty
            // replacement.
            return "";
        }

        //输入内容是否只含数字和小数点
        Matcher matcher = mPattern.matcher(source);

        //1、是否有.
        if (destToString.contains(POINTER)) {//已经存在小数点的情况下，只能输入数字
            if (!matcher.matches()) {
                return "";
            } else {//已经包含小数点，还在输入小数点则无效
                if (sourceToString.contains(POINTER)) {
                    return "";
                }
            }

            //2、已经有小数的时候，若小数点后的数已经是两位则无法继续输入
            int index = destToString.indexOf(".");
            //如果已经输入.00则不能继续输入
            if (dstart - index > POINTER_LENGTH) {
                // The caret (or a selection's start) is already past two decimals. For "12.34",
                // index is 2 and dstart is 5, and 5 - 2 = 3 > 2, so the input is refused.
                return dest.subSequence(dstart, dend);
            }

        } else {
            if (!matcher.matches()) {
                return "";
            } else {

                // A leading decimal point is refused, so ".5" cannot be typed on empty text.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty
                        (destToString)) {//1. 不能以小数点开头
                    return "";
                }

                // This blocks "01" while still letting "0" be followed by ".".
                if (!POINTER.equals(source.toString()) && (ZERO.equals(destToString))) {//2. 不能以0开头
                    return "";
                }

            }
        }

        //3、是否大于最大值
        if (Double.parseDouble(destToString + sourceToString) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        //当按照以上的逻辑可以穿过来的至少是合格的，然后在合格的基础上再自己进行处理

        return sourceToString;
    }
}
