/*
 * Mutable holder for an SMS send request, carrying the target mobile, a node code, template
 * parameters and the user id, the same values SocialFacade.sendSms takes as arguments.
 */
package com.calvatro.user.business.common.facade.social.model;

import java.util.Map;

public class SendSmsDTO {
    private String mobile;
    private String nodeCode;
    /**
     * Template parameters as string pairs; the setter stores the caller's map reference without
     * copying it.
     */
    private Map<String, String> param;
    private Long userId;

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

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
