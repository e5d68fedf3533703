package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthFunctionResponse implements IBaseModel<QueryEmployeeAuthFunctionResponse> {
}
