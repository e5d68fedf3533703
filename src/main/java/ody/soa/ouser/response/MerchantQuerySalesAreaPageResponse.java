/*
 * Holds one sales area row: its own ID, the owning organization by both ID and code, a merchant
 * ID, and the area's code and name, all as plain fields with accessors.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQuerySalesAreaPageResponse implements IBaseModel<MerchantQuerySalesAreaPageResponse> {

    private Long id;

    /**
     * The organization appears as both orgId and orgCode, and nothing here keeps them consistent,
     * so a caller that changes one should also change the other.
     */
    private Long orgId;

    private String orgCode;

    private Long merchantId;

    private String areaCode;

    private String areaName;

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
