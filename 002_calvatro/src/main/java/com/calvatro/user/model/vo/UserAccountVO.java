/*
 * Describes a user account: its seven BigDecimal amount fields, type and subType, the owning
 * entity, status, a version number and a flow id, plus query and display helpers such as userId,
 * mobile, entityIds and typeStr. Getters marked @Override implement UserAccountMd5 or BaseVO
 * methods, so code written against that interface reads these values. The static buildOne factory
 * is the only logic. It produces a new account in normal status with every amount at zero and a
 * version of 0; everything else is a plain getter or setter.
 */
package com.calvatro.user.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.model.enums.AccountStatusEnum;
import com.calvatro.user.model.po.UserAccountMd5;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel("用户账户入参")
public class UserAccountVO extends BaseVO implements UserAccountMd5{

	/**
	 * An Integer flag that is independent of balanceAmount; nothing here keeps the two in step.
	 */
	@ApiModelProperty("余额是否为0，1-是，0-不是")
	private Integer isBalanceZero;
	@ApiModelProperty("流水id")
	private Long flowId;
	@ApiModelProperty("md5")
	private String md5;
	@ApiModelProperty("版本号")
	private Long versionNo;
	@ApiModelProperty("已使用总额")
	private BigDecimal usedAmount;
	@ApiModelProperty("累计总额，计算开户以来所有总额的增加值，不计算冻结解冻和扣减")
	private BigDecimal cumulateAmount;
	@ApiModelProperty("总额")
	private BigDecimal totalAmount;
	@ApiModelProperty("余额")
	private BigDecimal balanceAmount;
	@ApiModelProperty("提现中数量")
	private BigDecimal cashingOutAmount;
	@ApiModelProperty("已提现数量")
	private BigDecimal cashedOutAmount;
	@ApiModelProperty("冻结数量")
	private BigDecimal freezenAmount;
	@ApiModelProperty("账户类型，1-积分,2-成长值，3-佣金")
	private Integer type;
	@ApiModelProperty("账户子类型0-资金账户（可以使用的类似积分，佣金），1-累计账户（不能使用的，类似成长值）")
	private Integer subType;
	@ApiModelProperty("实体id")
	private Long entityId;
	@ApiModelProperty("账户实体关联的id")
	private Long relId;
	@ApiModelProperty("实体类型 1-用户")
	private Integer entityType;
	@ApiModelProperty("账户状态 1:正常、2:冻结、3:注销、4:停用")
	private Integer status;
	@ApiModelProperty("实体名称")
	private String entityName;

	@Transient
	@ApiModelProperty("昨天累计")
	private BigDecimal yesterdayCumulate;

	@Transient
	@ApiModelProperty("用户id")
	private Long userId;
	@Transient
	@ApiModelProperty("手机号")
	private String mobile;
	@Transient
	@ApiModelProperty("实体id数组")
	private List<Long> entityIds;
	@Transient
	@ApiModelProperty("账户类型string，1-积分,2-成长值，3-佣金")
	private String typeStr;
	private String sysCode;
	private String sysName;
    /**渠道编码**/
    private String sysChannelCode;


	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * Builds a fresh account parameter. It copies the five ids and codes, sets status to
	 * AccountStatusEnum.NORMAL, every amount to BigDecimal.ZERO and versionNo to 0. For example,
	 * buildOne(1, 0, 1, 10L, 20L, "S1") yields type 1, subType 0, entityType 1, relId 10, entityId
	 * 20 and sysCode "S1". Fields it does not touch, such as flowId, md5, sysName, entityName,
	 * isBalanceZero and sysChannelCode, stay null.
	 */
	public static UserAccountVO buildOne(int type, int subType, int entityType, long relId, long entityId, String sysCode){
		UserAccountVO addAccountParam = new UserAccountVO();
		addAccountParam.setEntityType(entityType);
		addAccountParam.setType(type);
		addAccountParam.setSubType(subType);
		// In the parameters, relId comes before entityId and both are long, so swapping them at a
		// call site compiles without error.
		addAccountParam.setEntityId(entityId);
		addAccountParam.setRelId(relId);
		addAccountParam.setStatus(AccountStatusEnum.NORMAL.getStatus());
		// All seven amount fields start at zero, so a new account has no null amount.
		addAccountParam.setTotalAmount(BigDecimal.ZERO);
		addAccountParam.setBalanceAmount(BigDecimal.ZERO);
		addAccountParam.setFreezenAmount(BigDecimal.ZERO);
		addAccountParam.setCumulateAmount(BigDecimal.ZERO);
		addAccountParam.setCashingOutAmount(BigDecimal.ZERO);
		addAccountParam.setCashedOutAmount(BigDecimal.ZERO);
		addAccountParam.setUsedAmount(BigDecimal.ZERO);
		addAccountParam.setVersionNo(0L);
		// sysCode is the only reference-type parameter, so it is the only one that can arrive
		// null; it is stored as given.
		addAccountParam.setSysCode(sysCode);
		return addAccountParam;
	}


	public String getMd5() {
		return md5;
	}

	@Override
	public Long getFlowId() {
		return flowId;
	}

	public void setFlowId(Long flowId) {
		this.flowId = flowId;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	/**
	 * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
	 * this object; it is null until set.
	 */
	public List<Long> getEntityIds() {
		return entityIds;
	}

	public void setEntityIds(List<Long> entityIds) {
		this.entityIds = entityIds;
	}

	public BigDecimal getYesterdayCumulate() {
		return yesterdayCumulate;
	}

	public void setYesterdayCumulate(BigDecimal yesterdayCumulate) {
		this.yesterdayCumulate = yesterdayCumulate;
	}

	@Override
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public Integer getIsBalanceZero() {
		return isBalanceZero;
	}

	public void setIsBalanceZero(Integer isBalanceZero) {
		this.isBalanceZero = isBalanceZero;
	}

	@Override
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

	public String getSysChannelCode() {
		return sysChannelCode;
	}

	public void setSysChannelCode(String sysChannelCode) {
		this.sysChannelCode = sysChannelCode;
	}
}
