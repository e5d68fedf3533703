package com.calvatro.architecture.oseq.client;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the vendor sequence service client (Redis in production, not available here):
 * ids are kept in memory, from the start time in microseconds upward, so that a restart does not
 * hand out an id again.
 */
public final class SEQUtil {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() * 1000L);

    private SEQUtil() {
    }

    public static long getUUID() {
        return NEXT.incrementAndGet();
    }
}
