package com.calvatro.project.component.cache;

import com.calvatro.project.support.cache.OdyCache;

/**
 * Stand-in for the vendor framework's project cache manager (memory and Redis in production,
 * not available here): named cache regions of key and value.
 */
public interface ProjectCacheManager {

    Object get(OdyCache cache, String key);

    void put(OdyCache cache, String key, Object value);

    /** Empties the region. */
    void clear(OdyCache cache);
}
