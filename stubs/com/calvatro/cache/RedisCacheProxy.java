package com.calvatro.cache;

/**
 * Stand-in for the vendor framework's Redis cache proxy (not available here): the
 * {@link BaseProxy} on the shared in-memory store.
 */
public class RedisCacheProxy extends BaseProxy {
}
