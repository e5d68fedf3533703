package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor framework's ExportContext (not available here): one export run, its
 * handler and parameters, and named values such as the "task" ({@code DataTask}).
 */
public class ExportContext {

    private final IDataExportHandler<?> handler;
    private final DataExportParam dataExportParam;
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public ExportContext(IDataExportHandler<?> handler, DataExportParam dataExportParam) {
        this.handler = handler;
        this.dataExportParam = dataExportParam;
    }

    public IDataExportHandler<?> getHandler() {
        return handler;
    }

    public DataExportParam getDataExportParam() {
        return dataExportParam;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
