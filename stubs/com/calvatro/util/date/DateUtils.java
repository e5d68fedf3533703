package com.calvatro.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the vendor framework's date helper (not available here).
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** {@code yyyy-MM-dd HH:mm:ss}; null for null. */
    public static String date2Str(Date date) {
        return DateFormat.DATE_DASH_TIME_COLON.format(date);
    }

    /** The date in the pattern; null for null. */
    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** The last millisecond of the date's day. */
    public static Date getDayEnd(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }
}
