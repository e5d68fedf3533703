/*
 * Carries a user id together with mobile, sign, sysCode and verificationCode strings for one
 * request. Every field starts null and is stored unchecked.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeUpdateMobileRequest implements IBaseModel<EmployeeUpdateMobileRequest> {
    private String mobile;
    private String sign;
    private String sysCode;
    private Long userId;
    /**
     * verificationCode is held as a String, so a code with leading zeros such as 0042 keeps all
     * four characters.
     */
    private String verificationCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
