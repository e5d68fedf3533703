/*
 * Mutable salesman record with a name, mobile, owning org id and type, a type code and an
 * availability flag, on top of BasePO with pass-through accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class SalesmanPO extends BasePO {
    private String name;
    /**
     * mobile is a free String, and no format check happens here.
     */
    private String mobile;
    private Long orgId;
    /**
     * orgType here is an Integer, whereas OrgInfoPO and OrgChannelPO store orgType as a String, so
     * values need converting when copied across.
     */
    private Integer orgType;
    private Integer type;
    private Integer isAvailable;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
