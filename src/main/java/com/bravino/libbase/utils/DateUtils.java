package com.bravino.libbase.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述: date utils. 默认格式 yyyy/MM/dd HH:mm:ss
 */
public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 一天毫秒数.
     */
    public static final Long MILLIS_OF_DAY = 24 * 3600 * 1000L;

    /**
     * To millis long.
     * @param date the date date
     * @param type the type type
     * @return the long
     */
    public static Long toMillis(String date, int type) {

        // Unknown type codes fall back to yyyy/MM/dd HH:mm:ss.
        return toMillis(date, getPattern(type));
    }

    /**
     * To millis long.
     *
     * @param date    the date
     * @param pattern the pattern
     * @return the long
     */
    public static Long toMillis(String date, String pattern) {

        // Returns 0 for empty input or for text that does not match the pattern, so 0 cannot be
        // told apart from the epoch.
        long ret = 0L;

        if (!TextUtils.isEmpty(date)) {

            // A new SimpleDateFormat is made per call because instances are not thread-safe.
            // Parsing uses the default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            try {
                Date parsedDate = sdf.parse(date);

                ret = parsedDate.getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return ret;
    }

    /**
     * To date string.
     *
     * @param mill     the mill
     * @param dataType the data type
     * @return the string
     */
    public static String toDate(String mill, int dataType) {

        return toDate(mill, getPattern(dataType));

    }

    /**
     * To date string.
     *
     * @param mill    the mill
     * @param pattern the pattern
     * @return the string
     */
    public static String toDate(String mill, String pattern) {

        // mill must be decimal digits. Anything else throws NumberFormatException.
        return toDate(Long.valueOf(mill), pattern);

    }

    /**
     * To date string.
     *
     * @param mill     the mill
     * @param dataType the data type
     * @return the string
     */
    public static String toDate(Long mill, int dataType) {

        return toDate(mill, getPattern(dataType));

    }

    /**
     * To date string.
     *
     * @param mill    the mill
     * @param pattern the pattern
     * @return the string
     */
    public static String toDate(Long mill, String pattern) {

        // Formats in the default time zone, so the same millis can show a different day on devices
        // in other zones.
        Date date = new Date(mill);

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        return sdf.format(date);

    }

    /**
     * Gets date.
     *
     * @param field the Calendar field
     * @return the date
     */
    public static String getDate(int field) {

        String ret = "";

        // Reads the current time once. Only the listed Calendar fields give a value; any other
        // field returns an empty string.
        Calendar cal = Calendar.getInstance();

        switch (field) {

            case Calendar.YEAR:

                ret += cal.get(Calendar.YEAR);

                break;

            case Calendar.MONTH:

                // Calendar.MONTH is zero-based, so January gives "0". Add 1 before passing it to
                // getChineseMonth.
                ret += cal.get(Calendar.MONTH);

                break;

            case Calendar.WEEK_OF_YEAR:

                ret += cal.get(Calendar.WEEK_OF_YEAR);

                break;

            case Calendar.WEEK_OF_MONTH:

                ret += cal.get(Calendar.WEEK_OF_MONTH);

                break;

            case Calendar.DAY_OF_MONTH:

                ret += cal.get(Calendar.DAY_OF_MONTH);

                break;

            case Calendar.DAY_OF_YEAR:

                ret += cal.get(Calendar.DAY_OF_YEAR);

                break;

            // AM_PM gives 0 for AM and 1 for PM.
            case Calendar.AM_PM:

                ret += cal.get(Calendar.AM_PM);

                break;

            case Calendar.HOUR_OF_DAY:

                ret += cal.get(Calendar.HOUR_OF_DAY);

                break;

            case Calendar.MINUTE:

                ret += cal.get(Calendar.MINUTE);

                break;

            case Calendar.SECOND:

                ret += cal.get(Calendar.SECOND);

                break;

            case Calendar.MILLISECOND:

                ret += cal.get(Calendar.MILLISECOND);

                break;
            default:
                break;

        }

        return ret;
    }

    /**
     * Gets chinese month.
     *
     * @param month the month
     * @return the chinese month
     */
    public static String getChineseMonth(int month) {

        // Expects 1 to 12. Any other value returns an empty string.
        String ret = "";

        switch (month) {
            case 1:

                ret = "一月";

                break;

            case 2:

                ret = "二月";

                break;

            case 3:

                ret = "三月";

                break;

            case 4:

                ret = "四月";

                break;

            case 5:

                ret = "五月";

                break;

            case 6:

                ret = "六月";

                break;

            case 7:

                ret = "七月";

                break;

            case 8:

                ret = "八月";

                break;

            case 9:

                ret = "九月";

                break;

            case 10:

                ret = "十月";

                break;

            case 11:

                ret = "十一月";

                break;

            case 12:

                ret = "十二月";

                break;

            default:

                break;

        }

        return ret;

    }

    /**
     * Maps type codes 1 to 12 to patterns; 0 or any other code keeps the default. Callers pass
     * these numbers directly, so the codes must not be renumbered.
     */
    private static String getPattern(int dataType) {
        String pattern = "yyyy/MM/dd HH:mm:ss";
        switch (dataType) {
            case 1:

                pattern = "yyyyMMdd";

                break;

            case 2:

                pattern = "MM-dd HH:mm";

                break;

            case 3:

                pattern = "yyyy";

                break;

            case 4:

                pattern = "yyyyMM";

                break;

            case 5:

                pattern = "yyyy-MM-dd";

                break;

            case 6:

                pattern = "yyyy-MM-dd HH:mm:ss";

                break;

            case 7:

                pattern = "HH:mm:ss";

                break;

            case 8:

                pattern = "yyyy年MM月dd日";

                break;

            case 9:

                pattern = "yyyy-MM-dd HH:mm";

                break;

            case 10:

                pattern = "MM-dd HH:mm:ss";

                break;

            case 11:

                pattern = "MM-dd";

                break;

            case 12:

                pattern = "HH:mm";

                break;
            default:
                break;
        }

        return pattern;
    }

}
