package com.calvatro.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the vendor framework's date-time helper (not available here).
 */
public final class DatetimeUtils {

    private DatetimeUtils() {
    }

    /** The date in the pattern; null for null. */
    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
