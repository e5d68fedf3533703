/*
 * Holds one account flow entry: the changed amount, the account's amount fields (total, balance,
 * frozen, cashed out and so on), the account and entity it belongs to, and descriptive fields such
 * as names, channel and order code. Most account-related getters carry @Override and so implement
 * methods of UserAccountFlowMd5 or BaseVO, which lets code written against that interface read
 * this object. The rest, such as changeDetail, md5 and the name strings, are plain bean
 * properties. There is no logic here: each field is a private value with a plain getter and
 * setter, so whatever fills the object decides whether its amounts agree.
 */
package com.calvatro.user.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.model.po.UserAccountFlowMd5;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("账户流水表VO")
public class UserAccountFlowVO extends BaseVO implements UserAccountFlowMd5{
	/**
	 * These four fields are wrapper types, so each may be null as well as set; unboxing a null
	 * Boolean in a condition throws NullPointerException.
	 */
	@ApiModelProperty("如果开启了自动归零，并且真的余额不足触发了归零操作，此时该字段记录原始的操作金额，出参字段")
	private BigDecimal originalAmount;
	@ApiModelProperty("是否开启自动归零，如果开启了自动归零，则在余额不足的时候会自动扣除余额到0，并且将操作的金额改为余额")
	private Boolean autoNegative;
	@ApiModelProperty("如果开启了自动归零，且触发了自动归零，则该字段为true，其余为false")
	private Boolean negativeChange;
	@ApiModelProperty("账户余额是否不足的标志位，在账户操作结束之后会根据操作结果设值进去，出参字段")
	private Boolean amountNotEnough;
	/**
	 * 已使用总额
	 */
	private BigDecimal usedAmount;
	/**
	 * 是否可以扣成负数
	 */
	private Boolean canNegative;
	/**
	 * 累计总额(计算开户以来所有总额的增加值，不计算冻结解冻和扣减)
	 */
	private BigDecimal cumulateAmount;
	/**
	 * 总额
	 */
	private BigDecimal totalAmount;
	/**
	 * 余额
	 */
	private BigDecimal balanceAmount;
	/**
	 * 提现中数量
	 */
	private BigDecimal cashingOutAmount;
	/**
	 * 已提现数量
	 */
	private BigDecimal cashedOutAmount;
	/**
	 * 冻结数量
	 */
	private BigDecimal freezenAmount;

	private Integer accountProcessType;
	/**
	 * 账户id
	 */
	private Long userAccountId;
	/**
	 * 变动金额
	 */
	private BigDecimal changeAmount;
	/**
	 * 账户实体关联的id
	 */
	private Long relId;
	/**
	 * 变更详情记录
	 */
	private String changeDetail;
	/**
	 * 账户类型，1-积分,2-成长值，3-佣金
	 */
	private Integer type;
	/**
	 * 账户子类型0-资金账户（可以使用的类似积分，佣金），1-累计账户（不能使用的，类似成长值）
	 */
	private Integer subType;
	/**
	 * 实体id
	 */
	private Long entityId;
	/**
	 * 实体类型 1-用户
	 */
	private Integer entityType;
	/**
	 * 唯一标识
	 */
	private String uniqueIdentification;
	/**
	 * 业务类型
	 */
	private Integer processType;
    /**
     * 操作类型名称
     */
    @Transient
    @ApiModelProperty("操作类型名称")
    private String processTypeStr;

	@ApiModelProperty("渠道编码")
	@Transient
	private String channelCode;
	/**
	 * 手机号
	 */
	@Transient
	private String mobile;
	/**
	 * typeStr is a separate field from type, so setting type does not update it and the two can
	 * disagree.
	 */
	@Transient
	private String typeStr;

	/**
	 * 账户增减类型
	 */
	private Integer changeType;

	private String sysCode;

	private String sysName;
	/**
	 * 订单编号
	 */
	@Transient
	private String orderCode;

	private String md5;

	private String entityName;


	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	/**
	 * Returns the field as set, possibly null. BigDecimal amounts should be compared with
	 * compareTo, since equals also compares scale, so 2.0 and 2.00 are not equal.
	 */
	@Override
	public BigDecimal getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		this.originalAmount = originalAmount;
	}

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

    public String getProcessTypeStr() {
        return processTypeStr;
    }

    public void setProcessTypeStr(String processTypeStr) {
        this.processTypeStr = processTypeStr;
    }

    public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	@Override
	public Integer getAccountProcessType() {
		return accountProcessType;
	}

	public void setAccountProcessType(Integer accountProcessType) {
		this.accountProcessType = accountProcessType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public Integer getChangeType() {
		return changeType;
	}

	public void setChangeType(Integer changeType) {
		this.changeType = changeType;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * canNegative is a Boolean wrapper like autoNegative, so it has three states: true, false, and
	 * null when it was never set.
	 */
	@Override
	public Boolean getCanNegative() {
		return canNegative;
	}

	public void setCanNegative(Boolean canNegative) {
		this.canNegative = canNegative;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
}
