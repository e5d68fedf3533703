package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeQueryUserMerchantPositionResponse implements IBaseModel<EmployeeQueryUserMerchantPositionResponse> {
}
