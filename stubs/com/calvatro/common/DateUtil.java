package com.calvatro.common;

import com.calvatro.util.date.DateFormat;

import java.util.Date;

/**
 * Stand-in for the vendor framework's date helper (not available here).
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** {@code yyyy-MM-dd HH:mm:ss}. */
    public static String getFormatTime(Date date) {
        return DateFormat.DATE_DASH_TIME_COLON.format(date);
    }
}
