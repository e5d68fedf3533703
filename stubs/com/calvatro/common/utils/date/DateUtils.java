package com.calvatro.common.utils.date;

import com.calvatro.util.date.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the vendor framework's date helper (not available here).
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Today in the pattern, e.g. {@code yyyyMMdd}. */
    public static String getCurrentDayStr(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** {@code yyyy-MM-dd HH:mm:ss}; null for null. */
    public static String convertDate2String(Date date) {
        return DateFormat.DATE_DASH_TIME_COLON.format(date);
    }
}
