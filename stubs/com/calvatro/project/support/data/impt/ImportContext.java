package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor framework's ImportContext (not available here): one import run, its
 * handler and parameters, and named values such as the "task" ({@code DataTask}).
 */
public class ImportContext {

    private final IAsyncDataImportHandler<?> handler;
    private final DataImportParam dataImportParam;
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public ImportContext(IAsyncDataImportHandler<?> handler, DataImportParam dataImportParam) {
        this.handler = handler;
        this.dataImportParam = dataImportParam;
    }

    public IAsyncDataImportHandler<?> getHandler() {
        return handler;
    }

    public DataImportParam getDataImportParam() {
        return dataImportParam;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
