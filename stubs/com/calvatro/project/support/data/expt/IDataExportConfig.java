package com.calvatro.project.support.data.expt;

import java.util.Map;

/**
 * Stand-in for the vendor framework's IDataExportConfig (not available here): the config of
 * each export type: its columns and its select SQL.
 */
public interface IDataExportConfig {

    /** Field name to column title, in column order; empty when the type has no columns set. */
    Map<String, String> getColumns(String exportType);

    String getSelectSql(String exportType);
}
