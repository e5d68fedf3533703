/*
 * Holds an enterprise's business-licence data, the file URLs of the licence and identity-card
 * images, and a list of per-certificate results in one plain mutable object. Each getter returns
 * its field exactly as the matching setter stored it, with no checks, defaults or derived values.
 * Callers may therefore fill it in any order and read it back.
 */
package com.calvatro.user.model.vo;

import java.util.Date;
import java.util.List;

public class EnterpriseCertificateVO {

    /**
     * 营业执照号码
     */
	private String businessCertificateNo;

    /**
     * 营业执照期限
     */
	private String businessPeriodType;

    /**
     * 营业执照期限-开始时间
     */
	private Date businessPeriodBegin;

    /**
     * 营业执照期限-结束时间
     */
	private Date businessPeriodEnd;

	/**
	 * URL strings are kept as given; nothing here checks their format or whether they point
	 * anywhere.
	 */
	private String businessFileUrl;

	private String idCardBackFileUrl;

	private String idCardFrontFileUrl;

	private String idCardHoldFileUrl;

    private List<MerchantOrgCertificateResultVO> certificateList;

	public String getBusinessCertificateNo() {
		return businessCertificateNo;
	}

	public void setBusinessCertificateNo(String businessCertificateNo) {
		this.businessCertificateNo = businessCertificateNo;
	}

	public String getBusinessPeriodType() {
		return businessPeriodType;
	}

	public void setBusinessPeriodType(String businessPeriodType) {
		this.businessPeriodType = businessPeriodType;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference also changes this object's period start; the end date behaves the same way.
	 */
	public Date getBusinessPeriodBegin() {
		return businessPeriodBegin;
	}

	public void setBusinessPeriodBegin(Date businessPeriodBegin) {
		this.businessPeriodBegin = businessPeriodBegin;
	}

	public Date getBusinessPeriodEnd() {
		return businessPeriodEnd;
	}

	public void setBusinessPeriodEnd(Date businessPeriodEnd) {
		this.businessPeriodEnd = businessPeriodEnd;
	}

	public String getBusinessFileUrl() {
		return businessFileUrl;
	}

	public void setBusinessFileUrl(String businessFileUrl) {
		this.businessFileUrl = businessFileUrl;
	}

	public String getIdCardBackFileUrl() {
		return idCardBackFileUrl;
	}

	public void setIdCardBackFileUrl(String idCardBackFileUrl) {
		this.idCardBackFileUrl = idCardBackFileUrl;
	}

	public String getIdCardFrontFileUrl() {
		return idCardFrontFileUrl;
	}

	public void setIdCardFrontFileUrl(String idCardFrontFileUrl) {
		this.idCardFrontFileUrl = idCardFrontFileUrl;
	}

	public String getIdCardHoldFileUrl() {
		return idCardHoldFileUrl;
	}

	public void setIdCardHoldFileUrl(String idCardHoldFileUrl) {
		this.idCardHoldFileUrl = idCardHoldFileUrl;
	}


    /**
     * Returns the list reference the object holds, so adding or removing entries through it
     * changes this object's contents; it is null until setCertificateList is called.
     */
    public List<MerchantOrgCertificateResultVO> getCertificateList() {
        return certificateList;
    }

    public void setCertificateList(List<MerchantOrgCertificateResultVO> certificateList) {
        this.certificateList = certificateList;
    }

}
