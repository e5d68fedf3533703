/*
 * Holds one member's blacklist record as a plain data bean: who the member is (userId, mobile,
 * nickname), their membership type and level with display names, and the restriction flags plus
 * the reason for them. Every field is private, with a getter and setter that store and return the
 * value unchanged, with no checks or derived values. It extends BaseVO, so instances also carry
 * that base type's state.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UUserBlacklistVO extends BaseVO {
    private String memberLevelName;
    /**
     * memberType and memberTypeId are both Long and are stored separately; setting one never
     * changes the other, so code filling this bean must set whichever field its reader expects.
     */
    private Long memberType;
    private String memberTypeName;
    private String behavior;
    /**
     * The limit fields are boxed Integers, so null (never set) stays distinct from 0, and unboxing
     * an unset one, as in an int comparison, throws NullPointerException.
     */
    private Integer limit;
    private Integer limitActivity;
    private Integer limitCoupon;
    private String limitReason;
    private Integer limitSubmitOrder;
    private Long memberLevelId;
    private Long memberTypeId;
    private String mobile;
    private String nickname;
    /**
     * page sits beside the record fields with no range check here; a value of 0, a negative number
     * or null passes through unchanged.
     */
    private Integer page;
    private Long userId;

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public Long getMemberType() {
        return memberType;
    }

    public void setMemberType(Long memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
