/*
 * Input for saving a sales area: the area's code, name and id, its company and organisation, and a
 * list of SalesAreaAddressVO entries. Each field has a plain getter and setter with no checks.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class SalesAreaAddVO {
    private String areaCode;
    private String areaName;
    private Long companyId;
    /**
     * Boxed Long, so it is null until set, and nothing here gives a null id any special meaning.
     */
    private Long id;
    private String orgCode;
    private Long orgId;
    /**
     * Each nested address carries its own companyId and id, and nothing here keeps them equal to
     * this object's companyId.
     */
    private List<SalesAreaAddressVO> saveAreaList;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public List<SalesAreaAddressVO> getSaveAreaList() {
        return saveAreaList;
    }

    public void setSaveAreaList(List<SalesAreaAddressVO> saveAreaList) {
        this.saveAreaList = saveAreaList;
    }
}
