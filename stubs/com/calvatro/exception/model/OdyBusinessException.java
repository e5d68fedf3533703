package com.calvatro.exception.model;

/**
 * Stand-in for the vendor framework's business exception (not available here): an error code,
 * its parameters, and the text they make.
 */
public class OdyBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;
    private final Object[] params;

    public OdyBusinessException(String code, Object... params) {
        this(null, code, params);
    }

    public OdyBusinessException(Throwable cause, String code, Object... params) {
        super(code, cause);
        this.code = code;
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public Object[] getParams() {
        return params;
    }
}
