/*
 * Extends Function with paging inputs, a current page and items per page, plus a second creation
 * time, createTime2, held alongside whatever Function itself carries.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class FunctionDto extends Function {

	private Integer currentPage;
	
	private Integer itemsPerPage;
	
	private Date createTime2;

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public void setItemsPerPage(Integer itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public Date getCreateTime2() {
		return createTime2;
	}

	public void setCreateTime2(Date createTime2) {
		this.createTime2 = createTime2;
	}

}
