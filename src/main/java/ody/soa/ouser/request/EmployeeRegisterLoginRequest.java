/*
 * Carries mobile, password, sysCode and userName strings for one request. All are stored as given,
 * without checks.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeRegisterLoginRequest implements IBaseModel<EmployeeRegisterLoginRequest> {
    private String mobile;
    private String password;
    /**
     * sysCode is a free-form string, and this class defines no allowed values for it.
     */
    private String sysCode;
    /**
     * The property is userName with a capital N, unlike username in EmployeeCheckUserRequest. Any
     * name-based bean mapping must use this exact spelling.
     */
    private String userName;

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

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
