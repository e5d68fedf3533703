package com.calvatro.project.support.generalcache.loadingcache;

import com.calvatro.cache.MemoryStore;

/**
 * Stand-in for the vendor framework's per-user loading caches (Redis in production, not
 * available here): the named caches of a user's data.
 */
public class LoadingUserCache {

    private final MemoryStore store = MemoryStore.shared();

    public static LoadingUserCache newLoadingCache() {
        return new LoadingUserCache();
    }

    public LoadingCache getAccount() {
        return extend("Account");
    }

    public LoadingCache getAddress() {
        return extend("Address");
    }

    /** The cache of the given name. */
    public LoadingCache extend(String name) {
        return new LoadingCache(name, store);
    }
}
