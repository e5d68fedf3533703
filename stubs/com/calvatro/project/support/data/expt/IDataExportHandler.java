package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the vendor framework's export handler contract (not available here): the
 * project's part of an export, a page of rows at a time ({@code DataExportItem} maps or beans).
 * Handlers are Spring beans; {@link DataExporter} finds them by {@link #getExportType()}.
 */
public interface IDataExportHandler<T> {

    /** Rows start .. start + limit - 1 of the export. */
    List<T> listExportData(int start, int limit, DataExportParam param);

    /** The export's type: its name for the exporter and the key of its column config. */
    String getExportType();

    IAsyncDataExportAware getAsyncDataExportAware();

    /** Stores the written file; returns its path in the storage. */
    String storeFile(String fileName, byte[] content) throws IOException;
}
