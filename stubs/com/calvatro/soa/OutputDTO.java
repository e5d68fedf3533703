package com.calvatro.soa;

import java.io.Serializable;

/**
 * Stand-in for the vendor SOA framework's answer envelope (not available here): code "0" and
 * flag true on success, else an error code and message.
 */
public class OutputDTO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private T data;
    private Boolean flag;
    private String errorMessage;
    private String successMsg;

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

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }
}
