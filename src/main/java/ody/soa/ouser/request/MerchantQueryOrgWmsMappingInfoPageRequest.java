/*
 * A request model with a nullable Long org id and a String wmsSysCode. Despite the paging name, it
 * carries no page number or page size.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantQueryOrgWmsMappingInfoPageRequest implements IBaseModel<MerchantQueryOrgWmsMappingInfoPageRequest> {
    private Long orgId;
    private String wmsSysCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getWmsSysCode() {
        return wmsSysCode;
    }

    public void setWmsSysCode(String wmsSysCode) {
        this.wmsSysCode = wmsSysCode;
    }
}
