package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryOrgWmsMappingInfoPageResponse implements IBaseModel<MerchantQueryOrgWmsMappingInfoPageResponse> {
}
