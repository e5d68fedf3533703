package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeQueryUserMerchantPositionRequest implements IBaseModel<EmployeeQueryUserMerchantPositionRequest> {
}
