package com.calvatro.project.support.generalcache;

/**
 * Stand-in for the vendor framework's general cache expiry classes (not available here), in
 * minutes.
 */
public final class GeneralExpire {

    /** For data that changes seldom: one day. */
    private static final int SLOW_MINUTES = 24 * 60;

    private GeneralExpire() {
    }

    public static int slow() {
        return SLOW_MINUTES;
    }
}
