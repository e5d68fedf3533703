/*
 * Builds the import task record for this module, tagging it with the merchant and platform that
 * the caller placed in the import parameters.
 */
package com.calvatro.user.business.support.data;

import com.calvatro.project.support.data.impl.DataTaskImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.XDataTask;
import com.calvatro.util.value.ValueUtils;

public class OuserDataTaskImportAware<E> extends DataTaskImportAware {
	public OuserDataTaskImportAware(DataTaskManager dataTaskManager) {
		super(dataTaskManager);
	}

	@Override
	protected DataTask createTask(ImportContext ctx) {
		// The parameter values arrive as whatever type the caller sent and are converted to Long
		// and Integer by ValueUtils.convert.
		XDataTask task = new XDataTask();
		task.setMerchantId(ValueUtils.convert(ctx.getDataImportParam().getParameters().get("merchantId"), Long.class));
		task.setPlatformType(
				ValueUtils.convert(ctx.getDataImportParam().getParameters().get("platformType"), Integer.class));
		return task;
	}


}
