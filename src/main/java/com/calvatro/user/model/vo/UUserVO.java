/*
 * Carries a user's mobile, availability flag, password and bSalt value, each behind a plain getter
 * and setter, plus BaseVO's inherited state.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UUserVO extends BaseVO {
    private String bSalt;
    private Integer isAvailable;
    private String mobile;
    private String password;

    /**
     * The accessors keep a lowercase b, so tools that derive property names from accessor names
     * see exactly that spelling; renaming them changes it.
     */
    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
