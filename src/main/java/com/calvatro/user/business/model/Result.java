package com.calvatro.user.business.model;

public class Result<T0> {
    private TemplateConfigResult data;
    private String message;
    private Integer status;

    public TemplateConfigResult getData() {
        return data;
    }

    public void setData(TemplateConfigResult data) {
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
