package com.calvatro.project.support.data.model;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor framework's DataImportParam (not available here): the uploaded file
 * (stream and name), the caller's parameters (the handler reads them back; the importer adds
 * {@code _userId}) and the insert/update SQL of the import's config, set by the importer.
 */
public class DataImportParam {

    private InputStream inputStream;
    private String fileName;
    private Map<String, Object> parameters;
    private String insertSql;
    private String updateSql;

    public DataImportParam(InputStream inputStream, String fileName, Map<String, Object> parameters) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.parameters = parameters != null ? parameters : new HashMap<>();
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public String getInsertSql() {
        return insertSql;
    }

    public void setInsertSql(String insertSql) {
        this.insertSql = insertSql;
    }

    public String getUpdateSql() {
        return updateSql;
    }

    public void setUpdateSql(String updateSql) {
        this.updateSql = updateSql;
    }
}
