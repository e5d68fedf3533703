/*
 * Pairs an Integer operate value with a list of org ids named orgId; the class does not check
 * operate or the list contents.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreUpdateStoreStatusByOrgIdRequest implements IBaseModel<StoreUpdateStoreStatusByOrgIdRequest> {
    private Integer operate;
    private List<Long> orgId;

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public List<Long> getOrgId() {
        return orgId;
    }

    public void setOrgId(List<Long> orgId) {
        this.orgId = orgId;
    }
}
