package com.calvatro.project.model.vo;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's web answer (not available here): {@code code} "0" with
 * message "success" when the call went well, else an error code and its message.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    static final String SUCCESS_CODE = "0";
    static final String SUCCESS_MESSAGE = "success";
    static final String ERROR_CODE = "-1";

    public static final Result OK = new Result(SUCCESS_CODE, SUCCESS_MESSAGE);

    private final String code;
    private final String message;

    protected Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error answer of a code and its message. */
    public static Result error(String code, String message) {
        return new Result(code, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
