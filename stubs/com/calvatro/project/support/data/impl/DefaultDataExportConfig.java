package com.calvatro.project.support.data.impl;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.data.expt.IDataExportConfig;

import java.util.Map;

/**
 * Stand-in for the vendor framework's DefaultDataExportConfig (not available here), which reads
 * the export config of the pool from the misc database: here it is read once from the class
 * path file {@value #RESOURCE} (see {@link DataConfigFile}; SQL key "selectSql").
 */
public class DefaultDataExportConfig implements IDataExportConfig {

    public static final String RESOURCE = "data/export-config.json";

    private final DataConfigFile file = new DataConfigFile(RESOURCE);

    public DefaultDataExportConfig(String pool, JdbcDao jdbcDao, ProjectCacheManager cacheManager) {
    }

    @Override
    public Map<String, String> getColumns(String exportType) {
        return file.columns(exportType);
    }

    @Override
    public String getSelectSql(String exportType) {
        return file.value(exportType, "selectSql");
    }
}
