/*
 * Static helpers for exact decimal arithmetic through BigDecimal: scaling, addition, subtraction,
 * multiplication and division. Each operation has a String form, which parses both operands with
 * new BigDecimal(String), and a Double form, which turns each value into text with Double.toString
 * first. As a result 0.1 enters as exactly "0.1", not as its binary expansion. Scaling and
 * division accept either a RoundingMode or one of the legacy int rounding constants. The scaled
 * multiply variants multiply exactly and round only the final product.
 */
package com.bravino.libbase.utils.decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal封装
 */
public class BigDecimalUtils {

    private static final String TAG = "BigDecimalUtils";

    /**
     * @param scale 小数点后的位数
     * 保留位数
     */

    public static BigDecimal scaleNum(String value, int scale, RoundingMode roundingMode) {

        // Example: "2.345", 2, HALF_UP gives 2.35. A non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(scale, roundingMode);
    }

    public static BigDecimal scaleNum(Double value, int scale, RoundingMode roundingMode) {

        // A null Double throws NullPointerException when it is unboxed for Double.toString.
        return scaleNum(Double.toString(value), scale, roundingMode);
    }

    //保留位数
    public static BigDecimal scaleNum(String value, int scale, int roundingMode) {

        // roundingMode must be one of the BigDecimal.ROUND_* constants; any other int throws
        // IllegalArgumentException.
        return new BigDecimal(value).setScale(scale, roundingMode);
    }

    public static BigDecimal scaleNum(Double value, int scale, int roundingMode) {

        return scaleNum(Double.toString(value), scale, roundingMode);
    }

    /**
     * 加
     */
    public static BigDecimal addOperation(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The sum's scale is the larger of the two inputs' scales, so "1.10" + "2.3" gives 3.40.
        return b1.add(b2);
    }

    public static BigDecimal addOperation(Double d1, Double d2) {

        return addOperation(Double.toString(d1), Double.toString(d2));
    }

    /**
     * 减
     */

    public static BigDecimal minusOperation(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2);
    }

    public static BigDecimal minusOperation(Double d1, Double d2) {
        return minusOperation(Double.toString(d1), Double.toString(d2));
    }

    /**
     * 乘
     */

    public static BigDecimal multiOperation(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The product's scale is the sum of the two scales, so "1.5" * "2.25" gives 3.375, with no
        // rounding.
        return b1.multiply(b2);
    }

    public static BigDecimal multiOperation(Double d1, Double d2) {
        return multiOperation(Double.toString(d1), Double.toString(d2));
    }

    //保留位数
    public static BigDecimal multiOperation(String v1, String v2, int scale, RoundingMode roundingMode) {

        // Rounds the exact product once; with scale 2 and HALF_UP, "1.5" * "2.25" = 3.375 becomes
        // 3.38.
        return scaleNum(multiOperation(v1, v2).toString(), scale, roundingMode);
    }

    public static BigDecimal multiOperation(Double d1, Double d2, int scale, RoundingMode roundingMode) {

        return scaleNum(multiOperation(d1, d2).toString(), scale, roundingMode);
    }

    //保留位数
    public static BigDecimal multiOperation(String v1, String v2, int scale, int roundingMode) {

        return scaleNum(multiOperation(v1, v2).toString(), scale, roundingMode);
    }

    public static BigDecimal multiOperation(Double d1, Double d2, int scale, int roundingMode) {

        return scaleNum(multiOperation(d1, d2).toString(), scale, roundingMode);
    }

    /**
     * 除
     */
    public static BigDecimal divisionOperation(String v1, String v2, int scale, RoundingMode round) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The explicit scale stops a non-terminating quotient from throwing; "1" / "3" at scale 2,
        // HALF_UP gives 0.33. A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, round);
    }

    public static BigDecimal divisionOperation(Double d1, Double d2, int scale, RoundingMode round) {

        return divisionOperation(Double.toString(d1), Double.toString(d2), scale, round);
    }

    //保留位数
    public static BigDecimal divisionOperation(String v1, String v2, int scale, int round) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, round);
    }

    public static BigDecimal divisionOperation(Double d1, Double d2, int scale, int round) {

        return divisionOperation(Double.toString(d1), Double.toString(d2), scale, round);
    }
}
