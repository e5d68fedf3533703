package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.impt.IDataImportConfig;

import java.util.Map;

/**
 * Stand-in for the vendor framework's DefaultDataImportConfig (not available here), which reads
 * the import config of the pool from the misc database: here it is read once from the class
 * path file {@value #RESOURCE} (see {@link DataConfigFile}; SQL keys "insertSql", "updateSql").
 */
public class DefaultDataImportConfig implements IDataImportConfig {

    public static final String RESOURCE = "data/import-config.json";

    private final DataConfigFile file = new DataConfigFile(RESOURCE);

    public DefaultDataImportConfig(String pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
    }

    @Override
    public Map<String, String> getColumns(String importType) {
        return file.columns(importType);
    }

    @Override
    public String getInsertSql(String importType) {
        return file.value(importType, "insertSql");
    }

    @Override
    public String getUpdateSql(String importType) {
        return file.value(importType, "updateSql");
    }
}
