package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantGetOrgInfoByCodeResponse implements IBaseModel<MerchantGetOrgInfoByCodeResponse> {
}
