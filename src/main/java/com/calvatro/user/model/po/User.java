/*
 * Wide mutable carrier for one user's data across many concerns. It covers identity and contact
 * values (username, nickname, mobile, email, identityCardName), a birthday in two forms, login and
 * verification inputs (password fields, captchas, image keys, oauth ids), store and channel links,
 * invite links and paging values. Every field is a boxed type or a reference, so any of them may
 * be null. Each accessor reads or writes a single field, with no check or conversion. It extends
 * the BasePO in com.calvatro.user.model.po.common, not the one the other PO classes in this
 * package extend, so its inherited members differ from theirs.
 */
package com.calvatro.user.model.po;

import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.po.common.BasePO;

import java.util.Date;
import java.util.List;

public class User extends BasePO {
    /**
     * birthdayYear, birthdayMonth and birthdayDate are kept apart from birthday, and setting one
     * form never updates the other. Code that writes a birthday must set both forms if readers use
     * both. For example, on a new object setBirthday alone leaves the three Integer parts null.
     */
    private Integer birthdayDate;
    private Integer birthdayMonth;
    private Integer birthdayYear;
    private Date birthday;
    private String extra;
    private String oauthUnionId;
    /**
     * sex, type, unionType, memberType, entityType, captchasType, identityTypeCode and platformId
     * are Integer codes with no allowed set of values here. Any Integer, or null, is stored as
     * given.
     */
    private Integer sex;
    private String animalSign;
    private String appId;
    /**
     * bSalt and bSaltUpdateTime are separate fields, and setbSalt does not stamp bSaltUpdateTime,
     * so a caller that changes one must set the other itself. The accessors keep the lowercase b
     * (getbSalt, setbSalt). Under JavaBeans naming this yields the property name bSalt, which
     * matches the field.
     */
    private String bSalt;
    private Date bSaltUpdateTime;
    /**
     * boolChannel and innerMember are Booleans, unlike the Integer flags isAvailable and isMobile.
     * Both kinds can be null, so an unboxing read such as if (getBoolChannel()) throws a
     * NullPointerException when the value is unset.
     */
    private Boolean boolChannel;
    private String browser;
    /**
     * captchas, checkImageCode, imageKey, ignoreCaptchasKey and verificationSign are stored as
     * given. This class does no verification with them.
     */
    private String captchas;
    private Integer captchasType;
    private String channelCode;
    /**
     * channelCodes, cipherMobileList, mobiles and userIdList are independent fields that sit
     * beside the single values channelCode, cipherMobile, mobile and userId. Setting a single
     * value never adds it to its list, and setting a list never changes the single value. Each
     * list setter keeps the caller's list object and each getter hands back that same object, so
     * edits through any reference show in this User.
     */
    private List<String> channelCodes;
    private String checkImageCode;
    /**
     * cipherMobile and mobile are stored independently, and nothing here derives one from the
     * other. Both must be set if both are read.
     */
    private String cipherMobile;
    private List<String> cipherMobileList;
    private String code;
    private Long companyId;
    private String constellation;
    /**
     * createTime and createUsername change only through their setters; nothing here stamps them
     * when the object is built.
     */
    private Date createTime;
    private String createUsername;
    /**
     * currentPage and itemsPerPage are plain Integers with no default or lower bound here. A null
     * or zero value reaches whatever reads them unchanged.
     */
    private Integer currentPage;
    private String deviceId;
    private String deviceInfo;
    private String education;
    private String email;
    /**
     * encryptedData and iv are held only as Strings; no decryption happens in this class.
     */
    private String encryptedData;
    private Long entityId;
    private Integer entityType;
    private Integer extField1;
    /**
     * guideCustomerInfo keeps the QueryEmployeeOutDTO reference it was given, so later changes to
     * that object show through getGuideCustomerInfo.
     */
    private QueryEmployeeOutDTO guideCustomerInfo;
    private String headPicUrl;
    /**
     * id and userId are separate fields, and setting one leaves the other unchanged.
     */
    private Long id;
    private String identityCardName;
    private Integer identityTypeCode;
    private String ignoreCaptchasKey;
    private String imageKey;
    private Boolean innerMember;
    /**
     * inviteUserId and normalInviteUserId are independent Longs, and setting either one leaves the
     * other as it was.
     */
    private Long inviteUserId;
    /**
     * isAvailable and isMobile are Integer flags. Their accessors, getIsAvailable and getIsMobile,
     * are named after the fields rather than in the is-prefix form used for boolean properties.
     */
    private Integer isAvailable;
    private Integer isMobile;
    private Integer itemsPerPage;
    private String iv;
    private Integer memberType;
    private String memberTypeCode;
    private String mobile;
    private List<String> mobiles;
    /**
     * newValue is read by getNew and written by both setNewValue and setNew, which have the same
     * effect. Under JavaBeans naming, getNew and setNew together form a property named new, while
     * setNewValue on its own forms a write-only property named newValue.
     */
    private Boolean newValue;
    private String nickname;
    private Long normalInviteUserId;
    private String oauthOpenId;
    private String outRelationId;
    private String params;
    /**
     * password, password1 and password2 are three independent Strings. This class neither compares
     * nor transforms them.
     */
    private String password;
    private String password1;
    private String password2;
    private Integer platformId;
    private String remarks;
    private String shareCode;
    /**
     * storeCode, storeId and storeName are independent, so setting storeId does not fill in
     * storeCode or storeName.
     */
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * sysChannelCode is separate from channelCode and channelCodes, and none of them is derived
     * from another here.
     */
    private String sysChannelCode;
    private String sysCode;
    private Integer type;
    private Integer unionType;
    private Long userId;
    private List<Long> userIdList;
    private String userIp;
    private String username;
    private String ut;
    private String verificationSign;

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

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOauthUnionId() {
        return oauthUnionId;
    }

