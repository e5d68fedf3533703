/*
 * Reports whether a password is bound and whether a mobile number is bound, as two nullable
 * Boolean flags.
 */
package com.calvatro.user.model.dto.output;

import java.io.Serializable;

public class UserSecurityInfoDTO implements Serializable {
    //是否绑定过密码
    private Boolean hasPassword;

    //是否绑定过手机
    private Boolean hasMobile;

    /**
     * JavaBeans introspection accepts the is prefix only for primitive boolean, so these Boolean
     * getters may not be seen as properties.
     */
    public Boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public Boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(Boolean hasMobile) {
        this.hasMobile = hasMobile;
    }
}
