/*
 * Holds one user's profile for syncing: name, nickname, mobile, id card number, birthday, sex,
 * height, weight, marital status, education, nation, residence and head picture URL. It also
 * carries registration and invite data, the bound merchant and store, a shopping guider, source
 * and status codes, and the thirdUserNo and thirdMermberNo values. It has no logic; each setter
 * stores the value given and each getter returns it.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class SyncUserDTO {
    /**
     * birthday, inviteUserTime and registerTime are java.util.Date, which is mutable. The getters
     * hand back the stored instance, so a caller that changes it changes this object.
     */
    private Date birthday;
    /**
     * boundMerchant and boundStore are Strings, unlike the Long merchant and store ids in the
     * other DTOs, so copying values across needs a conversion.
     */
    private String boundMerchant;
    private String boundStore;
    /**
     * dataSource, maritalStatus, sex, sourceType and status are boxed Integer codes. None is
     * limited to a range here, and each reads back as null when never set.
     */
    private Integer dataSource;
    private String education;
    private String headPicUrl;
    /**
     * height is an Integer while weight is a String, so any arithmetic on weight needs parsing
     * first. For example, Integer.parseInt fails on "60.5" while new BigDecimal("60.5") accepts
     * it.
     */
    private Integer height;
    /**
     * idCardNo and mobile are plain Strings with no format check here.
     */
    private String idCardNo;
    private String inviteUser;
    private Date inviteUserTime;
    private Integer maritalStatus;
    private String mobile;
    private String name;
    private String nation;
    private String nickname;
    private Date registerTime;
    private String residence;
    private Integer sex;
    private String shoppingGuider;
    private Integer sourceType;
    private Integer status;
    /**
     * Name-based property mappers match thirdMermberNo exactly as written, so the field and both
     * of its accessors must keep the same spelling.
     */
    private String thirdMermberNo;
    private String thirdUserNo;
    private String weight;

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBoundMerchant() {
        return boundMerchant;
    }

    public void setBoundMerchant(String boundMerchant) {
        this.boundMerchant = boundMerchant;
    }

    public String getBoundStore() {
        return boundStore;
    }

    public void setBoundStore(String boundStore) {
        this.boundStore = boundStore;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public Date getInviteUserTime() {
        return inviteUserTime;
    }

    public void setInviteUserTime(Date inviteUserTime) {
        this.inviteUserTime = inviteUserTime;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getShoppingGuider() {
        return shoppingGuider;
    }

    public void setShoppingGuider(String shoppingGuider) {
        this.shoppingGuider = shoppingGuider;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getThirdMermberNo() {
        return thirdMermberNo;
    }

    public void setThirdMermberNo(String thirdMermberNo) {
        this.thirdMermberNo = thirdMermberNo;
    }

    public String getThirdUserNo() {
        return thirdUserNo;
    }

    public void setThirdUserNo(String thirdUserNo) {
        this.thirdUserNo = thirdUserNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
