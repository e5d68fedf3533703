/*
 * Returns a single Integer flag through a getter and setter; null means no flag was set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeCheckUserResponse implements IBaseModel<EmployeeCheckUserResponse> {
    private Integer flag;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
