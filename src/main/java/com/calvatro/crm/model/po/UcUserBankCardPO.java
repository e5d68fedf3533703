/*
 * Persistent record of a user's bank card: card number, identity card number, mobile, real name,
 * an availability flag and the owning user id, over BasePO.
 */
package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcUserBankCardPO extends BasePO {
    /**
     * Card and identity numbers are Strings, which keeps leading zeros and any separators exactly
     * as given; nothing here masks or formats them.
     */
    private String bankCardNo;
    private String identityCardNo;
    /**
     * Integer flag, so null is possible besides any codes.
     */
    private Integer isAvailable;
    private String mobile;
    private String realName;
    private Long userId;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
