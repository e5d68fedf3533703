/*
 * Carries the query for a merchant's audit log: the merchant's organisation id, the audit type and
 * the company id, with paging taken from the Pagination parent. Jackson ignores unknown JSON
 * properties when reading it.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MerchantAuditLoggingInDTO extends Pagination implements Serializable {

	/**
	 * 商家id
	 */
	private Long orgId;
	/**
	 * 审核类型
	 */
	private Long auditType;

	private Long companyId;

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getAuditType() {
		return auditType;
	}

	public void setAuditType(Long auditType) {
		this.auditType = auditType;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
}
