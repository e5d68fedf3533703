package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;

/**
 * Stand-in for the vendor framework's IAsyncDataImportHandler (not available here): an import
 * handler run in the background, whose task is kept by its {@link IAsyncDataImportAware}.
 * Handlers are Spring beans; {@link DataImporter} finds them by {@link #getImportType()}.
 */
public interface IAsyncDataImportHandler<T> extends IDataImportHandler<T> {

    IAsyncDataImportAware<T> getAsyncDataImportAware();

    /** The type recorded on the task. */
    default String getTaskType(DataImportParam param) {
        return getImportType();
    }
}
