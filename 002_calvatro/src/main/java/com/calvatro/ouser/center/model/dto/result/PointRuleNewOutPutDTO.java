/*
 * Carries one points rule back to callers as a plain bean: each field has a public getter and
 * setter, and no method reads or changes any other field, so fields that belong together stay
 * consistent only if the caller keeps them so. The Boolean switches (isCircle, isFix, isFrequency,
 * isUp, isFreeze, isValid and the four superior gain and freeze flags) all start as false on a new
 * instance. Every numeric, string, date and list field starts as null. Each switch sits next to
 * the count, unit and interval fields that share its name prefix.
 */
package com.calvatro.ouser.center.model.dto.result;

import com.calvatro.ouser.center.model.dto.input.DimensionInfoInputDTO;

import java.util.Date;
import java.util.List;

/**
 * Getters named getIsX make JavaBeans introspection report the properties as isCircle, isFix and
 * so on, so tools that map beans by their getters keep the is prefix in property names.
 */
public class PointRuleNewOutPutDTO {
    private Long id;
    private Integer type;
    private String ruleName;
    private Integer ruleType;
    private Integer ruleLevel;
    /**
     * Set to false inline, as are the other switches except the two superior freeze flags, which
     * the constructor sets instead; either way every switch reads false until a setter changes it.
     */
    private Boolean isCircle = false;
    /**
     * Interval, unit and count that go with isCircle; nothing here checks them against the switch,
     * so they may be set while isCircle is false or left null while it is true.
     */
    private Integer circleInterval;
    private String circleUnit;
    private Integer circleCount;
    private Boolean isFix = false;
    /**
     * begin and end are kept as strings with no parsing or ordering check, so whatever format the
     * producer used passes through unchanged; they sit beside isFix.
     */
    private String begin;
    private String end;
    private Boolean isFrequency = false;
    private Integer frequencyCount;
    private Boolean isUp = false;
    private Integer upInterval;
    private String upUnit;
    private Integer upCount;
    private Boolean isFreeze = false;
    private Integer freezeCount;
    /**
     * Goes with validCount, validUnit and validType below; like the other switches it does not
     * clear or require those fields.
     */
    private Boolean isValid = false;
    private Integer validCount;
    private String validUnit;
    private Integer validType;
    private Integer pointsValue;
    private Integer orderUpCount;
    private String orderUpUnit;
    private Integer gainType;
    private Integer gainCount;
    /**
     * The step group is all Integer except stepValue, which is a String and is stored and returned
     * exactly as given, with no numeric conversion.
     */
    private Integer stepType;
    private Integer stepInitCount;
    private Integer stepLevel;
    private Integer stepCount;
    private String stepValue;
    /**
     * Typed with an input DTO even though this is a result object; getDimension returns the same
     * list reference that setDimension stored, so changes made to that list show through both.
     */
    private List<DimensionInfoInputDTO> dimension;
    /**
     * allPoints is an Integer while points below is a String; neither is derived from the other or
     * from pointsValue in this class.
     */
    private Integer allPoints;
    /**
     * Unlike the switches, isAvailable is an Integer, so it starts null and takes whatever number
     * the caller sets.
     */
    private Integer isAvailable;
    /**
     * createTime and formatCreateTime are independent: setting the Date does not fill the
     * formatted string, so callers who want both must set both.
     */
    private Date createTime;
    private String formatCreateTime;
    private String points;
    private Boolean isRegisterSuperiorGain = false;
    private Integer registerSuperiorGain;
    /**
     * Has no initializer; the constructor gives it and isConsumeSuperiorFreeze their false
     * defaults.
     */
    private Boolean isRegisterSuperiorFreeze ;
    private Integer registerSuperiorFreezeType;
    private Integer registerSuperiorFreezeCnt;
    private Boolean isConsumeSuperiorGain = false;
    private Integer consumeSuperiorGain;
    private Boolean isConsumeSuperiorFreeze;
    private Integer consumeSuperiorFreezeType;
    private Integer consumeSuperiorFreezeCnt;

    /**
     * Its only work is to default the two superior freeze flags to false, matching the other
     * switches; all other fields already get their values from their declarations.
     */
    public PointRuleNewOutPutDTO(){
        isRegisterSuperiorFreeze = false;
        isConsumeSuperiorFreeze = false;
    }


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

    public Boolean getIsCircle() {
        return isCircle;
    }

    /**
     * Accepts null, so after setIsCircle(null) the getter returns null rather than the false
     * default; the same holds for every Boolean setter in this class.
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

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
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

    public List<DimensionInfoInputDTO> getDimension() {
        return dimension;
    }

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
     * The parameter drops the is prefix, so the field can be assigned without this; if the
     * parameter were named isConsumeSuperiorFreeze, this line would assign the parameter to itself
     * and leave the field unchanged.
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
     * Same pattern as setIsConsumeSuperiorFreeze: the parameter name differs from the field, so
     * the unqualified assignment reaches the field.
     */
    public void setIsRegisterSuperiorFreeze(Boolean registerSuperiorFreeze) {
        isRegisterSuperiorFreeze = registerSuperiorFreeze;
    }
}
