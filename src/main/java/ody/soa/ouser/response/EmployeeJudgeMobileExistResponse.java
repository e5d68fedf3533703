/*
 * Holds an Integer flag together with an employee id and a username, as plain properties that stay
 * null until set. Nothing ties the flag's value to whether the other two are filled.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeJudgeMobileExistResponse implements IBaseModel<EmployeeJudgeMobileExistResponse> {
    private Long employeeId;
    private Integer flag;
    private String username;

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
