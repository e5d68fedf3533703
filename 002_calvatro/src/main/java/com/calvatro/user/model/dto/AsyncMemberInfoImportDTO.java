/*
 * Carries one page of a member-info import that is processed asynchronously: the company and
 * platform context, the page position, the rows for that page and a message describing the import
 * outcome. The class has only state and accessors; paging values are primitives, so an object that
 * is never set reads as page 0 with 0 items.
 */
package com.calvatro.user.model.dto;

import java.io.Serializable;
import java.util.List;

public class AsyncMemberInfoImportDTO implements Serializable {
	private static final long serialVersionUID = -2634845199905912110L;

	private Long companyId;

	/**
	 * Primitive int, so it defaults to 0 rather than null, and nothing here checks that it is
	 * positive.
	 */
	private int currentPage;

	private int itemsPerPage;

	/**
	 * Rows for the current page; it stays null until set, so readers must handle a missing list.
	 */
	private List<MemberInfoImportDTO> importList;

	private String importMsg;

	private Integer platformId;

	private String channelCode;
	
	private String domainUrl;

	public AsyncMemberInfoImportDTO() {
		super();
	}

	/**
	 * Sets only importMsg and leaves every other field null or 0, which suits an object that
	 * reports a message without carrying import data.
	 */
	public AsyncMemberInfoImportDTO(String importMsg) {
		this.importMsg = importMsg;
	}

	public String getDomainUrl() {
		return domainUrl;
	}

	public void setDomainUrl(String domainUrl) {
		this.domainUrl = domainUrl;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public List<MemberInfoImportDTO> getImportList() {
		return importList;
	}

	public void setImportList(List<MemberInfoImportDTO> importList) {
		this.importList = importList;
	}

	public String getImportMsg() {
		return importMsg;
	}

	public void setImportMsg(String importMsg) {
		this.importMsg = importMsg;
	}

	public Integer getPlatformId() {
		return platformId;
	}

	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

}
