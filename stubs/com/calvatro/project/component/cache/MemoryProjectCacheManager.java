package com.calvatro.project.component.cache;

import com.calvatro.project.support.cache.OdyCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's project cache manager (not available here): each region
 * is a map in this JVM's memory.
 */
@Component
public class MemoryProjectCacheManager implements ProjectCacheManager {

    private final Map<OdyCache, Map<String, Object>> regions = new ConcurrentHashMap<>();

    @Override
    public Object get(OdyCache cache, String key) {
        return region(cache).get(key);
    }

    @Override
    public void put(OdyCache cache, String key, Object value) {
        if (value == null) {
            region(cache).remove(key);
        } else {
            region(cache).put(key, value);
        }
    }

    @Override
    public void clear(OdyCache cache) {
        region(cache).clear();
    }

    private Map<String, Object> region(OdyCache cache) {
        return regions.computeIfAbsent(cache, c -> new ConcurrentHashMap<>());
    }
}
