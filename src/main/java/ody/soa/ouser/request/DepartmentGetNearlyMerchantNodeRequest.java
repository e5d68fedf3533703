package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class DepartmentGetNearlyMerchantNodeRequest implements IBaseModel<DepartmentGetNearlyMerchantNodeRequest> {
}
