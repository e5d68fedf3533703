package com.calvatro.project.support.config.page;

import java.util.Map;

/**
 * Stand-in for the vendor framework's page settings service (not available here): keyed values
 * by pool; the one-argument forms read this program's own pool. Absent keys give null.
 */
public interface PageInfoManager {

    PageInfo getByKey(String key);

    PageInfo getByKey(String pool, String key);

    /** The value converted to the type. */
    <T> T getByKey(String key, Class<T> type);

    String getStringByKey(String key);

    String getStringByKey(String pool, String key);

    /** The value read as a JSON object. */
    <T> Map<String, T> getMapByKey(String key);

    /** Drops what is cached of the pool, so the next read sees changes. */
    void clearCache(String pool);
}
