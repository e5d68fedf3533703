/*
 * Holds a member's identity and personal profile as a getter/setter bean extending BaseVO: contact
 * and ID data, birthday, physical details, marital and education fields, avatar URL, bound store
 * name, and membership type and level. No method computes, checks or converts anything; each
 * getter returns exactly what its setter last stored, and every field is null until set.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.Date;

public class UUserIdentityVO extends BaseVO {
    private String address;
    /**
     * idCard is a plain String with no format or length check, so whatever text a caller sets is
     * returned as is.
     */
    private String idCard;
    /**
     * The setter keeps the caller's Date object itself, so changing that Date afterwards also
     * changes what getBirthday returns.
     */
    private Date birthday;
    private String boundStoreName;
    private String education;
    private String headPicUrl;
    /**
     * height is an Integer but weight is a String, so code that reads both as numbers must parse
     * weight itself and handle text that does not parse.
     */
    private Integer height;
    /**
     * marry, sex, sourceType, identityTypeCode and isAvailable are boxed Integer codes with no
     * allowed range here; null means unset, and unboxing it throws NullPointerException.
     */
    private Integer marry;
    private String nation;
    private String nickname;
    private Integer sex;
    private Integer sourceType;
    private String weight;
    /**
     * extField1 is a boxed Integer like the coded fields above and is stored without checks.
     */
    private Integer extField1;
    private Integer identityTypeCode;
    private Integer isAvailable;
    private Long memberLevelId;
    private Long memberTypeId;
    private String mobile;
    /**
     * userId, mobile and nickname are set independently, so nothing here ties the mobile or
     * nickname to the given userId.
     */
    private Long userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBoundStoreName() {
        return boundStoreName;
    }

    public void setBoundStoreName(String boundStoreName) {
        this.boundStoreName = boundStoreName;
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

    public Integer getMarry() {
        return marry;
    }

    public void setMarry(Integer marry) {
        this.marry = marry;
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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Integer getExtField1() {
        return extField1;
    }

    public void setExtField1(Integer extField1) {
        this.extField1 = extField1;
    }

    public Integer getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(Integer identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
