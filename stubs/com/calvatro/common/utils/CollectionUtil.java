package com.calvatro.common.utils;

import java.util.Collection;

/**
 * Stand-in for the vendor framework's collection helper (not available here).
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }
}
