package com.calvatro.project.model.vo;

import java.util.List;

/**
 * Stand-in for the vendor framework's web answer holding a list (not available here).
 */
public class ListResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    public ListResult(List<T> data) {
        super(SUCCESS_CODE, SUCCESS_MESSAGE);
        this.data = data;
    }

    public static <T> ListResult<T> ok(List<T> data) {
        return new ListResult<>(data);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
