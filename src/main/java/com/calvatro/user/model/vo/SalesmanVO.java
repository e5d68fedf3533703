/*
 * Extends BaseVO with a person's name and mobile plus organisation and type data. Raw values
 * (isAvailable, orgType, type) sit beside display strings ending in Str. The two kinds are
 * independent fields with plain accessors, so each text must be set by the caller to match its
 * value.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class SalesmanVO extends BaseVO {
    private String name;
    private String mobile;

    /**
     * Setting isAvailable, orgType or type does not update the matching Str field, and the reverse
     * also holds, so the two can drift apart.
     */
    private String isAvailableStr;
    private String orgTypeStr;
    private String typeStr;
    private Integer isAvailable;
    /**
     * A text name for the organisation, stored apart from orgId and not looked up from it.
     */
    private String orgNameStr;
    private String orgType;
    /**
     * Integer type with no range check, while orgType is a String; any value or null is stored.
     */
    private Integer type;
    private Long orgId;

    public String getIsAvailableStr() {
        return isAvailableStr;
    }

    public void setIsAvailableStr(String isAvailableStr) {
        this.isAvailableStr = isAvailableStr;
    }

    public String getOrgTypeStr() {
        return orgTypeStr;
    }

    public void setOrgTypeStr(String orgTypeStr) {
        this.orgTypeStr = orgTypeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getOrgNameStr() {
        return orgNameStr;
    }

    public void setOrgNameStr(String orgNameStr) {
        this.orgNameStr = orgNameStr;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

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
}
