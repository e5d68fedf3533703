/*
 * Three audit states, each pairing an Integer status code with a display name; no lookup by code
 * is defined here, unlike UserChannelRegSource.keyOf.
 */
package com.calvatro.user.business.common.enums;

/**
 * 资质审核状态：0待审核，1审核通过，2审核拒绝
 */
public enum CertificateAuditStatusEnum {

    WAIT(0, "待审核"),
    AGREE(1, "审核通过"),
    REJECT(2, "审核拒绝");

    private Integer status;

    private String name;

    CertificateAuditStatusEnum(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
