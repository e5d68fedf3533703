/*
 * Request object for a paged member search. Each field is an optional filter criterion that
 * callers fill before passing the object on. It inherits paging state from Pagination and adds
 * single-valued filters (name, mobile, type, level, channel, status) and list-valued filters
 * (identity codes, user ids, store ids, system codes). The class only stores what it is given,
 * with no validation, defaults or links between fields. All reading and interpretation happens in
 * the code that receives it.
 */
package com.calvatro.ouser.center.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Unknown JSON keys are dropped rather than failing the read, so a client may send extra fields
 * that are silently ignored.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberInfoInDTO extends Pagination implements Serializable {

    /**
     * Every filter is a wrapper type or a list with no default, so an unset criterion stays null.
     * How null or empty lists are treated is decided by whatever reads this object.
     */
    @ApiModelProperty("用户名")
    private String userName;

    /**
     * beginDate and endDate stay raw strings. The pattern in the annotation is documentation only:
     * nothing here parses it or checks that begin comes before end.
     */
    @ApiModelProperty("开始时间, yyyy-MM-dd HH:mm:ss")
    private String beginDate;

    @ApiModelProperty("结束时间, yyyy-MM-dd HH:mm:ss")
    private String endDate;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("会员类型")
    private Long memberTypeId;

    @ApiModelProperty("会员等级")
    private Long memberLevelId;

    @ApiModelProperty("渠道")
    private String channelCode;

    @ApiModelProperty("渠道Id")
    private Long channelId;

    @ApiModelProperty("状态")
    private Integer isAvailable;

    @ApiModelProperty("会员状态")
    private Integer status;

    /**
     * Unlike the single-valued filters above, this is a list, so a request can carry several
     * identity codes at once.
     */
    @ApiModelProperty("用户身份")
    private List<Integer> identityTypeCode;

    /**
     * companyId and the fields after it carry no ApiModelProperty description, unlike the fields
     * above.
     */
    private Long companyId;

    //导游编号
    private Long uEmployeeId;

    // 昵称
    private String nickname;

    // 是否未绑定导购
    private Boolean isNotBoundGuide;

    //来源系统
    private Integer oauthSourceSystem;

    //工单上导游名称
    private String guideIdentityCardName;

    //指定会员查询
    private List<Long> userIds;

    /**
     * subscribe is a nullable Integer code; null means the caller gave no value.
     */
    private Integer subscribe;

    // 门店id
    private List<Long> boundStoreIds;

    // 会员等级截止时间
    private Date memberLevelEndTime;

    private String memberLevelName;
    /**
     * BigDecimal keeps the exact decimal value of a points balance instead of a binary
     * floating-point approximation.
     */
    private BigDecimal pointBalance;

    // 权限范围内的 - 门店 id list
    private List<Long> authBoundStoreIds;

    // 系统渠道
    private String sysChannelCode;

    // 系统渠道 list
    private List<String> sysChannelCodes;

    /**
     * sysCode and sysCodeList, like sysChannelCode and sysChannelCodes and the two store id lists,
     * are independent single and list forms. Nothing in this class keeps them consistent, so a
     * caller may set either, both or neither.
     */
    private String sysCode;

    private List<String> sysCodeList;

    /**
     * Getters and setters pass list and Date references through unchanged without copying.
     * Mutating a list after setting it therefore also changes the filter held here.
     */
    public List<String> getSysCodeList() {
        return sysCodeList;
    }

    public void setSysCodeList(List<String> sysCodeList) {
        this.sysCodeList = sysCodeList;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public BigDecimal getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(BigDecimal pointBalance) {
        this.pointBalance = pointBalance;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public List<Integer> getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(List<Integer> identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * The accessor keeps the lowercase u right after get and set, so the derived bean property
     * name is uEmployeeId, the same as the field.
     */
    public Long getuEmployeeId() {
        return uEmployeeId;
    }

    public void setuEmployeeId(Long uEmployeeId) {
        this.uEmployeeId = uEmployeeId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * This returns a Boolean that is null when unset. Unboxing it straight into a boolean throws a
     * NullPointerException in that case.
     */
    public Boolean getIsNotBoundGuide() {
        return isNotBoundGuide;
    }

    public void setIsNotBoundGuide(Boolean isNotBoundGuide) {
        this.isNotBoundGuide = isNotBoundGuide;
    }

    public Integer getOauthSourceSystem() {
        return oauthSourceSystem;
    }

    public void setOauthSourceSystem(Integer oauthSourceSystem) {
        this.oauthSourceSystem = oauthSourceSystem;
    }

    public String getGuideIdentityCardName() {
        return guideIdentityCardName;
    }

    public void setGuideIdentityCardName(String guideIdentityCardName) {
        this.guideIdentityCardName = guideIdentityCardName;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public Integer getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Integer subscribe) {
        this.subscribe = subscribe;
    }

    public List<Long> getBoundStoreIds() {
        return boundStoreIds;
    }

    public void setBoundStoreIds(List<Long> boundStoreIds) {
        this.boundStoreIds = boundStoreIds;
    }

    public Date getMemberLevelEndTime() {
        return memberLevelEndTime;
    }

    public void setMemberLevelEndTime(Date memberLevelEndTime) {
        this.memberLevelEndTime = memberLevelEndTime;
    }

    public void setAuthBoundStoreIds(List<Long> authBoundStoreIds) {
        this.authBoundStoreIds = authBoundStoreIds;
    }

    public List<Long> getAuthBoundStoreIds() {
        return authBoundStoreIds;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public List<String> getSysChannelCodes() {
        return sysChannelCodes;
    }

    public void setSysChannelCodes(List<String> sysChannelCodes) {
        this.sysChannelCodes = sysChannelCodes;
    }
}
