/*
 * Holds a business ID and an event node code as query input, with Bean Validation constraints on
 * both; the constraints take effect only where a validator checks the object.
 */
package com.calvatro.user.business.model;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class TemplateConfigQuery {

    @ApiModelProperty("业务端ID")
    @NotNull(message = "businessId不能为空")
    private Integer businessId;

    @ApiModelProperty("事件节点Code")
    @NotBlank(message = "事件节点Code不能为空")
    private String nodeCode;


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
}
