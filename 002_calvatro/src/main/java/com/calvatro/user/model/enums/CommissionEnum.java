/*
 * Tags ten commission process types, two levels with five steps each, as incoming or not. The
 * incoming codes are collected once into a static list.
 */
package com.calvatro.user.model.enums;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum CommissionEnum {
	
	L1_REGISTER(31, true),
	L1_ORDER_PAY(32, true),
	L1_ORDER_RETURN(33, false), 
	L1_ORDER_COMPLETE(34, false),
	L1_UPGRADE(35, true),
		
	L2_REGISTER(41, true),
	L2_ORDER_PAY(42, true), 
	L2_ORDER_RETURN(43, false),
	L2_ORDER_COMPLETE(44, false),	
	L2_UPGRADE(45, true);
	
	private final Integer processType;
	private final boolean incomming;
	
	CommissionEnum(Integer processType, boolean incomming) {
		this.processType = processType;
		this.incomming = incomming;
	}
	
	public Integer getProcessType() {
		return processType;
	}
	
	public boolean isIncomming() {
		return incomming;
	}

	/**
	 * Built once at class initialization from values() in declaration order, giving [31, 32, 35,
	 * 41, 42, 45]. ImmutableList rejects any add or remove.
	 */
	public static List<Integer> INCOMMINGS = ImmutableList.copyOf(
			Stream.of(CommissionEnum.values())
			.filter(CommissionEnum::isIncomming)
			.map(CommissionEnum::getProcessType).collect(Collectors.toList()));
}
