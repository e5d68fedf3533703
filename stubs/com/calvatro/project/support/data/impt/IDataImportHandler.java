package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

/**
 * Stand-in for the vendor framework's IDataImportHandler (not available here): the project's
 * part of an import. The importer reads the sheet into rows of type T ({@code DataImportItem}
 * or a bean implementing {@code ISheetRow}) and hands them over; the handler returns the rows it
 * refused.
 */
public interface IDataImportHandler<T> {

    List<ExcelMsg> importData(List<T> data, DataImportParam param) throws Exception;

    /** The import's type: its name for the importer and the key of its column config. */
    String getImportType();
}
