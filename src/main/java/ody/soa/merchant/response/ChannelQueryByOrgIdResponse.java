package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryByOrgIdResponse implements IBaseModel<ChannelQueryByOrgIdResponse> {
}
