package com.calvatro.project.support.config.code;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's dictionary service (not available here): the codes are
 * read from the dictionary files of {@link CodeFiles}. Setting {@code config.pool}: this
 * program's pool name.
 */
@Component
public class FileConfigManager implements ConfigManager {

    private final String pool;

    public FileConfigManager(@Value("${config.pool:ouser}") String pool) {
        this.pool = pool;
    }

    @Override
    public String getPool() {
        return pool;
    }

    @Override
    public List<Code> list(String category) {
        return list(pool, category);
    }

    @Override
    public List<Code> list(String pool, String category) {
        return CodeFiles.codes(file(pool), category);
    }

    @Override
    public void clearCache(String pool, String category, Locale locale) {
        CodeFiles.clear(file(pool));
    }

    private String file(String pool) {
        return this.pool.equals(pool) ? CodeFiles.OWN_FILE : CodeFiles.fileOf(pool);
    }
}
