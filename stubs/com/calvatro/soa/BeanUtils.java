package com.calvatro.soa;

/**
 * Stand-in for the vendor SOA framework's bean helper (not available here): copies the
 * properties of one bean onto another (same name, compatible type).
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
