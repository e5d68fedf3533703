package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class ChannelQueryChannelRequest implements IBaseModel<ChannelQueryChannelRequest> {
}
