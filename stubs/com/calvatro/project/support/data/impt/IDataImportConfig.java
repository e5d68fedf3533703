package com.calvatro.project.support.data.impt;

import java.util.Map;

/**
 * Stand-in for the vendor framework's IDataImportConfig (not available here): the config of
 * each import type: its columns and its SQL.
 */
public interface IDataImportConfig {

    /** Field name to column title, in column order; empty when the type has no columns set. */
    Map<String, String> getColumns(String importType);

    String getInsertSql(String importType);

    String getUpdateSql(String importType);
}
