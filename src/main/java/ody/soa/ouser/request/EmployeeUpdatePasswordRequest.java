/*
 * Carries mobile, password, sign, sysCode and an Integer type code in one request. Every field
 * starts null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeUpdatePasswordRequest implements IBaseModel<EmployeeUpdatePasswordRequest> {
    /**
     * mobile is a Long here, while the other requests hold it as a String. Callers must convert
     * before setting it, and a text value such as "0123" becomes 123 once parsed, losing its
     * leading zero.
     */
    private Long mobile;
    private String password;
    private String sign;
    private String sysCode;
    private Integer type;

    public Long getMobile() {
        return mobile;
    }

    public void setMobile(Long mobile) {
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
