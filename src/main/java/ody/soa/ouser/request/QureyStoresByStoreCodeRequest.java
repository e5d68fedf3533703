/*
 * Holds one list of orgCode strings for a request; the list reference is stored and returned as
 * given, without copying.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QureyStoresByStoreCodeRequest implements IBaseModel<QureyStoresByStoreCodeRequest> {
    private List<String> orgCode;

    public List<String> getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(List<String> orgCode) {
        this.orgCode = orgCode;
    }
}
