/*
 * Request body for sending an event message: the business side ID and event node code identify the
 * event, and smsList carries the users and template parameters for SMS, answered by EventResult.
 */
package com.calvatro.user.business.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(value = "发送消息")
public class EventBean {
    @ApiModelProperty(value = "业务端ID")
    @NotNull(message = "业务端ID不能为空")
    private Integer businessId;
    @ApiModelProperty(value = "事件节点Code")
    @NotNull(message = "事件节点Code不能为空")
    private String nodeCode;

    @ApiModelProperty(value = "用户和模版参数-短信")
    private List<EventSms> smsList;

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

    public List<EventSms> getSmsList() {
        return smsList;
    }

    public void setSmsList(List<EventSms> smsList) {
        this.smsList = smsList;
    }
}
