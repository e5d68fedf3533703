/*
 * Carries one customer's or distributor's agent record: audit columns, the user's place in the
 * invitation chain, type and status codes, level, and running commission, spending and promotion
 * totals with the current period's bounds. It is a plain mutable bean with no logic. Every getter
 * returns its field and every setter stores its argument without checks, so nulls and out-of-range
 * codes pass through.
 */
package com.calvatro.user.business.common.facade.agent.model;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

public class AgentDTO {
    /**
     * Every field is a boxed type, so any of them may be null; unboxing a null Integer or Long in
     * an int or long comparison throws NullPointerException.
     */
    private Long id;
    private Long createUserid;
    private Date createTime;
    private Long updateUserid;
    private Date updateTime;
    private String createUsername;
    private String updateUsername;
    private Long companyId;
    private Integer isDeleted;
    @ApiModelProperty("分销员编码兼邀请码，客户为null")
    private String code;
    @ApiModelProperty("当前客户或分销员")
    private Long userId;
    @ApiModelProperty("当前客户或分销员的手机号")
    private String userMobile;
    /**
     * primaryAgentId and secondaryAgentId form a two-step chain. If C was invited by B and B by A,
     * C's record holds B as primary and A as secondary.
     */
    @ApiModelProperty("邀请人/上级分销员id，原mama_id")
    private Long primaryAgentId;
    @ApiModelProperty("邀请人手机号，原mama_mobile")
    private String primaryAgentMobile;
    @ApiModelProperty("上上级分销员id，原nana_id")
    private Long secondaryAgentId;
    /**
     * The type codes are sparse (0, 8, 9), so a range test such as type > 0 treats both
     * distributor kinds alike; compare with equals after a null check.
     */
    @ApiModelProperty("0客户8外部分销员9内部")
    private Integer type;
    @ApiModelProperty("0下单1注册")
    private Integer inviteType;
    @ApiModelProperty("0禁用1启用（客户总为0）")
    private Integer isEnabled;
    @ApiModelProperty("绑定关系时间")
    private Date bindTime;
    @ApiModelProperty("成为分销员的日期")
    private Date agentTime;
    @ApiModelProperty("注册日期")
    private Date registerTime;
    @ApiModelProperty("分销员等级，字典LEVEL_INNER")
    private Integer level;
    @ApiModelProperty("累计邀请数")
    private Integer totalInviteCount;
    /**
     * Stored as raw JSON text and never parsed here. An entry in its shortest form, {level:1,
     * num:0}, plus a comma takes 17 characters, so the stated 500-character limit fits about 29 of
     * them.
     */
    @ApiModelProperty(value = " 下级升级数", notes = "JSON格式：[{level:1, num:0},{level:2, num:3},...]。最大长度：500")
    private String levelUpgradeCount;
    /**
     * Amounts use BigDecimal for exact decimal values. Compare them with compareTo, because equals
     * also compares scale, so 1.0 and 1.00 are not equal.
     */
    @ApiModelProperty("累计获得可用佣金")
    private BigDecimal sumCommissionAmount;
    @ApiModelProperty("消费金额累积")
    private BigDecimal sumPaidAmount;
    @ApiModelProperty("推广累计金额")
    private BigDecimal sumPromoteAmount;
    @ApiModelProperty("周期内推广累计金额")
    private BigDecimal sumPeriodAmount;
    /**
     * Nothing here checks that periodStartTime comes before periodEndTime, or that sumPeriodAmount
     * falls inside that window; whoever sets them must keep them consistent.
     */
    @ApiModelProperty("周期起点")
    private Date periodStartTime;
    @ApiModelProperty("周期终点")
    private Date periodEndTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    /**
     * Date is mutable and this getter returns the stored object itself, so changing the returned
     * Date changes this bean. The other Date getters and setters share the same object in the same
     * way.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Compare Long ids with equals; == on boxed Longs only matches reliably for cached values from
     * -128 to 127.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Long getPrimaryAgentId() {
        return primaryAgentId;
    }

    public void setPrimaryAgentId(Long primaryAgentId) {
        this.primaryAgentId = primaryAgentId;
    }

    public String getPrimaryAgentMobile() {
        return primaryAgentMobile;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile) {
        this.primaryAgentMobile = primaryAgentMobile;
    }

    public Long getSecondaryAgentId() {
        return secondaryAgentId;
    }

    public void setSecondaryAgentId(Long secondaryAgentId) {
        this.secondaryAgentId = secondaryAgentId;
    }

    /**
     * Returns the raw code; nothing here maps it to a named kind.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getInviteType() {
        return inviteType;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Date getBindTime() {
        return bindTime;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Date getAgentTime() {
        return agentTime;
    }

    public void setAgentTime(Date agentTime) {
        this.agentTime = agentTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    /**
     * Returns the unparsed JSON string exactly as stored, or null if it was never set.
     */
    public String getLevelUpgradeCount() {
        return levelUpgradeCount;
    }

    public void setLevelUpgradeCount(String levelUpgradeCount) {
        this.levelUpgradeCount = levelUpgradeCount;
    }

    public BigDecimal getSumCommissionAmount() {
        return sumCommissionAmount;
    }

    /**
     * Stores the amount as given with no rounding or rescaling, so a value set as 12.5 keeps scale
     * 1.
     */
    public void setSumCommissionAmount(BigDecimal sumCommissionAmount) {
        this.sumCommissionAmount = sumCommissionAmount;
    }

    public BigDecimal getSumPaidAmount() {
        return sumPaidAmount;
    }

    public void setSumPaidAmount(BigDecimal sumPaidAmount) {
        this.sumPaidAmount = sumPaidAmount;
    }

    public BigDecimal getSumPromoteAmount() {
        return sumPromoteAmount;
    }

    public void setSumPromoteAmount(BigDecimal sumPromoteAmount) {
        this.sumPromoteAmount = sumPromoteAmount;
    }

    public BigDecimal getSumPeriodAmount() {
        return sumPeriodAmount;
    }

    public void setSumPeriodAmount(BigDecimal sumPeriodAmount) {
        this.sumPeriodAmount = sumPeriodAmount;
    }

    public Date getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(Date periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public Date getPeriodEndTime() {
        return periodEndTime;
    }

    /**
     * The bean defines no equals, hashCode or toString, so instances compare by identity.
     */
    public void setPeriodEndTime(Date periodEndTime) {
        this.periodEndTime = periodEndTime;
    }
}
