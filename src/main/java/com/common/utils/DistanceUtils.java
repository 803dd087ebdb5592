/*
 * Formats distances as text through the inherited formatNum. Every overload ends in the
 * Double-plus-pattern version, and the default pattern gives two decimals.
 */
package com.common.utils;

import com.bravino.libbase.utils.decimal.DoubleUtils;

public class DistanceUtils extends DoubleUtils {

    public static final String DEFAULT_PATTERN = "#0.00";

    public static String formatDistance(String distance) {
        return formatDistance(distance, DEFAULT_PATTERN);
    }

    public static String formatDistance(String distance, String pattern) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null.
        return formatDistance(Double.valueOf(distance), pattern);
    }

    public static String formatDistance(Double distance) {
        return formatDistance(distance, DEFAULT_PATTERN);
    }

    public static String formatDistance(Double distance, String pattern) {
        return formatNum(distance, pattern);
    }
}
