/*
 * Double-returning versions of the BigDecimalUtils operations. Each add, minus, multi, division
 * and scale overload calls the matching BigDecimal method and converts the result with
 * doubleValue. The arithmetic is therefore done exactly in decimal, and only the final value goes
 * back to binary floating point. formatNum renders a number through a DecimalFormat pattern, and
 * format parses that text back into a Double. The modulus helpers work on plain doubles instead.
 */
package com.bravino.libbase.utils.decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DoubleUtils extends BigDecimalUtils {

    private static final String TAG = DoubleUtils.class.getSimpleName();
    /**
     * value is the number being formatted and pattern is the DecimalFormat pattern.
     * Example: 3.14159 with "0.00" gives "3.14" (DecimalFormat rounds HALF_EVEN by default). A
     * non-Number argument throws IllegalArgumentException.
     */
    public static String formatNum(Object value, String pattern) {

        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    public static String formatNum(Double value, String pattern) {

        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    public static String formatNum(String value, String pattern) {

        // The string is parsed with Double.valueOf, so text that is not a number throws
        // NumberFormatException before any formatting happens.
        return formatNum(Double.valueOf(value), pattern);
    }

    public static Double format(String value, String pattern) {

        // Goes through text and back. The pattern's output must be parseable by Double.valueOf, so
        // grouping separators, or a locale whose decimal separator is a comma, throw
        // NumberFormatException. Example: "3.14159" with "0.00" gives 3.14.
        return Double.valueOf(formatNum(value, pattern));
    }

    public static Double format(Double value, String pattern) {

        return Double.valueOf(formatNum(value, pattern));
    }

    //保留位数
    public static Double scale(String v, int scale, RoundingMode roundingMode) {

        // Example: "2.345" with scale 2 and HALF_UP gives 2.35 as a double.
        return scaleNum(v, scale, roundingMode).doubleValue();
    }

    public static Double scale(Double v, int scale, RoundingMode roundingMode) {

        return scaleNum(v, scale, roundingMode).doubleValue();
    }

    //保留位数
    public static Double scale(String v, int scale, int roundingMode) {

        return scaleNum(v, scale, roundingMode).doubleValue();
    }

    public static Double scale(Double v, int scale, int roundingMode) {

        return scaleNum(v, scale, roundingMode).doubleValue();
    }

    //加
    public static Double add(String v1, String v2) {

        // Example: "0.1" + "0.2" gives exactly 0.3, whereas the double sum 0.1 + 0.2 gives
        // 0.30000000000000004.
        return addOperation(v1, v2).doubleValue();
    }

    public static Double add(Double v1, Double v2) {

        return addOperation(v1, v2).doubleValue();
    }

     //减
    public static Double minus(String v1, String v2) {

        return minusOperation(v1, v2).doubleValue();
    }

    public static Double minus(Double v1, Double v2) {

        return minusOperation(v1, v2).doubleValue();
    }

     //乘
    public static Double multi(String v1, String v2) {

        return multiOperation(v1, v2).doubleValue();
    }

    public static Double multi(Double v1, Double v2) {

        return multiOperation(v1, v2).doubleValue();
    }

    //保留位数
    public static Double multi(String v1, String v2, int scale, RoundingMode roundingMode) {

        return multiOperation(v1, v2, scale, roundingMode).doubleValue();
    }

    public static Double multi(Double v1, Double v2, int scale, RoundingMode roundingMode) {

        return multiOperation(v1, v2, scale, roundingMode).doubleValue();
    }

    //保留位数
    public static Double multi(String v1, String v2, int scale, int roundingMode) {

        return multiOperation(v1, v2, scale, roundingMode).doubleValue();
    }

    public static Double multi(Double v1, Double v2, int scale, int roundingMode) {

        return multiOperation(v1, v2, scale, roundingMode).doubleValue();
    }
    // 除
    public static Double division(String v1, String v2, int scale, RoundingMode round) {

        // A zero divisor throws ArithmeticException from BigDecimal.divide.
        return divisionOperation(v1, v2, scale, round).doubleValue();
    }

    public static Double division(Double v1, Double v2, int scale, RoundingMode round) {

        return divisionOperation(v1, v2, scale, round).doubleValue();
    }

    //保留位数
    public static Double division(String v1, String v2, int scale, int round) {

        return divisionOperation(v1, v2, scale, round).doubleValue();
    }

    public static Double division(Double v1, Double v2, int scale, int round) {

        return divisionOperation(v1, v2, scale, round).doubleValue();
    }

    /**
     * The divisor used by both modulus overloads.
     */
    private static final int MODULUS_SCALE = 10;
    /**
     * ROUND_HALF_DOWN rounds ties toward zero, so 2.345 to two places gives 2.34.
     */
    public static final int DEFAULT_ROUNDING_MODE = BigDecimal.ROUND_HALF_DOWN;

    public static Double modulusOperation(Double v1, Double v2, int scale) {

        // Scales v1 by v2, floors it, takes the remainder by scale, then unscales. For v1 = 12.5,
        // v2 = 10, scale 10: floor(125) % 10 = 5, and 5 / 10 = 0.5. Java's % keeps the dividend's
        // sign, so -12.5 gives -0.5. A v2 of 0 gives NaN for a finite v1.
        return Math.floor(v1 * v2) % scale / v2;
    }

    public static Double modulus(Double v1, Double v2) {

        return modulusOperation(v1, v2, MODULUS_SCALE);
    }

    public static Double modulusOperation(String v1, String v2, int scale) {

        // Both strings are parsed with Double.valueOf, so bad text throws NumberFormatException.
        return modulusOperation(Double.valueOf(v1), Double.valueOf(v2), scale);
    }

    public static Double modulus(String v1, String v2) {

        return modulusOperation(v1, v2, MODULUS_SCALE);
    }
}
