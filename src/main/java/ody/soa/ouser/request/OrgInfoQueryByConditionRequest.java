/*
 * A request model carrying a list of Long org ids. The list is kept by reference as given and is
 * null when never set.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class OrgInfoQueryByConditionRequest implements IBaseModel<OrgInfoQueryByConditionRequest> {
    private List<Long> orgIds;

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }
}
