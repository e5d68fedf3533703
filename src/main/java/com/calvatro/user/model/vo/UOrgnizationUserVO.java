/*
 * Links users to an organization as a BaseVO subclass, carrying both a single userId and a userIds
 * list along with user details.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.List;

public class UOrgnizationUserVO extends BaseVO {
    /**
     * identityCardName, name and username are three separate strings, each set on its own; none is
     * derived from another.
     */
    private String identityCardName;
    /**
     * isDirector is an Integer here, while TenantOrganizationUserVO holds the same-named value as
     * a String.
     */
    private Integer isDirector;
    private String mobile;
    private String name;
    private Long orgnizationId;
    private Long userId;
    /**
     * userIds and userId are independent, so setting one does not change the other.
     */
    private List<Long> userIds;
    private String username;

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getIsDirector() {
        return isDirector;
    }

    public void setIsDirector(Integer isDirector) {
        this.isDirector = isDirector;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrgnizationId() {
        return orgnizationId;
    }

    public void setOrgnizationId(Long orgnizationId) {
        this.orgnizationId = orgnizationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    /**
     * Stores the caller's list reference, so changes made to it later are visible through
     * getUserIds.
     */
    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
