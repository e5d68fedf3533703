/*
 * Carries just one system code string through a getter and setter; it is null until set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeQuerySysCodeResponse implements IBaseModel<EmployeeQuerySysCodeResponse> {
    private String sysCode;

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
