package com.calvatro.third.sms.service.model.request;

import java.util.Map;

/**
 * Stand-in for the message service's SMS request (not available here): the mobile, the
 * template (node) code and the template's parameters.
 */
public class SendSmsRequest {

    private String mobile;
    private String nodeCode;
    private Map<String, Object> paramsMap;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
