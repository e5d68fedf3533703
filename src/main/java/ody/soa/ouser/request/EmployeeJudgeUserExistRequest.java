/*
 * Carries one username string as the request body, stored as given with no trimming or check.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeJudgeUserExistRequest implements IBaseModel<EmployeeJudgeUserExistRequest> {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
