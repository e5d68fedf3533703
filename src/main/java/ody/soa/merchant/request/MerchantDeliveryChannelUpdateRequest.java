/*
 * Request model holding an outer id, a list of MerchantDeliverySettingChannelVO entries and two
 * Integer options. Each entry in the list carries its own id, sort value and a code and name pair,
 * so the request nests a per-channel list under one outer id.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.merchant.request.model.MerchantDeliverySettingChannelVO;
import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelUpdateRequest implements IBaseModel<MerchantDeliveryChannelUpdateRequest> {
    /**
     * The list reference is stored as given; its entries keep their own ids, which are separate
     * from the outer id field.
     */
    private List<MerchantDeliverySettingChannelVO> deliverySettingChannelList;
    private Long id;
    private Integer isMerchantSpecialDelivery;
    private Integer supportSelfDistribution;

    public List<MerchantDeliverySettingChannelVO> getDeliverySettingChannelList() {
        return deliverySettingChannelList;
    }

    public void setDeliverySettingChannelList(List<MerchantDeliverySettingChannelVO> deliverySettingChannelList) {
        this.deliverySettingChannelList = deliverySettingChannelList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }
}
