/*
 * Bundles four nested parts of a user's identity (user, store, invite and member data) into one
 * object returned by an identity query. Jackson skips any JSON property it does not recognise
 * while reading it, so a payload with extra fields still binds.
 */
package com.calvatro.ouser.center.model.dto.output;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * UserIdentityInfoOutputDTO
 * 用户身份查询返回类
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class UserIdentityInfoOutputDTO implements Serializable {
    /**
     * 用户信息
     */
    private UserInfoOutputDTO userInfo;
    /**
     * 门店信息
     */
    private StoreInfoOutputDTO storeInfo;
    /**
     * 邀请信息
     */
    private InviteInfoOutputDTO inviteInfo;
    /**
     * 会员信息
     */
    private MemberInfoOutputDTO memberInfo;


    /**
     * Each getter returns the nested object itself, so changes made through it show up in this
     * holder; any part may be null if it was never set.
     */
    public UserInfoOutputDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoOutputDTO userInfo) {
        this.userInfo = userInfo;
    }

    public StoreInfoOutputDTO getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoOutputDTO storeInfo) {
        this.storeInfo = storeInfo;
    }

    public InviteInfoOutputDTO getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(InviteInfoOutputDTO inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public MemberInfoOutputDTO getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoOutputDTO memberInfo) {
        this.memberInfo = memberInfo;
    }
}
