/*
 * Holds the input for an organization's electronic prescription setting: org code and name, the
 * service value and a prescription org code, all plain strings, plus a printable summary.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class ElectronicPrescriptionInputVO extends BaseVO {

    /**
     * 机构编码
     */
    private String orgCode;
    /**
     * 机构名称
     * */
    private String orgName;

    private String ePrescriptionService;

	private  String prescriptionOrgCode;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * The lowercase e after get makes JavaBeans introspection map this getter to the property
	 * ePrescriptionService, matching the field; getEPrescriptionService would expose
	 * EPrescriptionService instead.
	 */
	public String getePrescriptionService() {
		return ePrescriptionService;
	}

	public void setePrescriptionService(String ePrescriptionService) {
		this.ePrescriptionService = ePrescriptionService;
	}

	public String getPrescriptionOrgCode() {
		return prescriptionOrgCode;
	}

	public void setPrescriptionOrgCode(String prescriptionOrgCode) {
		this.prescriptionOrgCode = prescriptionOrgCode;
	}

	/**
	 * Prints only the four fields declared here, each in single quotes, so a null shows as 'null';
	 * fields of BaseVO are left out.
	 */
	@Override
	public String toString() {
		return "ElectronicPrescriptionInputVO{" +
				"orgCode='" + orgCode + '\'' +
				", orgName='" + orgName + '\'' +
				", ePrescriptionService='" + ePrescriptionService + '\'' +
				", prescriptionOrgCode='" + prescriptionOrgCode + '\'' +
				'}';
	}
}
