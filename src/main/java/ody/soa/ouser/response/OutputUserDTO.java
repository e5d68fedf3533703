/*
 * A generic result wrapper holding a string code, a message and a typed data payload; error()
 * builds a failure instance with ERROR_CODE and leaves data null.
 */
package ody.soa.ouser.response;

import java.io.Serializable;

import ody.soa.util.IBaseModel;

/**
 * 会员登录注册类SOA接口的返回：code为"0"表示成功，其它为失败（message为失败原因）
 */
public class OutputUserDTO<T> implements IBaseModel<OutputUserDTO<T>>, Serializable {

    /**
     * Fixed so that serialized instances stay readable; changing it makes objects serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public static final String SUCCESS_CODE = "0";

    public static final String ERROR_CODE = "-1";

    private String code;

    private String message;

    /**
     * The wrapper serializes fully only if the object held here is itself Serializable, since data
     * is written along with it.
     */
    private T data;

    /**
     * Returns a new instance each call. A success result is built by hand instead: a new instance,
     * then setCode(SUCCESS_CODE) and setData.
     */
    public static <T> OutputUserDTO<T> error(String message) {
        OutputUserDTO<T> output = new OutputUserDTO<>();
        output.setCode(ERROR_CODE);
        output.setMessage(message);
        return output;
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
}
