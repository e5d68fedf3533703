/*
 * Bundles certificate-type settings (name, type code, status flags, availability and message day
 * counts) with its own page number and page size, on top of BaseVO. Getters and setters store and
 * return values as given, with no validation and no derived fields.
 */
package com.calvatro.user.model.dto;

import com.calvatro.project.support.base.model.BaseVO;

public class OrgCertificateTypeConfigDTO extends BaseVO {
    /**
     * Status flags are boxed Integers, so null stays distinct from every numeric value and is kept
     * when a request leaves the field out.
     */
    private Integer certificateAuditStatus;
    private String certificateName;
    private Integer certificateNoStatus;
    private String certificateType;
    /**
     * A new instance starts on page 1. Because the field is a primitive int it can never be null,
     * so an omitted value leaves this default in place.
     */
    private int currentPage = 1;
    private Integer isAvailable;
    /**
     * Page size defaults to 10, so an untouched instance describes the first page of 10 items.
     */
    private int itemsPerPage = 10;
    /**
     * Both day counts are nullable Integers. Nothing here checks that they are positive or that
     * one is smaller than the other.
     */
    private Integer messageExpiredDay;
    private Integer messageExpiringDay;
    /**
     * Message types are held as a single String rather than a list, and this class does no
     * splitting or parsing of it.
     */
    private String messageTypes;

    public Integer getCertificateAuditStatus() {
        return certificateAuditStatus;
    }

    public void setCertificateAuditStatus(Integer certificateAuditStatus) {
        this.certificateAuditStatus = certificateAuditStatus;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public Integer getCertificateNoStatus() {
        return certificateNoStatus;
    }

    public void setCertificateNoStatus(Integer certificateNoStatus) {
        this.certificateNoStatus = certificateNoStatus;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Zero or negative page numbers are stored as given, with no range check.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getMessageExpiredDay() {
        return messageExpiredDay;
    }

    public void setMessageExpiredDay(Integer messageExpiredDay) {
        this.messageExpiredDay = messageExpiredDay;
    }

    public Integer getMessageExpiringDay() {
        return messageExpiringDay;
    }

    public void setMessageExpiringDay(Integer messageExpiringDay) {
        this.messageExpiringDay = messageExpiringDay;
    }

    public String getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(String messageTypes) {
        this.messageTypes = messageTypes;
    }
}
