package com.calvatro.project.support.generalcache;

import com.calvatro.cache.MemoryStore;
import com.calvatro.cache.RedisCacheProxy;

import java.util.Map;

/**
 * Stand-in for the vendor framework's general cache (Redis in production, not available here):
 * plain keys and hashes on the in-memory store, shared with the other services' readers in
 * production. Timeouts are in minutes.
 */
public class GeneralCacheBuilder {

    private MemoryStore store = MemoryStore.shared();

    public static GeneralCacheBuilder newBuilder() {
        return new GeneralCacheBuilder();
    }

    /** Uses the store behind the given proxy. */
    public void setRedis(RedisCacheProxy redis) {
        this.store = redis.getStore();
    }

    public Object get(String key) {
        return store.get(key);
    }

    public void put(String key, Object value, int minutes) {
        if (value == null) {
            store.remove(key);
        } else {
            store.put(key, value, minutes * 60_000L);
        }
    }

    public void remove(String key) {
        store.remove(key);
    }

    /** Sets fields of the hash at the key; field names are the map keys' text. */
    public GeneralCacheBuilder hMSet(String key, Map<?, ?> fields) {
        if (fields != null && !fields.isEmpty()) {
            store.hashPut(key, fields);
        }
        return this;
    }

    /** Removes fields of the hash at the key. */
    public void hDel(String key, Object... fields) {
        store.hashDelete(key, fields);
    }
}
