/*
 * Response for a pharmacy update application, holding only the application id; the fixed
 * serialVersionUID keeps serialized instances readable as long as the field set stays compatible.
 */
package com.calvatro.user.business.model.datacenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "修改药店申请响应对象addPharmacyApplyResp", description = "修改药店申请响应对象")
public class UpdatePharmacyApplyResp implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("申请id")
    private Long applyId;

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }
}
