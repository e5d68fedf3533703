/*
 * Carries a list of mobile strings for one batch request. The list reference is stored as given,
 * so duplicate and null entries are kept.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeMobileBatchCheckRequest implements IBaseModel<EmployeeMobileBatchCheckRequest> {
    private List<String> mobiles;

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }
}
