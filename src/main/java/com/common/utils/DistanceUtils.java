package com.common.utils;

import com.bravino.libbase.utils.decimal.DoubleUtils;

public class DistanceUtils extends DoubleUtils {

    public static final String DEFAULT_PATTERN = "#0.00";

    public static String formatDistance(String d) {
        return formatDistance(d, DEFAULT_PATTERN);
    }

    public static String formatDistance(String d, String pattern) {
        return formatDistance(Double.valueOf(d), pattern);
    }

    public static String formatDistance(Double d) {
        return formatDistance(d, DEFAULT_PATTERN);
    }

    public static String formatDistance(Double d, String pattern) {
        return formatNum(d, pattern);
    }
}
