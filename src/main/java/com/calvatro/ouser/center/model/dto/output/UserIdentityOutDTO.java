/*
 * Result row for a user identity listing: id, user name, nickname, and availability both as an
 * Integer code and as a display string.
 */
package com.calvatro.ouser.center.model.dto.output;

public class UserIdentityOutDTO {
    private Long userId;
    private String username;
    private String nickname;
    private Integer isAvailable;
    /**
     * This class does not derive the name from isAvailable. Whoever fills the bean must set both,
     * or the name stays null while the code is present.
     */
    private String isAvailableName;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getIsAvailableName() {
        return isAvailableName;
    }

    public void setIsAvailableName(String isAvailableName) {
        this.isAvailableName = isAvailableName;
    }
}
