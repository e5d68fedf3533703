package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeCustomerUpdateGuideByUserIdWithTxRequest implements IBaseModel<EmployeeCustomerUpdateGuideByUserIdWithTxRequest> {
    private Long newGuideUserId;

    public Long getNewGuideUserId() {
        return newGuideUserId;
    }

    public void setNewGuideUserId(Long newGuideUserId) {
        this.newGuideUserId = newGuideUserId;
    }
}
