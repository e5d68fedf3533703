/*
 * Carries mobile, sysCode, an Integer type and a verificationCode for an SMS send call, with plain
 * getters and setters that store values as given.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class SmsSendRequest implements IBaseModel<SmsSendRequest> {
    private String mobile;
    private String sysCode;
    /**
     * Integer code with no range check here; null means unset, and unboxing it to int would throw
     * NullPointerException.
     */
    private Integer type;
    private String verificationCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
