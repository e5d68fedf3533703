package com.calvatro.project.support.config.code;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the vendor framework's dictionary service (not available here): the codes of a
 * category, by pool.
 */
public interface ConfigManager {

    /** This program's own pool. */
    String getPool();

    /** The codes of the category in this program's pool. */
    List<Code> list(String category);

    /** The codes of the category in the given pool. */
    List<Code> list(String pool, String category);

    /** Drops what is cached of the pool's category, so the next read sees changes. */
    void clearCache(String pool, String category, Locale locale);
}
