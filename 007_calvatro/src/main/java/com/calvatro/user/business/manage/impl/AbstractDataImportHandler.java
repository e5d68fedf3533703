/*
 * Empty abstract base through which import handlers for sheet-row types implement
 * IDataImportHandler; it adds no shared behaviour.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.support.data.impt.IDataImportHandler;
import com.calvatro.project.support.data.model.ISheetRow;

public abstract class AbstractDataImportHandler<T extends ISheetRow> implements IDataImportHandler<T> {
}
