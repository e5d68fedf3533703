/*
 * Response matching EventBean: it echoes the business side ID and event node code and returns a
 * list of EventSmsWrapper results in place of the request's EventSms items.
 */
package com.calvatro.user.business.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class EventResult {
    @ApiModelProperty(value = "业务端ID")
    private Integer businessId;
    @ApiModelProperty(value = "事件节点Code")
    private String nodeCode;

    @ApiModelProperty(value = "返回结果-短信")
    private List<EventSmsWrapper> smsList;

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public List<EventSmsWrapper> getSmsList() {
        return smsList;
    }

    public void setSmsList(List<EventSmsWrapper> smsList) {
        this.smsList = smsList;
    }
}
