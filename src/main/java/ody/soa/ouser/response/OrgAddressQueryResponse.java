package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class OrgAddressQueryResponse implements IBaseModel<OrgAddressQueryResponse> {
}
