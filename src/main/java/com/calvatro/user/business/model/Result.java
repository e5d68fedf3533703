/*
 * Provides a generic response envelope with data of type T0, a message and a boxed Integer status.
 * Every field starts as null and has a plain getter and setter.
 */
package com.calvatro.user.business.model;

public class Result<T0> {
    private T0 data;
    private String message;
    private Integer status;

    public T0 getData() {
        return data;
    }

    public void setData(T0 data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
