/*
 * Extends BaseVO to link an organisation id to its WMS-side data: an org type, a WMS org code, a
 * WMS system code and a sync flag. Each has a plain getter and setter.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgWmsInfoVO extends BaseVO {

    private String orgType;

    private String wmsOrgCode;

    /**
     * Integer flag instead of boolean, so any integer or null is accepted, and no meaning is fixed
     * for its values here.
     */
    private Integer needSync;

    private Long orgId;

    /**
     * Set independently of wmsOrgCode, and the class does not require both to be present together.
     */
    private String wmsSysCode;

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getWmsOrgCode() {
        return wmsOrgCode;
    }

    public void setWmsOrgCode(String wmsOrgCode) {
        this.wmsOrgCode = wmsOrgCode;
    }

    public Integer getNeedSync() {
        return needSync;
    }

    public void setNeedSync(Integer needSync) {
        this.needSync = needSync;
    }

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
