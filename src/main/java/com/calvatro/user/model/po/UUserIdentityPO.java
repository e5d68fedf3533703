/*
 * Mutable bean for a user's identity profile on top of BasePO. It holds a birthday both as a Date
 * and as separate year, month and day Integers, and a bound store as an id, code and name. It also
 * holds membership level and type ids, profile details such as nickname, mobile, sex and
 * education, an inviting user's id and a source type. Every accessor stores or returns its field
 * unchanged, so related fields, such as the birthday parts or the three bound-store fields, stay
 * consistent only if callers set them together.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UUserIdentityPO extends BasePO {
    /**
     * birthdayDate is the Integer day part, not a Date; the Date value is held in the birthday
     * field.
     */
    private Integer birthdayDate;
    private Integer birthdayMonth;
    private Integer birthdayYear;
    /**
     * Setting birthday does not update birthdayYear, birthdayMonth or birthdayDate, and setting
     * those parts does not update birthday.
     */
    private Date birthday;
    /**
     * Code, id and name of the bound store are three independent fields; changing boundStoreId
     * alone leaves the old code and name in place.
     */
    private String boundStoreCode;
    private Long boundStoreId;
    private String boundStoreName;
    private Integer extField1;
    private Integer identityTypeCode;
    /**
     * animalSign and constellation are plain Strings; nothing here computes them from the
     * birthday.
     */
    private String animalSign;
    private String constellation;
    private String education;
    private String headPicUrl;
    /**
     * Integer markers such as isAvailable and isNewMember may be null; unboxing null into an int
     * throws NullPointerException.
     */
    private Integer isAvailable;
    private Integer isNewMember;
    private Long memberLevelId;
    private Long memberTypeId;
    private String mobile;
    private String nickname;
    /**
     * Holds another user's id as a plain Long, with no check that it differs from userId.
     */
    private Long normalInviteUserId;
    /**
     * An Integer code; this class enforces no set of allowed values.
     */
    private Integer sex;
    private Integer sourceType;
    private Long userId;

    public Integer getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(Integer birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public Integer getBirthdayMonth() {
        return birthdayMonth;
    }

    public void setBirthdayMonth(Integer birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public Integer getBirthdayYear() {
        return birthdayYear;
    }

    public void setBirthdayYear(Integer birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    /**
     * Returns the stored Date reference itself, so mutating the returned object, for example with
     * setTime, changes this bean's birthday.
     */
    public Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object are seen through
     * getBirthday.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getBoundStoreCode() {
        return boundStoreCode;
    }

    public void setBoundStoreCode(String boundStoreCode) {
        this.boundStoreCode = boundStoreCode;
    }

    public Long getBoundStoreId() {
        return boundStoreId;
    }

    public void setBoundStoreId(Long boundStoreId) {
        this.boundStoreId = boundStoreId;
    }

    public String getBoundStoreName() {
        return boundStoreName;
    }

    public void setBoundStoreName(String boundStoreName) {
        this.boundStoreName = boundStoreName;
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

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(Integer isNewMember) {
        this.isNewMember = isNewMember;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getNormalInviteUserId() {
        return normalInviteUserId;
    }

    public void setNormalInviteUserId(Long normalInviteUserId) {
        this.normalInviteUserId = normalInviteUserId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
