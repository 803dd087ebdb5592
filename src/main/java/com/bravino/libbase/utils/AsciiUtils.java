package com.bravino.libbase.utils;

/**
 * ASCII utils.
 */
public class AsciiUtils {

    private static final String TAG = AsciiUtils.class.getSimpleName();

    /**
     * To byte byte.
     *
     * @param code the code
     * @param radix the radix
     * @return the byte
     */
    public static byte toByte(String code, int radix) {

        // Parses code in the given radix and keeps only the low 8 bits, e.g. "FF" with radix 16
        // gives 255, stored as byte -1.
        return Integer.valueOf(code, radix).byteValue();

    }

    /**
     * To dec string.
     *
     * @param code the code
     * @param radix the radix
     * @return the string
     */
    public static String toDec(String code, int radix) {

        // Values above 127 come out negative, e.g. "80" with radix 16 gives "-128".
        return String.valueOf(toByte(code, radix));

    }


    /**
     * To dec string.
     *
     * @param codes    the codes
     * @param len      the len
     * @param radix the radix
     * @return the string
     */
    public static String toDec(char[] codes, int len, int radix) {
        StringBuilder result = new StringBuilder();

        // Splits codes into groups of len characters. codes.length should be a multiple of len,
        // because the last group reads up to i + len.
        for (int i = 0; i < codes.length; i = i + len) {

            String code = getAscii(codes, i, i + len);

            result.append(toDec(code, radix));
        }

        return result.toString();

    }

    /**
     * To dec string.
     *
     * @param codes  the codes
     * @param len    the len
     * @param radix the radix
     * @return the string
     */
    public static String toDec(String codes, int len, int radix) {
        return toDec(codes.toCharArray(), len, radix);
    }

    /**
     * To char char.
     *
     * @param code the code
     * @param radix the radix
     * @return the char
     */
    public static char toChar(String code, int radix) {

        // The byte is sign-extended, so codes above 127 map to chars near 0xFFFF, e.g. 255 becomes
        // 0xFFFF.
        return (char) toByte(code, radix);

    }

    /**
     * To string string.
     *
     * @param code the code
     * @param radix the radix
     * @return the string
     */
    public static String toString(String code, int radix) {

        return String.valueOf(toChar(code, radix));

    }

    /**
     * To string string.
     *
     * @param codes    the codes
     * @param len      the len
     * @param radix the radix
     * @return the string
     */
    public static String toString(char[] codes, int len, int radix) {
        StringBuilder result = new StringBuilder();

        // Uses the same grouping as toDec. Each len-character group is one code, e.g. "4142" with
        // len 2 and radix 16 gives "AB".
        for (int i = 0; i < codes.length; i = i + len) {

            String code = getAscii(codes, i, i + len);

            result.append(toChar(code, radix));
        }

        return result.toString();
    }

    /**
     * To string string.
     *
     * 调用toString(char[] codes, int len, int radix)
     *
     * @param codes the codes
     * @param len the len
     * @param radix the radix
     * @return the string
     */
    public static String toString(String codes, int len, int radix) {

        return toString(codes.toCharArray(), len, radix);
    }

    /**
     * 取ASCII
     *
     * @param str
     *            字符串
     * @param start
     *            开始位置
     * @param end
     *            结束位置
     * @return ASCII
     */
    public static String getAscii(char[] str, int start, int end) {
        StringBuilder ascii = new StringBuilder();
        // end is exclusive, and indexes outside str throw.
        for (int i = start; i < end; i++) {
            ascii.append(str[i]);

        }

        return ascii.toString();
    }

}
