/*
 * Holds one store's link to a terminal supplier: the store id, the supplier's code and name, the
 * external store code, and free-text remarks. Each setter stores its argument unchanged, with no
 * null or format check. Keeping the supplier code and name consistent with each other is therefore
 * left to whoever fills the object.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

/**
 * 门店终端供应商POJO
 */
public class StoreTerminalSupplierVO extends BaseVO {
	/**
	 * 门店id
	 */
	private Long storeId;
	/**
	 * 终端供应商编码
	 */
	private String terminalSupplierCode;
	/**
	 * 终端供应商名称
	 */
	private String terminalSupplierName;
	/**
	 * 外部门店编码
	 */
	private String outerStoreCode;
	/**
	 * 备注
	 */
	private String remarks;
	
	/**
	 * The getters return whatever was last set, or null if the field was never set.
	 */
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public String getTerminalSupplierCode() {
		return terminalSupplierCode;
	}
	public void setTerminalSupplierCode(String terminalSupplierCode) {
		this.terminalSupplierCode = terminalSupplierCode;
	}
	public String getTerminalSupplierName() {
		return terminalSupplierName;
	}
	public void setTerminalSupplierName(String terminalSupplierName) {
		this.terminalSupplierName = terminalSupplierName;
	}
	public String getOuterStoreCode() {
		return outerStoreCode;
	}
	public void setOuterStoreCode(String outerStoreCode) {
		this.outerStoreCode = outerStoreCode;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
