/*
 * Bundles a list of store terminals with two counts, an available total and an added total. The
 * counts are boxed Longs set separately by the caller, so either can be null and nothing ties them
 * to the list's size.
 */
package com.calvatro.user.model.vo;

import java.util.List;

public class StoreTerminalResultVO {

	private List<StoreTerminalVO> terminalVOS;
	
	private Long avaliableTotal;
	
	private Long addTotal;
	
	public List<StoreTerminalVO> getTerminalVOS() {
		return terminalVOS;
	}

	public void setTerminalVOS(List<StoreTerminalVO> terminalVOS) {
		this.terminalVOS = terminalVOS;
	}

	public Long getAvaliableTotal() {
		return avaliableTotal;
	}

	public void setAvaliableTotal(Long avaliableTotal) {
		this.avaliableTotal = avaliableTotal;
	}

	public Long getAddTotal() {
		return addTotal;
	}

	public void setAddTotal(Long addTotal) {
		this.addTotal = addTotal;
	}	
}
