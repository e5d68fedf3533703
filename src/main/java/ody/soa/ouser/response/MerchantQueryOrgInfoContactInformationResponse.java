/*
 * Wraps one map keyed by Long organization ID with a String value for each ID; the setter keeps
 * the caller's map itself, so it is shared, not copied.
 */
package ody.soa.ouser.response;

import java.util.Map;

import ody.soa.util.IBaseModel;

public class MerchantQueryOrgInfoContactInformationResponse implements IBaseModel<MerchantQueryOrgInfoContactInformationResponse> {
    private Map<Long, String> contactInformationByOrgId;

    public Map<Long, String> getContactInformationByOrgId() {
        return contactInformationByOrgId;
    }

    public void setContactInformationByOrgId(Map<Long, String> contactInformationByOrgId) {
        this.contactInformationByOrgId = contactInformationByOrgId;
    }
}
