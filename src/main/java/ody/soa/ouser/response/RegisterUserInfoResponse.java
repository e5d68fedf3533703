/*
 * Holds a registered user's email, numeric id, mobile, nickname and username, with only getters
 * and setters.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class RegisterUserInfoResponse implements IBaseModel<RegisterUserInfoResponse> {
    private String email;
    /**
     * Boxed Long, so an object that has not had setId called returns null rather than 0.
     */
    private Long id;
    private String mobile;
    /**
     * nickname and username are separate fields, and neither is derived from the other.
     */
    private String nickname;
    private String username;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
