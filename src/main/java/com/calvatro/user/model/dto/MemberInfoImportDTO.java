/*
 * Holds a mobile number and nickname pair. The two-argument constructor fills both in one step,
 * while the no-argument constructor leaves both null for setter-based filling.
 */
package com.calvatro.user.model.dto;

public class MemberInfoImportDTO {
    private String mobile;
    private String nickname;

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

    public MemberInfoImportDTO() {
    }

    public MemberInfoImportDTO(String mobile, String nickname) {
        this.mobile = mobile;
        this.nickname = nickname;
    }
}
