/*
 * Holds one member points rule as request input, with no logic beyond default values. A framework
 * or caller creates it through the no-argument constructor and fills it through the setters;
 * Jackson drops any JSON keys it does not recognise instead of failing. The fields cover how
 * points are earned (rule type and level, gain type and value, step increments), limits on issuing
 * (repeat cycles, frequency, upper caps, order totals), freeze and validity periods, the members
 * the rule applies to, and points granted to a member's superior on registration or on spending.
 * Every field is a wrapper type, so any value may be null.
 */
package com.calvatro.ouser.center.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 会员积分规则
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointRuleNewInputDTO{

    /**
     * Every numeric field uses a wrapper type and has no default, so an omitted value stays null;
     * unboxing one before a null check throws a NullPointerException.
     */
    private Long id;

	private Integer type;

	private String ruleName;
	/**
	 * 获取方式，1：消费金额；2：消费时间
	 */
	private Integer ruleType;
	/**
	 * 积分获取规则级别，1：会员类型获取；2：会员等级获取
	 */
	private Integer ruleLevel;
	/**
	 * 是否循环发放
	 */
	private Boolean isCircle=false;
	/**
	 * 循环发放间隔
	 */
	private Integer circleInterval;
	/**
	 * 间隔单位
	 */
	private String circleUnit;
	/**
	 * 间隔（单位）内发放积分次数
	 */
	private Integer circleCount;
	/**
	 * 是否固定时间
	 */
	private Boolean isFix=false;
	/**
	 * 开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date begin;
	/**
	 * 结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date end;
	/**
	 * 积分发放频率
	 */
	private Boolean isFrequency=false;
	/**
	 * Unlike the Boolean flags, this count has no default, so it can still be null while
	 * isFrequency is true.
	 */
	private Integer frequencyCount;
	/**
	 * 是否发放上限
	 */
	private Boolean isUp=false;
	/**
	 * 上限发放周期
	 */
	private Integer upInterval;
	/**
	 * Units are free-form strings here, as are circleUnit, validUnit and orderUpUnit; nothing in
	 * this class limits them to a fixed set.
	 */
	private String upUnit;
	/**
	 * 在上限发放周期内发放次数
	 */
	private Integer upCount;
	/**
	 * 是否有积分冻结期
	 */
	private Boolean isFreeze=false;
	/**
	 * 积分冻结期
	 */
	private Integer freezeCount;
	/**
	 * 是否有积分有效期
	 */
	private Boolean isValid=false;
	/**
	 * 积分有效期
	 */
	private Integer validCount;
	/**
	 * 有效期单位
	 */
	private String validUnit;
	/**
	 * 积分有效期计算方式，1：以积分发放起每次累计计算,2：每月最后一天清零,3：每年最后一天清零
	 */
	private Integer validType;
	/**
	 * 多少积分
	 */
	private Integer pointsValue;
	/**
	 * 订单累计
	 */
	private Integer orderUpCount;
	/**
	 * Pairs with orderUpCount above, but neither field is checked against the other here.
	 */
	private String orderUpUnit;
	/**
	 * 获取类型 固定积分，百分比
	 */
	private Integer gainType;
	/**
	 * 获取值
	 */
	private Integer gainCount;
	/**
	 * 递增类型
	 */
	private Integer stepType;
	/**
	 * 初始数
	 */
	private Integer stepInitCount;
	/**
	 * 级别
	 */
	private Integer stepLevel;
	/**
	 * 递增数值
	 */
	private Integer stepCount;
	/**
	 * 递增周期
	 */
	private String stepValue;
	//会员类型
	private List<DimensionInfoInputDTO> dimension;
	/**
	 * No default, and nothing in this class derives it from the other points fields.
	 */
	private Integer allPoints;
	/**
	 * isAvailable and isDeleted are Integer, not Boolean, so they get none of the false defaults
	 * the flags above get and stay null unless set.
	 */
	private Integer isAvailable;
	private Integer isDeleted;
	private Date createTime;
	/**
	 * Kept separately from createTime; setting createTime does not update this string.
	 */
	private String formatCreateTime;
	/**
	 * Stored as text, unlike the Integer pointsValue; this class converts nothing between them.
	 */
	private String points;
	//是否开启注册奖励上级
	private Boolean isRegisterSuperiorGain = false;
	//注册奖励上级的积分规则 odu_point_rule,is_register_superior_gain
	private Integer registerSuperiorGain;
	//是否开启注册奖励上级的冻结
	private Boolean isRegisterSuperiorFreeze;
	//注册奖励上级的冻结规则
	private Integer registerSuperiorFreezeType;
	//注册奖励上级的冻结期，天为单位
	private Integer registerSuperiorFreezeCnt;
	//是否开启消费奖励上级
	private Boolean isConsumeSuperiorGain = false;
	//消费奖励上级的积分规则 odu_point_rule,consume_superior_gain
	private Integer consumeSuperiorGain;
	//是否开启消费奖励上级的冻结
	private Boolean isConsumeSuperiorFreeze;
	//消费奖励上级的冻结规则
	private Integer consumeSuperiorFreezeType;
	//消费奖励上级的冻结期，天为单位
	private Integer consumeSuperiorFreezeCnt;


	/**
	 * Combined with the field initialisers, this leaves all ten Boolean flags false on a new
	 * instance. Only the Integer and String fields start null.
	 */
	public PointRuleNewInputDTO() {
		this.isRegisterSuperiorFreeze=false;
		this.isConsumeSuperiorFreeze=false;

	}

	/**
	 * Each accessor reads or writes its field directly, with no validation and no copying.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public Integer getRuleType() {
		return ruleType;
	}

	public void setRuleType(Integer ruleType) {
		this.ruleType = ruleType;
	}

	public Integer getRuleLevel() {
		return ruleLevel;
	}

	public void setRuleLevel(Integer ruleLevel) {
		this.ruleLevel = ruleLevel;
	}

	/**
	 * A getter named getIsCircle makes the bean property, and so the JSON key, isCircle rather
	 * than circle; the other getIs methods follow the same rule.
	 */
	public Boolean getIsCircle() {
		return isCircle;
	}

	/**
	 * Passing null here, for example from an explicit JSON null, replaces the false default with
	 * null.
	 */
	public void setIsCircle(Boolean isCircle) {
		this.isCircle = isCircle;
	}

	public Integer getCircleInterval() {
		return circleInterval;
	}

	public void setCircleInterval(Integer circleInterval) {
		this.circleInterval = circleInterval;
	}

	public String getCircleUnit() {
		return circleUnit;
	}

	public void setCircleUnit(String circleUnit) {
		this.circleUnit = circleUnit;
	}

	public Integer getCircleCount() {
		return circleCount;
	}

	public void setCircleCount(Integer circleCount) {
		this.circleCount = circleCount;
	}

	public Boolean getIsFix() {
		return isFix;
	}

	public void setIsFix(Boolean isFix) {
		this.isFix = isFix;
	}

	public Date getBegin() {
		return begin;
	}

	/**
	 * Stores the caller's Date object itself, so a later change to that object also shows through
	 * getBegin.
	 */
	public void setBegin(Date begin) {
		this.begin = begin;
	}

	public Date getEnd() {
		return end;
	}

	/**
	 * Nothing here checks that end falls after begin, or that either is set when isFix is true.
	 */
	public void setEnd(Date end) {
		this.end = end;
	}

	public Boolean getIsFrequency() {
		return isFrequency;
	}

	public void setIsFrequency(Boolean isFrequency) {
		this.isFrequency = isFrequency;
	}

	public Integer getFrequencyCount() {
		return frequencyCount;
	}

	public void setFrequencyCount(Integer frequencyCount) {
		this.frequencyCount = frequencyCount;
	}

	public Boolean getIsUp() {
		return isUp;
	}

	public void setIsUp(Boolean isUp) {
		this.isUp = isUp;
	}

	public Integer getUpInterval() {
		return upInterval;
	}

	public void setUpInterval(Integer upInterval) {
		this.upInterval = upInterval;
	}

	public String getUpUnit() {
		return upUnit;
	}

	public void setUpUnit(String upUnit) {
		this.upUnit = upUnit;
	}

	public Integer getUpCount() {
		return upCount;
	}

	public void setUpCount(Integer upCount) {
		this.upCount = upCount;
	}

	public Boolean getIsFreeze() {
		return isFreeze;
	}

	public void setIsFreeze(Boolean isFreeze) {
		this.isFreeze = isFreeze;
	}

	public Integer getFreezeCount() {
		return freezeCount;
	}

	public void setFreezeCount(Integer freezeCount) {
		this.freezeCount = freezeCount;
	}

	public Boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public Integer getValidCount() {
		return validCount;
	}

	public void setValidCount(Integer validCount) {
		this.validCount = validCount;
	}

	public String getValidUnit() {
		return validUnit;
	}

	public void setValidUnit(String validUnit) {
		this.validUnit = validUnit;
	}

	public Integer getValidType() {
		return validType;
	}

	public void setValidType(Integer validType) {
		// Takes any Integer, including values outside the 1 to 3 listed on the field.
		this.validType = validType;
	}




	public Integer getPointsValue() {
		return pointsValue;
	}

	public void setPointsValue(Integer pointsValue) {
		this.pointsValue = pointsValue;
	}

	public Integer getOrderUpCount() {
		return orderUpCount;
	}

	public void setOrderUpCount(Integer orderUpCount) {
		this.orderUpCount = orderUpCount;
	}

	public String getOrderUpUnit() {
		return orderUpUnit;
	}

	public void setOrderUpUnit(String orderUpUnit) {
		this.orderUpUnit = orderUpUnit;
	}

	public Integer getGainType() {
		return gainType;
	}

	public void setGainType(Integer gainType) {
		this.gainType = gainType;
	}

	public Integer getGainCount() {
		return gainCount;
	}

	public void setGainCount(Integer gainCount) {
		this.gainCount = gainCount;
	}

	public Integer getStepType() {
		return stepType;
	}

	public void setStepType(Integer stepType) {
		this.stepType = stepType;
	}

	public Integer getStepInitCount() {
		return stepInitCount;
	}

	public void setStepInitCount(Integer stepInitCount) {
		this.stepInitCount = stepInitCount;
	}

	public Integer getStepLevel() {
		return stepLevel;
	}

	public void setStepLevel(Integer stepLevel) {
		this.stepLevel = stepLevel;
	}

	public Integer getStepCount() {
		return stepCount;
	}

	public void setStepCount(Integer stepCount) {
		this.stepCount = stepCount;
	}

	public String getStepValue() {
		return stepValue;
	}

	public void setStepValue(String stepValue) {
		this.stepValue = stepValue;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object's list.
	 */
	public List<DimensionInfoInputDTO> getDimension() {
		return dimension;
	}

	/**
	 * Accepts null or an empty list as given; no default list is created.
	 */
	public void setDimension(List<DimensionInfoInputDTO> dimension) {
		this.dimension = dimension;
	}

	public Integer getAllPoints() {
		return allPoints;
	}

	public void setAllPoints(Integer allPoints) {
		this.allPoints = allPoints;
	}

	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getFormatCreateTime() {
		return formatCreateTime;
	}

	public void setFormatCreateTime(String formatCreateTime) {
		this.formatCreateTime = formatCreateTime;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public Boolean getIsRegisterSuperiorGain() {
		return isRegisterSuperiorGain;
	}

	/**
	 * A null here overrides the false default, so callers reading the flag should compare it with
	 * Boolean.TRUE rather than unboxing it.
	 */
	public void setIsRegisterSuperiorGain(Boolean isRegisterSuperiorGain) {
		this.isRegisterSuperiorGain = isRegisterSuperiorGain;
	}

	public Integer getRegisterSuperiorGain() {
		return registerSuperiorGain;
	}

	public void setRegisterSuperiorGain(Integer registerSuperiorGain) {
		this.registerSuperiorGain = registerSuperiorGain;
	}

	public Boolean getIsConsumeSuperiorGain() {
		return isConsumeSuperiorGain;
	}

	public void setIsConsumeSuperiorGain(Boolean isConsumeSuperiorGain) {
		this.isConsumeSuperiorGain = isConsumeSuperiorGain;
	}

	public Integer getConsumeSuperiorGain() {
		return consumeSuperiorGain;
	}

	public void setConsumeSuperiorGain(Integer consumeSuperiorGain) {
		this.consumeSuperiorGain = consumeSuperiorGain;
	}

	/**
	 * Day-count fields like this one have no default, even though the matching freeze flag starts
	 * false.
	 */
	public Integer getConsumeSuperiorFreezeCnt() {
		return consumeSuperiorFreezeCnt;
	}

	public void setConsumeSuperiorFreezeCnt(Integer consumeSuperiorFreezeCnt) {
		this.consumeSuperiorFreezeCnt = consumeSuperiorFreezeCnt;
	}

	public Integer getConsumeSuperiorFreezeType() {
		return consumeSuperiorFreezeType;
	}

	public void setConsumeSuperiorFreezeType(Integer consumeSuperiorFreezeType) {
		this.consumeSuperiorFreezeType = consumeSuperiorFreezeType;
	}

	public Boolean getIsConsumeSuperiorFreeze() {
		return isConsumeSuperiorFreeze;
	}

	/**
	 * The parameter name drops the "is", but the property name comes from the method name, so the
	 * key is still isConsumeSuperiorFreeze.
	 */
	public void setIsConsumeSuperiorFreeze(Boolean consumeSuperiorFreeze) {
		isConsumeSuperiorFreeze = consumeSuperiorFreeze;
	}

	public Integer getRegisterSuperiorFreezeCnt() {
		return registerSuperiorFreezeCnt;
	}

	public void setRegisterSuperiorFreezeCnt(Integer registerSuperiorFreezeCnt) {
		this.registerSuperiorFreezeCnt = registerSuperiorFreezeCnt;
	}

	public Integer getRegisterSuperiorFreezeType() {
		return registerSuperiorFreezeType;
	}

	public void setRegisterSuperiorFreezeType(Integer registerSuperiorFreezeType) {
		this.registerSuperiorFreezeType = registerSuperiorFreezeType;
	}

	public Boolean getIsRegisterSuperiorFreeze() {
		return isRegisterSuperiorFreeze;
	}

	/**
	 * Like the consume variant, this writes isRegisterSuperiorFreeze despite the shorter parameter
	 * name, and a null here replaces the false set in the constructor.
	 */
	public void setIsRegisterSuperiorFreeze(Boolean registerSuperiorFreeze) {
		isRegisterSuperiorFreeze = registerSuperiorFreeze;
	}
}
