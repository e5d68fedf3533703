/*
 * A request model holding a list of String org codes. The setter keeps the caller's list
 * reference, and an unset list reads as null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class MerchantGetOrgInfoByCodeRequest implements IBaseModel<MerchantGetOrgInfoByCodeRequest> {
    private List<String> orgCodes;

    public List<String> getOrgCodes() {
        return orgCodes;
    }

    public void setOrgCodes(List<String> orgCodes) {
        this.orgCodes = orgCodes;
    }
}
