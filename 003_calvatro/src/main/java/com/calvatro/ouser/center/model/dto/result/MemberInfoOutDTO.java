/*
 * Result object describing one member record. It carries the member's ids and names, type and
 * level, channel data, bound store, OAuth account fields, points balance, subscription state and
 * several timestamps. It has no logic: every field is set and read through plain accessors by
 * whatever code assembles or consumes the record. Because unknown JSON keys are ignored, it can be
 * read from payloads that carry more fields than it declares.
 */
package com.calvatro.ouser.center.model.dto.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Extra keys in an incoming JSON payload are skipped instead of causing a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberInfoOutDTO implements Serializable {
    /**
     * id, userNo and userId are three separate Long fields. Nothing here derives one from another,
     * so each must be set on its own.
     */
    private Long id;

    private Long userNo;

    private Long userId;

    /**
     * userName and username (declared further down) differ only in the case of one letter. Their
     * accessors are getUserName and getUsername, so the bean properties stay distinct and both
     * appear in JSON output.
     */
    private String userName;

    private String mobile;

    /**
     * memberTypeId and memberType are both Long and are stored independently. Setting one leaves
     * the other unchanged.
     */
    private Long memberTypeId;

    private Long memberType;

    private String memberTypeName;

    private Long memberLevelId;

    private String memberLevelName;

    /**
     * createTime and registerTime are separate Date fields with no link between them here.
     */
    private Date createTime;

    /** 用户注册时间 */
    private Date registerTime;

    private String channelName;

    private Long channelId;

    /**
     * channelCount is a nullable Integer, so a record without a count reads as null rather than 0.
     */
    private Integer channelCount;


    /**
     * isAvailable and status are separate Integer codes, mirroring the fields of the same names in
     * the member search request.
     */
    private Integer isAvailable;
    private Integer status;
    private String username;

    /**
     * BigDecimal keeps the points balance exact, avoiding floating-point rounding.
     */
    private BigDecimal pointBalance;

    /**
     * As in the request object, getuEmployeeId and setuEmployeeId keep the lowercase u, so the
     * bean property name matches the field uEmployeeId.
     */
    private Long uEmployeeId;

    private String guideIdentityCardName;

    private String nickname;

    private String headPicUrl;

    /**
     * innerMember is a boxed Boolean and may be null. Unboxing it without a null check throws a
     * NullPointerException.
     */
    private Boolean innerMember;

    /**
     * subscribe holds the state as an Integer code, while subscribeTime is a separate Date.
     * Nothing here keeps the two in step.
     */
    private Integer subscribe;

    private Date subscribeTime;

    /**
     * The record carries one bound store as id, code and name, whereas the request object filters
     * by lists of store ids.
     */
    private Long boundStoreId;

    private String boundStoreCode;

    private String boundStoreName;

    /**
     * wxNickname, nickname, username and oauthUsername are four independent name fields. Each is
     * filled and read on its own.
     */
    private String wxNickname;

    // 会员等级截止时间
    private Date memberLevelEndTime;

    private String oauthOpenId;

    private Integer oauthSourceSystem;

    // 微信昵称
    private String oauthUsername;

    /**
     * lastTradeTime is a String rather than a Date like the other time fields, so its format is
     * whatever the producer wrote into it.
     */
    private String lastTradeTime;

    /**
     * extField1 is a generic Integer slot with no logic attached in this class.
     */
    private Integer extField1;
    /**
     * sysCode, mallSysName and sysChannelCode are plain strings. Nothing here checks that a name
     * matches its code.
     */
    private String sysCode;
    private String mallSysName;
    private String sysChannelCode;

    public String getMallSysName() {
        return mallSysName;
    }

    public void setMallSysName(String mallSysName) {
        this.mallSysName = mallSysName;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getExtField1() {
        return extField1;
    }

    public void setExtField1(Integer extField1) {
        this.extField1 = extField1;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public String getLastTradeTime() {
        return lastTradeTime;
    }

    public void setLastTradeTime(String lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public BigDecimal getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(BigDecimal pointBalance) {
        this.pointBalance = pointBalance;
    }

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getMemberType() {
        return memberType;
    }

    public void setMemberType(Long memberType) {
        this.memberType = memberType;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public Long getuEmployeeId() {
        return uEmployeeId;
    }

    public void setuEmployeeId(Long uEmployeeId) {
        this.uEmployeeId = uEmployeeId;
    }

    public String getGuideIdentityCardName() {
        return guideIdentityCardName;
    }

    public void setGuideIdentityCardName(String guideIdentityCardName) {
        this.guideIdentityCardName = guideIdentityCardName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    /**
     * The setter appears before its getter here, but bean property detection does not depend on
     * method order.
     */
    public void setInnerMember(Boolean innerMember) {
        this.innerMember = innerMember;
    }

    public Boolean getInnerMember() {
        return innerMember;
    }

    public Integer getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Integer subscribe) {
        this.subscribe = subscribe;
    }

    public Date getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(Date subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public Long getBoundStoreId() {
        return boundStoreId;
    }

    public void setBoundStoreId(Long boundStoreId) {
        this.boundStoreId = boundStoreId;
    }

    public String getBoundStoreCode() {
        return boundStoreCode;
    }

    public void setBoundStoreCode(String boundStoreCode) {
        this.boundStoreCode = boundStoreCode;
    }

    public String getBoundStoreName() {
        return boundStoreName;
    }

    public void setBoundStoreName(String boundStoreName) {
        this.boundStoreName = boundStoreName;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public Date getMemberLevelEndTime() {
        return memberLevelEndTime;
    }

    public void setMemberLevelEndTime(Date memberLevelEndTime) {
        this.memberLevelEndTime = memberLevelEndTime;
    }

    public String getOauthOpenId() {
        return oauthOpenId;
    }

    public void setOauthOpenId(String oauthOpenId) {
        this.oauthOpenId = oauthOpenId;
    }

    public Integer getOauthSourceSystem() {
        return oauthSourceSystem;
    }

    public void setOauthSourceSystem(Integer oauthSourceSystem) {
        this.oauthSourceSystem = oauthSourceSystem;
    }

    public String getOauthUsername() {
        return oauthUsername;
    }

    public void setOauthUsername(String oauthUsername) {
        this.oauthUsername = oauthUsername;
    }

    // 获取会员类型Id
    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }
}
