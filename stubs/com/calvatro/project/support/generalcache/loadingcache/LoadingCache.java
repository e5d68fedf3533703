package com.calvatro.project.support.generalcache.loadingcache;

import com.calvatro.cache.MemoryStore;

/**
 * Stand-in for the vendor framework's per-user loading cache (Redis in production, not
 * available here): one hash a user on the in-memory store, filled by the readers; this program
 * clears it when the user's data changes.
 */
public class LoadingCache {

    private final String name;
    private final MemoryStore store;

    LoadingCache(String name, MemoryStore store) {
        this.name = name;
        this.store = store;
    }

    /** Drops everything cached for the user. */
    public void clear(Long userId) {
        store.remove(key(userId));
    }

    /** Drops one field cached for the user. */
    public void clear(Long userId, FieldObject field) {
        store.hashDelete(key(userId), field.field());
    }

    private String key(Long userId) {
        return "loading_user_cache:" + name + ":" + userId;
    }
}
