/*
 * Fetches a Long id from the SEQUtil sequence client; any failure is logged twice, through
 * OdyExceptionFactory and SLF4J, then rethrown as business exception 105230.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UuidUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(UuidUtils.class);
    /**
     * The private constructor blocks instantiation, since the class has only static members.
     */
    private UuidUtils() {
    }

    public static Long getUuid() {
        try {
            return com.calvatro.architecture.oseq.client.SEQUtil.getUUID();
        } catch (Exception e){
            OdyExceptionFactory.log(e);
            LOGGER.error("get UUID error",e);
            throw OdyExceptionFactory.businessException(e, "105230");
        }
    }
}
