package com.calvatro.project.model.vo;

/**
 * Stand-in for the vendor framework's web answer holding one value (not available here).
 */
public class ObjectResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    private T data;

    public ObjectResult(T data) {
        super(SUCCESS_CODE, SUCCESS_MESSAGE);
        this.data = data;
    }

    private ObjectResult(String code, String message) {
        super(code, message);
    }

    public static <T> ObjectResult<T> ok(T data) {
        return new ObjectResult<>(data);
    }

    public static <T> ObjectResult<T> error(String message) {
        return new ObjectResult<>(ERROR_CODE, message);
    }

    public T getData() {
        return data;
    }
}
