/*
 * Tags three guide commission process types as incoming or not, and gathers the incoming codes
 * into a static list.
 */
package com.calvatro.user.model.enums;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

//导购佣金
public enum GuideEnum {

	
	GUIDE_ORDER_PAY(70, true),
	GUIDE_ORDER_RETURN(71, false), 
	GUIDE_ORDER_COMPLETE(72, false);
	
	private final Integer processType;
	private final boolean incomming;
	
	GuideEnum(Integer processType, boolean incomming) {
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
	 * Computed once when the enum initializes. Only GUIDE_ORDER_PAY is incoming, so the list is
	 * [70], and ImmutableList rejects any change.
	 */
	public static List<Integer> INCOMMINGS = ImmutableList.copyOf(
			Stream.of(GuideEnum.values())
			.filter(GuideEnum::isIncomming)
			.map(GuideEnum::getProcessType).collect(Collectors.toList()));
}
