package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantChannelInfoResponse implements IBaseModel<MerchantChannelInfoResponse> {
}
