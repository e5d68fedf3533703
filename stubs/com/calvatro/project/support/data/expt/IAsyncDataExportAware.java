package com.calvatro.project.support.data.expt;

/**
 * Stand-in for the vendor framework's IAsyncDataExportAware (not available here): follows an
 * export run by {@link DataExporter} and keeps its task.
 */
public interface IAsyncDataExportAware {

    /** Called on the caller's thread: creates the task and puts it in the context as "task". */
    void beforeExport(ExportContext ctx);

    /** Rows written so far. */
    void onProgress(ExportContext ctx, int rows);

    /** The file is written and stored at filePath. */
    void afterExport(ExportContext ctx, String filePath, int rows);

    /** The export failed. */
    void onError(ExportContext ctx, Throwable e);
}
