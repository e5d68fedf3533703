/*
 * Logs one function call: the method, calling system, call type, a parameter index, the request
 * and response payloads as text, and a result code, extending BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class FunctionCallLogPO extends BasePO {
    private String callMethod;
    private String callSys;
    private String callType;
    /**
     * paramsIndex is stored separately from requestParams; nothing here derives one from the
     * other.
     */
    private String paramsIndex;
    /**
     * requestParams and responseParams are kept as whole strings, with no length limit or
     * formatting applied in this class.
     */
    private String requestParams;
    private String responseParams;
    /**
     * resultCode is a String, so compare it with equals rather than ==.
     */
    private String resultCode;

    public String getCallMethod() {
        return callMethod;
    }

    public void setCallMethod(String callMethod) {
        this.callMethod = callMethod;
    }

    public String getCallSys() {
        return callSys;
    }

    public void setCallSys(String callSys) {
        this.callSys = callSys;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getParamsIndex() {
        return paramsIndex;
    }

    public void setParamsIndex(String paramsIndex) {
        this.paramsIndex = paramsIndex;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(String responseParams) {
        this.responseParams = responseParams;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
