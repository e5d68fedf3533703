package com.calvatro.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the vendor framework's Redis store (not available here): keys with an optional
 * expiry, kept in this JVM's memory. One shared store serves the cache proxies, the general
 * cache, the loading caches and the in-memory RedisTemplate, as one Redis serves them in
 * production. Values are kept by reference.
 */
public final class MemoryStore {

    private static final MemoryStore SHARED = new MemoryStore();
    private static final int SWEEP_EVERY = 1000;

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final AtomicLong writes = new AtomicLong();

    public static MemoryStore shared() {
        return SHARED;
    }

    /** The live value of the key, or null when it is absent or expired. */
    public Object get(String key) {
        Entry e = entries.get(key);
        if (e == null) {
            return null;
        }
        if (e.expired()) {
            entries.remove(key, e);
            return null;
        }
        return e.value;
    }

    public boolean containsKey(String key) {
        return get(key) != null;
    }

    /** Stores the value; a ttl of 0 or less keeps it until removed. */
    public void put(String key, Object value, long ttlMillis) {
        entries.put(key, new Entry(value, ttlMillis > 0 ? System.currentTimeMillis() + ttlMillis : 0L));
        if (writes.incrementAndGet() % SWEEP_EVERY == 0) {
            entries.entrySet().removeIf(x -> x.getValue().expired());
        }
    }

    /** Removes the key; true when it held a live value. */
    public boolean remove(String key) {
        Entry e = entries.remove(key);
        return e != null && !e.expired();
    }

    /** Sets fields of the hash stored at the key (created when absent). */
    @SuppressWarnings("unchecked")
    public synchronized void hashPut(String key, Map<?, ?> fields) {
        Object current = get(key);
        Map<String, Object> hash;
        // Unlike Redis, whose HSET fails with a WRONGTYPE error on a key holding a value that is
        // not a hash, this stub replaces that value with a new hash kept without expiry.
        if (current instanceof Map) {
            hash = (Map<String, Object>) current;
        } else {
            hash = new ConcurrentHashMap<>();
            put(key, hash, 0L);
        }
        for (Map.Entry<?, ?> f : fields.entrySet()) {
            if (f.getKey() != null && f.getValue() != null) {
                hash.put(String.valueOf(f.getKey()), f.getValue());
            }
        }
    }

    /** Removes fields of the hash stored at the key. */
    @SuppressWarnings("unchecked")
    public synchronized void hashDelete(String key, Object... fields) {
        Object current = get(key);
        if (!(current instanceof Map) || fields == null) {
            return;
        }
        Map<String, Object> hash = (Map<String, Object>) current;
        for (Object f : fields) {
            if (f != null) {
                hash.remove(String.valueOf(f));
            }
        }
        if (hash.isEmpty()) {
            remove(key);
        }
    }

    private static final class Entry {
        private final Object value;
        private final long expireAt;

        private Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        private boolean expired() {
            return expireAt > 0 && System.currentTimeMillis() >= expireAt;
        }
    }
}
