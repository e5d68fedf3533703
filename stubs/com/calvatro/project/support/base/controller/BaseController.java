package com.calvatro.project.support.base.controller;

import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.exception.factory.OdyExceptionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's controller base (not available here): checks of the
 * request body that fail with "parameter must not be empty".
 */
public abstract class BaseController {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    protected void notNull(Object value) {
        if (value == null || (value instanceof Object[] && ((Object[]) value).length == 0)) {
            throw OdyExceptionFactory.businessException(OdyExceptionFactory.PARAMETER_NULL, "");
        }
    }

    /** Fails when one of these fields of the object is null or blank. */
    protected void fieldNotNull(Object value, String... fields) {
        notNull(value);
        for (String f : fields) {
            Object v = EntityMeta.read(value, f);
            if (v == null || v.toString().trim().isEmpty()) {
                throw OdyExceptionFactory.businessException(OdyExceptionFactory.PARAMETER_NULL, f);
            }
        }
    }
}
