// Stand-in for the Dv utilities' date helper (not served by any registry): re-formatting a time text
// from one pattern to another, and a friendly "how long ago" text.
package com.dv.Utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DvDateUtil {
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The time parsed with fromPattern and written with toPattern; "" when it does not parse. */
    public static String getTimeFromTemplate(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time (or milliseconds as text) as a friendly time; other text as it is. */
    public static String getFriendTime(String time, Context context) {
        if (time == null) {
            return "";
        }
        try {
            return getFriendTime(new SimpleDateFormat(FULL_PATTERN, Locale.getDefault()).parse(time).getTime(), context);
        } catch (ParseException e) {
            if (time.matches("\\d+")) {
                return getFriendTime(Long.parseLong(time), context);
            }
            return time;
        }
    }

    public static String getFriendTime(long millis, Context context) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return (diff / (60 * 1000L)) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        if (sameDay(then, today)) {
            return (diff / (60 * 60 * 1000L)) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date date = new Date(millis);
        if (sameDay(then, yesterday)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
