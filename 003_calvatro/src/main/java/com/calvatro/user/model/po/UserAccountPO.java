/*
 * Models one account row as a bean extending BasePO, with seven BigDecimal amount columns plus
 * type, subtype, entity and related IDs, status, version number, flow ID and system codes. It also
 * has three fields marked @Transient: an account-type enum, a list of entity IDs and an
 * entity-ID-to-account-ID map. The static buildOne factory is the one place that fills defaults,
 * producing a NORMAL account with every amount at zero and version 0. Most getters carry @Override
 * and so serve UserAccountMd5, and the rest are plain accessors with no checks.
 */
package com.calvatro.user.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.user.model.enums.AccountStatusEnum;
import com.calvatro.user.model.enums.AccountTypeEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class UserAccountPO extends BasePO implements UserAccountMd5 {

	/**是否余额为0**/
	private Integer isBalanceZero;
    /**流水id**/
    private Long flowId;
	/**md5**/
	private String md5;
	/**版本号**/
	private Long versionNo;
	/**已使用金额**/
	private BigDecimal usedAmount;
	/**领取总金额**/
	private BigDecimal cumulateAmount;
	/**总金额**/
	private BigDecimal totalAmount;
	/**余额**/
	private BigDecimal balanceAmount;
	/**提现中金额**/
	private BigDecimal cashingOutAmount;
	/**已提现金额**/
	private BigDecimal cashedOutAmount;
	/**冻结金额**/
	private BigDecimal freezenAmount;
	/**账号类型**/
	private Integer type;
	/**账号子类型**/
	private Integer subType;
	/**实体ID**/
	private Long entityId;
	/**关联ID**/
	private Long relId;
	/**实体类型**/
	private Integer entityType;
	/**实体名称**/
	private String entityName;
	/**账号状态**/
	private Integer status;
	/**账号类型枚举**/
	@Transient
	private AccountTypeEnum accountTypeEnum;
	/**selectList res等入参**/
	@Transient
	private List<Long> entityIds;
	/**entityId与账户id的映射，key：entityId，value:id**/
	@Transient
	private Map<Long,Long> entityIdAndIdMap;

    /**商城系统Code**/
    private String sysCode;
    /**渠道编码**/
    private String sysChannelCode;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

    @Override
    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

	/**
	 * Parameters are primitives, so none can be null, and relId comes before entityId: buildOne(1,
	 * 2, 3, 10L, 20L, code) yields type 1, subType 2, entityType 3, relId 10 and entityId 20.
	 * Status comes from AccountStatusEnum.NORMAL, and all seven amounts start at BigDecimal.ZERO.
	 */
	public static UserAccountPO buildOne(int type,int subType,int entityType,long relId,long entityId,String sysCode){
		UserAccountPO addAccountParam = new UserAccountPO();
		addAccountParam.setEntityType(entityType);
		addAccountParam.setType(type);
		addAccountParam.setSubType(subType);
		addAccountParam.setEntityId(entityId);
		addAccountParam.setRelId(relId);
		addAccountParam.setStatus(AccountStatusEnum.NORMAL.getStatus());
		addAccountParam.setTotalAmount(BigDecimal.ZERO);
		addAccountParam.setBalanceAmount(BigDecimal.ZERO);
		addAccountParam.setFreezenAmount(BigDecimal.ZERO);
		addAccountParam.setCumulateAmount(BigDecimal.ZERO);
		addAccountParam.setCashingOutAmount(BigDecimal.ZERO);
		addAccountParam.setCashedOutAmount(BigDecimal.ZERO);
		addAccountParam.setUsedAmount(BigDecimal.ZERO);
		// After buildOne, md5, flowId, isBalanceZero, entityName, sysChannelCode and the three
		// @Transient fields remain null; a caller that needs them must set them afterwards.
		addAccountParam.setVersionNo(0L);
		addAccountParam.setSysCode(sysCode);
		return addAccountParam;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * versionNo is a Long wrapper; buildOne sets it to 0, but a bean made with new UserAccountPO()
	 * returns null here.
	 */
	@Override
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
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
	public Long getRelId() {
		return relId;
	}

	public void setRelId(Long relId) {
		this.relId = relId;
	}

	public void setCumulateAmount(BigDecimal cumulateAmount) {
		this.cumulateAmount = cumulateAmount;
	}
	@Override
	public BigDecimal getCumulateAmount() {
		return cumulateAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
	@Override
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setBalanceAmount(BigDecimal balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	/**
	 * balanceAmount is independent of totalAmount, freezenAmount and the other amounts here; no
	 * setter recalculates one from another.
	 */
	@Override
	public BigDecimal getBalanceAmount() {
		return balanceAmount;
	}

	public void setFreezenAmount(BigDecimal freezenAmount) {
		this.freezenAmount = freezenAmount;
	}
	@Override
	public BigDecimal getFreezenAmount() {
		return freezenAmount;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public Integer getType() {
		return type;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}
	@Override
	public Integer getSubType() {
		return subType;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}
	@Override
	public Long getEntityId() {
		return entityId;
	}

	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}
	@Override
	public Integer getEntityType() {
		return entityType;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	@Override
	public Integer getStatus() {
		return status;
	}

	@Override
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}



	public AccountTypeEnum getAccountTypeEnum() {
		return accountTypeEnum;
	}

	public void setAccountTypeEnum(AccountTypeEnum accountTypeEnum) {
		this.accountTypeEnum = accountTypeEnum;
	}

	public List<Long> getEntityIds() {
		return entityIds;
	}

	public void setEntityIds(List<Long> entityIds) {
		this.entityIds = entityIds;
	}

	public void setEntityIdAndIdMap(Map<Long, Long> entityIdAndIdMap) {
		this.entityIdAndIdMap = entityIdAndIdMap;
	}

	public Map<Long, Long> getEntityIdAndIdMap() {
		return entityIdAndIdMap;
	}

    @Override
    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

	/**
	 * isBalanceZero is an Integer set only through its setter; the class never derives it from
	 * balanceAmount, so the two can disagree if only one is updated.
	 */
	public Integer getIsBalanceZero() {
		return isBalanceZero;
	}

	public void setIsBalanceZero(Integer isBalanceZero) {
		this.isBalanceZero = isBalanceZero;
	}

	public String getSysChannelCode() {
		return sysChannelCode;
	}

	public void setSysChannelCode(String sysChannelCode) {
		this.sysChannelCode = sysChannelCode;
	}
}
