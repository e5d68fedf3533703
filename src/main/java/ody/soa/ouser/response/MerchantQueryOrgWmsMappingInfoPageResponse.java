/*
 * Holds one mapping row linking an organization, given by ID and type, to a WMS organization code
 * and system code, together with the row's own ID and a needSync value.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantQueryOrgWmsMappingInfoPageResponse implements IBaseModel<MerchantQueryOrgWmsMappingInfoPageResponse> {

    /**
     * The row's own ID, distinct from orgId.
     */
    private Long id;

    private Long orgId;

    private String orgType;

    private String wmsOrgCode;

    private String wmsSysCode;

    /**
     * Integer, not boolean, so it may hold null or any number; nothing here limits it to
     * particular values.
     */
    private Integer needSync;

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

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getWmsOrgCode() {
        return wmsOrgCode;
    }

    public void setWmsOrgCode(String wmsOrgCode) {
        this.wmsOrgCode = wmsOrgCode;
    }

    public String getWmsSysCode() {
        return wmsSysCode;
    }

    public void setWmsSysCode(String wmsSysCode) {
        this.wmsSysCode = wmsSysCode;
    }

    public Integer getNeedSync() {
        return needSync;
    }

    public void setNeedSync(Integer needSync) {
        this.needSync = needSync;
    }
}
