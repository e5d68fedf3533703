package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class QueryMerchantChannelListByConditionResponse implements IBaseModel<QueryMerchantChannelListByConditionResponse> {
}
