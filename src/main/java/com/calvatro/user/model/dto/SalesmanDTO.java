/*
 * Represents one salesman row, with name, mobile, organization and type details, and implements
 * ISheetRow by keeping a row index. It extends BaseVO. Each code field has a text counterpart that
 * is stored separately.
 */
package com.calvatro.user.model.dto;

import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.data.model.ISheetRow;

public class SalesmanDTO extends BaseVO implements ISheetRow {
    private Integer isAvailable;
    /**
     * The mobile number is kept as a String, so leading zeros and signs survive. No format check
     * is made.
     */
    private String mobile;
    private String name;
    private String orgCode;
    private Long orgId;
    /**
     * orgType and orgTypeStr are stored separately, so setting the number does not fill in the
     * text. The same holds for type and typeStr.
     */
    private Integer orgType;
    private String orgTypeStr;
    /**
     * The row index is a primitive int, so it reads 0 until setRow is called and can never be
     * null.
     */
    private int row;
    private Integer type;
    private String typeStr;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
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

    public String getOrgTypeStr() {
        return orgTypeStr;
    }

    public void setOrgTypeStr(String orgTypeStr) {
        this.orgTypeStr = orgTypeStr;
    }

    /**
     * Satisfies ISheetRow by returning the stored index unchanged.
     */
    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
