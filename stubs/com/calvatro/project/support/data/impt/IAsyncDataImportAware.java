package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

/**
 * Stand-in for the vendor framework's IAsyncDataImportAware (not available here): follows an
 * import run by {@link DataImporter} and keeps its task.
 */
public interface IAsyncDataImportAware<T> {

    /** Called on the caller's thread: creates the task and puts it in the context as "task". */
    void beforeImport(ImportContext ctx, byte[] content);

    /** The sheet is read; the handler is about to run on its rows. */
    void onStart(ImportContext ctx, int rows);

    /** The handler has run; errors are the rows refused (by the importer or the handler). */
    void afterImport(ImportContext ctx, List<ExcelMsg> errors);

    /** The import failed as a whole. */
    void onError(ImportContext ctx, Throwable e);
}
