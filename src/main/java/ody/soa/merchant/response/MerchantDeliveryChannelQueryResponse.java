/*
 * Describes one merchant delivery channel row from a delivery channel query: organisation
 * identifiers, delivery-option flags, channel names and create and update timestamps. It is a flat
 * mutable bean in which each private field has a getter that returns it and a setter that assigns
 * it unchanged, with no validation or defaults. It shares most field names with
 * MerchantDeliveryChannelQueryByIdResponse. Unlike that class, it adds companyId and the two Date
 * fields and has no list of setting objects.
 */
package ody.soa.merchant.response;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelQueryResponse implements IBaseModel<MerchantDeliveryChannelQueryResponse> {
    private Long companyId;
    /**
     * Date is mutable and is stored and returned by reference, so a caller that changes the
     * returned Date also changes the value held here.
     */
    private Date createTime;
    private Long id;
    /**
     * The flag fields are nullable Integers with no enforced range; their meaning is left to the
     * code that reads them.
     */
    private Integer isExpressDelivery;
    private Integer isMerchantSpecialDelivery;
    private Integer isSelfPickUp;
    /**
     * Kept independently of isMerchantSpecialDelivery; nothing here keeps the two values
     * consistent with each other.
     */
    private Integer isSpecialDelivery;
    private String orgCode;
    private Long orgId;
    private String orgName;
    private String specialDeliveryName;
    private Integer supportSelfDistribution;
    private String thirdDeliveryChannelName;
    private String thirdOrgCode;
    /**
     * Same reference behaviour as createTime; nothing checks that updateTime is later than
     * createTime.
     */
    private Date updateTime;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsExpressDelivery() {
        return isExpressDelivery;
    }

    public void setIsExpressDelivery(Integer isExpressDelivery) {
        this.isExpressDelivery = isExpressDelivery;
    }

    public Integer getIsMerchantSpecialDelivery() {
        return isMerchantSpecialDelivery;
    }

    public void setIsMerchantSpecialDelivery(Integer isMerchantSpecialDelivery) {
        this.isMerchantSpecialDelivery = isMerchantSpecialDelivery;
    }

    public Integer getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(Integer isSelfPickUp) {
        this.isSelfPickUp = isSelfPickUp;
    }

    public Integer getIsSpecialDelivery() {
        return isSpecialDelivery;
    }

    public void setIsSpecialDelivery(Integer isSpecialDelivery) {
        this.isSpecialDelivery = isSpecialDelivery;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSpecialDeliveryName() {
        return specialDeliveryName;
    }

    public void setSpecialDeliveryName(String specialDeliveryName) {
        this.specialDeliveryName = specialDeliveryName;
    }

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
    }

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
