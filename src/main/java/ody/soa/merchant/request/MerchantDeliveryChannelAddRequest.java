/*
 * Request model with an org id and six delivery options, five held as Integer flags and one as a
 * name string. The class only stores values: it defines no allowed range for the flags, so
 * whatever Integer a caller sets, null included, is passed along unchanged. Every getter returns
 * exactly what the matching setter stored.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelAddRequest implements IBaseModel<MerchantDeliveryChannelAddRequest> {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Integer rather than int, so an option that is never set stays null instead of defaulting to
     * 0.
     */
    private Integer supportSelfDistribution;

    private Integer isSpecialDelivery;

    private Integer isMerchantSpecialDelivery;

    /**
     * The only option that is not a flag; it is a free-text String.
     */
    private String specialDeliveryName;

    private Integer isSelfPickUp;

    private Integer isExpressDelivery;

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }

    public Integer getIsSpecialDelivery() {
        return isSpecialDelivery;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public String getSpecialDeliveryName() {
        return specialDeliveryName;
    }

    public void setSpecialDeliveryName(String specialDeliveryName) {
        this.specialDeliveryName = specialDeliveryName;
    }

    public Integer getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(Integer isSelfPickUp) {
        this.isSelfPickUp = isSelfPickUp;
    }

    public Integer getIsExpressDelivery() {
        return isExpressDelivery;
    }

    public void setIsExpressDelivery(Integer isExpressDelivery) {
        this.isExpressDelivery = isExpressDelivery;
    }
}
