/*
 * Holds the filters for a shop lookup: a company id, an organisation id and a channel code. Any of
 * them may be null, because this class requires none.
 */
package com.calvatro.user.model.vo;

public class MerchantOrgShopQueryRequestVO {
    private Long companyId;
    private String channelCode;
    private Long orgId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
