/*
 * Holds a mobile, a name and a password as plain Strings.
 */
package com.calvatro.ouser.center.model.dto;

public class OuterUserInfoDto {
    private String mobile;
    private String name;
    /**
     * The password is stored and returned as given, with no hashing in this class.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
