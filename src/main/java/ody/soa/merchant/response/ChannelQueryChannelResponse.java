package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryChannelResponse implements IBaseModel<ChannelQueryChannelResponse> {
}
