/*
 * Pairs a user id with a registration id string. Both can be set through the two-argument
 * constructor or the setters, and toString renders both.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UserRegistrationVO extends BaseVO {
    private Long userId;
    private String registrationId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public UserRegistrationVO(Long userId, String registrationId) {
        this.userId = userId;
        this.registrationId = registrationId;
    }

    /**
     * Declaring the two-argument constructor removes Java's implicit default constructor, so this
     * empty one keeps new UserRegistrationVO() available.
     */
    public UserRegistrationVO() {
    }

    @Override
    public String toString() {
        // registrationId is wrapped in single quotes while userId is not, so a null registration
        // id prints as 'null'.
        return "UserRegistrationVO{" +
                "userId=" + userId +
                ", registrationId='" + registrationId + '\'' +
                '}';
    }
}
