package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IDataExportHandler;

import java.io.IOException;

/**
 * Stand-in for the vendor framework's DataTaskExportHandler (not available here): base of the
 * project's export handlers; the written file goes to the handler's data storage.
 */
public abstract class DataTaskExportHandler<T> implements IDataExportHandler<T> {

    protected abstract IDataStorage getDataStorage();

    @Override
    public String storeFile(String fileName, byte[] content) throws IOException {
        return getDataStorage().save(fileName, content);
    }
}
