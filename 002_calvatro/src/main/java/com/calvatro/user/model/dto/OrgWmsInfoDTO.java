/*
 * Pairs an organisation id with a wmsSysCode string as a serializable value holder, with plain
 * accessors and no validation.
 */
package com.calvatro.user.model.dto;

import com.calvatro.project.base.IEntity;

import java.io.Serializable;

/**
 * 组织对应wms信息关联关系
 **/
public class OrgWmsInfoDTO implements IEntity, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -5041120522693255824L;

    private Long orgId;

    private String wmsSysCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getWmsSysCode() {
        return wmsSysCode;
    }

    public void setWmsSysCode(String wmsSysCode) {
        this.wmsSysCode = wmsSysCode;
    }
}
