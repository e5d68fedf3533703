/*
 * Carries one account change-flow record as a bean extending BasePO. It holds the change itself
 * (account ID, change amount, related ID, type, subtype, entity, unique identification and two
 * process-type codes) together with a snapshot of the account's amount columns and several Boolean
 * flags. Most getters carry @Override and so expose these values through UserAccountFlowMd5, while
 * getChangeDetail, getMd5, getEntityName, getSysCode and getSysChannelCode do not. Nothing here
 * computes or checks a value, and md5 in particular is stored exactly as a caller sets it.
 */
package com.calvatro.user.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class UserAccountFlowPO extends BasePO implements UserAccountFlowMd5 {
	/**原金额**/
	private BigDecimal originalAmount;
	/**自动负转正**/
	private Boolean autoNegative;
	/**负转正**/
	private Boolean negativeChange;
	/**金额不足**/
	private Boolean amountNotEnough;
	/**已使用金额**/
	private BigDecimal usedAmount;
	/**领取总金额**/
	private BigDecimal cumulateAmount;
	/*-----------------------------------Amount-----------------------------------------------------*/
	/**总金额**/
	private BigDecimal totalAmount;
	/**余额**/
	private BigDecimal balanceAmount;
	/**申请提现中金额**/
	private BigDecimal cashingOutAmount;
	/**已提现金额**/
	private BigDecimal cashedOutAmount;
	/**冻结金额**/
	private BigDecimal freezenAmount;
	/*-----------过程流程------------------*/
    /**账户变更处理类型**/
    private Integer accountProcessType;

	
	/**账户ID**/
	private Long userAccountId;
	/**变更金额**/
	private BigDecimal changeAmount;
	/**关联ID**/
	private Long relId;
	/**变更说明**/
	private String changeDetail;
	/**账户类型**/
	private Integer type;
	/**账户子类型**/
	private Integer subType;
	/**实体ID**/
	private Long entityId;
	/**实体类型**/
	private Integer entityType;
	/**唯一识别号**/
	private String uniqueIdentification;
	/**变动类型**/
	private Integer processType;

	/**md5**/
	private String md5;
	/**是否可为负**/
	private Boolean canNegative;
	/**实体名称**/
	private String entityName;
	@Transient
	/**商城系统Code**/
	private String sysCode;
	@Transient
	/**渠道编码**/
	private String sysChannelCode;

	public String getSysChannelCode() {
		return sysChannelCode;
	}

	public void setSysChannelCode(String sysChannelCode) {
		this.sysChannelCode = sysChannelCode;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * originalAmount is a separate field from the amount snapshot below and is never derived from
	 * changeAmount or balanceAmount in this class.
	 */
	@Override
	public BigDecimal getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		this.originalAmount = originalAmount;
	}

	/**
	 * The flag fields are Boolean wrappers that start as null, so unboxing an unset flag into a
	 * primitive boolean, for example in an if test, throws NullPointerException.
	 */
	@Override
	public Boolean getAutoNegative() {
		return autoNegative;
	}

	public void setAutoNegative(Boolean autoNegative) {
		this.autoNegative = autoNegative;
	}

	@Override
	public Boolean getNegativeChange() {
		return negativeChange;
	}

	public void setNegativeChange(Boolean negativeChange) {
		this.negativeChange = negativeChange;
	}

	@Override
	public Boolean getAmountNotEnough() {
		return amountNotEnough;
	}

	public void setAmountNotEnough(Boolean amountNotEnough) {
		this.amountNotEnough = amountNotEnough;
	}

	@Override
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}
	@Override
	public BigDecimal getCumulateAmount() {
		return cumulateAmount;
	}

	public void setCumulateAmount(BigDecimal cumulateAmount) {
		this.cumulateAmount = cumulateAmount;
	}
	/**
	 * The amount fields have no default here, unlike accounts built by UserAccountPO.buildOne;
	 * compare BigDecimal values with compareTo, because equals treats 1.0 and 1.00 as different.
	 */
	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
	@Override
	public BigDecimal getBalanceAmount() {
		return balanceAmount;
	}
	public void setBalanceAmount(BigDecimal balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	@Override
	public BigDecimal getCashingOutAmount() {
		return cashingOutAmount;
	}
	public void setCashingOutAmount(BigDecimal cashingOutAmount) {
		this.cashingOutAmount = cashingOutAmount;
	}
	@Override
	public BigDecimal getCashedOutAmount() {
		return cashedOutAmount;
	}
	public void setCashedOutAmount(BigDecimal cashedOutAmount) {
		this.cashedOutAmount = cashedOutAmount;
	}
	@Override
	public BigDecimal getFreezenAmount() {
		return freezenAmount;
	}
	public void setFreezenAmount(BigDecimal freezenAmount) {
		this.freezenAmount = freezenAmount;
	}
	@Override
	public Long getUserAccountId() {
		return userAccountId;
	}
	public void setUserAccountId(Long userAccountId) {
		this.userAccountId = userAccountId;
	}
	/**
	 * changeAmount is returned as stored; this class applies no arithmetic between it and the
	 * balance, total or other amount snapshot fields.
	 */
	@Override
	public BigDecimal getChangeAmount() {
		return changeAmount;
	}
	public void setChangeAmount(BigDecimal changeAmount) {
		this.changeAmount = changeAmount;
	}
	@Override
	public Long getRelId() {
		return relId;
	}
	public void setRelId(Long relId) {
		this.relId = relId;
	}	
	public String getChangeDetail() {
		return changeDetail;
	}
	public void setChangeDetail(String changeDetail) {
		this.changeDetail = changeDetail;
	}
	@Override
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public Integer getSubType() {
		return subType;
	}
	public void setSubType(Integer subType) {
		this.subType = subType;
	}
	@Override
	public Long getEntityId() {
		return entityId;
	}
	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}
	@Override
	public Integer getEntityType() {
		return entityType;
	}
	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}
	/**
	 * uniqueIdentification is kept as a plain string; no uniqueness or format is checked in this
	 * bean.
	 */
	@Override
	public String getUniqueIdentification() {
		return uniqueIdentification;
	}
	public void setUniqueIdentification(String uniqueIdentification) {
		this.uniqueIdentification = uniqueIdentification;
	}
	@Override
	public Integer getProcessType() {
		return processType;
	}
	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	/**
	 * accountProcessType and processType are separate Integer fields with their own accessors, so
	 * setting one never changes the other.
	 */
	@Override
	public Integer getAccountProcessType() {
		return accountProcessType;
	}

	public void setAccountProcessType(Integer accountProcessType) {
		this.accountProcessType = accountProcessType;
	}


	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setCanNegative(Boolean canNegative) {
		this.canNegative = canNegative;
	}

	@Override
	public Boolean getCanNegative() {
		return canNegative;
	}
}
