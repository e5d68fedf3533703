package ody.soa.merchant.response;

import java.util.List;

import ody.soa.merchant.request.model.MerchantDeliverySettingChannelVO;
import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelQueryByIdResponse implements IBaseModel<MerchantDeliveryChannelQueryByIdResponse> {
    private List<MerchantDeliverySettingChannelVO> deliverySettingChannelList;
    private Integer isSpecialDelivery;

    public List<MerchantDeliverySettingChannelVO> getDeliverySettingChannelList() {
        return deliverySettingChannelList;
    }

    public void setDeliverySettingChannelList(List<MerchantDeliverySettingChannelVO> deliverySettingChannelList) {
        this.deliverySettingChannelList = deliverySettingChannelList;
    }

    public Integer getIsSpecialDelivery() {
        return isSpecialDelivery;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }
}
