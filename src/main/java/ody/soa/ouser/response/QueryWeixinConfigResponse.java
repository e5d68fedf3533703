package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryWeixinConfigResponse implements IBaseModel<QueryWeixinConfigResponse> {
}
