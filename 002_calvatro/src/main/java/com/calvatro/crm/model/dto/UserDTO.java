/*
 * Bundles what is known about one user (id, mobile number, points account, growth account,
 * membership level and member type) into one Serializable object, along with a separate list of
 * user ids. The nested values are UserAccountVO and the VO types from this package. Each setter
 * stores the given reference, so the DTO shares those objects with its caller.
 */
package com.calvatro.crm.model.dto;

import com.calvatro.user.model.vo.UserAccountVO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

public class UserDTO implements Serializable {

    @ApiModelProperty("用户id")
    private Long userId;
    /**
     * 积分信息
     */
    private UserAccountVO pointAccountInfo;
    /**
     * 成长信息
     */
    private UserAccountVO growthAccountInfo;
    /**
     * 会员等级信息
     */
    private UcMembershipLevelVO memberLevelInfo;

    @ApiModelProperty("用户类型")
    private MemberTypeVO memberTypeInfo;

    private List<Long> userIdList;

    private String mobile;

    public MemberTypeVO getMemberTypeInfo() {
        return memberTypeInfo;
    }

    public void setMemberTypeInfo(MemberTypeVO memberTypeInfo) {
        this.memberTypeInfo = memberTypeInfo;
    }



    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The point and growth accounts share the UserAccountVO type, and only the setter used tells
     * them apart. Passing one account to the other's setter still compiles.
     */
    public void setPointAccountInfo(UserAccountVO pointAccountInfo) {
        this.pointAccountInfo = pointAccountInfo;
    }

    public UserAccountVO getPointAccountInfo() {
        return pointAccountInfo;
    }

    public void setGrowthAccountInfo(UserAccountVO growthAccountInfo) {
        this.growthAccountInfo = growthAccountInfo;
    }

    public UserAccountVO getGrowthAccountInfo() {
        return growthAccountInfo;
    }

    public void setMemberLevelInfo(UcMembershipLevelVO memberLevelInfo) {
        this.memberLevelInfo = memberLevelInfo;
    }

    public UcMembershipLevelVO getMemberLevelInfo() {
        return memberLevelInfo;
    }

    /**
     * Stores the caller's list as is; userId above is a separate field, and nothing keeps the two
     * in step.
     */
    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    /**
     * Returns the same list that was set, so adding ids through the getter changes this DTO's
     * list.
     */
    public List<Long> getUserIdList() {
        return userIdList;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
