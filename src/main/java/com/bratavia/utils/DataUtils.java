/*
 * Tells whether a "yyyy-MM-dd" date string falls on the current day.
 */
package com.bratavia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     * 日期(yyyy-MM-dd)是否是今天
     */
    public static boolean IsToday(String day) throws ParseException {
        // Text that does not parse throws ParseException to the caller. The parsed date is
        // midnight in the default time zone.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day);
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Comparing year and day of year on the device calendar ignores the time of day.
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);
    }
}
