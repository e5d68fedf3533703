/*
 * Groups a merchant id and a certificate id with the brief code entries already present for them,
 * as a serializable value object.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.dto.MerchantBriefCodeDTO;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class shape.
 */
public class BriefCodeVO implements Serializable {
    /**
     * 商家ID
     */
    private Long orgId;
    /**
     * 证照ID
     */
    private Long certificateId;
    /**
     * 存在的编码信息
     */
    private List<MerchantBriefCodeDTO> briefCodeList;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public List<MerchantBriefCodeDTO> getBriefCodeList() {
        return briefCodeList;
    }

    public void setBriefCodeList(List<MerchantBriefCodeDTO> briefCodeList) {
        this.briefCodeList = briefCodeList;
    }
}
