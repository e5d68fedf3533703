/*
 * Carries the result of a by-id query on a merchant's delivery channel settings as a plain mutable
 * bean: a list of per-channel setting objects plus flat fields for the owning organisation and its
 * delivery options. Every field is private, with a public getter that returns it and a setter that
 * assigns the argument unchanged. There is no validation, defaulting or copying, so any field that
 * was never set reads back as null. The class implements IBaseModel with itself as the type
 * argument.
 */
package ody.soa.merchant.response;

import java.util.List;

import ody.soa.merchant.request.model.MerchantDeliverySettingChannelVO;
import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelQueryByIdResponse implements IBaseModel<MerchantDeliveryChannelQueryByIdResponse> {
    /**
     * Holds the exact list reference the setter received, so a caller that mutates the returned
     * list changes the state held here; it stays null until set.
     */
    private List<MerchantDeliverySettingChannelVO> deliverySettingChannelList;
    /**
     * An Integer rather than a boolean, so it can be null when unset; no range of values is
     * enforced anywhere in this class.
     */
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

    private Long id;

    private Long orgId;

    private String orgCode;

    private String orgName;

    private String thirdOrgCode;

    /**
     * This and the other Integer flag fields below accept any value, including null, and this
     * class does no mapping to true or false.
     */
    private Integer supportSelfDistribution;

    /**
     * Stored separately from isSpecialDelivery; the two are set and read independently and nothing
     * here keeps them consistent.
     */
    private Integer isMerchantSpecialDelivery;

    private String specialDeliveryName;

    private Integer isSelfPickUp;

    private Integer isExpressDelivery;

    private String thirdDeliveryChannelName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }

    public Integer getSupportSelfDistribution() {
        return supportSelfDistribution;
    }

    public void setSupportSelfDistribution(Integer supportSelfDistribution) {
        this.supportSelfDistribution = supportSelfDistribution;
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

    public String getThirdDeliveryChannelName() {
        return thirdDeliveryChannelName;
    }

    public void setThirdDeliveryChannelName(String thirdDeliveryChannelName) {
        this.thirdDeliveryChannelName = thirdDeliveryChannelName;
    }
}
