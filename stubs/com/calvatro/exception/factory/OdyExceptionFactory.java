package com.calvatro.exception.factory;

import com.calvatro.exception.model.OdyBusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's exception factory (not available here).
 */
public final class OdyExceptionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(OdyExceptionFactory.class);

    /** code of "parameter {} must not be empty" */
    public static final String PARAMETER_NULL = "000001";

    private OdyExceptionFactory() {
    }

    public static OdyBusinessException businessException(String code, Object... params) {
        return new OdyBusinessException(code, params);
    }

    public static OdyBusinessException businessException(Throwable cause, String code, Object... params) {
        return new OdyBusinessException(cause, code, params);
    }

    public static OdyBusinessException allParameterNull(String... names) {
        return new OdyBusinessException(PARAMETER_NULL, String.join(",", names));
    }

    public static OdyBusinessException anyParameterNull(String... names) {
        return new OdyBusinessException(PARAMETER_NULL, String.join("|", names));
    }

    public static void log(Throwable e) {
        LOGGER.error(e.getMessage(), e);
    }
}
