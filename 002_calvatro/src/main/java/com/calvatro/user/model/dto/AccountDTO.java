/*
 * Carries one account balance operation both ways: the caller fills the amount, business type,
 * operation detail, owning and related ids, system code and the operation's unique identifier, and
 * the account operation fills the output side (account id, flow id, the flow record and
 * before/after account snapshots). It holds no logic; each field is read and written only through
 * its own getter and setter. Because one object is used for request and result, read the output
 * fields and the final amount only after the operation has returned.
 */
package com.calvatro.user.model.dto;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.vo.UserAccountVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
public class AccountDTO implements Serializable {

    /**
     * Boxed Boolean, so it can be null when the caller never sets it; the getter returns it as
     * stored and the class applies no default.
     */
    @ApiModelProperty("是否开启自动归零，如果开启了自动归零，则在余额不足的时候会自动扣除余额到0，并且将操作的金额改为余额")
    private Boolean autoNegative;

    @ApiModelProperty("操作唯一标示")
    private String uniqueIdentification;

    /**
     * BigDecimal keeps the money value exact. With auto-zero on and triggered, the operation may
     * overwrite this field, so read it back after the call instead of reusing the value you sent.
     */
    @ApiModelProperty("账户实际操作金额，如果开启了自动归零，并且触发了，此字段就是变更后的金额也就是实际操作金额")
    private BigDecimal amount;

    @ApiModelProperty("业务类型")
    private Integer processType;

    /**
     * The class itself never parses processDetailStr into processDetail; the two fields are stored
     * independently and any fallback between them happens in the code that consumes this object.
     */
    @ApiModelProperty("操作详情，优先级最高")
    private JSONObject processDetail;

    @ApiModelProperty("操作详情字符串类型，如果没有processDetail，会用这个字符串反序列化出processDetail")
    private String processDetailStr;

    @ApiModelProperty("操作的账户所属Id")
    private Long entityId;

    @ApiModelProperty("操作的账户关联Id")
    private Long relId;

    /**
     * The fields from here through before are outputs, so they are normally null on the request
     * and set by the account operation.
     */
    @ApiModelProperty("操作的账户本身的数据库Id，出参字段")
    private Long accountId;

    @ApiModelProperty("操作流水的数据库Id，出参字段")
    private Long accountFlowId;

    /**
     * Holds the persisted flow record itself, whereas accountFlowId holds only its id.
     */
    @ApiModelProperty("操作流水的对象，出参字段")
    private UserAccountFlowPO flow;

    @ApiModelProperty("操作后的账户对象，出参字段")
    private UserAccountVO after;

    /**
     * Paired with after, this snapshot lets a caller compare the account state before and after
     * the change without querying it again.
     */
    @ApiModelProperty("操作前的账户对象，出参字段")
    private UserAccountVO before;

    @ApiModelProperty("业务系统")
    private String sysCode;

    public Boolean getAutoNegative() {
        return autoNegative;
    }

    public void setAutoNegative(Boolean autoNegative) {
        this.autoNegative = autoNegative;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public JSONObject getProcessDetail() {
        return processDetail;
    }

    public void setProcessDetail(JSONObject processDetail) {
        this.processDetail = processDetail;
    }

    public String getProcessDetailStr() {
        return processDetailStr;
    }

    public void setProcessDetailStr(String processDetailStr) {
        this.processDetailStr = processDetailStr;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getAccountFlowId() {
        return accountFlowId;
    }

    public void setAccountFlowId(Long accountFlowId) {
        this.accountFlowId = accountFlowId;
    }

    public UserAccountFlowPO getFlow() {
        return flow;
    }

    public void setFlow(UserAccountFlowPO flow) {
        this.flow = flow;
    }

    public UserAccountVO getAfter() {
        return after;
    }

    public void setAfter(UserAccountVO after) {
        this.after = after;
    }

    public UserAccountVO getBefore() {
        return before;
    }

    public void setBefore(UserAccountVO before) {
        this.before = before;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
