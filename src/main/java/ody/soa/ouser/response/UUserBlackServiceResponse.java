/*
 * Describes one restriction entry for a user: the user's id, mobile, nickname, member level and
 * type ids, three Integer limit flags, a reason, and who created the entry and when. Setters store
 * values as given with no checks, so the limit flags may be null as well as any code.
 */
package ody.soa.ouser.response;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class UUserBlackServiceResponse implements IBaseModel<UUserBlackServiceResponse> {
    /**
     * Stores the given Date reference and the getter returns it unchanged, so mutating the
     * returned object alters this entry too.
     */
    private Date createTime;
    private String createUsername;
    private Long id;
    /**
     * limitActivity, limitCoupon and limitSubmitOrder are separate Integer flags, each set on its
     * own; nothing here combines them or derives one from another.
     */
    private Integer limitActivity;
    private Integer limitCoupon;
    private String limitReason;
    private Integer limitSubmitOrder;
    /**
     * Member level and type are held as ids only, with no names; resolving them is left to the
     * caller.
     */
    private Long memberLevelId;
    private Long memberTypeId;
    private String mobile;
    private String nickname;
    private Long userId;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLimitActivity() {
        return limitActivity;
    }

    public void setLimitActivity(Integer limitActivity) {
        this.limitActivity = limitActivity;
    }

    public Integer getLimitCoupon() {
        return limitCoupon;
    }

    public void setLimitCoupon(Integer limitCoupon) {
        this.limitCoupon = limitCoupon;
    }

    public String getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public Integer getLimitSubmitOrder() {
        return limitSubmitOrder;
    }

    public void setLimitSubmitOrder(Integer limitSubmitOrder) {
        this.limitSubmitOrder = limitSubmitOrder;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
