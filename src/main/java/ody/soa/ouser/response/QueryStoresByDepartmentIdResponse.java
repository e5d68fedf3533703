package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryStoresByDepartmentIdResponse implements IBaseModel<QueryStoresByDepartmentIdResponse> {
}
