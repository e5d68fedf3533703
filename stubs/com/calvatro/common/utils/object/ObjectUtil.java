package com.calvatro.common.utils.object;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the vendor framework's object helper (not available here).
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /** Null, blank text, or an empty collection or map. */
    public static boolean isBlank(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return o.toString().trim().isEmpty();
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        return false;
    }
}
