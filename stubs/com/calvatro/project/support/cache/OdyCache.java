package com.calvatro.project.support.cache;

/**
 * Stand-in for the vendor framework's cache regions (not available here).
 */
public enum OdyCache {

    /** Memory cache kept in step across the nodes (one node here). */
    MEMORY_DISTRIBUTED
}
