/*
 * Response envelope with a code, a message and a payload, plus an optional total, login token,
 * new-user flag and show-message flag. Static factories build the common shapes: success with or
 * without data or a custom message, paged lists with a total, login results with ut and isNew, and
 * failures with a null payload. Fields a factory does not set stay null.
 */
package com.calvatro.user.common.util;

import java.io.Serializable;
import java.util.List;

/**
 * 接口统一返回：成功时 code 为 "0"，失败时为错误码（默认 "-1"）和错误信息。
 * 列表结果带总数 total，登录结果带登录令牌 ut。
 *
 * @param <T> 返回数据的类型
 */
public class BasicResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every success factory uses code 0, and fail uses -1 unless another code is given.
     */
    public static final String SUCCESS_CODE = "0";
    public static final String SUCCESS_MESSAGE = "success";
    public static final String FAIL_CODE = "-1";

    private String code;
    private String message;
    private T data;
    /** 列表结果的总数 */
    private Long total;
    /** 登录令牌 */
    private String ut;
    /** 登录时是否新用户 */
    private Boolean isNew;
    /** 前端是否展示 message */
    private Boolean showMessage;

    public BasicResult() {
    }

    public BasicResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> BasicResult<T> success() {
        return new BasicResult<>(SUCCESS_CODE, SUCCESS_MESSAGE, null);
    }

    public static <T> BasicResult<T> success(T data) {
        return new BasicResult<>(SUCCESS_CODE, SUCCESS_MESSAGE, data);
    }

    /**
     * The argument order is data then message, unlike the constructor's code, message, data.
     */
    public static <T> BasicResult<T> success(T data, String message) {
        return new BasicResult<>(SUCCESS_CODE, message, data);
    }

    /**
     * showMessage is a primitive here, so this factory always sets the flag to true or false; the
     * other factories leave it null.
     */
    public static <T> BasicResult<T> success(T data, String message, boolean showMessage) {
        BasicResult<T> result = new BasicResult<>(SUCCESS_CODE, message, data);
        result.setShowMessage(showMessage);
        return result;
    }

    /** 分页列表：当前页数据和总数 */
    public static <T> BasicResult<List<T>> success(List<T> list, long total) {
        BasicResult<List<T>> result = new BasicResult<>(SUCCESS_CODE, SUCCESS_MESSAGE, list);
        result.setTotal(total);
        return result;
    }

    /** 登录成功：登录令牌、数据、是否新用户 */
    public static <T> BasicResult<T> loginSuccess(String ut, T data, Boolean isNew) {
        BasicResult<T> result = new BasicResult<>(SUCCESS_CODE, SUCCESS_MESSAGE, data);
        result.setUt(ut);
        result.setIsNew(isNew);
        return result;
    }

    public static <T> BasicResult<T> fail(String message) {
        return new BasicResult<>(FAIL_CODE, message, null);
    }

    /**
     * A null code falls back to -1, so fail(null, msg) builds the same result as fail(msg).
     */
    public static <T> BasicResult<T> fail(String code, String message) {
        return new BasicResult<>(code == null ? FAIL_CODE : code, message, null);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Boolean getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
    }
}
