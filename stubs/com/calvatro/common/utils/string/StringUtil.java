package com.calvatro.common.utils.string;

/**
 * Stand-in for the vendor framework's string helper (not available here).
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
