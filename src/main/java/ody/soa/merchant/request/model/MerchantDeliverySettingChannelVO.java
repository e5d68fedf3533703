package ody.soa.merchant.request.model;

public class MerchantDeliverySettingChannelVO {
    private Long id;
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
}
