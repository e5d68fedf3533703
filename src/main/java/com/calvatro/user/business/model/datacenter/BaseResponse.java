/*
 * Provides a generic wrapper that pairs a String code with data of type T; both fields are null
 * until set and are not checked.
 */
package com.calvatro.user.business.model.datacenter;

public class BaseResponse<T> {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
