package com.calvatro.cache;

import com.calvatro.architecture.caddy.SystemContext;

/**
 * Stand-in for the vendor framework's cache proxy (Redis in production, not available here):
 * values kept in the in-memory {@link MemoryStore}, each key scoped by a company id. Timeouts
 * are in minutes.
 */
public class BaseProxy {

    private final MemoryStore store = MemoryStore.shared();

    public MemoryStore getStore() {
        return store;
    }

    public Object getByCompanyId(String companyId, String key) {
        return store.get(companyKey(companyId, key));
    }

    public boolean putByCompanyId(String companyId, String key, Object value, int minutes) {
        if (key == null || value == null) {
            return false;
        }
        store.put(companyKey(companyId, key), value, minutes * 60_000L);
        return true;
    }

    public boolean removeByCompanyId(String companyId, String key) {
        return store.remove(companyKey(companyId, key));
    }

    /** Puts the value under the key of the current request's company. */
    public boolean put(String key, Object value, int minutes) {
        return putByCompanyId(String.valueOf(SystemContext.getCompanyId()), key, value, minutes);
    }

    private static String companyKey(String companyId, String key) {
        return companyId + ":" + key;
    }
}
