/*
 * Mutable sales area entry that names an area by code and name and ties it to a merchant and an
 * organisation, extending BasePO with plain accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgSalesAreaPO extends BasePO {
    private String areaCode;
    private String areaName;
    private Long merchantId;
    /**
     * orgCode and orgId are stored and set separately, so nothing keeps them referring to the same
     * organisation.
     */
    private String orgCode;
    private Long orgId;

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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
}
