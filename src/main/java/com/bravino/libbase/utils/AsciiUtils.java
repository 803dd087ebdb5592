package com.bravino.libbase.utils;

/**
 * ASCII utils.
 */
public class AsciiUtils {

    private static final String TAG = AsciiUtils.class.getSimpleName();

    /**
     * To byte byte.
     *
     * @param s    the s
     * @param radix the radix
     * @return the byte
     */
    public static byte toByte(String s, int radix) {

        // Parses s in the given radix and keeps only the low 8 bits, e.g. "FF" with radix 16 gives
        // 255, stored as byte -1.
        return Integer.valueOf(s, radix).byteValue();

    }

    /**
     * To dec string.
     *
     * @param s   the s
     * @param radix the radix
     * @return the string
     */
    public static String toDec(String s, int radix) {

        // Values above 127 come out negative, e.g. "80" with radix 16 gives "-128".
        return String.valueOf(toByte(s, radix));

    }


    /**
     * To dec string.
     *
     * @param c        the c
     * @param len      the len
     * @param radix the radix
     * @return the string
     */
    public static String toDec(char[] c, int len, int radix) {
        StringBuilder t = new StringBuilder();

        // Splits c into groups of len characters. c.length should be a multiple of len, because
        // the last group reads up to i + len.
        for (int i = 0; i < c.length; i = i + len) {

            String ch = getAscii(c, i, i + len);

            t.append(toDec(ch, radix));
        }

        return t.toString();

    }

    /**
     * To dec string.
     *
     * @param s      the s
     * @param len    the len
     * @param radix the radix
     * @return the string
     */
    public static String toDec(String s, int len, int radix) {
        return toDec(s.toCharArray(), len, radix);
    }

    /**
     * To char char.
     *
     * @param s    the s
     * @param radix the radix
     * @return the char
     */
    public static char toChar(String s, int radix) {

        // The byte is sign-extended, so codes above 127 map to chars near 0xFFFF, e.g. 255 becomes
        // 0xFFFF.
        return (char) toByte(s, radix);

    }

    /**
     * To string string.
     *
     * @param s   the s
     * @param radix the radix
     * @return the string
     */
    public static String toString(String s, int radix) {

        return String.valueOf(toChar(s, radix));

    }

    /**
     * To string string.
     *
     * @param c        the c
     * @param len      the len
     * @param radix the radix
     * @return the string
     */
    public static String toString(char[] c, int len, int radix) {
        StringBuilder t = new StringBuilder();

        // Uses the same grouping as toDec. Each len-character group is one code, e.g. "4142" with
        // len 2 and radix 16 gives "AB".
        for (int i = 0; i < c.length; i = i + len) {

            String ch = getAscii(c, i, i + len);

            t.append(toChar(ch, radix));
        }

        return t.toString();
    }

    /**
     * To string string.
     *
     * 调用toString(char[] c, int len, int radix)
     *
     * @param s the s
     * @param len the len
     * @param radix the radix
     * @return the string
     */
    public static String toString(String s, int len, int radix) {

        return toString(s.toCharArray(), len, radix);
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
        StringBuilder a = new StringBuilder();
        // end is exclusive, and indexes outside str throw.
        for (int i = start; i < end; i++) {
            a.append(str[i]);

        }

        return a.toString();
    }

}
