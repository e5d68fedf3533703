package com.calvatro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor framework's bean copier (not available here): copies the properties
 * that have the same name and a compatible type, through Spring's BeanUtils.
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    /** A new target-type object with the source's properties; null for null. */
    public static <T> T copyProperties(Object source, Class<T> targetType) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(targetType);
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        return target;
    }

    /** Each element copied to the target type; an empty list for null. */
    public static <T> List<T> copyList(List<?> source, Class<T> targetType) {
        List<T> result = new ArrayList<>();
        if (source != null) {
            for (Object o : source) {
                result.add(copyProperties(o, targetType));
            }
        }
        return result;
    }
}
