package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryMerchantsByDepartmentIdResponse implements IBaseModel<QueryMerchantsByDepartmentIdResponse> {
}
