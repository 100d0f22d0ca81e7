/*
 * Maps Calendar day-of-week numbers to short Chinese weekday labels.
 */
package com.bratavia.utils;

public class DateUtils {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Calendar.DAY_OF_WEEK(1-7，1 为周日) -> 周几
     */
    public static String getWeekStr(int dayOfWeek) {
        // Only 1 to 7 are valid; any other value throws ArrayIndexOutOfBoundsException.
        return WEEKS[dayOfWeek - 1];
    }
}
