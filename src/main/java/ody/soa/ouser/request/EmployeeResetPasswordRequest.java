/*
 * Carries mobile, password, sign and sysCode strings in one request body. All are null until set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeResetPasswordRequest implements IBaseModel<EmployeeResetPasswordRequest> {
    private String mobile;
    private String password;
    /**
     * sign is an opaque string that this class neither computes nor checks.
     */
    private String sign;
    private String sysCode;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
