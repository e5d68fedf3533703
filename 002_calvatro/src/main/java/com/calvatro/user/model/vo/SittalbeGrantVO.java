/*
 * Carries one credit grant record: organisation and terminal ids, status, the two user ids and
 * three money amounts. It extends BaseVO and has no logic beyond accessors that store and return
 * fields unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.math.BigDecimal;

/**
 * 授信管理
 * */
public class SittalbeGrantVO extends BaseVO {
    private Long orgId;                 //第三方门店id
    private Long terminalInfoId;        //终端信息表id
    /**
     * The status is a Long, so checks compare boxed values. With == two equal Longs outside the
     * small cached range can be different objects, so use equals.
     */
    private Long authorizeStatus;       //授信状态
    private Long authorizeUserId;       //授信人id
    private Long authorizedUserId;      //被授信人id
    /**
     * The class keeps no relation among the three amounts. It never computes the remaining amount
     * from the granted and paid amounts, so whoever fills the object must keep them consistent.
     */
    private BigDecimal realMoney;       //授信金额
    private BigDecimal spareMoney;      //剩余金额
    private BigDecimal payAblemoney;  //已付金额

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getTerminalInfoId() {
        return terminalInfoId;
    }

    public void setTerminalInfoId(Long terminalInfoId) {
        this.terminalInfoId = terminalInfoId;
    }

    public Long getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(Long authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }

    public Long getAuthorizeUserId() {
        return authorizeUserId;
    }

    public void setAuthorizeUserId(Long authorizeUserId) {
        this.authorizeUserId = authorizeUserId;
    }

    public Long getAuthorizedUserId() {
        return authorizedUserId;
    }

    public void setAuthorizedUserId(Long authorizedUserId) {
        this.authorizedUserId = authorizedUserId;
    }

    public BigDecimal getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(BigDecimal realMoney) {
        this.realMoney = realMoney;
    }

    public BigDecimal getSpareMoney() {
        return spareMoney;
    }

    public void setSpareMoney(BigDecimal spareMoney) {
        this.spareMoney = spareMoney;
    }

    /**
     * The accessor names define the bean property as "payAblemoney". Renaming this getter or
     * setter changes the property name seen by reflection-based mappers and serializers.
     */
    public BigDecimal getPayAblemoney() {
        return payAblemoney;
    }

    public void setPayAblemoney(BigDecimal payAblemoney) {
        this.payAblemoney = payAblemoney;
    }
}