    public void setOauthUnionId(String oauthUnionId) {
        this.oauthUnionId = oauthUnionId;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public Date getbSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setbSaltUpdateTime(Date bSaltUpdateTime) {
        this.bSaltUpdateTime = bSaltUpdateTime;
    }

    public Boolean getBoolChannel() {
        return boolChannel;
    }

    public void setBoolChannel(Boolean boolChannel) {
        this.boolChannel = boolChannel;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getCaptchas() {
        return captchas;
    }

    public void setCaptchas(String captchas) {
        this.captchas = captchas;
    }

    public Integer getCaptchasType() {
        return captchasType;
    }

    public void setCaptchasType(Integer captchasType) {
        this.captchasType = captchasType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getCheckImageCode() {
        return checkImageCode;
    }

    public void setCheckImageCode(String checkImageCode) {
        this.checkImageCode = checkImageCode;
    }

    public String getCipherMobile() {
        return cipherMobile;
    }

    public void setCipherMobile(String cipherMobile) {
        this.cipherMobile = cipherMobile;
    }

    public List<String> getCipherMobileList() {
        return cipherMobileList;
    }

    public void setCipherMobileList(List<String> cipherMobileList) {
        this.cipherMobileList = cipherMobileList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getExtField1() {
        return extField1;
    }

    public void setExtField1(Integer extField1) {
        this.extField1 = extField1;
    }

    public QueryEmployeeOutDTO getGuideCustomerInfo() {
        return guideCustomerInfo;
    }

    public void setGuideCustomerInfo(QueryEmployeeOutDTO guideCustomerInfo) {
        this.guideCustomerInfo = guideCustomerInfo;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(Integer identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getIgnoreCaptchasKey() {
        return ignoreCaptchasKey;
    }

    public void setIgnoreCaptchasKey(String ignoreCaptchasKey) {
        this.ignoreCaptchasKey = ignoreCaptchasKey;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public Boolean getInnerMember() {
        return innerMember;
    }

    public void setInnerMember(Boolean innerMember) {
        this.innerMember = innerMember;
    }

    public Long getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(Long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(Integer isMobile) {
        this.isMobile = isMobile;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(String memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }

    public Boolean getNew() {
        return newValue;
    }

    public void setNewValue(Boolean newValue) {
        this.newValue = newValue;
    }

    public void setNew(Boolean newValue) {
        this.newValue = newValue;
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

    public String getOauthOpenId() {
        return oauthOpenId;
    }

    public void setOauthOpenId(String oauthOpenId) {
        this.oauthOpenId = oauthOpenId;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUnionType() {
        return unionType;
    }

    public void setUnionType(Integer unionType) {
        this.unionType = unionType;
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

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public String getVerificationSign() {
        return verificationSign;
    }

    public void setVerificationSign(String verificationSign) {
        this.verificationSign = verificationSign;
    }
}
