package com.calvatro.project.support.data.model;

/**
 * Stand-in for the vendor framework's marker (not available here): a model that is one row of
 * an imported or exported sheet.
 */
public interface ISheetRow {
}
