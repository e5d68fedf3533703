/*
 * Holds one store calendar entry for an organisation: a week value, a time type, a business or
 * delivery type code, a cut-time text and a business state. All are plain accessor pairs except
 * toString, which builds a readable summary for logs.
 */
package com.calvatro.user.model.po;

public class StoreCalendarPO extends MerchantBasePO {

    private Long orgId;
    /**
     * 周信息，依次为周一-周日
     */
    private Long week;
    /**
     * 时间类型
     */
    private Long timeType;
    /**
     * 0:营业时间1:配送时间
     */
    private Long type;
    /**
     * 营业时间存放数据格式：09:00-20:00多个可用逗号分隔;配送时间存放当天几点前下单次日配送或者当前时间2小时后等等
     */
    private String cutTime;

    /**
     * 营业状态 1.营业、2.休息
     */
    private Long businessState;

    public Long getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Long businessState) {
        this.businessState = businessState;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getWeek() {
        return week;
    }

    public void setWeek(Long week) {
        this.week = week;
    }

    public Long getTimeType() {
        return timeType;
    }

    public void setTimeType(Long timeType) {
        this.timeType = timeType;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getCutTime() {
        return cutTime;
    }

    public void setCutTime(String cutTime) {
        this.cutTime = cutTime;
    }

    /**
     * Prints orgId, week, timeType, type and cutTime but leaves out businessState. For orgId 5,
     * week 1, type 0 and cutTime "09:00-20:00" with timeType unset, it gives
     * StoreCalendarPO{orgId=5, week=1, timeType=null, type=0, cutTime='09:00-20:00'}; a null
     * cutTime appears as cutTime='null'.
     */
    @Override
    public String toString() {
        return "StoreCalendarPO{" +
            "orgId=" + orgId +
            ", week=" + week +
            ", timeType=" + timeType +
            ", type=" + type +
            ", cutTime='" + cutTime + '\'' +
            '}';
    }
}
