/*
 * Mutable bean of per-user profile and membership data: zodiac-style sign fields, education, the
 * bound store by id, code and name, a guide user id, an identity type code, two remark fields, a
 * new-member flag, and pay password data with its salt and the salt's update time. Every field is
 * private with a plain getter and setter and no validation or defaults, so all start null and
 * nulls pass through unchanged. Date and List values are stored and returned by reference, so the
 * caller and this object share the same instances.
 */
package com.calvatro.ouser.center.model.po;

import java.util.Date;
import java.util.List;

public class UserIdentity {
    private String animalSign;
    private String boundStoreCode;
    private Long boundStoreId;
    private String boundStoreName;
    private String constellation;
    private String education;
    private Long guideUserId;
    /**
     * Integer code with no values defined in this class; any int or null is accepted as is.
     */
    private Integer identityTypeCode;
    private String platformRemark;
    private String shoppingGuiderRemark;
    /**
     * Integer rather than boolean, so it can be null as well as any number; this class gives its
     * values no meaning.
     */
    private Integer isNewMember;
    /**
     * Pay password, salt and salt update time sit side by side, but setting one never touches the
     * others, so callers must keep the three consistent themselves.
     */
    private String payPassword;
    private String paySalt;
    private Date paySaltUpdateTime;
    private Long userId;
    /**
     * Holds several user ids next to the single userId; the setter keeps the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<Long> userIdList;

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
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

    public Long getGuideUserId() {
        return guideUserId;
    }

    public void setGuideUserId(Long guideUserId) {
        this.guideUserId = guideUserId;
    }

    public Integer getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(Integer identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getPlatformRemark() {
        return platformRemark;
    }

    public void setPlatformRemark(String platformRemark) {
        this.platformRemark = platformRemark;
    }

    public String getShoppingGuiderRemark() {
        return shoppingGuiderRemark;
    }

    public void setShoppingGuiderRemark(String shoppingGuiderRemark) {
        this.shoppingGuiderRemark = shoppingGuiderRemark;
    }

    public Integer getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(Integer isNewMember) {
        this.isNewMember = isNewMember;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPaySalt() {
        return paySalt;
    }

    public void setPaySalt(String paySalt) {
        this.paySalt = paySalt;
    }

    public Date getPaySaltUpdateTime() {
        return paySaltUpdateTime;
    }

    public void setPaySaltUpdateTime(Date paySaltUpdateTime) {
        this.paySaltUpdateTime = paySaltUpdateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }
}
