/*
 * Obtains an id from the sequence client's getUUID and rethrows any failure as business exception
 * 000010, passing the cause's message.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.exception.factory.OdyExceptionFactory;

public class SEQUtil {

	private SEQUtil() {
	}

	public static long getUUID() {
		try {
			return com.calvatro.architecture.oseq.client.SEQUtil.getUUID();
		} catch (Exception e) {
			throw OdyExceptionFactory.businessException(e, "000010", new Object[]{e.getMessage()});
		}
	}
}
