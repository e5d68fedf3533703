package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryStoresByStoreCodeResponse implements IBaseModel<QueryStoresByStoreCodeResponse> {
}
