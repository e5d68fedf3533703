/*
 * Carries a snapshot of a user's commission account for display: nickname, avatar URL, a
 * commission flag, and BigDecimal amounts for frozen, cumulative, available, in-withdrawal,
 * withdrawn and used funds, plus yesterday's cumulative figure. Each field is a plain private
 * holder with a getter and setter and no validation, so any value, including null, passes through
 * unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("用户佣金账户信息")
public class UserCommissionAccountVO extends BaseVO{
    @ApiModelProperty("昵称")
    private String nickname;
    @ApiModelProperty("头像")
    private String headPicUrl;
    /**
     * The flag is a boxed Boolean, so it has three states: true, false, and null when it was never
     * set.
     */
    @ApiModelProperty("是否佣金")
    private Boolean isCommission;
    @ApiModelProperty("冻结数量")
    private BigDecimal freezenAmount;
    /**
     * No amount is derived from another inside this class. Each getter returns exactly what its
     * setter received, so the cumulative total is not recomputed from the balance plus the
     * withdrawn amount.
     */
    @ApiModelProperty("累计总额，计算开户以来所有总额的增加值，不计算冻结解冻和扣减")
    private BigDecimal cumulateAmount;
    @ApiModelProperty("余额")
    private BigDecimal balanceAmount;
    @ApiModelProperty("提现中数量")
    private BigDecimal cashingOutAmount;
    @ApiModelProperty("已提现数量")
    private BigDecimal cashedOutAmount;
    @ApiModelProperty("已使用总额")
    private BigDecimal usedAmount;
    @ApiModelProperty("昨天累计")
    private BigDecimal yesterDayCumulate;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    /**
     * With this getIsCommission/setIsCommission pair, bean introspection reports the property as
     * isCommission, matching the field name. A primitive boolean getter named isCommission() would
     * instead yield the property name commission.
     */
    public Boolean getIsCommission() {
        return isCommission;
    }

    /**
     * Because the parameter is named commission, the field is not shadowed and can be assigned
     * without this.
     */
    public void setIsCommission(Boolean commission) {
        isCommission = commission;
    }

    public BigDecimal getFreezenAmount() {
        return freezenAmount;
    }

    public void setFreezenAmount(BigDecimal freezenAmount) {
        this.freezenAmount = freezenAmount;
    }

    public BigDecimal getCumulateAmount() {
        return cumulateAmount;
    }

    public void setCumulateAmount(BigDecimal cumulateAmount) {
        this.cumulateAmount = cumulateAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getCashingOutAmount() {
        return cashingOutAmount;
    }

    public void setCashingOutAmount(BigDecimal cashingOutAmount) {
        this.cashingOutAmount = cashingOutAmount;
    }

    public BigDecimal getCashedOutAmount() {
        return cashedOutAmount;
    }

    public void setCashedOutAmount(BigDecimal cashedOutAmount) {
        this.cashedOutAmount = cashedOutAmount;
    }

    public BigDecimal getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(BigDecimal usedAmount) {
        this.usedAmount = usedAmount;
    }

    public BigDecimal getYesterDayCumulate() {
        return yesterDayCumulate;
    }

    public void setYesterDayCumulate(BigDecimal yesterDayCumulate) {
        this.yesterDayCumulate = yesterDayCumulate;
    }
}
