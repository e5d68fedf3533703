package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class OrgCertificateTypeConfigPO extends BasePO {
    private String certificateName;
    private String certificateType;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }
}
