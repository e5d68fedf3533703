package com.calvatro.project.support.data.model;

/**
 * Stand-in for the vendor framework's marker (not available here): a model that is one row of
 * an imported sheet; the importer sets the row's Excel row number (1-based, header = row 1).
 */
public interface ISheetRow {

    int getRow();

    void setRow(int row);
}
