package com.calvatro.common.utils.datastructure;

import java.util.Collection;

/**
 * Stand-in for the vendor framework's collection helper (not available here).
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** Null or empty. */
    public static boolean isBlank(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
