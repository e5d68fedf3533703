/*
 * Holds only an Integer flag with a getter and setter; unset, it reads as null.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeJudgeUserExistResponse implements IBaseModel<EmployeeJudgeUserExistResponse> {
    private Integer flag;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
