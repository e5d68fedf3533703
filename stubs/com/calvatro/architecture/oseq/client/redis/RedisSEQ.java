package com.calvatro.architecture.oseq.client.redis;

import com.calvatro.architecture.oseq.client.SEQUtil;

/**
 * Stand-in for the vendor sequence service's Redis client (not available here): ids come from
 * the in-memory {@link SEQUtil}, one sequence for every name.
 */
public final class RedisSEQ {

    private RedisSEQ() {
    }

    public static Long UUID() {
        return SEQUtil.getUUID();
    }

    public static Long UUID(String name) {
        return SEQUtil.getUUID();
    }
}
