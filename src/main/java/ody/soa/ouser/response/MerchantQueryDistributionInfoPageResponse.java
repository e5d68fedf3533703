/*
 * Holds one row of merchant distribution data: merchant ID, code and name, the merchant's
 * organization ID, and a contact email and mobile number, each stored and returned unchanged.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryDistributionInfoPageResponse implements IBaseModel<MerchantQueryDistributionInfoPageResponse> {

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    /**
     * Separate from merchantId: a row carries both the merchant's own ID and the ID of its
     * organization, and nothing here ties the two together.
     */
    private Long merchantOrgId;

    /**
     * The contact fields are plain strings with no format check, so an empty or malformed value
     * passes through as it is.
     */
    private String contactEmail;

    private String contactMobileNo;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getMerchantOrgId() {
        return merchantOrgId;
    }

    public void setMerchantOrgId(Long merchantOrgId) {
        this.merchantOrgId = merchantOrgId;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }
}
