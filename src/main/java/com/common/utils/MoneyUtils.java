/*
 * Formats money amounts that are given in hundredths: the Double overload divides by 100 before
 * formatting, so 12345 is passed on as 123.45 with the two-decimal default pattern.
 */
package com.common.utils;

import com.bravino.libbase.utils.decimal.DoubleUtils;

public class MoneyUtils extends DoubleUtils {

    public static final String DEFAULT_PATTERN = "#0.00";

    public static String formatMoney(String money) {
        return formatMoney(money, DEFAULT_PATTERN);
    }

    public static String formatMoney(String money, String pattern) {
        // Non-numeric text makes Double.valueOf throw NumberFormatException, and null throws
        // NullPointerException.
        return formatMoney(Double.valueOf(money), pattern);
    }

    public static String formatMoney(Double money) {
        return formatMoney(money, DEFAULT_PATTERN);
    }

    public static String formatMoney(Double money, String pattern) {
        return formatNum(money / 100, pattern);
    }
}
