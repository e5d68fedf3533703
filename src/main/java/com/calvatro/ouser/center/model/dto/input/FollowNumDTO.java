/*
 * Bean pairing one user id with two Integer counts, fans and follows. Each count is null until
 * set, and nothing here computes or checks them.
 */
package com.calvatro.ouser.center.model.dto.input;

public class FollowNumDTO {
    private Long userId;
    private Integer fansNum;
    private Integer followNum;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }
}
