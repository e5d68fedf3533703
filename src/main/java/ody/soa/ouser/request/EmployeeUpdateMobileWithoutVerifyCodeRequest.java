/*
 * Pairs a user id with a mobile string. Unlike EmployeeUpdateMobileRequest, it has no sign,
 * sysCode or verificationCode fields.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeUpdateMobileWithoutVerifyCodeRequest implements IBaseModel<EmployeeUpdateMobileWithoutVerifyCodeRequest> {
    private String mobile;
    private Long userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
