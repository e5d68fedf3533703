package com.calvatro.project.support.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor framework's DataExportParam (not available here): the name of the file
 * to write, the caller's parameters (the handler reads them back) and the select SQL of the
 * export's config, set by the exporter.
 */
public class DataExportParam {

    private String fileName;
    private Map<String, Object> parameters = new HashMap<>();
    private String selectSql;

    public DataExportParam() {
    }

    public DataExportParam(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public String getSelectSql() {
        return selectSql;
    }

    public void setSelectSql(String selectSql) {
        this.selectSql = selectSql;
    }
}
