/*
 * Carries one user id as the request body. It stays null until setUserId is called.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeGetEmployeeInfoRequest implements IBaseModel<EmployeeGetEmployeeInfoRequest> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
