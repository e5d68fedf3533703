package com.calvatro.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the vendor framework's date formats (not available here).
 */
public enum DateFormat {

    DATE_DASH("yyyy-MM-dd"),
    DATE_DASH_TIME_COLON("yyyy-MM-dd HH:mm:ss");

    private final String pattern;

    DateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(Date date) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public Date parse(String text) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date of " + pattern + ": " + text, e);
        }
    }
}
