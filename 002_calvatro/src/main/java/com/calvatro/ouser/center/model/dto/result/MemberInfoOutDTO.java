/*
 * Carries a member's record for output: ids, names, contact, type and level, channel, status,
 * points, guide, subscription, bound store, third party login and a system code. Jackson ignores
 * unknown JSON properties when reading it, so a payload with more fields than this class still
 * binds. All state lives in private fields, each with its own getter and setter and no cross
 * checks. Several fields are declared among the methods further down rather than at the top.
 */
package com.calvatro.ouser.center.model.dto.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberInfoOutDTO implements Serializable {
    /**
     * 主键
     */
    private Long id;
    /**
     * 外部用户id
     */
    private Long userNo;

    /**
     * 内部用户id
     */
    private Long userId;

    /**
     * 昵称
     */

    private String userName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 会员类型编码
     */
    private Long memberTypeId;

    /**
     * 会员类型
     */
    private Long memberType;

    /**
     * 会员类型名
     */
    private String memberTypeName;

    /**
     * 会员等级ID
     */
    private Long memberLevelId;

    /**
     * 会员等级名
     */
    private String memberLevelName;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 注册时间
     */
    private Date registerTime;

    /**
     * 渠道标注
     */
    private String channelName;


    /**
     * Channel id and count are Integer wrappers, unlike the Long ids elsewhere, and nothing here
     * derives the count from the id or the name.
     */
    private Integer channelId;

    private Integer channelCount;

    /**
     * 状态 0-停用；1-启用
     */
    private Integer isAvailable;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 账号
     */
    private String username;

    /**
     * 积分
     */
    private BigDecimal pointBalance;


    /**
     * 当前所属员工ID
     */
    private Long uEmployeeId;

    /**
     * 当前所属导购名字
     */
    private String guideIdentityCardName;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 头像地址
     */
    private String headPicUrl;

    /**
     * 是否为内部会员
     */
    private Boolean innerMember;

    /**
     * 是否关注公众号
     */
    private Integer subscribe;

    /**
     * 关注时间
     */
    private Date subscribeTime;

    /**
     * 绑定门店id
     */
    private Long boundStoreId;
    /**
     * 绑定门店code
     */
    private String boundStoreCode;

    /**
     * 绑定门店名称
     */
    private String boundStoreName;

    /**
     * 微信用户名
     */
    private String wxNickname;

    /**
     * 会员等级有效期
     */
    private Date memberLevelEndTime;

    /**
     * 最近交易时间（yyyy-mm-dd hh24:mi:ss）
     */
    private String lastTradeTime;

    /**
     * 扩展字段-平台9 1:新黄金管家 0：老黄金管家
     */
    private Integer extField1;

    /**
     * Integer wrapper, so besides the two documented values it may be null; the setter accepts any
     * number without checking it.
     */
    public Integer getExtField1() {
        return extField1;
    }

    public void setExtField1(Integer extField1) {
        this.extField1 = extField1;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Kept as text, so the documented format is not enforced; the setter stores whatever string it
     * receives.
     */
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

    /**
     * This username and the userName property further down are separate fields whose keys differ
     * only in case; Jackson matches names case sensitively by default, so each maps to its own
     * JSON key.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Points are a BigDecimal, so fractional values and scale are kept exactly as set; no rounding
     * is applied here.
     */
    public BigDecimal getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(BigDecimal pointBalance) {
        this.pointBalance = pointBalance;
    }

    /**
     * userNo and userId are two distinct Long ids; neither setter touches the other.
     */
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

    /**
     * isAvailable and status are independent fields; updating one does not change the other, so a
     * caller reading availability must pick the right one.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * memberType here is a Long, and memberTypeId further down is another Long with its own
     * accessors; each must be set on its own.
     */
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

    /**
     * The accessor names keep a lowercase letter after get, so Jackson's default naming derives
     * the property uEmployeeId, which matches the field.
     */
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
     * The field is a Boolean wrapper, so its getter uses the get prefix and may return null;
     * Jackson still maps it to innerMember.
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

    /**
     * Date is mutable and the getter returns the stored instance, so a caller that calls setTime
     * on it changes this object too; the same holds for every Date field here.
     */
    public Date getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(Date subscribeTime) {
        this.subscribeTime = subscribeTime;
    }


    /**
     * Bound store id, code and name are three separate fields with no link enforced; a caller
     * changing the store should set all three.
     */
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

    /**
     * wxNickname is stored apart from nickname and userName; no accessor falls back from one to
     * another when a value is null.
     */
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

    /**
     * 第三方登录id
     */
    private String oauthOpenId;
    /**
     * 第三方账号来源
     */
    private Integer oauthSourceSystem;
    /**
     * 第三方账号用户名
     */
    private String oauthUsername;

    /**
     * The three third party login fields are declared between methods, yet they are ordinary
     * instance fields and are serialized like the rest.
     */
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

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    /**
     * 主数据系统编码
     */
    private String sysCode;

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * createTime and registerTime are distinct Date fields; nothing here sets one from the other.
     */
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
}
