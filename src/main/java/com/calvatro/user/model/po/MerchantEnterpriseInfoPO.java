package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantEnterpriseInfoPO extends BasePO {
    private String businessLicenceUrl;
    private String businessScope;
    private String enterpriseLegalFrontAttachPath;
    private String enterpriseLegalReverseAttachPath;
    private String enterpriseName;
    private String orgCode;
    private Long orgId;

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public void setBusinessLicenceUrl(String businessLicenceUrl) {
        this.businessLicenceUrl = businessLicenceUrl;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getEnterpriseLegalFrontAttachPath() {
        return enterpriseLegalFrontAttachPath;
    }

    public void setEnterpriseLegalFrontAttachPath(String enterpriseLegalFrontAttachPath) {
        this.enterpriseLegalFrontAttachPath = enterpriseLegalFrontAttachPath;
    }

    public String getEnterpriseLegalReverseAttachPath() {
        return enterpriseLegalReverseAttachPath;
    }

    public void setEnterpriseLegalReverseAttachPath(String enterpriseLegalReverseAttachPath) {
        this.enterpriseLegalReverseAttachPath = enterpriseLegalReverseAttachPath;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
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
