package ody.soa.social.request.model;

import java.util.Map;

/**
 * Stand-in for the social service's API (that service is not here).
 */
public class SmsBatchSendSmsDTO {
    private String nodeCode;
    private String mobile;
    private Long userId;
    private Map<String, String> param;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
