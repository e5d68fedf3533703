package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class DepartmentGetNearlyMerchantNodeResponse implements IBaseModel<DepartmentGetNearlyMerchantNodeResponse> {
}
