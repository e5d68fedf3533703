/*
 * Carries one mobile string as the request body, stored as given with no format check.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeJudgeMobileExistRequest implements IBaseModel<EmployeeJudgeMobileExistRequest> {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
