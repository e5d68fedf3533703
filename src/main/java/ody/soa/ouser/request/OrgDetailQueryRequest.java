/*
 * A request model holding one nullable Long org id, set and read through a plain setter and
 * getter.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgDetailQueryRequest implements IBaseModel<OrgDetailQueryRequest> {
    private Long orgId;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
