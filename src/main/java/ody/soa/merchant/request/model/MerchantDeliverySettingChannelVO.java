/*
 * Model for one channel entry inside the list of MerchantDeliveryChannelUpdateRequest, holding an
 * id, an Integer sort value and a code and name pair. No sort order is applied here;
 * orgChannelSort is only stored as given.
 */
package ody.soa.merchant.request.model;

public class MerchantDeliverySettingChannelVO {
    private Long id;
    /**
     * Boxed Integer, so an entry with no sort value carries null rather than 0.
     */
    private Integer orgChannelSort;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrgChannelSort() {
        return orgChannelSort;
    }

    public void setOrgChannelSort(Integer orgChannelSort) {
        this.orgChannelSort = orgChannelSort;
    }

    private String thirdDeliveryChannelCode;

    private String thirdDeliveryChannelName;

    public String getThirdDeliveryChannelCode() {
        return thirdDeliveryChannelCode;
    }

    public void setThirdDeliveryChannelCode(String thirdDeliveryChannelCode) {
        this.thirdDeliveryChannelCode = thirdDeliveryChannelCode;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }
}
