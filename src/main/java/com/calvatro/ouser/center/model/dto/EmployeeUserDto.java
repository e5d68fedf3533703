/*
 * Employee profile: a nested account object, birthday, email, gender, head picture URL, identity
 * card name, availability flag, mobile and remarks.
 */
package com.calvatro.ouser.center.model.dto;

import java.util.Date;

public class EmployeeUserDto {
    /**
     * Nested EmployeeAccountDto stored by reference; it is null until set, so callers must check
     * it before reading into it.
     */
    private EmployeeAccountDto accountInfo;
    /**
     * The same mutable Date is stored and returned, so changing it outside also changes this
     * profile.
     */
    private Date birthday;
    private String email;
    /**
     * Gender is a String here, unlike the Integer sex code on address records, so the two cannot
     * be compared directly.
     */
    private String gender;
    private String headPicUrl;
    private String identityCardName;
    /**
     * Integer flag; null is possible besides any codes.
     */
    private Integer isAvailable;
    private String mobile;
    private String remarks;

    public EmployeeAccountDto getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(EmployeeAccountDto accountInfo) {
        this.accountInfo = accountInfo;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
